// Stands in for the app's backend (not available): the endpoints of the 1:1 chat (ChatFragment,
// ChatView, ContentReviewer): the peer's profile, fees and relation, intimacy, text review, and
// message/messageAPI, which charges a paid message before the app sends it over IM.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    private static void addSweet(JsonObject a, JsonObject b, double add) {
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            JsonObject acc = Account.account(pair[0]);
            if (!acc.has("sweet")) acc.add("sweet", new JsonObject());
            acc.getAsJsonObject("sweet").addProperty(pair[1].get("id").getAsString(), sweet(pair[0], pair[1]) + add);
        }
    }

    /** The peer's profile as the app's UserDetail. */
    private static Object detail(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = opposite(r);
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

    private static JsonObject sweetData(JsonObject me, JsonObject o) {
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
            }
        }
        addSweet(me, o, 1);
        return sweetData(me, o);
    }
}
