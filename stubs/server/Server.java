// Stands in for the app's backend (not available): a small HTTP server on 127.0.0.1 that answers the
// app's endpoints from in-memory state (State, seeded from seed.json) and the request.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Serves the app's host groups on one port: "xunban/…" (MAIN_HOST), "gb/…" (GUARD_HOST) and the
 * root (UnEncrypt_HOST, the H5 pages, the IP-city lookup), plus "cos/…" for the COS stand-in's
 * uploads. POST bodies arrive RSA-encrypted with this server's public key (utils/RsaCrypto) and are
 * decrypted with its private key. Endpoints live in a table from path to handler.
 */
public final class Server {

    /** Answers one endpoint: returns the res of a {code, message, res} reply, or a Raw body. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** An error reply: the code and message the app reads. */
    public static final class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply written as is instead of wrapped (e.g. the IP-city lookup). */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: the path within its host group and the query merged with the JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final JsonObject params;
        /** "http://host:port/" as the client addressed the server. */
        public final String base;
        public final String clientIp;
        public final byte[] body;

        Request(String method, String path, JsonObject params, String base, String clientIp, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.base = base;
            this.clientIp = clientIp;
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int orElse) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? orElse : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return orElse;
            }
        }
    }

    public static final String OK = "10000";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The endpoints by path; each endpoint file adds its own. */
    static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        Account.register(ROUTES);
        Startup.register(ROUTES);
        Home.register(ROUTES);
        Face.register(ROUTES);
        Chat.register(ROUTES);
        Settings.register(ROUTES);
        Profile.register(ROUTES);
        Dynamics.register(ROUTES);
        Calls.register(ROUTES);
        Wallet.register(ROUTES);
        Gifts.register(ROUTES);
    }

    private static HttpServer http;
    private static KeyPair keys;
    private static State state;
    private static String baseUrl;

    private Server() {
    }

    /** Starts the server once (on a free port) and returns its base URL, e.g. "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (http != null) return baseUrl;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            keys = gen.generateKeyPair();
            state = State.load();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", Server::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread takes its daemon flag from the starting thread: daemon, so that
            // the server never keeps a test's JVM alive
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            log("listening on " + baseUrl);
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    /** Starts again from the seed, as a fresh backend (the address and keys stay). */
    public static synchronized void reset() {
        start();
        try {
            state = State.load();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The Base64 X.509 public key the app must encrypt POST bodies with. */
    public static String publicKey() {
        start();
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The last SMS code sent to a phone (what the user would read on the phone), or null. */
    public static String smsCode(String phone) {
        start();
        synchronized (state) {
            return state.smsCode(phone);
        }
    }

    static State state() {
        return state;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
            path = URLDecoder.decode(path, "UTF-8");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            if (path.startsWith("cos/")) {
                cos(ex, method, path.substring(4), body);
                return;
            }
            if (path.endsWith(".html")) {
                page(ex, path);
                return;
            }
            if (path.startsWith("xunban/")) path = path.substring(7);
            else if (path.startsWith("gb/")) path = path.substring(3);
            Handler h = ROUTES.get(path);
            if (h == null) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path);
                    if (file == null) file = Gifts.media(path);
                    if (file == null) file = Profile.seedAvatar(path);
                }
                if (file != null && "GET".equals(method)) send(ex, 200, contentType(path), file);
                else {
                    log("no endpoint " + method + " " + path);
                    send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject params = query(ex.getRequestURI().getRawQuery());
            if (body.length > 0) {
                JsonElement json = JsonParser.parseString(bodyText(body));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            }
            Request r = new Request(method, path, params, base, ex.getRemoteAddress().getAddress().getHostAddress(), body);
            JsonObject reply = new JsonObject();
            Object res;
            try {
                synchronized (state) {
                    res = h.handle(r);
                }
                if (res instanceof Raw) {
                    send(ex, 200, ((Raw) res).type, ((Raw) res).body);
                    return;
                }
                reply.addProperty("code", OK);
                reply.addProperty("message", "成功");
                reply.add("res", GSON.toJsonTree(res));
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("message", f.getMessage());
                reply.add("res", null);
            }
            log(method + " " + path + " " + params + " -> " + reply.get("code").getAsString());
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A JSON body as sent, or an encrypted one (Base64 of RSA PKCS#1 blocks) decrypted. */
    private static String bodyText(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return text;
        // com.tencent.gift.RSAEncrypt URL-encodes its Base64 (the alphabet has no '%')
        if (text.contains("%")) text = URLDecoder.decode(text, "UTF-8");
        byte[] cipherText = Base64.getMimeDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        int block = ((RSAPublicKey) keys.getPublic()).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < cipherText.length; off += block) {
            out.write(cipher.doFinal(cipherText, off, Math.min(block, cipherText.length - off)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static JsonObject query(String raw) throws IOException {
        JsonObject o = new JsonObject();
        if (raw == null) return o;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            o.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return o;
    }

    /** The links of the pages that call the app's JsBridge "AppJs" (javascript:AppJs.…), as each page offers them. */
    private static final Map<String, String> PAGE_LINKS = Map.of(
            "common/myProfit/index.html", appJs("doExchangePoints()", "积分兑换"),
            "common/ranking/ranking.html", appJs("doFraudPrevention()", "防骗提醒") + appJs("doOver()", "返回"),
            "activity/pages/videoKeepLooking.html", appJs("doShare(1)", "分享给好友") + appJs("doCustomerService()", "联系客服")
                    + appJs("doOver()", "关闭"),
            "common/operation/welcome.html", appJs("doShare(1)", "分享给好友") + appJs("doOver()", "关闭"),
            "common/invite/invite.html", appJs("doShare(1)", "立即邀请"));

    private static String appJs(String call, String text) {
        return "<p><a href=\"javascript:AppJs." + call + "\">" + text + "</a></p>";
    }

    /** The ranking page's list: the users by charm (gifts received), each linking to the profile (AppJs.doUserInfo). */
    private static String ranking() {
        StringBuilder list = new StringBuilder("<ol>");
        state.users.values().stream().filter(u -> State.dbl(u, "charmValue") > 0)
                .sorted((a, b) -> Double.compare(State.dbl(b, "charmValue"), State.dbl(a, "charmValue"))).limit(10)
                .forEach(u -> list.append("<li>").append(appJs("doUserInfo(" + State.num(u, "id") + ")",
                        State.plain(State.str(u, "nickName")).replace("&", "&amp;").replace("<", "&lt;"))).append("</li>"));
        return list.append("</ol>").toString();
    }

    /** The H5 pages: a plain page with the title the seed gives its path and the links that call the app. */
    private static void page(HttpExchange ex, String path) throws IOException {
        String title;
        String list;
        synchronized (state) {
            title = state.pageTitle(path);
            list = path.equals("common/ranking/ranking.html") ? ranking() : "";
        }
        if (title == null) {
            send(ex, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + list + PAGE_LINKS.getOrDefault(path, "") + "</body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The COS stand-in's bucket store: PUT cos/BUCKET/KEY keeps the bytes, GET returns them. */
    private static void cos(HttpExchange ex, String method, String bucketAndKey, byte[] body) throws IOException {
        // The bucket name before the first slash is dropped and objects are kept by key alone, so
        // the same key in two buckets is one object here, unlike COS, which keeps each bucket's
        // objects apart; no request signature is checked either, whereas COS checks the
        // Authorization of requests to buckets that are not public.
        int slash = bucketAndKey.indexOf('/');
        String key = slash < 0 ? "" : bucketAndKey.substring(slash + 1);
        if (key.isEmpty()) {
            send(ex, 400, "text/plain", "no object key".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file;
        synchronized (state) {
            // A POST stores its raw body as the object, unlike COS, whose POST Object upload takes
            // a multipart form with the file in one of its fields.
            if ("PUT".equals(method) || "POST".equals(method)) state.files.put(key, body);
            file = state.files.get(key);
        }
        if (file == null) send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
        else if ("GET".equals(method)) send(ex, 200, contentType(key), file);
        else {
            log("stored " + key + " (" + body.length + " bytes)");
            send(ex, 200, "text/plain", new byte[0]);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone; prints the settings the app needs to use it. */
    public static void main(String[] args) throws Exception {
        String url = start();
        System.out.println("-Dxunban.backend=" + url);
        System.out.println("-Dxunban.backend.key=" + publicKey());
        System.out.println("-Dxunban.backend.socketPort=" + Ops.socketPort());
        Thread.currentThread().join();
    }
}
