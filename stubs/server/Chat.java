// Stands in for the app's backend (not available): the endpoints of the 1:1 chat (ChatFragment,
// ChatView, ContentReviewer): the peer's profile, fees and relation, intimacy, text review, and
// message/messageAPI, which charges a paid message before the app sends it over IM.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server.Fail;
import server.Server.Handler;

final class Chat {

    /**
     * messageAPI types: "2" a chat message (text, voice, image), charged; "1" the chat was opened,
     * the others reports of messages not sent (blacklisted, sender or peer banned).
     */
    private static final String CHAT_MESSAGE = "2";
    /** messageAPI type of a gift (Gifts.send). */
    private static final String GIFT = "5";
    /** messageAPI type of a follow notice (UserDetailsActivity, ChatSettingActivity): messageData 1 followed, 2 unfollowed. */
    private static final String FOLLOW_NOTICE = "7";
    private static final List<String> REPORTS = Arrays.asList("1", "14", "16", "17");

    private Chat() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("user/getOtherDetailInfo", Chat::detail);
        routes.put("user/getOtherCommonInfo", Chat::common);
        routes.put("user/getRelation", Chat::relation);
        routes.put("message/getSweet", r -> sweetData(Server.state().me(r), opposite(r)));
        routes.put("message/inspectContent", Chat::inspect);
        routes.put("message/messageAPI", Chat::message);
        routes.put("message/getFriends", Chat::friends);
        routes.put("general/recommend/getRecommendList", Chat::recommend);
        routes.put("general/quickMessage/getQuickMessageList", r -> {
            Server.state().me(r);
            return Server.state().config("quickMessages");
        });
        routes.put("general/tImMessageConfig/getTImMessageConfigList", r -> {
            Server.state().me(r);
            return Server.state().config("chatNotices");
        });
        routes.put("message/getMessConfigV2", r -> greetingsOf(Server.state().me(r)).deepCopy());
        routes.put("message/saveMessConfigV2", Chat::saveGreeting);
        routes.put("message/deleteMessConfig", Chat::deleteGreeting);
        routes.put("general/autographGreetConfig/getNextVoiceGreetContent", Chat::nextVoiceGreet);
        // the messages tab also reads these (areas C and F own them; kept here so the tab runs)
    }

    /** The chat partner (oppositeId); a deleted account can't be chatted with. */
    private static JsonObject opposite(Server.Request r) {
        JsonObject o = Server.state().user(r.num("oppositeId", -1));
        if (o == null || State.num(Account.account(o), "loginOut") == 1) throw new Fail("1005", "该用户已注销");
        return o;
    }

    private static boolean online(JsonObject u) {
        long interval = Server.state().seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsLong() * 1000;
        return System.currentTimeMillis() - (long) State.dbl(Account.account(u), "lastAlive") < 2 * interval;
    }

    private static boolean follows(JsonObject u, JsonObject other) {
        JsonElement f = Account.account(u).get("follows");
        return f != null && f.getAsJsonArray().contains(other.get("id"));
    }

    /** Intimacy of the pair, kept on both users. */
    private static double sweet(JsonObject u, JsonObject other) {
        JsonElement s = Account.account(u).get("sweet");
        JsonElement v = s == null ? null : s.getAsJsonObject().get(other.get("id").getAsString());
        return v == null ? 0 : v.getAsDouble();
    }

    static void addSweet(JsonObject a, JsonObject b, double add) {
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            JsonObject acc = Account.account(pair[0]);
            if (!acc.has("sweet")) acc.add("sweet", new JsonObject());
            acc.getAsJsonObject("sweet").addProperty(pair[1].get("id").getAsString(), sweet(pair[0], pair[1]) + add);
        }
    }

    /** The peer's profile as the app's UserDetail. */
    private static Object detail(Server.Request r) {
        return detailOf(Server.state().me(r), opposite(r));
    }

    /** A user's profile as seen by me (UserDetail). */
    private static JsonObject detailOf(JsonObject me, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", o.get("id").getAsInt());
        String birthday = State.str(o, "birthday");
        d.addProperty("age", birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        d.addProperty("handImg", State.str(o, "icon"));
        for (String k : new String[]{"nickName", "birthday", "city", "vocation", "monolog", "shortVideo"}) {
            d.addProperty(k, State.str(o, k));
        }
        for (String k : new String[]{"sex", "height", "identification", "isRealName", "isVip", "charmValue", "pluteValue"}) {
            d.addProperty(k, State.num(o, k));
        }
        d.addProperty("isOnline", online(o) ? 1 : 0);
        d.addProperty("isLatelyOnline", online(o) ? 1 : 0);
        d.addProperty("isFollow", follows(me, o) ? 1 : 0);
        JsonElement remarks = Account.account(me).get("remarks");
        JsonElement remark = remarks == null ? null : remarks.getAsJsonObject().get(o.get("id").getAsString());
        d.addProperty("tRemarkName", remark == null ? null : remark.getAsString());
        return d;
    }

    /** The peer's fees and online state (UserConfig). */
    private static Object common(Server.Request r) {
        Server.state().me(r);
        JsonObject o = opposite(r);
        JsonObject c = new JsonObject();
        c.addProperty("handImg", State.str(o, "icon"));
        c.addProperty("isOnline", online(o) ? 1 : 0);
        c.addProperty("isLatelyOnline", online(o) ? 1 : 0);
        for (String k : new String[]{"textFee", "voiceFee", "videoFee"}) {
            c.addProperty(k, State.num(o, k));
        }
        c.addProperty("versionCode", State.num(Account.account(o), "versionCode"));
        return c;
    }

    /** Whether the two follow each other (friends chat for free). */
    private static Object relation(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = opposite(r);
        JsonObject res = new JsonObject();
        res.addProperty("isFollow", follows(me, o) && follows(o, me));
        return res;
    }

    static JsonObject sweetData(JsonObject me, JsonObject o) {
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("oppositeId", o.get("id").getAsInt());
        res.addProperty("sex", State.num(me, "sex"));
        res.addProperty("coin", State.dbl(me, "gold"));
        res.addProperty("userCoin", State.dbl(me, "gold"));
        res.addProperty("cowry", State.dbl(me, "cowry"));
        res.addProperty("chatCardNum", State.num(me, "chatCardNum"));
        res.addProperty("sweetValue", sweet(me, o));
        return res;
    }

    /** Reviews a text: words of the seed's list are refused, contact details (seed's pattern) flagged. */
    private static Object inspect(Server.Request r) {
        Server.state().me(r);
        String text = r.str("content") == null ? "" : r.str("content");
        JsonObject review = Server.state().seed.getAsJsonObject("review");
        boolean clean = true;
        for (JsonElement w : review.getAsJsonArray("sensitiveWords")) {
            clean &= !text.contains(w.getAsString());
        }
        JsonObject res = new JsonObject();
        res.addProperty("inspectResult", clean);
        res.addProperty("isContactWay", text.matches("(?s).*(" + review.get("contactWay").getAsString() + ").*"));
        return res;
    }

    /**
     * A man's chat message to a woman who charges costs her text fee (half for VIPs), paid by a chat
     * card when he has one, else in coins; friends chat free. Each chat message adds 1 intimacy.
     */
    private static Object message(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = opposite(r);
        String type = r.str("messageType");
        if (REPORTS.contains(type)) {
            Server.log("message report " + type + " from " + me.get("id") + " to " + o.get("id"));
            return sweetData(me, o);
        }
        if (GIFT.equals(type)) return Gifts.send(me, o, r.str("messageData"));
        if (FOLLOW_NOTICE.equals(type)) return followNotice(me, o, r.str("messageData"));
        if (!CHAT_MESSAGE.equals(type)) throw new Fail("1001", "不支持的消息类型");
        boolean paid = State.num(me, "sex") == 1 && State.num(o, "sex") == 0 && State.num(o, "feeSwitch") == 1
                && !(follows(me, o) && follows(o, me));
        if (paid) {
            double fee = State.num(o, "textFee") / (State.num(me, "isVip") == 1 ? 2.0 : 1.0);
            if (State.num(me, "chatCardNum") > 0) {
                me.addProperty("chatCardNum", State.num(me, "chatCardNum") - 1);
            } else if (State.dbl(me, "gold") < fee) {
                throw new Fail("2001", "金币不足，请充值");
            } else {
                me.addProperty("gold", State.dbl(me, "gold") - fee);
                Wallet.coinLog(me, -fee, "私信消息", o);
            }
        }
        addSweet(me, o, 1);
        return sweetData(me, o);
    }

    /**
     * The other user hears of a follow or unfollow as an IM custom message of the follower (type "7",
     * its text URL-encoded), once per change: the app reports the state again each time a profile
     * screen shows it, and a state that is not the pair's is not told.
     */
    private static Object followNotice(JsonObject me, JsonObject o, String status) {
        JsonObject acc = Account.account(me);
        if (!acc.has("followNotices")) acc.add("followNotices", new JsonObject());
        JsonObject told = acc.getAsJsonObject("followNotices");
        String id = o.get("id").getAsString();
        if ((follows(me, o) ? "1" : "2").equals(status) && !status.equals(State.str(told, id))) {
            told.addProperty(id, status);
            JsonObject m = new JsonObject();
            m.addProperty("type", FOLLOW_NOTICE);
            m.addProperty("content", URLEncoder.encode("1".equals(status) ? "关注了你" : "取消了对你的关注", StandardCharsets.UTF_8));
            IMService.deliverMessage(me.get("id").getAsString(), id,
                    V2TIMManager.getMessageManager().createCustomMessage(Server.GSON.toJson(m).getBytes(StandardCharsets.UTF_8)));
        }
        return sweetData(me, o);
    }

    /** A user as a row of the lovers list (ChumResult.CommonUser). */
    private static JsonObject commonUser(JsonObject me, JsonObject u) {
        JsonObject c = new JsonObject();
        c.addProperty("id", u.get("id").getAsString());
        c.addProperty("nickName", State.str(u, "nickName"));
        c.addProperty("handImg", State.str(u, "icon"));
        c.addProperty("monolog", State.str(u, "monolog"));
        String birthday = State.str(u, "birthday");
        c.addProperty("age", birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        c.addProperty("height", State.num(u, "height"));
        c.addProperty("isOnline", online(u) ? 1 : 0);
        c.addProperty("isVip", State.num(u, "isVip"));
        c.addProperty("sweetValue", sweet(me, u));
        JsonElement remarks = Account.account(me).get("remarks");
        JsonElement remark = remarks == null ? null : remarks.getAsJsonObject().get(u.get("id").getAsString());
        c.addProperty("tRemarkName", remark == null ? null : remark.getAsString());
        return c;
    }

    /** The lovers: users of the other sex with an intimacy of at least 1; followers beside them. */
    private static Object friends(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonArray sweets = new JsonArray();
        JsonArray followers = new JsonArray();
        for (JsonObject u : Server.state().users.values()) {
            if (State.num(u, "sex") == State.num(me, "sex") || State.num(Account.account(u), "loginOut") == 1) continue;
            if (sweet(me, u) >= 1) sweets.add(commonUser(me, u));
            if (follows(u, me)) followers.add(commonUser(me, u));
        }
        JsonObject res = new JsonObject();
        res.add("sweets", sweets);
        res.add("followers", followers);
        return res;
    }

    /** Users of the other sex to meet, without intimacy yet (RecommendListBean); accostStatus 1 once greeted. */
    private static Object recommend(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonElement accosted = Account.account(me).get("accosted");
        JsonArray res = new JsonArray();
        for (JsonObject u : Server.state().users.values()) {
            JsonObject acc = Account.account(u);
            if (State.num(u, "sex") == State.num(me, "sex") || State.num(acc, "loginOut") == 1 || State.num(acc, "banned") == 1
                    || sweet(me, u) >= 1) continue;
            JsonObject b = new JsonObject();
            b.addProperty("tUserId", u.get("id").getAsInt());
            b.addProperty("tNickName", State.str(u, "nickName"));
            b.addProperty("tHandImg", State.str(u, "icon"));
            b.addProperty("tSex", State.num(u, "sex"));
            String birthday = State.str(u, "birthday");
            b.addProperty("tAge", birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
            b.addProperty("tVipStatus", State.num(u, "isVip"));
            b.addProperty("tIdentification", State.num(u, "identification"));
            b.addProperty("onlineStatus", online(u) ? 1 : 0);
            b.addProperty("accostStatus", accosted != null && accosted.getAsJsonArray().contains(u.get("id")) ? 1 : 0);
            res.add(b);
        }
        return res;
    }

    /** Greetings per type allowed: text, photo and video 3, voice 1. */
    private static final int[] GREETING_LIMITS = {0, 3, 1, 3, 3};

    /** A user's own greetings ({messId, type 1 text 2 voice 3 photo 4 video, status, createTime, content}). */
    private static JsonArray greetingsOf(JsonObject u) {
        JsonObject acc = Account.account(u);
        if (!acc.has("greetings")) acc.add("greetings", new JsonArray());
        return acc.getAsJsonArray("greetings");
    }

    /** Saves a greeting (CustomCall), awaiting review (status 0). */
    private static Object saveGreeting(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int type = r.num("type", 0);
        String content = r.str("content");
        if (type < 1 || type > 4 || content == null || content.isEmpty()) throw new Fail("1001", "参数错误");
        JsonArray list = greetingsOf(me);
        int same = 0;
        int next = 1;
        for (JsonElement e : list) {
            same += State.num(e.getAsJsonObject(), "type") == type ? 1 : 0;
            next = Math.max(next, State.num(e.getAsJsonObject(), "messId") + 1);
        }
        if (same >= GREETING_LIMITS[type]) throw new Fail("1001", "已达上限");
        JsonObject g = new JsonObject();
        g.addProperty("userId", me.get("id").getAsInt());
        g.addProperty("messId", next);
        g.addProperty("type", type);
        g.addProperty("status", 0);
        g.addProperty("createTime", System.currentTimeMillis());
        g.addProperty("content", content);
        list.add(g);
        return g;
    }

    private static Object deleteGreeting(Server.Request r) {
        JsonArray list = greetingsOf(Server.state().me(r));
        int id = r.num("messId", -1);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (State.num(list.get(i).getAsJsonObject(), "messId") == id) list.remove(i);
        }
        return null;
    }

    /**
     * The next example text for a voice greeting, in turn for each user. The app reads it from the
     * reply's message (and res), so the reply is written as is.
     */
    private static Object nextVoiceGreet(Server.Request r) {
        JsonObject acc = Account.account(Server.state().me(r));
        JsonArray scripts = Server.state().list("voiceGreetScripts");
        int next = State.num(acc, "voiceGreetIndex");
        acc.addProperty("voiceGreetIndex", next + 1);
        String text = scripts.get(next % scripts.size()).getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "10000");
        reply.addProperty("message", text);
        reply.addProperty("res", text);
        return new Server.Raw("application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
