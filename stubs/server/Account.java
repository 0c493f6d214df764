// Stands in for the app's backend (not available): sign-in and account endpoints of the stand-in
// server (LoginActivity, RegisterUserInfoActivity, HeartbeatManager, UpdateManager, account deletion).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Server.Fail;
import server.Server.Handler;

final class Account {

    private Account() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("login/sendSMS", Account::sendSms);
        routes.put("login/login", Account::login);
        routes.put("user/logon", Account::logon);
        routes.put("user/updateUserLoginInfo", Account::register);
        routes.put("user/getNickName", Account::nickNames);
        routes.put("user/saveUserLocation", Account::saveLocation);
        routes.put("general/fee/refreshFeeByUserId", Account::refreshFee);
        routes.put("login/loginout", Account::deregister);
        routes.put("login/cancelLoginOut", Account::cancelDeregister);
        routes.put("user/aliveTick", Account::aliveTick);
        routes.put("user/tag", Account::activation);
        routes.put("user/checkVersion", Account::checkVersion);
        routes.put("api/iploc5/search/city", Account::ipCity);
    }

    /** The user as the app's User bean reads it (without the server's own "account" part). */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("account");
        return v;
    }

    /** The server's own fields of a user (ban, deletion, device, location, rewards …). */
    static JsonObject account(JsonObject u) {
        if (!u.has("account")) u.add("account", new JsonObject());
        return u.getAsJsonObject("account");
    }

    private static String phone(Server.Request r) {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("1001", "请输入正确的手机号");
        return phone;
    }

    /** Sends a code (written to the log, as the SMS would reach the phone); banned numbers get none. */
    private static Object sendSms(Server.Request r) {
        State s = Server.state();
        String phone = phone(r);
        JsonObject u = s.userByPhone(phone);
        if (u != null && State.num(account(u), "banned") == 1) throw new Fail("1002", "该账号已被封禁");
        String code = s.sendSms(phone);
        Server.log("SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    /** Checks the code; a new number becomes a user with sex -1 (profile to complete). */
    private static Object login(Server.Request r) {
        State s = Server.state();
        String phone = phone(r);
        if (!s.smsValid(phone, r.str("smsCode"))) throw new Fail("1001", "验证码错误或已过期");
        JsonObject u = s.userByPhone(phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", s.nextUserId++);
            u.addProperty("phoneNum", phone);
            u.addProperty("nickName", "");
            u.addProperty("sex", -1);
            u.addProperty("invitationCode", Integer.toString(u.get("id").getAsInt() * 7 + 100000, 36).toUpperCase());
            s.users.put(u.get("id").getAsInt(), u);
        }
        JsonObject acc = account(u);
        if (State.num(acc, "banned") == 1) throw new Fail("1002", "该账号已被封禁");
        if (State.num(acc, "loginOut") == 1) throw new Fail("1004", "该账号已注销，可撤销注销后登录");
        for (String k : new String[]{"deviceNum", "androidId", "oaid", "ip", "ua"}) {
            if (r.str(k) != null) acc.addProperty(k, r.str(k));
        }
        JsonObject res = view(u);
        res.addProperty("passToken", s.newToken(u));
        return res;
    }

    /** The second step: the token of login/login, push id and location; answers the full user. */
    private static Object logon(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        if (r.num("userId", -1) != u.get("id").getAsInt()) throw new Fail("1003", "登录已失效，请重新登录");
        JsonObject acc = account(u);
        for (String k : new String[]{"registrationId", "province", "organization", "ip"}) {
            if (r.str(k) != null) acc.addProperty(k, r.str(k));
        }
        if (r.str("city") != null) u.addProperty("city", r.str("city"));
        u.addProperty("userSig", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("auditSwitch", s.seed.getAsJsonObject("config").get("auditSwitch").getAsBoolean());
        JsonObject res = view(u);
        // the number the app shows and keys its ban notices by (UserManager.getPhoneNum)
        res.addProperty("phoneSecret", State.str(u, "phoneNum"));
        return res;
    }

    /** First profile: nickname (Base64, as the app sends nicknames), sex, birthday, invite code. */
    private static Object register(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        int sex = r.num("sex", State.num(u, "sex"));
        if (sex != 0 && sex != 1) throw new Fail("1001", "请选择性别");
        String nick = r.str("nickName") != null ? r.str("nickName") : State.str(u, "nickName");
        if (nick == null || nick.isEmpty()) throw new Fail("1001", "请输入昵称");
        u.addProperty("sex", sex);
        u.addProperty("nickName", nick);
        if (r.str("birthday") != null) u.addProperty("birthday", r.str("birthday"));
        String invite = r.str("invitationCode");
        if (invite != null && !invite.isEmpty()) {
            for (JsonObject other : s.users.values()) {
                if (other != u && invite.equalsIgnoreCase(State.str(other, "invitationCode"))) {
                    account(u).addProperty("invitedBy", other.get("id").getAsInt());
                }
            }
            if (!account(u).has("invitedBy")) throw new Fail("1001", "邀请码不存在");
        }
        JsonObject res = new JsonObject();
        res.addProperty("userId", u.get("id").getAsInt());
        res.addProperty("sex", sex);
        res.addProperty("coin", State.dbl(u, "gold"));
        res.addProperty("cowry", State.dbl(u, "cowry"));
        res.addProperty("chatCardNum", State.num(u, "chatCardNum"));
        return res;
    }

    /** Up to five names of the pool for the given sex that no user has taken (Base64, as nicknames travel). */
    private static Object nickNames(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        int sex = r.num("sex", State.num(u, "sex"));
        JsonArray pool = s.seed.getAsJsonObject("nickNames").getAsJsonArray(sex == 0 ? "0" : "1");
        List<String> names = new ArrayList<>();
        for (JsonElement e : pool) {
            String b64 = State.b64(e.getAsString());
            boolean taken = s.users.values().stream().anyMatch(o -> b64.equals(State.str(o, "nickName")));
            if (!taken) names.add(b64);
        }
        Collections.shuffle(names, s.random);
        return names.subList(0, Math.min(5, names.size()));
    }

    private static Object saveLocation(Server.Request r) {
        JsonObject u = Server.state().me(r);
        JsonObject acc = account(u);
        acc.addProperty("longitude", r.str("longitude"));
        acc.addProperty("latitude", r.str("latitude"));
        if (r.str("city") != null) u.addProperty("city", r.str("city"));
        return null;
    }

    /** The user's current fee settings. */
    private static Object refreshFee(Server.Request r) {
        JsonObject u = Server.state().me(r);
        JsonObject res = new JsonObject();
        for (String k : new String[]{"feeSwitch", "videoSwitch", "videoFee", "voiceSwitch", "voiceFee", "textFee"}) {
            res.addProperty(k, State.num(u, k));
        }
        return res;
    }

    /** Deletes the account: it is marked deleted (until cancelled) and its tokens end. */
    private static Object deregister(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        account(u).addProperty("loginOut", 1);
        account(u).addProperty("loginOutTime", System.currentTimeMillis());
        s.dropTokens(u.get("id").getAsInt());
        Server.log("user " + u.get("id") + " deleted their account");
        return null;
    }

    /** Cancels a deletion, proven by the phone's SMS code. */
    private static Object cancelDeregister(Server.Request r) {
        State s = Server.state();
        String phone = phone(r);
        if (!s.smsValid(phone, r.str("smsCode"))) throw new Fail("1001", "验证码错误或已过期");
        JsonObject u = s.userByPhone(phone);
        if (u == null || State.num(account(u), "loginOut") != 1) throw new Fail("1001", "该账号未注销");
        account(u).addProperty("loginOut", 0);
        return null;
    }

    /** Marks the user online now; answers when to tick again (seconds). */
    private static Object aliveTick(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        account(u).addProperty("lastAlive", System.currentTimeMillis());
        JsonObject res = new JsonObject();
        res.addProperty("intervalTime", s.seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsDouble());
        return res;
    }

    /** Records an install activation (device, ip, user when logged in). */
    private static Object activation(Server.Request r) {
        State s = Server.state();
        JsonObject a = new JsonObject();
        for (String k : new String[]{"type", "content", "userId", "ip", "ua"}) {
            if (r.str(k) != null) a.addProperty(k, r.str(k));
        }
        a.addProperty("time", System.currentTimeMillis());
        s.activations.add(a);
        return null;
    }

    /** Offers the seed's latest version when it is newer than the client's versionCode. */
    private static Object checkVersion(Server.Request r) {
        JsonObject latest = Server.state().seed.getAsJsonObject("latestVersion");
        boolean newer = latest.get("versionCode").getAsInt() > r.num("versionCode", 0);
        JsonObject res = new JsonObject();
        res.addProperty("mHasUpdate", newer);
        res.addProperty("mIsForce", newer && latest.get("force").getAsBoolean());
        res.addProperty("mIsIgnorable", !latest.get("force").getAsBoolean());
        res.addProperty("mVersionCode", latest.get("versionCode").getAsInt());
        res.addProperty("mVersionName", latest.get("versionName").getAsString());
        res.addProperty("mUpdateContent", latest.get("content").getAsString());
        res.addProperty("mDownloadUrl", r.base + latest.get("download").getAsString());
        res.addProperty("mSize", latest.get("size").getAsLong());
        return res;
    }

    /** The IP-city lookup (a bare CityInfo, not wrapped): the caller's address in the seed's table. */
    private static Object ipCity(Server.Request r) {
        JsonObject table = Server.state().seed.getAsJsonObject("ipLocations");
        JsonObject city = (table.has(r.clientIp) ? table.get(r.clientIp) : table.get("default")).getAsJsonObject().deepCopy();
        city.addProperty("ip", r.clientIp);
        city.addProperty("ok", 1);
        return new Server.Raw("application/json;charset=utf-8", Server.GSON.toJson(city).getBytes(StandardCharsets.UTF_8));
    }
}
