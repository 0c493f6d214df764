// Stands in for the app's backend (not available): the stand-in server's in-memory state, seeded
// from seed.json (users with profiles and sex, gifts, recharge and VIP options, configs, pages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users are kept as JSON objects with the field names of the app's User bean (nicknames and
 * monologues Base64, as on the wire) plus the server's own fields (banned, loginOut, …). All access
 * holds the lock of the State object (Server takes it around every handler).
 */
final class State {
    /** SMS codes stay valid this long (ms). */
    static final long SMS_VALID = 5 * 60 * 1000L;

    final JsonObject seed;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> {code, time sent}. */
    final Map<String, String[]> sms = new HashMap<>();
    /** COS objects by key (e.g. "photo/12_1700_a.jpg"). */
    final Map<String, byte[]> files = new HashMap<>();
    /** Install activations (user/tag). */
    final JsonArray activations = new JsonArray();
    /** Floating-screen notices (gifts etc.), oldest first; each user polls the ones after its last. */
    final List<JsonObject> floating = new ArrayList<>();
    final Random random = new Random();
    int nextUserId;

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("nickName", b64(u.get("nickName").getAsString()));
            if (u.has("monolog")) u.addProperty("monolog", b64(u.get("monolog").getAsString()));
            users.put(u.get("id").getAsInt(), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsInt() + 1);
        }
    }

    /** Reads seed.json from the class path (beside this class) or else from stubs/server/. */
    static State load() throws Exception {
        String text;
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        }
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    static String b64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    static String plain(String b64) {
        return new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** A copy of a seed entry (configs, lists). */
    JsonElement config(String name) {
        JsonElement e = seed.get(name);
        return e == null ? null : e.deepCopy();
    }

    /** A copy of a seed list. */
    JsonArray list(String name) {
        return seed.getAsJsonArray(name).deepCopy();
    }

    String pageTitle(String path) {
        JsonElement t = seed.getAsJsonObject("pages").get(path);
        return t == null ? null : t.getAsString();
    }

    JsonObject user(int id) {
        return users.get(id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "phoneNum"))) return u;
        }
        return null;
    }

    /** The user a request's token (POST passToken, GET token) belongs to. */
    JsonObject me(Server.Request r) {
        String token = r.str("passToken") != null ? r.str("passToken") : r.str("token");
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw new Server.Fail("1003", "登录已失效，请重新登录");
        return users.get(id);
    }

    String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id").getAsInt());
        return token;
    }

    void dropTokens(int userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    String smsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    boolean smsValid(String phone, String code) {
        String[] s = sms.get(phone);
        return s != null && s[0].equals(code) && System.currentTimeMillis() - Long.parseLong(s[1]) < SMS_VALID;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
