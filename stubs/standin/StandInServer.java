/*
 * Stand-in for the servers this SDK talks to (the passport and pay server, the aggregation
 * framework's XG server, the GPM log server), which can't be had here. One small HTTP server on
 * 127.0.0.1, in memory, answering from what it is sent: accounts registered, passwords checked,
 * codes issued and checked, orders created. It never marks an order paid by itself.
 * Requests carry JSON (a POST body) or query parameters; answers are JSON with "code" (0 = done)
 * and "msg".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One endpoint: the request's fields in, the JSON answer out. */
    public interface Endpoint {
        JSONObject answer(JSONObject request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
    /** The passport server's accounts, codes and config. */
    public final Passport passport;
    /** The XG server's apps and orders. */
    public final Xg xg;
    /** GPM events received, in order. */
    public final List<JSONObject> gpmEvents = new ArrayList<JSONObject>();

    public StandInServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        endpoints.put("/gpm/upload", this::gpmUpload);
        server.start();
        passport = new Passport(this);
        xg = new Xg(this, passport);
    }

    /** Base address, such as http://127.0.0.1:40123, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public static JSONObject ok() throws Exception {
        return new JSONObject().put("code", 0).put("msg", "success");
    }

    public static JSONObject refuse(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/web/")) {
                web(exchange, path);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null && path.lastIndexOf('/') > 0) {
                endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (endpoint == null) {
                status = 404;
                reply = refuse(404, "no such endpoint").toString();
            } else {
                reply = endpoint.answer(request(exchange).put("_path", path)).toString();
            }
        } catch (Exception e) {
            status = 400;
            reply = "{\"code\":400,\"msg\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
        }
        try {
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The web pages the SDK opens. The password page sends a code to the account's phone
     * (/v6/password/sms), then takes the phone, that code and a new password, resets it through
     * the passport endpoint and goes on to the sign-in page, which the SDK's web screen takes as
     * done. The bind-phone page sends a code to a phone (/v6/sms/send), binds that phone to the
     * account its address names once the code is given, and goes on to its redirect-url. Other
     * pages show their name.
     */
    private void web(HttpExchange exchange, String path) throws Exception {
        String page;
        boolean password = path.equals("/web/password");
        if (password || path.equals("/web/bind-phone")) {
            JSONObject form = request(exchange);
            JSONObject answer = null;
            if ("POST".equals(exchange.getRequestMethod()) && form.has("send")) {
                answer = endpoints.get(password ? "/v6/password/sms" : "/v6/sms/send").answer(form);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                answer = password ? endpoints.get("/v6/password/reset").answer(form)
                        : passport.bindPhone(passport.accounts.get(form.optString("account")), form.optString("phone"), form.optString("captcha"));
                if (answer.getInt("code") == 0) {
                    exchange.getResponseHeaders().add("Location", password ? url() + "/web/sign-in" : form.optString("redirect-url"));
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return;
                }
            }
            page = (answer == null ? "" : "<p>" + (answer.getInt("code") == 0 ? "验证码已发送" : answer.getString("msg")) + "</p>")
                    + "<form method=\"post\">" + (password ? field("账号", "passportId", form) + field("手机", "phoneNumber", form)
                    : field("手机", "phone", form)) + "<button name=\"send\" value=\"1\">获取验证码</button> "
                    + field("验证码", password ? "verifCode" : "captcha", form)
                    + (password ? "新密码 <input name=\"pwd\" type=\"password\"> <button>修改密码</button>" : "<button>绑定手机</button>") + "</form>";
        } else {
            page = "<p>" + path.substring(5) + "</p>";
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A labelled input that keeps what the form was last sent with. */
    private static String field(String label, String name, JSONObject form) {
        String value = form.optString(name).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return label + " <input name=\"" + name + "\" value=\"" + value + "\"> ";
    }

    /** Query parameters and a JSON or form body, as one object; a JSON array body is "list". */
    private static JSONObject request(HttpExchange exchange) throws Exception {
        JSONObject request = new JSONObject();
        addForm(request, exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.put(key, json.get(key));
            }
        } else if (body.startsWith("[")) {
            request.put("list", new JSONArray(body));
        } else {
            addForm(request, body);
        }
        return request;
    }

    private static void addForm(JSONObject request, String form) throws Exception {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Takes a batch of GPM events; each must name its event. */
    private JSONObject gpmUpload(JSONObject request) throws Exception {
        JSONArray list = request.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString("eventName").length() == 0) {
                return refuse(1, "event " + i + " has no eventName");
            }
        }
        synchronized (gpmEvents) {
            for (int i = 0; i < list.length(); i++) {
                gpmEvents.add(list.getJSONObject(i));
            }
        }
        return ok().put("count", list.length());
    }
}
