/*
 * Part of the server stand-in (see StandInServer): the aggregation framework's XG server. It
 * checks a login's authInfo (its signature with the app's key, and that the passport token is
 * live), and keeps XG orders: created, cancelled, queried. An order is paid only through
 * markPaid, which stands for the payment provider's notice.
 */
package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Xg {
    /** The XG apps: app id to app key. */
    public final Map<String, String> appKeys = new ConcurrentHashMap<String, String>();
    /** Orders: trade number to status ("1" created, "2" paid, "3" cancelled). */
    public final Map<String, String> orders = new ConcurrentHashMap<String, String>();
    public final Map<String, JSONObject> orderInfo = new ConcurrentHashMap<String, JSONObject>();
    private final Passport passport;
    private int next = 1;

    Xg(StandInServer server, Passport passport) {
        this.passport = passport;
        server.add("/account/verify-session/", this::verifySession);
        server.add("/order/create", this::create);
        server.add("/order/cancel", r -> {
            orders.computeIfPresent(r.optString("tradeNo"), (k, v) -> "2".equals(v) ? v : "3");
            return StandInServer.ok();
        });
        server.add("/order/query", r -> {
            String status = orders.get(r.optString("tradeNo"));
            return status == null ? StandInServer.refuse(404, "no such order")
                    : StandInServer.ok().put("data", new JSONObject().put("status", status));
        });
    }

    public void markPaid(String tradeNo) {
        orders.put(tradeNo, "2");
    }

    static String sign(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private boolean signed(JSONObject body) throws Exception {
        String sign = (String) body.remove("sign");
        body.remove("_path");
        String key = appKeys.get(body.optString("appId"));
        return key != null && sign != null && sign.equals(sign(body.toString(), key));
    }

    private JSONObject create(JSONObject request) throws Exception {
        if (!signed(request)) {
            return StandInServer.refuse(401, "bad signature");
        }
        if (request.optInt("payAmount") <= 0) {
            return StandInServer.refuse(422, "payAmount must be positive");
        }
        String tradeNo;
        synchronized (this) {
            tradeNo = "XG" + (100000 + next++);
        }
        orders.put(tradeNo, "1");
        orderInfo.put(tradeNo, request);
        return StandInServer.ok().put("data", new JSONObject().put("tradeNo", tradeNo));
    }

    private JSONObject verifySession(JSONObject request) throws Exception {
        String path = request.optString("_path");
        String appId = path.substring(path.lastIndexOf('/') + 1);
        JSONObject login;
        try {
            login = new JSONObject(new String(Base64.getUrlDecoder().decode(request.optString("authInfo")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return StandInServer.refuse(1001, "authInfo is not readable");
        }
        String sign = (String) login.remove("sign");
        String key = appKeys.get(appId);
        if (key == null || !appId.equals(login.optString("appId")) || sign == null || !sign.equals(sign(login.toString(), key))) {
            return StandInServer.refuse(1002, "authInfo signature is wrong");
        }
        String passportId = passport.tokens.get(login.optString("token"));
        Passport.Account account = passportId == null ? null : passport.accounts.get(passportId);
        if (account == null || !account.uid.equals(login.optString("uid"))) {
            return StandInServer.refuse(1003, "session expired");
        }
        return StandInServer.ok().put("data", new JSONObject()
                .put("uid", login.optString("channelId") + "__" + account.uid)
                .put("channelId", login.optString("channelId")));
    }
}
