/*
 * Part of the server stand-in (see StandInServer): the passport server's accounts, in memory.
 * Accounts are registered, passwords and codes checked, tokens issued; SMS codes and captchas go
 * to an in-memory outbox (sms, captchas) where a test or a person reads them as a phone would.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Passport {

    /** One registered account. */
    public static class Account {
        public String passportId;
        public String password;
        public String phone;
        public String bindPhone;
        public String uid;
        public int accountType;
        public String realName;
        public String idNumber;
        public int leftSeconds;
        public boolean needUpPsw;
        public boolean activated = true;
        /** The account may log in only once a phone is bound to it. */
        public boolean mustBindPhone;
        int failures;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> sms = new ConcurrentHashMap<String, String>();
    /** The text of the last captcha shown for each account. */
    public final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    /** Pay orders made, by order id; sandbox mode answers orders with 823 until confirmed. */
    public final Map<String, JSONObject> payOrders = new ConcurrentHashMap<String, JSONObject>();
    public final List<JSONObject> payNotices = new CopyOnWriteArrayList<JSONObject>();
    public boolean sandbox;
    /** The JD merchant app ids whose app key checks pass. */
    public final Set<String> jdApps = ConcurrentHashMap.newKeySet();
    /** The passport config that init fetches. */
    public final JSONObject config = new JSONObject();
    private final Random random = new Random();
    private int nextUid = 100001;
    private final String base;
    private final StandInServer server;

    Passport(StandInServer server) {
        this.server = server;
        base = server.url();
        try {
            config.put("signInUrl", base + "/web/sign-in")
                    .put("forgetPasswordUrl", base + "/web/password")
                    .put("upgradePasswordUrl", base + "/web/password")
                    .put("retrieveAccountUrl", base + "/web/retrieve-account");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.add("/v6/config", r -> StandInServer.ok().put("config", config));
        server.add("/v6/login", this::login);
        server.add("/v6/captcha", r -> StandInServer.ok().put("captchaBase64", newCaptcha(r.optString("passportId"))));
        server.add("/v6/login/sms/send", this::sendLoginSms);
        server.add("/v6/login/sms", this::loginBySms);
        server.add("/v6/login/token", this::loginByToken);
        server.add("/v6/login/oneclick", this::loginByOneClick);
        server.add("/v6/activation/status", r -> activation(r, false));
        server.add("/v6/activation/exchange", r -> activation(r, true));
        server.add("/v6/register/check", this::checkPassport);
        server.add("/v6/register/sms", this::registerSms);
        server.add("/v6/sms/send", r -> {
            if (!isPhone(r.optString("phone"))) {
                return StandInServer.refuse(710, "手机号格式不正确");
            }
            sendSms(r.optString("phone"));
            return StandInServer.ok();
        });
        server.add("/v6/sms/verify", this::verifySms);
        server.add("/v6/register", this::register);
        server.add("/v6/password/sms", this::passwordSms);
        server.add("/v6/password/reset", this::passwordReset);
        server.add("/v6/phone/sms", r -> {
            Account account = bySession(r);
            Account owner = byPhone(r.optString("phone"));
            if (account == null) {
                return StandInServer.refuse(401, "请先登录");
            }
            if (owner != null && owner != account) {
                return StandInServer.refuse(708, "该手机号已绑定其他账号");
            }
            return isPhone(r.optString("phone")) && sendSms(r.optString("phone")) != null
                    ? StandInServer.ok() : StandInServer.refuse(710, "手机号格式不正确");
        });
        server.add("/v6/phone/bind", r -> bindPhone(bySession(r), r.optString("phone"), r.optString("captcha")));
        server.add("/v6/realname", r -> {
            Account account = bySession(r);
            if (account == null) {
                return StandInServer.refuse(401, "请先登录");
            }
            JSONObject refused = certify(account, r.optString("name"), r.optString("IDNumber"));
            return refused != null ? refused : StandInServer.ok().put("certification", "1")
                    .put("leftSeconds", account.leftSeconds).put("idNumber", mask(account.idNumber));
        });
        server.add("/v6/account/cancel-url", r -> {
            Account account = bySession(r);
            return account == null ? StandInServer.refuse(401, "请先登录")
                    : StandInServer.ok().put("accountCancelUrl", base + "/web/cancel-account?account=" + account.passportId);
        });
        server.add("/v6/game/login", r -> {
            Account account = bySession(r);
            return account == null ? StandInServer.refuse(401, "请先登录") : StandInServer.ok().put("leftSeconds", account.leftSeconds);
        });
        server.add("/v6/game/logout", r -> StandInServer.ok());
        server.add("/v6/login/taptap", this::loginByTapTap);
        server.add("/v6/pay/order", r -> payOrder(r, false));
        server.add("/v6/pay/order/qrcode", r -> payOrder(r, true));
        server.add("/v6/pay/notice", r -> {
            payNotices.add(r);
            return StandInServer.ok();
        });
        server.add("/jd/verifyAppKey", r -> jdApps.contains(r.optString("appId"))
                ? new JSONObject().put("code", "0") : new JSONObject().put("code", "1010").put("msg", "商户未开通京东支付"));
    }

    /**
     * An order for the XG order the request names (its orderId, or an earlier order of the same
     * payment whose XG order it keeps), paid through the route of its channelId; an XG order the
     * XG server does not have is refused. The answer's extra carries what that route's app needs.
     * In sandbox mode an order is answered with 823 until the player confirms it (orderToken
     * "SANDBOX").
     */
    private JSONObject payOrder(JSONObject request, boolean qrCode) throws Exception {
        Account account = bySession(request);
        if (account == null || !account.uid.equals(request.optString("passportId")) && !account.passportId.equals(request.optString("passportId"))) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (request.optInt("price") <= 0 || request.optString("orderId").length() == 0) {
            return StandInServer.refuse(820, "订单信息不完整");
        }
        JSONObject earlier = payOrders.get(request.optString("orderId"));
        String xgOrder = earlier != null ? earlier.getString("xgOrder") : request.optString("orderId");
        if (!server.xg.orders.containsKey(xgOrder)) {
            return StandInServer.refuse(822, "订单不存在");
        }
        if (sandbox && !"SANDBOX".equals(request.optString("orderToken"))) {
            return StandInServer.refuse(823, "当前为沙箱环境，请确认支付");
        }
        String orderId = "KS" + (payOrders.size() + 1000001);
        payOrders.put(orderId, request.put("xgOrder", xgOrder));
        String channel = request.optString("channelId");
        JSONObject answer = StandInServer.ok().put("orderId", orderId).put("tradeNo", xgOrder);
        if (qrCode) {
            return answer.put("qrCode", newCaptcha("qr:" + orderId));
        }
        String amount = String.valueOf(request.optInt("price"));
        if ("376".equals(channel)) {
            answer.put("extra", new JSONObject().put("payInfo", "out_trade_no=" + orderId + "&total_amount=" + amount).toString());
        } else if ("415".equals(channel)) {
            answer.put("extra", "out_trade_no=" + orderId + "&total_amount=" + amount + "&hb_fq_num=3");
        } else if ("401".equals(channel)) {
            // The sign field is only the hex hashCode of the order id. It is not the MD5 or
            // HMAC-SHA256 signature over the parameters that WeChat Pay uses. The app id and
            // merchant id are fixed values.
            answer.put("extra", new JSONObject().put("appid", "wx-stand-in").put("mch_id", "1900000109").put("prepay_id", "wx" + orderId)
                    .put("nonce_str", UUID.randomUUID().toString().replace("-", "")).put("sign", Integer.toHexString(orderId.hashCode()))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("mweb_url", base + "/web/wechat-pay?order=" + orderId).put("referer", base).toString());
        } else if ("405".equals(channel)) {
            // The sig is the hex hashCode of the order id, although sigType says HMAC-SHA1. No
            // HMAC over the payment fields is computed here.
            answer.put("extra", new JSONObject().put("appId", "1101").put("serialNumber", orderId).put("callbackScheme", "qwalletsecurity")
                    .put("tokenId", "tk" + orderId).put("pubAcc", "").put("pubAccHint", "").put("nonce", UUID.randomUUID().toString())
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("bargainorId", "1900000107")
                    .put("sig", Integer.toHexString(orderId.hashCode())).put("sigType", "HMAC-SHA1").toString());
        } else if ("391".equals(channel)) {
            answer.put("extra", new JSONObject().put("orderId", orderId).put("merchant", "110000001").put("appId", "jd-stand-in")
                    .put("signData", Integer.toHexString(orderId.hashCode())).toString());
        } else {
            return StandInServer.refuse(821, "不支持的支付方式");
        }
        return answer;
    }

    /** Binds the phone to the account once the code sent to that phone is given. */
    JSONObject bindPhone(Account account, String phone, String captcha) throws Exception {
        if (account == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!checkSms(phone, captcha)) {
            return StandInServer.refuse(603, "验证码错误");
        }
        sms.remove(phone);
        account.bindPhone = phone;
        return StandInServer.ok().put("fuzzyMobile", mask(phone));
    }

    private JSONObject loginByTapTap(JSONObject request) throws Exception {
        String phone = request.optString("phone");
        if (!request.optString("tapToken").startsWith("tap-")) {
            return StandInServer.refuse(713, "TapTap授权失败");
        }
        if (!checkSms(phone, request.optString("captcha"))) {
            return StandInServer.refuse(603, "验证码错误");
        }
        sms.remove(phone);
        Account account = accounts.get(request.optString("tapToken"));
        if (account == null) {
            account = addAccount(request.optString("tapToken"), UUID.randomUUID().toString(), null);
            account.bindPhone = phone;
        }
        return loggedIn(account);
    }

    /** Registers an account as the passport server's own registration would. */
    public synchronized Account addAccount(String passportId, String password, String phone) {
        Account account = new Account();
        account.passportId = passportId;
        account.password = password;
        account.phone = phone;
        account.uid = String.valueOf(nextUid++);
        accounts.put(passportId, account);
        return account;
    }

    public Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone.equals(account.phone) || phone.equals(account.bindPhone)) {
                return account;
            }
        }
        return null;
    }

    Account bySession(JSONObject request) {
        String passportId = tokens.get(request.optString("sessionToken"));
        return passportId == null ? null : accounts.get(passportId);
    }

    JSONObject loggedIn(Account account) throws Exception {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.passportId);
        account.failures = 0;
        boolean certified = account.idNumber != null;
        return StandInServer.ok()
                .put("uid", account.uid)
                .put("token", token)
                .put("passportId", account.passportId)
                .put("fuzzyPassportId", mask(account.passportId))
                .put("accountType", account.accountType)
                .put("needUpPsw", account.needUpPsw)
                .put("upPswMsg", account.needUpPsw ? "密码过于简单，请修改密码" : "")
                .put("needVerifyIdCard", !certified)
                .put("hasBindedPhone", account.phone != null || account.bindPhone != null)
                .put("fuzzyMobile", mask(account.bindPhone != null ? account.bindPhone : account.phone))
                .put("certification", certified ? "1" : "0")
                .put("idNumber", certified ? mask(account.idNumber) : "")
                .put("leftSeconds", account.leftSeconds);
    }

    static String mask(String value) {
        if (value == null || value.length() < 7) {
            return value;
        }
        return value.substring(0, 3) + "****" + value.substring(value.length() - 4);
    }

    static boolean isPhone(String value) {
        return value != null && value.matches("1\\d{10}");
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        return code;
    }

    boolean checkSms(String phone, String code) {
        return phone != null && code != null && code.equals(sms.get(phone));
    }

    private JSONObject login(JSONObject request) throws Exception {
        Account account = accounts.get(request.optString("account"));
        if (account == null) {
            return StandInServer.refuse(702, "账号或密码错误");
        }
        String expected = captchas.get(account.passportId);
        if (expected != null) {
            if (request.optString("captcha").length() == 0) {
                return StandInServer.refuse(251, "请输入图形验证码").put("captchaBase64", newCaptcha(account.passportId));
            }
            if (!expected.equalsIgnoreCase(request.optString("captcha"))) {
                return StandInServer.refuse(252, "图形验证码错误").put("captchaBase64", newCaptcha(account.passportId));
            }
            captchas.remove(account.passportId);
        }
        if (!account.password.equals(request.optString("pwd"))) {
            if (++account.failures >= 3) {
                return StandInServer.refuse(251, "请输入图形验证码").put("captchaBase64", newCaptcha(account.passportId));
            }
            return StandInServer.refuse(702, "账号或密码错误");
        }
        if (account.mustBindPhone && account.phone == null && account.bindPhone == null) {
            return StandInServer.refuse(260, "请先绑定手机号").put("redirectBindPhoneUrl", base + "/web/bind-phone?account=" + account.passportId);
        }
        return loggedIn(account);
    }

    private JSONObject sendLoginSms(JSONObject request) throws Exception {
        String id = request.optString("passportId");
        String smsType = request.optString("smsType");
        Account account = accounts.get(id);
        if (account == null) {
            account = isPhone(id) ? byPhone(id) : null;
        }
        if (account == null) {
            if (!isPhone(id)) {
                return StandInServer.refuse(702, "账号不存在");
            }
            sendSms(id);
            return StandInServer.ok().put("fuzzyMobile", mask(id));
        }
        if (account.phone == null && account.bindPhone == null) {
            return StandInServer.refuse(739, "请先绑定手机").put("bindPhoneUrl", base + "/web/bind-phone?account=" + account.passportId);
        }
        boolean both = account.phone != null && account.bindPhone != null && !account.phone.equals(account.bindPhone);
        if (both && smsType.length() == 0) {
            return StandInServer.ok().put("fuzzyMobileList", new JSONArray()
                    .put(new JSONObject().put("fuzzyMobile", mask(account.phone)).put("currentPhone", true))
                    .put(new JSONObject().put("fuzzyMobile", mask(account.bindPhone)).put("bindPhone", true)));
        }
        String phone = "BIND-PHONE".equals(smsType) || account.phone == null ? account.bindPhone : account.phone;
        sendSms(phone);
        return StandInServer.ok().put("fuzzyMobile", mask(phone));
    }

    private JSONObject loginBySms(JSONObject request) throws Exception {
        String id = request.optString("account");
        Account account = accounts.get(id);
        if (account == null && isPhone(id)) {
            account = byPhone(id);
        }
        String phone = account == null ? id
                : "BIND-PHONE".equals(request.optString("smsType")) || account.phone == null ? account.bindPhone : account.phone;
        if (!checkSms(phone, request.optString("captcha"))) {
            return StandInServer.refuse(603, "验证码错误");
        }
        sms.remove(phone);
        if (account == null) {
            String registerToken = UUID.randomUUID().toString();
            tokens.put("register:" + registerToken, phone);
            return StandInServer.refuse(701, "该手机号未注册，请完成实名信息注册").put("registerToken", registerToken);
        }
        return loggedIn(account);
    }

    private JSONObject loginByToken(JSONObject request) throws Exception {
        String passportId = tokens.get(request.optString("authToken"));
        Account account = passportId == null ? null : accounts.get(passportId);
        if (account == null) {
            return StandInServer.refuse(706, "登录已过期，请重新登录");
        }
        return loggedIn(account);
    }

    private JSONObject loginByOneClick(JSONObject request) throws Exception {
        String token = request.optString("carrierToken");
        if (!token.startsWith("cmcc:") || !isPhone(token.substring(5))) {
            return StandInServer.refuse(707, "一键登录失败");
        }
        String phone = token.substring(5);
        Account account = byPhone(phone);
        if (account == null) {
            account = addAccount(phone, UUID.randomUUID().toString(), phone);
        }
        return loggedIn(account);
    }

    private JSONObject activation(JSONObject request, boolean exchange) throws Exception {
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.uid.equals(request.optString("uid"))) {
                account = a;
            }
        }
        if (account == null) {
            return StandInServer.refuse(4001, "账号不存在");
        }
        if (exchange && account.leftSeconds > 0) {
            return StandInServer.refuse(4001, "未成年人暂不能激活游戏");
        }
        if (exchange && !account.activated) {
            if (!request.optString("activationCode").startsWith("ACT-")) {
                return StandInServer.refuse(4000, "激活码无效");
            }
            account.activated = true;
        }
        return account.activated ? StandInServer.ok() : StandInServer.refuse(4000, "请输入激活码");
    }

    private JSONObject checkPassport(JSONObject request) throws Exception {
        String passportId = request.optString("passportId");
        if (!passportId.matches("[A-Za-z0-9_]{4,32}")) {
            return StandInServer.refuse(704, "账号须为4-32位字母、数字或下划线");
        }
        if (accounts.containsKey(passportId) || byPhone(passportId) != null) {
            return StandInServer.refuse(703, "账号已存在");
        }
        if (request.has("password") && !request.optString("password").matches("[\\x21-\\x7e]{6,20}")) {
            return StandInServer.refuse(704, "密码格式不正确");
        }
        return StandInServer.ok();
    }

    private JSONObject registerSms(JSONObject request) throws Exception {
        String phone = request.optString("phone");
        if (!isPhone(phone)) {
            return StandInServer.refuse(710, "手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return StandInServer.refuse(708, "该手机号已注册");
        }
        sendSms(phone);
        return StandInServer.ok();
    }

    private JSONObject verifySms(JSONObject request) throws Exception {
        String phone = request.optString("phone");
        if (!checkSms(phone, request.optString("captcha"))) {
            return StandInServer.refuse(603, "验证码错误");
        }
        sms.remove(phone);
        String token = UUID.randomUUID().toString();
        tokens.put("register:" + token, phone);
        return StandInServer.ok().put("token", token);
    }

    /** The age an id number's birth date gives, or -1 when it is not a valid id number. */
    static int age(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idNumber.charAt(17))) {
            return -1;
        }
        LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return Period.between(birth, LocalDate.now()).getYears();
    }

    /** Gives the account its real name; a minor gets one hour of play. */
    JSONObject certify(Account account, String name, String idNumber) throws Exception {
        int age = age(idNumber);
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,20}") || age < 0) {
            return StandInServer.refuse(709, "姓名或身份证号不正确");
        }
        account.realName = name;
        account.idNumber = idNumber;
        account.leftSeconds = age < 18 ? 3600 : 0;
        return null;
    }

    private JSONObject register(JSONObject request) throws Exception {
        String phone = tokens.get("register:" + request.optString("token"));
        String passportId = request.optString("passportId");
        if (phone == null) {
            return StandInServer.refuse(603, "手机验证已失效，请重新获取验证码");
        }
        if (accounts.containsKey(passportId) || byPhone(phone) != null) {
            return StandInServer.refuse(705, "账号已存在，请直接登录");
        }
        Account account = new Account();
        JSONObject refused = certify(account, request.optString("name"), request.optString("cardId"));
        if (refused != null) {
            return refused;
        }
        tokens.remove("register:" + request.optString("token"));
        Account created = addAccount(passportId, request.optString("password", UUID.randomUUID().toString()), phone);
        created.realName = account.realName;
        created.idNumber = account.idNumber;
        created.leftSeconds = account.leftSeconds;
        return loggedIn(created);
    }

    private Account forPassword(JSONObject request) {
        Account account = accounts.get(request.optString("passportId"));
        if (account == null) {
            String passportId = tokens.get(request.optString("token"));
            account = passportId == null ? null : accounts.get(passportId);
        }
        return account;
    }

    private JSONObject passwordSms(JSONObject request) throws Exception {
        Account account = forPassword(request);
        if (account == null) {
            return StandInServer.refuse(711, "账号不存在");
        }
        String phone = account.bindPhone != null ? account.bindPhone : account.phone;
        if (phone == null) {
            return StandInServer.refuse(712, "账号未绑定手机，无法找回密码");
        }
        sendSms(phone);
        return StandInServer.ok().put("phone", phone).put("phoneDisplay", mask(phone));
    }

    private JSONObject passwordReset(JSONObject request) throws Exception {
        Account account = forPassword(request);
        if (account == null) {
            return StandInServer.refuse(711, "账号不存在");
        }
        String phone = request.optString("phoneNumber");
        if (!phone.equals(account.phone) && !phone.equals(account.bindPhone) || !checkSms(phone, request.optString("verifCode"))) {
            return StandInServer.refuse(602, "验证码错误");
        }
        if (!request.optString("pwd").matches("[\\x21-\\x7e]{6,20}")) {
            return StandInServer.refuse(704, "密码格式不正确");
        }
        sms.remove(phone);
        account.password = request.optString("pwd");
        account.needUpPsw = false;
        account.failures = 0;
        captchas.remove(account.passportId);
        return loggedIn(account);
    }

    /** A new captcha for the account: its text is kept, its image (a plain PNG) is returned. */
    String newCaptcha(String passportId) throws Exception {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(passportId, text);
        return Base64.getEncoder().encodeToString(png(text.hashCode()));
    }

    /**
     * The image shows no digits, unlike a real captcha: every pixel of the 60x20 RGB picture has
     * the one colour taken from the low 24 bits of the seed, which is the hash of the text. The
     * text itself is read from the captchas map.
     */
    private static byte[] png(int seed) throws Exception {
        int width = 60;
        int height = 20;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(seed >> 16 & 0xff);
                raw.write(seed >> 8 & 0xff);
                raw.write(seed & 0xff);
            }
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(data);
        deflate.write(raw.toByteArray());
        deflate.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
