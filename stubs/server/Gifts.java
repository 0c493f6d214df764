// Stands in for the app's backend (not available): the gift endpoints (ChatGiftPopView, GiftFragment,
// KnapsackFragment, GiftPanel, InviterGiftDialog): sending a gift (through message/messageAPI type 5),
// the knapsack, the lucky-gift lottery, gift invitations and the punishment check before sending;
// the headlines of big gifts (user/tick) and the red-envelope rain of a video call; each gift's
// placeholder SVGA and icon.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import server.Server.Fail;
import server.Server.Handler;

final class Gifts {

    /** Gifts worth more than this (coins) are announced to everyone on the floating screen. */
    private static final int FLOATING_VALUE = 200;
    /** Gifts worth this much (coins, all counted) go to the headlines. */
    private static final int HEADLINE_VALUE = 199;
    /** The headlines answer the latest this many gift records. */
    private static final int HEADLINES_SHOWN = 10;
    /** The app polls the headlines again after this many seconds. */
    private static final int HEADLINES_INTERVAL = 30;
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
        routes.put("user/getUserCoreInfo", Gifts::coreInfo);
        routes.put("user/tick", Gifts::headlines);
        routes.put("general/redBagRain/getRedBagRainConfig", r -> Server.state().seed.getAsJsonArray("redBagRainConfig").deepCopy());
        routes.put("general/redBagRain/startUpRedBagRain", Gifts::startRain);
        routes.put("general/redBagRain/setRedBagRainRecord", Gifts::rainRecord);
    }

    /** A list kept in the state's seed, made empty on first use. */
    private static JsonArray kept(String key) {
        JsonObject seed = Server.state().seed;
        if (!seed.has(key)) seed.add(key, new JsonArray());
        return seed.getAsJsonArray(key);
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

    /**
     * A gift's media as the app downloads them (…gift/GIFTID.svga, …gift/GIFTICON, …gift/GIFTID.png):
     * a placeholder SVGA (a 1.x zip holding only movie.spec) or a plain icon in a colour of its own;
     * null when the path names no gift of the seed.
     */
    static byte[] media(String path) throws IOException {
        String name = path.indexOf("gift/") < 0 ? "" : path.substring(path.indexOf("gift/") + 5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String list : new String[]{"gifts", "cars"}) {
            for (JsonElement e : Server.state().seed.getAsJsonArray(list)) {
                int id = e.getAsJsonObject().get("giftId").getAsInt();
                if (name.equals(id + ".svga")) {
                    try (ZipOutputStream zip = new ZipOutputStream(out)) {
                        zip.putNextEntry(new ZipEntry("movie.spec"));
                        zip.write(("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":300,\"height\":300},\"fps\":20,"
                                + "\"frames\":40},\"images\":{},\"sprites\":[]}").getBytes(StandardCharsets.UTF_8));
                    }
                    return out.toByteArray();
                }
                if (name.equals(id + ".png") || name.equals(State.str(e.getAsJsonObject(), "giftIcon"))) {
                    return picture(48, Color.HSBtoRGB(id % 12 / 12f, 0.6f, 0.9f), "png");
                }
            }
        }
        return null;
    }

    /** A plain square picture of one colour, in the given ImageIO format. */
    static byte[] picture(int size, int rgb, String format) throws IOException {
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < size * size; i++) picture.setRGB(i % size, i / size, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, format, out);
        return out.toByteArray();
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
            Wallet.coinLog(me, -value, "赠送礼物" + gift.get("giftName").getAsString(), o);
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
        if (value >= HEADLINE_VALUE) {
            JsonArray records = kept("headlines");
            JsonObject h = new JsonObject();
            h.addProperty("giftRecordId", records.size() + 1);
            h.addProperty("fromUserId", me.get("id").getAsString());
            h.addProperty("fromUserName", State.str(me, "nickName"));
            h.addProperty("fromUserHandImg", State.str(me, "icon"));
            h.addProperty("toUserId", o.get("id").getAsString());
            h.addProperty("toUserName", State.str(o, "nickName"));
            h.addProperty("toUserHandImg", State.str(o, "icon"));
            h.addProperty("giftId", gift.get("giftId").getAsInt());
            h.addProperty("giftName", gift.get("giftName").getAsString());
            h.addProperty("giftValue", gift.get("giftValue").getAsInt());
            h.addProperty("giftCount", num);
            records.add(h);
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
        Wallet.coinLog(me, -value, "赠送礼物" + gift.get("giftName").getAsString(), o);
        o.addProperty("charmValue", State.dbl(o, "charmValue") + value);
        Chat.addSweet(me, o, value / 10.0);
        int won = Server.state().random.nextDouble() < Double.parseDouble(State.str(gift, "rate")) ? value * 10 : 0;
        me.addProperty("gold", State.dbl(me, "gold") + won);
        if (won > 0) Wallet.coinLog(me, won, "幸运礼物中奖", null);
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

    /** The caller's coins and charm (UserCoin), read before paying for a gift the peer asked for. */
    private static Object coreInfo(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject res = new JsonObject();
        res.addProperty("id", me.get("id").getAsInt());
        res.addProperty("coin", State.dbl(me, "gold"));
        res.addProperty("charmValue", State.dbl(me, "charmValue"));
        res.addProperty("isUpdateFee", 0);
        return res;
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

    /**
     * The headlines (HeadLineRes.Res): the latest big gifts, newest first (names Base64 as the
     * users' are kept), no made-up ones, and when to ask again.
     */
    private static Object headlines(Server.Request r) {
        Server.state().me(r);
        JsonArray records = kept("headlines");
        JsonArray real = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && real.size() < HEADLINES_SHOWN; i--) {
            real.add(records.get(i).deepCopy());
        }
        JsonObject res = new JsonObject();
        res.add("realList", real);
        res.add("fakeList", new JsonArray());
        res.addProperty("intervalTime", HEADLINES_INTERVAL);
        return res;
    }

    private static JsonObject rainConfig(int id) {
        for (JsonElement e : Server.state().seed.getAsJsonArray("redBagRainConfig")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Fail("1001", "红包雨已结束");
    }

    /**
     * Starts a red-envelope rain of a video call (RedPkgBean): the caller pays the config's cost
     * unless it is free, and the rain holds a sum between its min and max price (two decimals).
     */
    private static Object startRain(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = Server.state().user(r.num("oppositeId", -1));
        if (o == null) throw new Fail("1005", "该用户已注销");
        JsonObject config = rainConfig(r.num("redBagRainConfigId", -1));
        if (State.num(config, "isEnable") != 1) throw new Fail("1001", "红包雨已结束");
        double cost = State.num(config, "isFree") == 1 ? 0 : State.dbl(config, "cost");
        if (State.dbl(me, "gold") < cost) throw new Fail("2001", "金币不足");
        me.addProperty("gold", State.dbl(me, "gold") - cost);
        double min = State.dbl(config, "minPrice");
        double price = Math.round((min + Server.state().random.nextDouble() * (State.dbl(config, "maxPrice") - min)) * 100) / 100.0;
        boolean man = State.num(me, "sex") == 1;
        JsonArray rains = kept("redBagRains");
        JsonObject rain = new JsonObject();
        rain.addProperty("id", rains.size() + 1);
        rain.addProperty("redBagRainConfigId", config.get("id").getAsInt());
        rain.addProperty("sponsorId", me.get("id").getAsInt());
        rain.addProperty("manId", (man ? me : o).get("id").getAsInt());
        rain.addProperty("ladyId", (man ? o : me).get("id").getAsInt());
        rain.addProperty("redBagPrice", price);
        rain.addProperty("cost", cost);
        rain.addProperty("manRedBagPrice", "0");
        rain.addProperty("ladyRedBagPrice", "0");
        rains.add(rain);
        Server.log("red bag rain " + rain.get("id") + " of " + price + " by " + me.get("id"));
        return rain;
    }

    /**
     * What one side of the rain grabbed (price): at most what the rain still holds, once per side,
     * added to the user's coins.
     */
    private static Object rainRecord(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int id = r.num("id", -1);
        JsonArray rains = kept("redBagRains");
        if (id < 1 || id > rains.size()) throw new Fail("1001", "红包雨不存在");
        JsonObject rain = rains.get(id - 1).getAsJsonObject();
        String side = rain.get("manId").getAsInt() == me.get("id").getAsInt() ? "manRedBagPrice"
                : rain.get("ladyId").getAsInt() == me.get("id").getAsInt() ? "ladyRedBagPrice" : null;
        if (side == null) throw new Fail("1001", "红包雨不存在");
        if (rain.has(side + "Taken")) throw new Fail("1001", "红包已领取");
        double left = State.dbl(rain, "redBagPrice") - Double.parseDouble(State.str(rain, "manRedBagPrice"))
                - Double.parseDouble(State.str(rain, "ladyRedBagPrice"));
        double price = Math.max(0, Math.min(left, Double.parseDouble(r.str("price") == null ? "0" : r.str("price"))));
        rain.addProperty(side, String.valueOf(price));
        rain.addProperty(side + "Taken", true);
        me.addProperty("gold", State.dbl(me, "gold") + price);
        return null;
    }
}
