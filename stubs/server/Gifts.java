// Stands in for the app's backend (not available): the gift endpoints (ChatGiftPopView, GiftFragment,
// KnapsackFragment, GiftPanel, InviterGiftDialog): sending a gift (through message/messageAPI type 5),
// the knapsack, the lucky-gift lottery, gift invitations and the punishment check before sending.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import server.Server.Fail;
import server.Server.Handler;

final class Gifts {

    /** Gifts worth more than this (coins) are announced to everyone on the floating screen. */
    private static final int FLOATING_VALUE = 200;
    /** A peer may be asked for a gift this often per day. */
    private static final int INVITES_PER_DAY = 3;

    private Gifts() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("luckDraw/userBackpack/getUserBackpackList", Gifts::backpack);
        routes.put("luckDraw/luckDraw/getLotteryResults", Gifts::lottery);
        routes.put("luckDraw/luckDraw/sendLotteryResultSummaryMess", r -> {
            Server.state().me(r);
            return null;
        });
        routes.put("general/userPunishedStatus/getUserPunishedStatus", Gifts::punished);
        routes.put("general/giftInvitationRecord/addGiftInvitationRecord", Gifts::addInvitation);
        routes.put("general/giftInvitationRecord/checkInvitationGift", Gifts::checkInvitation);
    }

    /** A gift of the seed (gifts and cars) by id. */
    static JsonObject gift(int giftId) {
        for (String list : new String[]{"gifts", "cars"}) {
            for (JsonElement e : Server.state().seed.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("giftId").getAsInt() == giftId) return e.getAsJsonObject();
            }
        }
        throw new Fail("1001", "礼物不存在");
    }

    private static JsonObject backpackOf(JsonObject u) {
        JsonObject acc = Account.account(u);
        if (!acc.has("backpack")) acc.add("backpack", new JsonObject());
        return acc.getAsJsonObject("backpack");
    }

    /** The gifts the caller holds in the knapsack, with their counts (itemNum). */
    private static Object backpack(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonArray res = new JsonArray();
        for (Map.Entry<String, JsonElement> e : backpackOf(me).entrySet()) {
            if (e.getValue().getAsInt() < 1) continue;
            JsonObject g = gift(Integer.parseInt(e.getKey())).deepCopy();
            g.addProperty("userId", me.get("id").getAsInt());
            g.addProperty("itemNum", e.getValue().getAsInt());
            g.addProperty("itemType", 1);
            res.add(g);
        }
        return res;
    }

    /**
     * A gift sent in chat (messageAPI type 5, messageData {giftId, num, giftprice, type}): taken
     * from the knapsack when it holds enough, else paid at the seed's price; the receiver gets
     * cowries at the seed's rate, charm, and the pair intimacy (a tenth of the value).
     */
    static JsonObject send(JsonObject me, JsonObject o, String messageData) {
        JsonObject data = JsonParser.parseString(messageData == null ? "{}" : messageData).getAsJsonObject();
        JsonObject gift = gift(data.get("giftId").getAsInt());
        int num = Math.max(1, data.has("num") ? data.get("num").getAsInt() : 1);
        int value = gift.get("giftValue").getAsInt() * num;
        JsonObject backpack = backpackOf(me);
        String id = gift.get("giftId").getAsString();
        if (backpack.has(id) && backpack.get(id).getAsInt() >= num) {
            backpack.addProperty(id, backpack.get(id).getAsInt() - num);
        } else if (State.dbl(me, "gold") < value) {
            throw new Fail("2001", "金币不足");
        } else {
            me.addProperty("gold", State.dbl(me, "gold") - value);
        }
        double cowry = value * Server.state().seed.getAsJsonObject("config").get("giftCowryRate").getAsDouble();
        o.addProperty("cowry", State.dbl(o, "cowry") + cowry);
        o.addProperty("charmValue", State.dbl(o, "charmValue") + value);
        me.addProperty("pluteValue", State.dbl(me, "pluteValue") + value);
        Chat.addSweet(me, o, value / 10.0);
        if (value > FLOATING_VALUE) {
            JsonObject notice = new JsonObject();
            notice.addProperty("senderId", me.get("id").getAsString());
            notice.addProperty("senderNickName", State.str(me, "nickName"));
            notice.addProperty("userId", o.get("id").getAsString());
            notice.addProperty("userNickName", State.str(o, "nickName"));
            notice.addProperty("floatingScreenType", 1);
            notice.addProperty("giftCount", num);
            notice.addProperty("giftName", gift.get("giftName").getAsString());
            notice.addProperty("giftUrl", gift.get("giftIcon").getAsString());
            notice.addProperty("giftType", gift.get("giftType").getAsString());
            notice.addProperty("floatingScreenTime", "5");
            Server.state().floating.add(notice);
        }
        Server.log("gift " + id + " x" + num + " from " + me.get("id") + " to " + o.get("id"));
        JsonObject res = Chat.sweetData(me, o);
        res.addProperty("giftReceiveCowry", String.valueOf(cowry));
        return res;
    }

    /**
     * One draw of a lucky gift (isPrize 1): the price is paid, and with the gift's rate the sender
     * wins ten times the price back. The comboId comes back as url (GiftInfo).
     */
    private static Object lottery(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = Server.state().user(r.num("otherPartyId", -1));
        if (o == null) throw new Fail("1005", "该用户已注销");
        JsonObject gift = gift(r.num("giftId", -1));
        if (State.num(gift, "isPrize") != 1) throw new Fail("1001", "不是幸运礼物");
        int num = Math.max(1, r.num("giftNumber", 1));
        int value = gift.get("giftValue").getAsInt() * num;
        if (State.dbl(me, "gold") < value) throw new Fail("2001", "金币不足");
        me.addProperty("gold", State.dbl(me, "gold") - value);
        o.addProperty("charmValue", State.dbl(o, "charmValue") + value);
        Chat.addSweet(me, o, value / 10.0);
        int won = Server.state().random.nextDouble() < Double.parseDouble(State.str(gift, "rate")) ? value * 10 : 0;
        me.addProperty("gold", State.dbl(me, "gold") + won);
        JsonObject res = new JsonObject();
        res.addProperty("url", r.str("comboId"));
        res.addProperty("iconUrl", gift.get("giftId").getAsString());
        res.addProperty("giftName", gift.get("giftName").getAsString());
        res.addProperty("level", num);
        res.addProperty("amount", won);
        res.addProperty("label", me.get("id").getAsString());
        return res;
    }

    /** penaltyType 5 (gifts): a user whose account holds a gift punishment can't send or receive. */
    private static Object punished(Server.Request r) {
        JsonObject u = Server.state().user(r.num("userId", -1));
        if (u == null) throw new Fail("1005", "该用户已注销");
        JsonElement p = Account.account(u).get("punishments");
        if (p != null && p.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(r.num("penaltyType", 0)))) {
            throw new Fail("1008", r.num("operationObject", 0) == 0 ? "您因违规暂时不能送礼" : "对方因违规暂时不能收礼");
        }
        return null;
    }

    private static JsonObject invitesOf(JsonObject u) {
        JsonObject acc = Account.account(u);
        JsonElement day = acc.get("giftInvitesDay");
        if (day == null || !State.today().equals(day.getAsString())) {
            acc.addProperty("giftInvitesDay", State.today());
            acc.add("giftInvites", new JsonObject());
        }
        return acc.getAsJsonObject("giftInvites");
    }

    /** Records that the caller asked the peer for a gift today. */
    private static Object addInvitation(Server.Request r) {
        JsonObject me = Server.state().user(r.num("userId", -1));
        if (me == null || Server.state().user(r.num("otherPartyId", -1)) == null) throw new Fail("1005", "该用户已注销");
        JsonObject invites = invitesOf(me);
        String peer = String.valueOf(r.num("otherPartyId", -1));
        invites.addProperty(peer, State.num(invites, peer) + 1);
        return null;
    }

    /** Whether the caller may still ask this peer for a gift today (InvitaGift). */
    private static Object checkInvitation(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int used = State.num(invitesOf(me), String.valueOf(r.num("otherPartyId", -1)));
        JsonObject res = new JsonObject();
        res.addProperty("invite", used < INVITES_PER_DAY);
        res.addProperty("nums", INVITES_PER_DAY - Math.min(used, INVITES_PER_DAY));
        res.addProperty("openLimit", true);
        return res;
    }
}
