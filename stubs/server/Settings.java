// Stands in for the app's backend (not available): settings endpoints of the stand-in server
// (PrivacyActivity, BlackActivity and the block/unblock menus, ReportActivity, teenager mode).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import server.Server.Fail;
import server.Server.Handler;

final class Settings {

    /** Rows of one page of the blacklist. */
    private static final int PAGE_SIZE = 20;

    private Settings() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("general/charmAndPlute/updateUserCharmAndPluteIsShow", r -> privacy(r, "showCharm"));
        routes.put("general/charmAndPlute/updateUserLocationIsShow", r -> privacy(r, "showLocation"));
        routes.put("general/userBlackList/addBlacklist", Settings::addBlack);
        routes.put("general/userBlackList/removeBlackList", Settings::removeBlack);
        routes.put("general/userBlackList/getBlacklistedUserList", Settings::blackList);
        routes.put("general/userBlackList/checkOtherPartyBlackList", r -> blocked(other(r), Server.state().me(r)));
        routes.put("general/check/checkMutualStatus", Settings::mutualStatus);
        routes.put("general/complaintReport/addComplaintReport", Settings::report);
        routes.put("general/userTrait/setEnableYoungsters", Settings::enableTeenager);
        routes.put("general/userTrait/setCloseYoungsters", Settings::closeTeenager);
        routes.put("user/sendSMSTeenMode", Settings::teenagerSms);
        routes.put("user/checkSMSTeenMode", Settings::checkTeenagerSms);
    }

    private static JsonObject other(Server.Request r) {
        JsonObject u = Server.state().user(r.num("otherPartyId", -1));
        if (u == null) throw new Fail("1001", "用户不存在");
        return u;
    }

    /** Hides (1) or shows (0) the caller's charm or location; a man needs VIP to change it. */
    private static Object privacy(Server.Request r, String field) {
        JsonObject u = Server.state().me(r);
        int isShow = r.num("isShow", -1);
        if (isShow != 0 && isShow != 1) throw new Fail("1001", "参数错误");
        if (State.num(u, "sex") == 1 && State.num(u, "isVip") == 0) throw new Fail("10001", "需要开通会员哦~");
        u.addProperty(field, isShow);
        return null;
    }

    /** The caller's blacklist entries: {userId, time}, oldest first. */
    private static JsonArray blacklist(JsonObject u) {
        JsonObject acc = Account.account(u);
        if (!acc.has("blacklist")) acc.add("blacklist", new JsonArray());
        return acc.getAsJsonArray("blacklist");
    }

    private static boolean blocked(JsonObject owner, JsonObject other) {
        for (JsonElement e : blacklist(owner)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == other.get("id").getAsInt()) return true;
        }
        return false;
    }

    private static Object addBlack(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject other = other(r);
        if (other == me) throw new Fail("1001", "不能拉黑自己");
        if (!blocked(me, other)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", other.get("id").getAsInt());
            entry.addProperty("time", System.currentTimeMillis());
            blacklist(me).add(entry);
        }
        return null;
    }

    private static Object removeBlack(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int other = other(r).get("id").getAsInt();
        JsonArray list = blacklist(me);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("userId").getAsInt() == other) list.remove(i);
        }
        return null;
    }

    /** One page (pageNum from 1) of blocked users, latest first, as BlackListBean {list: [BlackBean]}. */
    private static Object blackList(Server.Request r) {
        State s = Server.state();
        JsonArray all = blacklist(s.me(r));
        int page = Math.max(1, r.num("pageNum", 1));
        JsonArray rows = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = all.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && rows.size() < PAGE_SIZE; i--) {
            JsonObject entry = all.get(i).getAsJsonObject();
            JsonObject u = s.user(entry.get("userId").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("userId", u.get("id").getAsInt());
            row.addProperty("nickName", State.str(u, "nickName"));
            row.addProperty("handImg", State.str(u, "icon"));
            row.addProperty("operationTimeStr", format.format(new Date(entry.get("time").getAsLong())));
            rows.add(row);
        }
        JsonObject res = new JsonObject();
        res.add("list", rows);
        return res;
    }

    /** Whether the other user blocked the caller, and whether the other user is in teenager mode. */
    private static Object mutualStatus(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject other = other(r);
        JsonObject res = new JsonObject();
        res.addProperty("isBlack", blocked(other, me) ? 1 : 0);
        res.addProperty("isEnableYoungsters", other.has("teenModeUser") && other.get("teenModeUser").getAsBoolean() ? 1 : 0);
        return res;
    }

    /** Files a complaint: the reason and the uploaded images' paths are kept with the reported user. */
    private static Object report(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        JsonObject target = s.user(r.num("tRespondentId", -1));
        if (target == null) throw new Fail("1001", "举报对象不存在");
        String cause = r.str("tComplaintCause");
        if (cause == null || cause.trim().isEmpty()) throw new Fail("1001", "请填写举报内容");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("from", me.get("id").getAsInt());
        complaint.addProperty("type", r.num("tComplainantType", 6));
        complaint.addProperty("cause", cause);
        complaint.addProperty("pics", r.str("tComplaintPicUrl"));
        complaint.addProperty("time", System.currentTimeMillis());
        JsonObject acc = Account.account(target);
        if (!acc.has("complaints")) acc.add("complaints", new JsonArray());
        acc.getAsJsonArray("complaints").add(complaint);
        Server.log("user " + me.get("id") + " reported user " + target.get("id") + ": " + complaint);
        return null;
    }

    /** Turns teenager mode on with the guardian password (its MD5, as the app sends it). */
    private static Object enableTeenager(Server.Request r) {
        JsonObject u = Server.state().me(r);
        String password = r.str("youngstersPassword");
        if (password == null || password.isEmpty()) throw new Fail("1001", "请设置监护密码");
        Account.account(u).addProperty("youngstersPassword", password);
        u.addProperty("teenModeUser", true);
        return null;
    }

    /** Turns teenager mode off when the guardian password matches. */
    private static Object closeTeenager(Server.Request r) {
        JsonObject u = Server.state().me(r);
        if (!String.valueOf(r.str("youngstersPassword")).equals(State.str(Account.account(u), "youngstersPassword"))) {
            throw new Fail("1001", "密码错误，请重新输入");
        }
        u.addProperty("teenModeUser", false);
        return null;
    }

    /** Sends a code to the caller's phone for a forgotten guardian password. */
    private static Object teenagerSms(Server.Request r) {
        State s = Server.state();
        String phone = State.str(s.me(r), "phoneNum");
        Server.log("SMS to " + phone + ": 验证码 " + s.sendSms(phone));
        return null;
    }

    /** The code of the caller's phone ends teenager mode and forgets the password. */
    private static Object checkTeenagerSms(Server.Request r) {
        State s = Server.state();
        JsonObject u = s.me(r);
        if (!s.smsValid(State.str(u, "phoneNum"), r.str("smsCode"))) throw new Fail("1001", "验证码错误或已过期");
        Account.account(u).remove("youngstersPassword");
        u.addProperty("teenModeUser", false);
        return null;
    }
}
