// Stands in for the app's backend (not available): the endpoints MainActivity and its managers call
// on opening (offers, gifts, charm, mute state, sign-in and update rewards, recommendations, fees,
// operation pages, push trait, balances, floating notices).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server.Handler;

final class Startup {

    private Startup() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("recharge/rechargeShow/fristChanrgeList", Startup::firstRecharge);
        routes.put("recharge/rechargeShow/dailyDeal", r -> Server.state().config("dailyDeal"));
        routes.put("config/resource", Startup::gifts);
        routes.put("general/charmAndPlute/getUserCharmAndPluteInfo", Startup::charm);
        routes.put("user/forbidStatus", Startup::forbidStatus);
        routes.put("general/reward/getRewardList", Startup::signIn);
        routes.put("general/reward/getUpdateReward", Startup::updateReward);
        routes.put("policy/quickChat", Startup::quickChat);
        routes.put("message/accost", Startup::accost);
        routes.put("activity/checkEarningsUp", Startup::earningsUp);
        routes.put("general/fee/getVideoAndTextFeeConfigByApp", Startup::feeLevels);
        routes.put("general/htmlConfig/getHtmlConfigList", Startup::htmlConfigs);
        routes.put("general/userTrait/getUserTrait", Startup::userTrait);
        routes.put("general/userTrait/setFateRecommend", Startup::setFateRecommend);
        routes.put("consume/getUserValueData", Startup::userValue);
        routes.put("general/floatingScreen/getFloatingScreenInfo", Startup::floating);
        routes.put("user/autoScriptTag", Startup::scriptTag);
        routes.put("user/getVipStatus", Startup::vipStatus);
    }

    private static JsonObject me(Server.Request r) {
        return Server.state().me(r);
    }

    /** A user named by a parameter, else the caller. */
    private static JsonObject target(Server.Request r, String key) {
        JsonObject u = Server.state().user(r.num(key, -1));
        return u != null ? u : me(r);
    }

    /** First-recharge offers, only for users who have never paid. */
    private static Object firstRecharge(Server.Request r) {
        JsonObject u = me(r);
        return State.num(u, "isPayUser") == 1 ? new JsonArray() : Server.state().config("firstRecharge");
    }

    private static Object gifts(Server.Request r) {
        State s = Server.state();
        JsonArray gifts = new JsonArray();
        JsonArray vipGifts = new JsonArray();
        for (JsonElement g : s.list("gifts")) {
            (g.getAsJsonObject().get("vip").getAsBoolean() ? vipGifts : gifts).add(g);
        }
        JsonObject res = new JsonObject();
        res.add("gifts", gifts);
        res.add("vipGifts", vipGifts);
        res.add("cars", s.config("cars"));
        res.addProperty("gifturi", r.base);
        res.addProperty("caruri", r.base);
        return res;
    }

    /** Charm (gifts received) and wealth (coins spent) grades from the seed's grade tables. */
    private static Object charm(Server.Request r) {
        JsonObject u = target(r, "userId");
        JsonObject res = new JsonObject();
        res.addProperty("userId", u.get("id").getAsInt());
        res.addProperty("tIsShowCharmPlute", State.num(u, "showCharm"));
        res.addProperty("tIsShowLocation", State.num(u, "showLocation"));
        res.add("charmGrade", grade("charm", State.dbl(u, "charmValue")));
        res.add("pluteGrade", grade("plute", State.dbl(u, "pluteValue")));
        return res;
    }

    private static JsonObject grade(String kind, double value) {
        JsonObject found = null;
        for (JsonElement e : Server.state().seed.getAsJsonArray(kind + "Grades")) {
            JsonObject g = e.getAsJsonObject();
            if (value >= g.get("min").getAsDouble()) found = g;
        }
        JsonObject res = new JsonObject();
        res.addProperty(kind + "Value", String.valueOf(value));
        res.addProperty(kind + "Grade", found.get("grade").getAsInt());
        res.addProperty(kind + "Title", found.get("title").getAsString());
        res.addProperty("min" + cap(kind) + "Value", found.get("min").getAsString());
        res.addProperty("max" + cap(kind) + "Value", found.get("max").getAsString());
        return res;
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Whether the target is muted (forbidType 2) and for how much longer (ms). */
    private static Object forbidStatus(Server.Request r) {
        JsonObject me = me(r);
        JsonObject t = target(r, "targetId");
        long until = (long) State.dbl(Account.account(t), "muteUntil");
        long left = Math.max(0, until - System.currentTimeMillis());
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("targetId", t.get("id").getAsInt());
        res.addProperty("forbidType", left > 0 ? 2 : 0);
        res.addProperty("leftForbidTime", left);
        res.addProperty("forbidTime", left > 0 ? until : 0);
        return res;
    }

    /**
     * Daily sign-in: the first call of a day signs in (the day after yesterday's, else day 1), grants
     * that day's coins and lists the rewards; later calls that day list none.
     */
    private static Object signIn(Server.Request r) {
        JsonObject u = me(r);
        JsonObject acc = Account.account(u);
        JsonArray rewards = Server.state().seed.getAsJsonArray("signInRewards");
        String today = State.today();
        JsonArray items = new JsonArray();
        int day = State.num(acc, "signDay");
        if (!today.equals(State.str(acc, "lastSignDate"))) {
            boolean streak = LocalDate.now().minusDays(1).toString().equals(State.str(acc, "lastSignDate"));
            day = streak ? day % rewards.size() + 1 : 1;
            acc.addProperty("signDay", day);
            acc.addProperty("lastSignDate", today);
            JsonObject reward = rewards.get(day - 1).getAsJsonObject();
            u.addProperty("gold", State.dbl(u, "gold") + reward.get("coins").getAsDouble());
            for (JsonElement e : rewards) {
                items.add(rewardItem(e.getAsJsonObject(), r.num("rewardType", 0), e.getAsJsonObject().get("order").getAsInt() <= day));
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("isReceivedAll", day == rewards.size() ? 1 : 0);
        res.add("rewardItemList", items);
        return res;
    }

    /** The update reward: granted once per app version (the client's versionCode). */
    private static Object updateReward(Server.Request r) {
        JsonObject u = me(r);
        JsonObject acc = Account.account(u);
        int version = r.num("versionCode", 0);
        JsonArray items = new JsonArray();
        if (!acc.has("rewardedVersion") || acc.get("rewardedVersion").getAsInt() < version) {
            acc.addProperty("rewardedVersion", version);
            for (JsonElement e : Server.state().seed.getAsJsonArray("updateRewards")) {
                u.addProperty("gold", State.dbl(u, "gold") + e.getAsJsonObject().get("coins").getAsDouble());
                items.add(rewardItem(e.getAsJsonObject(), 1, true));
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("isReceivedAll", 1);
        res.add("rewardItemList", items);
        return res;
    }

    private static JsonObject rewardItem(JsonObject seed, int type, boolean received) {
        JsonObject item = new JsonObject();
        item.addProperty("id", seed.get("id").getAsInt());
        item.addProperty("tRewardType", type);
        item.addProperty("tRewardOrder", seed.get("order").getAsInt());
        item.addProperty("tRewardTile", seed.get("title").getAsString());
        item.addProperty("tRewardContent", seed.get("content").getAsString());
        item.addProperty("isReceive", received ? 1 : 0);
        return item;
    }

    /** Users of the other sex the caller has not greeted yet, as the app's UserInfoBean. */
    private static Object quickChat(Server.Request r) {
        State s = Server.state();
        JsonObject me = me(r);
        int sex = State.num(me, "sex");
        JsonArray greeted = accosted(me);
        JsonArray res = new JsonArray();
        int max = s.seed.getAsJsonObject("config").get("quickChatCount").getAsInt();
        for (JsonObject o : s.users.values()) {
            JsonObject acc = Account.account(o);
            int osex = State.num(o, "sex");
            if (res.size() < max && osex >= 0 && osex != sex && !greeted.contains(o.get("id"))
                    && State.num(acc, "banned") == 0 && State.num(acc, "loginOut") == 0) {
                res.add(card(o));
            }
        }
        return res;
    }

    private static JsonArray accosted(JsonObject u) {
        JsonObject acc = Account.account(u);
        if (!acc.has("accosted")) acc.add("accosted", new JsonArray());
        return acc.getAsJsonArray("accosted");
    }

    /** A user as the app's UserInfoBean (list cards). */
    static JsonObject card(JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("id", o.get("id").getAsInt());
        c.addProperty("nickName", State.str(o, "nickName"));
        String birthday = State.str(o, "birthday");
        c.addProperty("age", birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        c.addProperty("handImg", State.str(o, "icon"));
        c.addProperty("isOnline", (long) State.dbl(Account.account(o), "lastAlive"));
        for (String k : new String[]{"city", "vocation", "monolog", "shortVideo", "photos"}) {
            c.addProperty(k, State.str(o, k));
        }
        for (String k : new String[]{"height", "identification", "isVip", "isRealName", "textFee", "voiceFee", "videoFee"}) {
            c.addProperty(k, State.num(o, k));
        }
        return c;
    }

    /**
     * Greets the chosen users (oppositeIds "1,2,3"); they leave the caller's recommendations. A man
     * pays each new greeting with a greeting card, else with coins ("2001" when he has too few);
     * the server sends the greeting to each through IM.
     */
    private static Object accost(Server.Request r) {
        State s = Server.state();
        JsonObject me = me(r);
        JsonArray greeted = accosted(me);
        String ids = r.str("oppositeIds");
        JsonObject price = s.seed.getAsJsonObject("accost");
        List<JsonObject> fresh = new ArrayList<>();
        int first = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject o = id.trim().matches("\\d+") ? s.user(Integer.parseInt(id.trim())) : null;
            if (o == null || o == me) continue;
            if (first == 0) first = o.get("id").getAsInt();
            if (!greeted.contains(o.get("id")) && !fresh.contains(o)) fresh.add(o);
        }
        if (first == 0) throw new Server.Fail("1001", "请选择搭讪对象");
        if (State.num(me, "sex") == 1) {
            int cards = Math.min(State.num(me, "strinkCardNum"), fresh.size());
            double coins = (fresh.size() - cards) * price.get("coins").getAsDouble();
            if (coins > State.dbl(me, "gold")) throw new Server.Fail("2001", "金币不足");
            me.addProperty("strinkCardNum", State.num(me, "strinkCardNum") - cards);
            me.addProperty("gold", State.dbl(me, "gold") - coins);
            if (coins > 0) Wallet.coinLog(me, -coins, "搭讪", null);
        }
        for (JsonObject o : fresh) {
            greeted.add(o.get("id").getAsInt());
            Ops.imText(me.get("id").getAsString(), o.get("id").getAsString(), price.get("greeting").getAsString());
        }
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("oppositeId", first);
        res.addProperty("sex", State.num(me, "sex"));
        res.addProperty("coin", State.dbl(me, "gold"));
        res.addProperty("userCoin", State.dbl(me, "gold"));
        return res;
    }

    /** The earnings-up notice; open only for earning (sex 0) users. */
    private static Object earningsUp(Server.Request r) {
        JsonObject u = me(r);
        JsonObject res = Server.state().config("earningsUp").getAsJsonObject();
        if (State.num(u, "sex") != 0) res.addProperty("isOpen", 0);
        return res;
    }

    /** The video/voice fee levels, the user's own fee marked selected, and the user's chat grades. */
    private static Object feeLevels(Server.Request r) {
        JsonObject u = me(r);
        JsonArray levels = new JsonArray();
        for (JsonElement e : Server.state().list("videoFeeLevels")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("isSelected", l.get("videoFee").getAsInt() == State.num(u, "videoFee") ? 1 : 0);
            levels.add(l);
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("userId", u.get("id").getAsInt());
        chat.addProperty("videoGrade", Math.max(1, State.num(u, "videoGrade")));
        chat.addProperty("textGrade", Math.max(1, State.num(u, "textGrade")));
        JsonObject res = new JsonObject();
        res.add("userChatData", chat);
        res.add("videoVoiceFeeConfigList", levels);
        return res;
    }

    /** Operation pages of the asked type, with their URL on this server. */
    private static Object htmlConfigs(Server.Request r) {
        int type = r.num("type", 0);
        JsonArray res = new JsonArray();
        for (JsonElement e : Server.state().list("htmlConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("pageType").getAsInt() != type) continue;
            c.addProperty("resourcesUrl", r.base + c.remove("page").getAsString());
            res.add(c);
        }
        return res;
    }

    private static Object userTrait(Server.Request r) {
        JsonObject u = me(r);
        JsonObject res = new JsonObject();
        res.addProperty("id", u.get("id").getAsInt());
        res.addProperty("userId", u.get("id").getAsInt());
        res.addProperty("fateRecommend", State.num(Account.account(u), "fateRecommend"));
        return res;
    }

    private static Object setFateRecommend(Server.Request r) {
        JsonObject u = me(r);
        int on = r.num("fateRecommend", -1);
        if (on != 0 && on != 1) throw new Server.Fail("1001", "参数错误");
        Account.account(u).addProperty("fateRecommend", on);
        return null;
    }

    /** Balances and cards of the caller (the app's UserValueResult.UserValue). */
    private static Object userValue(Server.Request r) {
        JsonObject u = me(r);
        JsonObject res = new JsonObject();
        res.addProperty("coin", State.dbl(u, "gold"));
        res.addProperty("cowry", State.dbl(u, "cowry"));
        res.addProperty("redPacket", State.dbl(u, "redPacket"));
        res.addProperty("vipTime", (long) State.dbl(u, "vipTime"));
        for (String k : new String[]{"hasZFBAccount", "hasBankAccount", "isVip", "chatCardNum", "strinkCardNum", "videoCard", "voiceCard"}) {
            res.addProperty(k, State.num(u, k));
        }
        return res;
    }

    /** The floating-screen notices posted since the caller's last poll. */
    private static Object floating(Server.Request r) {
        JsonObject acc = Account.account(me(r));
        List<JsonObject> all = Server.state().floating;
        int seen = Math.min(State.num(acc, "floatingSeen"), all.size());
        acc.addProperty("floatingSeen", all.size());
        JsonArray res = new JsonArray();
        all.subList(seen, all.size()).forEach(res::add);
        return res;
    }

    /** VIP flag, city and the caller's remark for each of ids "1,2,3" (TUIKit's conversation list). */
    private static Object vipStatus(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.user(r.num("userId", -1));
        JsonElement remarks = me == null ? null : Account.account(me).get("remarks");
        JsonArray res = new JsonArray();
        for (String id : r.str("ids") == null ? new String[0] : r.str("ids").split(",")) {
            JsonObject o = id.trim().matches("\\d+") ? s.user(Integer.parseInt(id.trim())) : null;
            if (o == null) continue;
            JsonObject v = new JsonObject();
            v.addProperty("userId", o.get("id").getAsInt());
            v.addProperty("vip", State.num(o, "isVip"));
            v.addProperty("city", State.str(o, "city"));
            JsonElement remark = remarks == null ? null : remarks.getAsJsonObject().get(id.trim());
            v.addProperty("remarkName", remark == null ? null : remark.getAsString());
            res.add(v);
        }
        return res;
    }

    /** Records that an automation (accessibility) service was seen on the caller's device. */
    private static Object scriptTag(Server.Request r) {
        JsonObject acc = Account.account(me(r));
        acc.addProperty("scriptTag", r.num("type", 1));
        acc.addProperty("scriptTagTime", System.currentTimeMillis());
        return null;
    }
}
