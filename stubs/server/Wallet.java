// Stands in for the app's backend (not available): the wallet endpoints (MyCoinActivity, the recharge
// and VIP popups, PayManager, VipDetailsActivity, MonthlyCardActivity, the coin and points details,
// WithdrawRuleActivity, ApplyWithdrawActivity, EditPayAccountActivity, FeeSettingActivity): price
// lists, orders (which stay unpaid: no payment service answers here), the monthly card, coin and
// points logs, exchanging and withdrawing points, payout accounts and fee settings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import server.Server.Fail;
import server.Server.Handler;

final class Wallet {

    private Wallet() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("recharge/rechargeVip/vipRecharge", r -> list(r, "recharge"));
        routes.put("recharge/rechargeVip/vipPrice", r -> list(r, "vipOptions"));
        routes.put("config/chargeChannel", r -> list(r, "chargeChannel"));
        routes.put("pay/getWXAPPOrder", r -> order(r, "wx"));
        routes.put("pay/getAliPayAPPOrder", r -> order(r, "alipay"));
        routes.put("pay/sandpay/apply", r -> order(r, "sandpay"));
        routes.put("general/monthlyCard/getMonthlyCardInfo", Wallet::monthlyCard);
        routes.put("general/reward/getMonthlyCardReward", Wallet::claimMonthlyCard);
        routes.put("consume/getCoinDetail", r -> log(r, "coinLog"));
        routes.put("consume/getCrowyDetail", r -> log(r, "cowryLog"));
        routes.put("config/cowryShopConfig", r -> list(r, "cowryShop"));
        routes.put("cowry/cowryToCoin", Wallet::cowryToCoin);
        routes.put("cowry/cowryToCash", Wallet::cowryToCash);
        routes.put("general/restrictConfig/getRestrictConfig", r -> list(r, "withdrawLimit"));
        routes.put("cowry/getBankCardInfo", Wallet::payAccount);
        routes.put("user/updateUserZFBv2", r -> bindAccount(r, "zfb"));
        routes.put("cowry/boundBankCardV1", r -> bindAccount(r, "bank"));
        routes.put("general/fee/getFeeConfig", Wallet::feeConfig);
        routes.put("user/updateUserFeeByGrade", Wallet::updateFee);
        // the payout screens ask for a code with no phone: it goes to the phone of the account
        Handler sms = routes.get("login/sendSMS");
        routes.put("login/sendSMS", r -> {
            if ("3".equals(r.str("resType")) && (r.str("phone") == null || r.str("phone").isEmpty())) {
                JsonObject u = Server.state().me(r);
                String code = Server.state().sendSms(State.str(u, "phoneNum"));
                Server.log("SMS to " + State.str(u, "phoneNum") + ": 验证码 " + code);
                return null;
            }
            return sms.handle(r);
        });
    }

    /** A seed list or config as it stands (prices, channels, exchange rules, withdrawal limit). */
    private static Object list(Server.Request r, String name) {
        Server.state().me(r);
        return Server.state().config(name);
    }

    private static JsonArray array(JsonObject u, String key) {
        JsonObject acc = Account.account(u);
        if (!acc.has(key)) acc.add(key, new JsonArray());
        return acc.getAsJsonArray(key);
    }

    /** A line of a user's coin log (newest first). */
    static void coinLog(JsonObject u, double coin, String des, JsonObject other) {
        entry(u, "coinLog", "coin", "coinTotal", coin, State.dbl(u, "gold"), des, other);
    }

    /** A line of a user's points log (newest first). */
    static void cowryLog(JsonObject u, double cowry, String des, JsonObject other) {
        entry(u, "cowryLog", "cowry", "cowryTotal", cowry, State.dbl(u, "cowry"), des, other);
    }

    private static void entry(JsonObject u, String log, String field, String totalField, double amount, double total,
                              String des, JsonObject other) {
        JsonArray list = array(u, log);
        JsonObject e = new JsonObject();
        e.addProperty("id", list.size() + 1);
        e.addProperty("userId", u.get("id").getAsInt());
        e.addProperty("time", System.currentTimeMillis());
        e.addProperty(field, amount);
        e.addProperty(totalField, total);
        e.addProperty("des", des);
        if (other != null) {
            e.addProperty("oppositeId", other.get("id").getAsInt());
            e.addProperty("oppositeName", State.str(other, "nickName"));
        }
        list.add(e);
    }

    private static Object log(Server.Request r, String name) {
        JsonArray list = array(Server.state().me(r), name);
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    /**
     * An order for a product of the price lists, kept as unpaid: no payment service confirms it
     * here, so the balance stays.
     */
    private static Object order(Server.Request r, String channel) {
        JsonObject me = Server.state().me(r);
        int productId = r.num("productId", -1);
        JsonObject product = null;
        for (String name : new String[]{"recharge", "dailyDeal", "firstRecharge", "vipOptions"}) {
            for (JsonElement e : Server.state().list(name)) {
                JsonObject p = e.getAsJsonObject();
                int id = p.has("t_id") ? State.num(p, "t_id") : State.num(p, "id");
                if (id == productId) product = p;
            }
        }
        JsonObject card = Server.state().seed.getAsJsonObject("monthlyCard");
        if (State.num(card, "productId") == productId) product = card;
        if (product == null) throw new Fail("1001", "商品不存在");
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        o.addProperty("productId", productId);
        o.addProperty("channel", channel);
        o.addProperty("paid", false);
        array(me, "orders").add(o);
        JsonObject res = new JsonObject();
        String amount = String.valueOf(product.has("t_price") ? State.dbl(product, "t_price") : State.dbl(product, "price"));
        if ("alipay".equals(channel)) {
            res.addProperty("orderString", "app_id=standin&out_trade_no=" + orderNo + "&total_amount=" + amount);
        } else if ("wx".equals(channel)) {
            res.addProperty("appid", "wx_standin_app");
            res.addProperty("partnerid", "standin");
            res.addProperty("prepay_id", orderNo);
            res.addProperty("nonce_str", orderNo.substring(0, 16));
            res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            res.addProperty("sign", orderNo.substring(16));
        } else {
            res.addProperty("mer_order_no", orderNo);
            res.addProperty("order_amt", amount);
            res.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        }
        return res;
    }

    private static long day() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    /** The monthly card (seed) and the user's card: bought until a day, reward taken today or not. */
    private static Object monthlyCard(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject res = Server.state().config("monthlyCard").getAsJsonObject();
        JsonObject acc = Account.account(me);
        long until = (long) State.dbl(acc, "monthlyCardUntilDay");
        boolean active = until > day();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("monthlyCardStatus", active ? 1 : 0);
        res.addProperty("remainingDays", active ? until - day() : State.num(res, "remainingDays"));
        res.addProperty("isReceived", active && (long) State.dbl(acc, "monthlyCardClaimDay") == day() ? 1 : 0);
        return res;
    }

    /** Today's reward of an active card: coins and cards as the seed's reward config gives. */
    private static Object claimMonthlyCard(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject acc = Account.account(me);
        if ((long) State.dbl(acc, "monthlyCardUntilDay") <= day()) throw new Fail("1001", "请先开通月卡");
        if ((long) State.dbl(acc, "monthlyCardClaimDay") == day()) throw new Fail("1001", "今日已领取");
        JsonObject reward = Server.state().seed.getAsJsonObject("monthlyCard").getAsJsonObject("rewardConfig");
        me.addProperty("gold", State.dbl(me, "gold") + State.num(reward, "tCoin"));
        me.addProperty("chatCardNum", State.num(me, "chatCardNum") + State.num(reward, "tChatCard"));
        me.addProperty("videoCard", State.num(me, "videoCard") + State.num(reward, "tVideoCard"));
        me.addProperty("voiceCard", State.num(me, "voiceCard") + State.num(reward, "tVoiceCard"));
        acc.addProperty("monthlyCardClaimDay", day());
        coinLog(me, State.num(reward, "tCoin"), "月卡每日奖励", null);
        return null;
    }

    private static JsonObject rule(Server.Request r) {
        for (JsonElement e : Server.state().list("cowryShop")) {
            if (State.num(e.getAsJsonObject(), "cowryShopId") == r.num("cowryShopId", -1)) return e.getAsJsonObject();
        }
        throw new Fail("1001", "兑换档位不存在");
    }

    private static void payCowry(JsonObject me, JsonObject rule) {
        if (State.num(rule, "vip") == 1 && State.num(me, "isVip") == 0) throw new Fail("1001", "该额度需要VIP用户才能兑换");
        if (State.dbl(me, "cowry") < State.num(rule, "cowry")) throw new Fail("2002", "积分不足，兑换失败");
        me.addProperty("cowry", State.dbl(me, "cowry") - State.num(rule, "cowry"));
    }

    /** Points for coins by an exchange rule. */
    private static Object cowryToCoin(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject rule = rule(r);
        payCowry(me, rule);
        me.addProperty("gold", State.dbl(me, "gold") + State.num(rule, "coin"));
        cowryLog(me, -State.num(rule, "cowry"), "兑换" + State.num(rule, "coin") + "金币", null);
        coinLog(me, State.num(rule, "coin"), "积分兑换", null);
        return null;
    }

    /** Points for cash to the bound Alipay account (type 1) or bank card (type 2); kept as a withdrawal. */
    private static Object cowryToCash(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject rule = rule(r);
        JsonElement account = Account.account(me).get(r.num("type", 0) == 1 ? "zfb" : "bank");
        if (account == null) throw new Fail("1001", "请先绑定提现账号");
        payCowry(me, rule);
        JsonObject w = new JsonObject();
        w.addProperty("cash", State.num(rule, "cash"));
        w.addProperty("account", State.str(account.getAsJsonObject(), "account"));
        w.addProperty("time", System.currentTimeMillis());
        array(me, "withdrawals").add(w);
        cowryLog(me, -State.num(rule, "cowry"), "提现" + State.num(rule, "cash") + "元", null);
        JsonObject res = new JsonObject();
        res.addProperty("account", State.str(w, "account"));
        return res;
    }

    /** The account on file: type 1 the bank card, 2 the Alipay wallet. */
    private static Object payAccount(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonElement a = Account.account(me).get(r.num("type", 0) == 1 ? "bank" : "zfb");
        return a == null ? new JsonObject() : a;
    }

    /** Binds (or changes) the Alipay account or bank card after the SMS code of the account's phone. */
    private static Object bindAccount(Server.Request r, String kind) {
        State s = Server.state();
        JsonObject me = s.me(r);
        if (!s.smsValid(State.str(me, "phoneNum"), r.str("phoneCode"))) throw new Fail("1001", "验证码错误或已过期");
        boolean zfb = "zfb".equals(kind);
        String name = r.str(zfb ? "realName" : "bankCardName");
        String account = r.str(zfb ? "zfbid" : "bankCard");
        if (name == null || name.isEmpty() || account == null || account.isEmpty()) throw new Fail("1001", "请填写完整的账号信息");
        JsonObject a = new JsonObject();
        a.addProperty("realName", name);
        a.addProperty("account", account);
        a.addProperty("idNumber", zfb ? r.str("IDnumber") : null);
        Account.account(me).add(kind, a);
        me.addProperty(zfb ? "hasZFBAccount" : "hasBankAccount", 1);
        return null;
    }

    /** The user's grade for a fee type: charm grade for all, as the seed's grades give it. */
    private static int charmGrade(JsonObject me) {
        int grade = 1;
        for (JsonElement e : Server.state().list("charmGrades")) {
            if (State.dbl(me, "charmValue") >= State.num(e.getAsJsonObject(), "min")) grade = Math.max(grade, State.num(e.getAsJsonObject(), "grade"));
        }
        return grade;
    }

    private static final String[] FEE_FIELDS = {"textFee", "voiceFee", "videoFee"};

    /** The price options of text (0), voice (1) and video (2), unlocked by charm grade, the current one selected. */
    private static Object feeConfig(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int grade = charmGrade(me);
        JsonArray out = new JsonArray();
        JsonArray options = Server.state().list("feeOptions");
        for (int type = 0; type < 3; type++) {
            JsonArray list = new JsonArray();
            for (JsonElement e : options) {
                JsonObject o = e.getAsJsonObject();
                if (State.num(o, "tFeeType") != type) continue;
                o.addProperty("isUnlock", State.num(o, "tUnlockLevel") <= grade ? 1 : 0);
                o.addProperty("isSelected", State.num(o, "tFee") == State.num(me, FEE_FIELDS[type]) ? 1 : 0);
                list.add(o);
            }
            JsonObject t = new JsonObject();
            t.addProperty("feeType", type);
            t.add("feeConfigList", list);
            out.add(t);
        }
        return out;
    }

    /** Sets a price (1 text, 3 voice, 5 video) if the user's grade unlocks it, or a switch (2 video, 4 voice). */
    private static Object updateFee(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int type = r.num("type", 0);
        int value = r.num("value", 0);
        if (type == 2 || type == 4) {
            me.addProperty(type == 2 ? "videoSwitch" : "voiceSwitch", value);
            return null;
        }
        int feeType = type == 1 ? 0 : type == 3 ? 1 : type == 5 ? 2 : -1;
        if (feeType < 0) throw new Fail("1001", "不支持的设置");
        for (JsonElement e : Server.state().list("feeOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (State.num(o, "tFeeType") == feeType && State.num(o, "tFee") == value) {
                if (State.num(o, "tUnlockLevel") > charmGrade(me)) throw new Fail("1001", State.str(o, "tFeeContent"));
                me.addProperty(FEE_FIELDS[feeType], value);
                return null;
            }
        }
        throw new Fail("1001", "没有该价格");
    }
}
