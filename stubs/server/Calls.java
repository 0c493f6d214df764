// Stands in for the app's backend (not available): the endpoints of voice and video calls (the call
// screens SingleAudioCallActivity / SingleVideoCallActivity, the call summary VideoCallResultActivity
// and the call records): busy state, dialing, per-minute billing, first-minute rule, online check,
// the call's summary and the records written after a call.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server.Fail;
import server.Server.Handler;

final class Calls {

    /** messageAPI types of the call screens: 3 a voice minute, 4 a video minute, 8/10/11 call state reports. */
    private static final String VOICE_MINUTE = "3";
    private static final String VIDEO_MINUTE = "4";
    private static final List<String> CALL_REPORTS = Arrays.asList("8", "10", "11");
    /** Share of a minute's coins the woman receives as points (cowry). */
    private static final double CALLEE_SHARE = 0.5;

    private Calls() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("user/getOtherStatus", Calls::busy);
        routes.put("message/userDialing", r -> dialing(r, true));
        routes.put("message/giveUpUserDialing", r -> dialing(r, false));
        routes.put("message/isFirstFree", Calls::firstFree);
        routes.put("message/IMCheck", Calls::imCheck);
        routes.put("message/IMInspect", Calls::inspect);
        routes.put("message/streamCheck", r -> ok(r));
        routes.put("message/vvTag", r -> ok(r));
        routes.put("support/appErrorTag", r -> ok(r));
        routes.put("message/getVideoTagConfig", Calls::tagConfig);
        routes.put("message/vvFinishReturn", Calls::summary);
        routes.put("general/userCallRecord/addUserCallRecord", Calls::addRecord);
        routes.put("general/userCallRecord/getUserCallRecordList", Calls::recordList);
        // the call screens bill their minutes and report call states through message/messageAPI;
        // its chat messages stay with the chat's handler
        Handler chat = routes.get("message/messageAPI");
        routes.put("message/messageAPI", r -> {
            String type = r.str("messageType");
            if (VOICE_MINUTE.equals(type) || VIDEO_MINUTE.equals(type)) return minute(r);
            if (CALL_REPORTS.contains(type)) return report(r);
            return chat.handle(r);
        });
    }

    private static Object ok(Server.Request r) {
        Server.state().me(r);
        return null;
    }

    private static JsonObject user(Server.Request r, String key) {
        JsonObject u = Server.state().user(r.num(key, -1));
        if (u == null) throw new Fail("1005", "该用户不存在");
        return u;
    }

    /** The server's call records of a user (talks by room, records of finished calls). */
    private static JsonObject calls(JsonObject u) {
        JsonObject acc = Account.account(u);
        if (!acc.has("calls")) acc.add("calls", new JsonObject());
        return acc.getAsJsonObject("calls");
    }

    /** The billing of one call (talkId), kept on both users. */
    private static JsonObject talk(JsonObject payer, JsonObject earner, String talkId) {
        JsonObject talks = calls(payer);
        if (!talks.has(talkId)) {
            JsonObject t = new JsonObject();
            t.addProperty("payerId", payer.get("id").getAsInt());
            t.addProperty("earnerId", earner.get("id").getAsInt());
            t.addProperty("minutes", 0);
            t.addProperty("coins", 0);
            t.addProperty("cowry", 0);
            talks.add(talkId, t);
            calls(earner).add(talkId, t);
        }
        return talks.getAsJsonObject(talkId);
    }

    /** Busy when the peer is dialing or in a call with someone else. */
    private static Object busy(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = user(r, "oppositeId");
        JsonElement with = Account.account(o).get("dialingWith");
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("oppositeId", o.get("id").getAsInt());
        res.addProperty("busyTime", with != null && !with.isJsonNull() && with.getAsInt() != me.get("id").getAsInt() ? 1 : 0);
        return res;
    }

    /** The caller dials (both are busy) or gives up (both are free again). */
    private static Object dialing(Server.Request r, boolean start) {
        JsonObject me = Server.state().me(r);
        JsonObject o = user(r, "oppositeId");
        JsonObject[][] pairs = {{me, o}, {o, me}};
        for (JsonObject[] p : pairs) {
            if (start) Account.account(p[0]).addProperty("dialingWith", p[1].get("id").getAsInt());
            else Account.account(p[0]).remove("dialingWith");
        }
        return null;
    }

    /** Whether the first minute is free: not here (no free-minute offers), every minute is billed. */
    private static Object firstFree(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("isTextFree", 0);
        res.addProperty("isVoiceFree", 0);
        res.addProperty("isVideoFree", 0);
        return res;
    }

    /** The peer is still reachable in the call (not deleted, not banned). */
    private static Object imCheck(Server.Request r) {
        Server.state().me(r);
        JsonObject o = Server.state().user(r.num("oppositeId", -1));
        JsonObject acc = o == null ? null : Account.account(o);
        JsonObject res = new JsonObject();
        res.addProperty("IMstatus", acc != null && State.num(acc, "banned") == 0 && State.num(acc, "loginOut") == 0 ? 1 : 0);
        return res;
    }

    /**
     * One billed minute of a call between userId and oppositeId: the man of the two pays (a
     * voice/video card, else the woman's fee in coins) and she earns her share as points. A free
     * first minute costs nothing.
     */
    private static Object minute(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject user = user(r, "userId");
        JsonObject opposite = user(r, "oppositeId");
        boolean userPays = State.num(user, "sex") == 1 || State.num(opposite, "sex") != 1;
        JsonObject payer = userPays ? user : opposite;
        JsonObject earner = userPays ? opposite : user;
        boolean video = VIDEO_MINUTE.equals(r.str("messageType"));
        JsonObject t = talk(payer, earner, String.valueOf(r.num("talkId", 0)));
        int fee = State.num(earner, video ? "videoFee" : "voiceFee");
        String card = video ? "videoCard" : "voiceCard";
        if (r.num("firstFree", 0) == 1) {
            Server.log("free first minute of talk " + r.str("talkId"));
        } else if (State.num(payer, card) > 0) {
            payer.addProperty(card, State.num(payer, card) - 1);
            t.addProperty("cards", State.num(t, "cards") + 1);
        } else if (State.dbl(payer, "gold") < fee) {
            throw new Fail("2001", "金币不足");
        } else {
            payer.addProperty("gold", State.dbl(payer, "gold") - fee);
            earner.addProperty("cowry", State.dbl(earner, "cowry") + fee * CALLEE_SHARE);
            t.addProperty("coins", State.num(t, "coins") + fee);
            t.addProperty("cowry", State.dbl(t, "cowry") + fee * CALLEE_SHARE);
            Wallet.coinLog(payer, -fee, (video ? "视频通话" : "语音通话") + "1分钟", earner);
            Wallet.cowryLog(earner, fee * CALLEE_SHARE, (video ? "视频通话" : "语音通话") + "收益", payer);
        }
        t.addProperty("minutes", State.num(t, "minutes") + 1);
        JsonObject res = new JsonObject();
        res.addProperty("userId", user.get("id").getAsInt());
        res.addProperty("oppositeId", opposite.get("id").getAsInt());
        res.addProperty("userCoin", State.dbl(user, "gold"));
        res.addProperty("oppositeCoin", State.dbl(opposite, "gold"));
        res.addProperty("cowry", State.dbl(me, "cowry"));
        res.addProperty("sweetValue", sweetOf(user, opposite));
        return res;
    }

    private static double sweetOf(JsonObject a, JsonObject b) {
        JsonElement s = Account.account(a).get("sweet");
        JsonElement v = s == null ? null : s.getAsJsonObject().get(b.get("id").getAsString());
        return v == null ? 0 : v.getAsDouble();
    }

    /** A call state report (declined, timed out, …): logged; busyTime tells whether the peer is busy. */
    private static Object report(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = user(r, "oppositeId");
        Server.log("call report " + r.str("messageType") + "/" + r.str("messageData") + " from " + me.get("id") + " to " + o.get("id"));
        JsonObject res = new JsonObject();
        res.addProperty("busyTime", Account.account(o).has("dialingWith") ? 1 : 0);
        res.addProperty("sweetValue", sweetOf(me, o));
        return res;
    }

    /** The first-minute settlement a callee reports after a hang-up: the talk as billed so far. */
    private static Object inspect(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonElement t = calls(me).get(String.valueOf(r.num("talkId", 0)));
        Server.log("call inspect talk " + r.str("talkId") + " " + t);
        return null;
    }

    private static Object tagConfig(Server.Request r) {
        Server.state().me(r);
        JsonObject res = new JsonObject();
        res.addProperty("firstVideoMinSwitch", true);
        res.addProperty("lastVideoMinSwitch", true);
        res.addProperty("firstVideoMinTag", "5");
        res.addProperty("notFirstVideoMinTag", "2");
        return res;
    }

    /** What the call (talkId) cost the caller and earned the callee. */
    private static Object summary(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonElement e = calls(me).get(String.valueOf(r.num("talkId", 0)));
        JsonObject t = e == null ? new JsonObject() : e.getAsJsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("hasProfit", State.dbl(t, "cowry") > 0 ? 1 : 0);
        res.addProperty("videoCardCost", State.num(t, "cards"));
        res.addProperty("videoCoinCost", State.num(t, "coins"));
        res.addProperty("videoCowryReceive", State.dbl(t, "cowry"));
        return res;
    }

    /** A call record (status 3 missed, 4 talked) kept on both users. */
    private static Object addRecord(Server.Request r) {
        Server.state().me(r);
        JsonObject a = user(r, "tUserId");
        JsonObject b = user(r, "tOtherPartyId");
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"tUserId", "tOtherPartyId", "tCallType", "tCallStatus", "tCallTime", "tCallTimeLong", "tCallRoomId"}) {
            rec.addProperty(k, r.num(k, 0));
        }
        rec.addProperty("tCallTime", r.str("tCallTime"));
        for (JsonObject u : new JsonObject[]{a, b}) {
            JsonObject c = calls(u);
            if (!c.has("records")) c.add("records", new JsonArray());
            c.getAsJsonArray("records").add(rec);
        }
        return null;
    }

    /** A page (10) of the user's call records, newest first, with the other party's profile. */
    private static Object recordList(Server.Request r) {
        JsonObject me = Server.state().me(r);
        int id = me.get("id").getAsInt();
        JsonObject c = calls(me);
        JsonArray records = c.has("records") ? c.getAsJsonArray("records") : new JsonArray();
        JsonArray list = new JsonArray();
        int from = (Math.max(1, r.num("pageNum", 1)) - 1) * 10;
        for (int i = records.size() - 1 - from; i >= 0 && list.size() < 10; i--) {
            JsonObject rec = records.get(i).getAsJsonObject();
            boolean calling = State.num(rec, "tUserId") == id;
            JsonObject other = Server.state().user(State.num(rec, calling ? "tOtherPartyId" : "tUserId"));
            JsonObject e = new JsonObject();
            e.addProperty("userId", other.get("id").getAsInt());
            e.addProperty("nickName", State.str(other, "nickName"));
            e.addProperty("handImg", State.str(other, "icon"));
            e.addProperty("callTime", State.dbl(rec, "tCallTime"));
            e.addProperty("callType", State.num(rec, "tCallType"));
            e.addProperty("callStatus", State.num(rec, "tCallStatus"));
            e.addProperty("isCallingParty", calling ? 1 : 0);
            e.addProperty("callTimeLong", State.dbl(rec, "tCallTimeLong"));
            list.add(e);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }
}
