// Stands in for the app's backend (not available): the endpoints of voice and video calls (the call
// screens SingleAudioCallActivity / SingleVideoCallActivity, the call summary VideoCallResultActivity
// and the call records): busy state, dialing, per-minute billing, first-minute rule, online check,
// the call's summary and the records written after a call; the heartbeat-kiss lottery of a man and a
// woman (HeartBeatKissDialog) and the man's face feedback after a video call (FaceFeedbackProvider2).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import server.Server.Fail;
import server.Server.Handler;

final class Calls {

    /** messageAPI types of the call screens: 3 a voice minute, 4 a video minute, 8/10/11 call state reports. */
    private static final String VOICE_MINUTE = "3";
    private static final String VIDEO_MINUTE = "4";
    private static final List<String> CALL_REPORTS = Arrays.asList("8", "10", "11");
    private static final String GIFT = "5";
    /** Heartbeat value of one kiss (one draw); IMInspect's type of a video call. */
    private static final int KISS_VALUE = 100;
    private static final int VIDEO_SETTLEMENT = 11;
    private static final Random RANDOM = new Random();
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
        routes.put("luckDraw/kissDraw/getKissInfo", Calls::kissInfo);
        routes.put("luckDraw/kissDraw/getKissDrawRecordList", Calls::kissRecords);
        routes.put("luckDraw/kissDraw/getKissDrawRewardInfo", Calls::kissRewards);
        routes.put("liveViolation/faceFeedback", Calls::faceFeedback);
        // the call screens bill their minutes and report call states through message/messageAPI;
        // its chat messages stay with the chat's handler
        Handler chat = routes.get("message/messageAPI");
        routes.put("message/messageAPI", r -> {
            String type = r.str("messageType");
            if (VOICE_MINUTE.equals(type) || VIDEO_MINUTE.equals(type)) return minute(r);
            if (CALL_REPORTS.contains(type)) return report(r);
            Object res = chat.handle(r);
            // a gift of the kiss list between a man and a woman adds to their heartbeat value
            if (GIFT.equals(type)) kissGift(r);
            return res;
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
        // the call is over: neither of the two is dialing any more
        JsonObject peer = Server.state().user(r.num("oppositeId", -1));
        if (peer != null && Account.account(peer).has("dialingWith") && State.num(Account.account(peer), "dialingWith") == me.get("id").getAsInt()) {
            Account.account(peer).remove("dialingWith");
            Account.account(me).remove("dialingWith");
        }
        // after a video call with a woman, the man is asked in their chat whether she showed her face
        JsonObject o = Server.state().user(r.num("oppositeId", -1));
        if (r.num("type", 0) == VIDEO_SETTLEMENT && o != null && State.num(me, "sex") != State.num(o, "sex")) {
            JsonObject man = State.num(me, "sex") == 1 ? me : o;
            JsonObject lady = man == me ? o : me;
            JsonObject acc = Account.account(man);
            if (!acc.has("faceFeedbacks")) acc.add("faceFeedbacks", new JsonObject());
            // the call's room is the feedback's id
            String id = String.valueOf(r.num("talkId", 0));
            JsonObject f = new JsonObject();
            f.addProperty("ladyId", lady.get("id").getAsInt());
            acc.getAsJsonObject("faceFeedbacks").add(id, f);
            JsonObject m = new JsonObject();
            m.addProperty("type", "147");
            m.addProperty("content", id);
            IMService.deliverMessage(lady.get("id").getAsString(), man.get("id").getAsString(),
                    V2TIMManager.getMessageManager().createCustomMessage(Server.GSON.toJson(m).getBytes(StandardCharsets.UTF_8)));
        }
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

    /** The man's answer to "did she show her face" (type 0 no face, 1 not her); status 1 when answered before. */
    private static Object faceFeedback(Server.Request r) {
        JsonElement feedbacks = Account.account(Server.state().me(r)).get("faceFeedbacks");
        JsonElement e = feedbacks == null ? null : feedbacks.getAsJsonObject().get(String.valueOf(r.num("id", 0)));
        if (e == null) throw new Fail("1001", "反馈不存在");
        JsonObject f = e.getAsJsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("status", f.has("type") ? 1 : 0);
        if (!f.has("type")) f.addProperty("type", r.num("type", 0));
        res.addProperty("type", f.get("type").getAsInt());
        Server.log("face feedback " + f);
        return res;
    }

    /** The kiss state of a man and a woman (value towards the next kiss, kisses, grade, gifts sent by day), kept on him. */
    private static JsonObject kiss(JsonObject man, JsonObject lady) {
        JsonObject acc = Account.account(man);
        if (!acc.has("kiss")) acc.add("kiss", new JsonObject());
        String ladyId = lady.get("id").getAsString();
        if (!acc.getAsJsonObject("kiss").has(ladyId)) {
            JsonObject k = new JsonObject();
            k.addProperty("value", 0);
            k.addProperty("count", 0);
            k.addProperty("grade", 1);
            k.add("sent", new JsonObject());
            k.add("records", new JsonArray());
            acc.getAsJsonObject("kiss").add(ladyId, k);
        }
        return acc.getAsJsonObject("kiss").getAsJsonObject(ladyId);
    }

    private static JsonObject kissOf(Server.Request r) {
        Server.state().me(r);
        JsonObject man = user(r, "manId");
        JsonObject lady = user(r, "ladyId");
        return kiss(man, lady);
    }

    private static JsonObject grade(int grade) {
        return Server.state().seed.getAsJsonObject("kiss").getAsJsonArray("grades").get(grade - 1).getAsJsonObject();
    }

    private static JsonObject sentToday(JsonObject k) {
        JsonObject sent = k.getAsJsonObject("sent");
        if (!sent.has(State.today())) sent.add(State.today(), new JsonObject());
        return sent.getAsJsonObject(State.today());
    }

    private static Object kissInfo(Server.Request r) {
        JsonObject k = kissOf(r);
        JsonObject man = user(r, "manId");
        JsonObject lady = user(r, "ladyId");
        JsonObject g = grade(State.num(k, "grade"));
        JsonObject res = new JsonObject();
        res.addProperty("kissGrade", State.num(k, "grade"));
        res.addProperty("kissGradeName", State.str(g, "kissGradeName"));
        res.addProperty("kissMaxNum", State.num(g, "kissMaxNum"));
        res.addProperty("kissCount", State.num(k, "count"));
        res.addProperty("kissValueCurrent", State.num(k, "value"));
        res.addProperty("manId", man.get("id").getAsInt());
        res.addProperty("manNickName", State.plain(State.str(man, "nickName")));
        res.addProperty("manHandImg", State.str(man, "icon"));
        res.addProperty("ladyId", lady.get("id").getAsInt());
        res.addProperty("ladyNickName", State.plain(State.str(lady, "nickName")));
        res.addProperty("ladyHandImg", State.str(lady, "icon"));
        JsonObject sent = sentToday(k);
        JsonArray gifts = new JsonArray();
        for (JsonElement e : Server.state().seed.getAsJsonObject("kiss").getAsJsonArray("gifts")) {
            JsonObject kg = e.getAsJsonObject().deepCopy();
            JsonObject gift = Gifts.gift(kg.get("giftId").getAsInt());
            for (String key : new String[]{"giftName", "giftIcon", "giftUrl", "giftValue", "giftCondition"}) {
                kg.add(key, gift.get(key));
            }
            kg.addProperty("sendedNum", State.num(sent, kg.get("giftId").getAsString()));
            gifts.add(kg);
        }
        res.add("kissGiftList", gifts);
        return res;
    }

    /** The pair's last 50 draws, newest first. */
    private static Object kissRecords(Server.Request r) {
        JsonArray records = kissOf(r).getAsJsonArray("records");
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && list.size() < 50; i--) {
            list.add(records.get(i));
        }
        return list;
    }

    private static Object kissRewards(Server.Request r) {
        JsonObject rewards = Server.state().seed.getAsJsonObject("kiss").getAsJsonObject("rewards");
        JsonObject res = new JsonObject();
        res.add("oneToFourGradeRewardList", rewards.get("oneToFour"));
        res.add("fiveGradeRewardList", rewards.get("five"));
        return res;
    }

    /**
     * A gift of the kiss list sent between a man and a woman: its heartbeat value is added; each full
     * 100 is a kiss, which draws a reward of the grade for him (coins or video cards), may raise the
     * grade, and is told to both as an "administrator" message (6003, 6004 when the grade rose).
     */
    private static void kissGift(Server.Request r) {
        JsonObject me = Server.state().me(r);
        JsonObject o = user(r, "oppositeId");
        if (State.num(me, "sex") == State.num(o, "sex")) return;
        JsonObject data = JsonParser.parseString(r.str("messageData")).getAsJsonObject();
        JsonObject kissGift = null;
        for (JsonElement e : Server.state().seed.getAsJsonObject("kiss").getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("giftId").getAsInt() == data.get("giftId").getAsInt()) kissGift = e.getAsJsonObject();
        }
        if (kissGift == null) return;
        JsonObject man = State.num(me, "sex") == 1 ? me : o;
        JsonObject lady = man == me ? o : me;
        JsonObject k = kiss(man, lady);
        int num = Math.max(1, data.has("num") ? data.get("num").getAsInt() : 1);
        JsonObject sent = sentToday(k);
        String giftId = kissGift.get("giftId").getAsString();
        sent.addProperty(giftId, State.num(sent, giftId) + num);
        k.addProperty("value", State.num(k, "value") + State.num(kissGift, "kissValue") * num);
        while (State.num(k, "value") >= KISS_VALUE) {
            k.addProperty("value", State.num(k, "value") - KISS_VALUE);
            k.addProperty("count", State.num(k, "count") + 1);
            int grade = State.num(k, "grade");
            JsonObject rewards = Server.state().seed.getAsJsonObject("kiss").getAsJsonObject("rewards");
            JsonArray list = rewards.getAsJsonArray(grade >= 5 ? "five" : "oneToFour");
            JsonObject reward = list.get(RANDOM.nextInt(list.size())).getAsJsonObject();
            if (State.num(reward, "rewardType") == 1) {
                man.addProperty("gold", State.dbl(man, "gold") + State.num(reward, "rewardNum"));
            } else {
                man.addProperty("videoCard", State.num(man, "videoCard") + State.num(reward, "rewardNum"));
            }
            boolean upgrade = grade < 5 && State.num(k, "count") >= State.num(grade(grade), "kissMaxNum");
            if (upgrade) k.addProperty("grade", grade + 1);
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonObject rec = new JsonObject();
            rec.addProperty("id", k.getAsJsonArray("records").size() + 1);
            rec.addProperty("manId", man.get("id").getAsInt());
            rec.addProperty("ladyId", lady.get("id").getAsInt());
            rec.addProperty("createTime", now);
            rec.addProperty("drawTime", now);
            rec.addProperty("giftId", data.get("giftId").getAsInt());
            rec.addProperty("rewardType", State.num(reward, "rewardType"));
            rec.addProperty("rewardNum", State.num(reward, "rewardNum"));
            rec.addProperty("rewardText", State.str(reward, "rewardText"));
            rec.addProperty("kissGrade", State.num(k, "grade"));
            k.getAsJsonArray("records").add(rec);
            for (JsonObject[] pair : new JsonObject[][]{{man, lady}, {lady, man}}) {
                JsonObject km = new JsonObject();
                km.addProperty("nickName", State.plain(State.str(pair[1], "nickName")));
                km.addProperty("kissGrade", State.num(k, "grade"));
                km.addProperty("isUpgrade", upgrade ? 1 : 0);
                km.addProperty("userId", man.get("id").getAsString() + "," + lady.get("id").getAsString());
                km.addProperty("kissCount", State.num(k, "count"));
                km.addProperty("rewardUrl", State.str(reward, "rewardUrl"));
                km.addProperty("rewardText", State.str(reward, "rewardText"));
                JsonObject m = new JsonObject();
                m.addProperty("type", upgrade ? "6004" : "6003");
                m.addProperty("subContent", URLEncoder.encode(Server.GSON.toJson(km), StandardCharsets.UTF_8));
                IMService.deliverMessage(Dynamics.SYSTEM_ACCOUNT, pair[0].get("id").getAsString(),
                        V2TIMManager.getMessageManager().createCustomMessage(Server.GSON.toJson(m).getBytes(StandardCharsets.UTF_8)));
            }
            Server.log("kiss " + State.num(k, "count") + " of " + man.get("id") + " and " + lady.get("id") + ": " + reward);
        }
    }
}
