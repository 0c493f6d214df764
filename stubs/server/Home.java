// Stands in for the app's backend (not available): the home tab's user lists, greetings' checks,
// speed dating (the queue of men, dialing, the matchmaker's invites to women), the home icons and
// the task banner.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server.Handler;

final class Home {
    /** Users per page of a list. */
    static final int PAGE_SIZE = 20;

    private Home() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("contact/getContactChoicePageList", Home::recommend);
        routes.put("message/onlineUser", Home::onlineUsers);
        routes.put("contact/getFineManList", Home::fineMen);
        routes.put("general/htmlConfig/getHomePageIcon", Home::homeIcons);
        routes.put("message/manSpeedDating", Home::manSpeedDating);
        routes.put("message/giveUpManSpeedDating", Home::giveUpSpeedDating);
        routes.put("message/womanSpeedDating", Home::speedMatches);
        routes.put("contact/getBeauty", Home::beauties);
    }

    /** Whether the caller has greeted this user (message/accost keeps the list). */
    static boolean greeted(JsonObject me, JsonObject o) {
        JsonElement list = Account.account(me).get("accosted");
        return list != null && list.getAsJsonArray().contains(o.get("id"));
    }

    /** A list card with contactType 1 while the caller has not greeted the user yet (greet button). */
    private static JsonObject card(JsonObject me, JsonObject o) {
        JsonObject c = Startup.card(o);
        c.addProperty("contactType", greeted(me, o) ? 0 : 1);
        return c;
    }

    private static boolean listed(JsonObject o) {
        JsonObject acc = Account.account(o);
        return State.num(acc, "banned") == 0 && State.num(acc, "loginOut") == 0;
    }

    /**
     * Recommended users: the asked sex (identification 0/1 filters on it, other values take all),
     * never the caller, banned or deleted users; one-based page of PAGE_SIZE.
     */
    private static Object recommend(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        int sex = r.num("sex", -1);
        int ident = r.num("identification", 9);
        int skip = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        JsonArray res = new JsonArray();
        for (JsonObject o : s.users.values()) {
            JsonObject acc = Account.account(o);
            if (o == me || State.num(o, "sex") != sex || State.num(acc, "banned") == 1 || State.num(acc, "loginOut") == 1) continue;
            if ((ident == 0 || ident == 1) && State.num(o, "identification") != ident) continue;
            if (skip-- > 0) continue;
            if (res.size() < PAGE_SIZE) res.add(card(me, o));
        }
        return res;
    }

    /** Men and women online now: their heartbeat (user/aliveTick) came within two intervals. */
    private static Object onlineUsers(Server.Request r) {
        State s = Server.state();
        s.me(r);
        long since = System.currentTimeMillis() - 2000L * s.seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsLong();
        int men = 0;
        int women = 0;
        for (JsonObject o : s.users.values()) {
            if (State.dbl(Account.account(o), "lastAlive") < since) continue;
            if (State.num(o, "sex") == 1) men++;
            else if (State.num(o, "sex") == 0) women++;
        }
        JsonObject res = new JsonObject();
        res.addProperty("manNum", men);
        res.addProperty("womanNum", women);
        return res;
    }

    /** The matchmaker's picks for women: men, the wealthiest (pluteValue) first; one-based pages. */
    private static Object fineMen(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        List<JsonObject> men = new ArrayList<>();
        for (JsonObject o : s.users.values()) {
            if (o != me && State.num(o, "sex") == 1 && listed(o)) men.add(o);
        }
        men.sort((a, b) -> Double.compare(State.dbl(b, "pluteValue"), State.dbl(a, "pluteValue")));
        JsonArray res = new JsonArray();
        int from = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        for (int i = from; i < men.size() && i < from + PAGE_SIZE; i++) res.add(card(me, men.get(i)));
        return res;
    }

    /** The beauties (DatingFragment): women other than the caller, not banned or deleted, as listed; one-based pages. */
    private static Object beauties(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        int skip = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        JsonArray res = new JsonArray();
        for (JsonObject o : s.users.values()) {
            if (o == me || State.num(o, "sex") != 0 || !listed(o) || skip-- > 0) continue;
            JsonObject c = Startup.card(o);
            c.addProperty("sex", 0);
            if (res.size() < PAGE_SIZE) res.add(c);
        }
        return res;
    }

    /** The home activity icons of the asked type, with their pages on this server. */
    private static Object homeIcons(Server.Request r) {
        Server.state().me(r);
        int type = r.num("type", 4);
        JsonArray res = new JsonArray();
        for (JsonElement e : Server.state().list("homePageIcons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("pageType").getAsInt() != type) continue;
            c.addProperty("resourcesUrl", r.base + c.remove("page").getAsString());
            res.add(c);
        }
        return res;
    }

    /**
     * A man joins speed dating (type 1 voice, 2 video): he needs the coins for a minute or a card of
     * the kind; every woman online hears of it from the matchmaker (an IM custom message, type
     * 137 voice, 139 video).
     */
    private static Object manSpeedDating(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        int type = r.num("type", 2);
        if (State.num(me, "sex") != 1) throw new Server.Fail("1001", "仅限男用户发起速配");
        JsonObject price = s.seed.getAsJsonObject("speedDating");
        boolean card = State.num(me, type == 1 ? "voiceCard" : "videoCard") > 0;
        if (!card && State.dbl(me, "gold") < price.get(type == 1 ? "voiceCoins" : "videoCoins").getAsDouble()) {
            throw new Server.Fail("2001", "金币不足");
        }
        JsonObject acc = Account.account(me);
        acc.addProperty("speedType", type);
        acc.addProperty("speedSince", System.currentTimeMillis());
        tellWomen(me, type == 1 ? "137" : "139");
        return null;
    }

    /** He leaves speed dating; the women's invites from him are withdrawn (138 voice, 140 video). */
    private static Object giveUpSpeedDating(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonElement type = Account.account(me).remove("speedType");
        if (type != null) tellWomen(me, type.getAsInt() == 1 ? "138" : "140");
        return null;
    }

    /**
     * The invite is JSON whose string values are URL-encoded: the app URL-decodes the whole text
     * before reading it, and other IM listeners read it as JSON.
     */
    private static void tellWomen(JsonObject man, String type) {
        JsonObject card = Startup.card(man);
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("userId", man.get("id").getAsString());
        bean.addProperty("sex", "1");
        for (String k : new String[]{"handImg", "nickName", "vocation", "city"}) {
            String v = State.str(card, k);
            if (v != null) bean.addProperty(k, URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        for (String k : new String[]{"age", "height", "identification", "isRealName"}) bean.add(k, card.get(k));
        bean.addProperty("sendTime", System.currentTimeMillis());
        for (JsonObject o : Server.state().users.values()) {
            if (State.num(o, "sex") == 0 && listed(o)) Ops.imOnline("matchmaker", o.get("id").getAsString(), bean.toString());
        }
    }

    /** The men waiting in speed dating of the asked type (not those already dialed), longest waiting first. */
    private static Object speedMatches(Server.Request r) {
        State s = Server.state();
        s.me(r);
        int type = r.num("type", 2);
        List<JsonObject> men = new ArrayList<>();
        for (JsonObject o : s.users.values()) {
            JsonObject acc = Account.account(o);
            if (State.num(acc, "speedType") == type && !acc.has("dialingWith") && listed(o)) men.add(o);
        }
        men.sort((a, b) -> Double.compare(State.dbl(Account.account(a), "speedSince"), State.dbl(Account.account(b), "speedSince")));
        JsonArray res = new JsonArray();
        for (JsonObject o : men) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", o.get("id").getAsString());
            m.addProperty("nickName", State.str(o, "nickName"));
            m.addProperty("handImg", State.str(o, "icon"));
            m.addProperty("sendTime", (long) State.dbl(Account.account(o), "speedSince"));
            res.add(m);
        }
        return res;
    }
}
