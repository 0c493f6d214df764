// Stands in for the app's backend (not available): the dynamics ("开心圈", life records): the
// recommended, followed and per-user lists, one dynamic with its comments, likes, comments and
// replies, posting and deleting, and the love-story carousel. Likes and comments reach the author
// as IM custom messages of the system account "administrator" (fragment/dynamic/DynamicNoticeManager).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import server.Server.Fail;
import server.Server.Handler;

final class Dynamics {
    /** Dynamics per page of a list. */
    static final int PAGE_SIZE = 10;
    /** Notice types the app tells apart (adapter/dynamic/DynamicMsgAdapter): a like, else a comment. */
    static final String NOTICE_LIKE = "161";
    static final String NOTICE_COMMENT = "162";
    static final String SYSTEM_ACCOUNT = "administrator";

    /** The state the dynamics below belong to (a new State starts them again from the seed). */
    private static State owner;
    /** Dynamics, oldest first: id, userId, content (Base64), picUrl, videoUrl, videoZipPicUrl, address, createTime (ms), praise [ids], deleted. */
    private static final List<JsonObject> posts = new ArrayList<>();
    /** Comments and replies, oldest first: id, lifeRecordId, userId, atReplyId, atUserId, content, createTime (ms). */
    private static final List<JsonObject> replies = new ArrayList<>();
    private static int nextPostId;
    private static int nextReplyId;

    private Dynamics() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("general/lifeRecord/getLifeRecordList", r -> page(r, p -> true));
        routes.put("general/lifeRecord/getFollowLifeRecordList", r -> page(r, p -> follows(me(r), p.get("userId"))));
        routes.put("general/lifeRecord/getMyLifeRecordList", r -> page(r, p -> p.get("userId").getAsInt() == me(r).get("id").getAsInt()));
        routes.put("general/lifeRecord/getOtherLifeRecordList", r -> page(r, p -> p.get("userId").getAsInt() == r.num("recordUserId", -1)));
        routes.put("lifeRecord/getPersonalLifeRecord", Dynamics::detail);
        routes.put("lifeRecord/saveLifeRecordPraise", Dynamics::like);
        routes.put("lifeRecord/saveLifeRecord", Dynamics::publish);
        routes.put("lifeRecord/deleteLifeRecord", Dynamics::delete);
        routes.put("lifeRecord/getLifeRecordReply", Dynamics::comments);
        routes.put("lifeRecord/saveLifeRecordReply", Dynamics::comment);
        routes.put("lifeRecord/saveAtLifeRecordReply", Dynamics::reply);
        routes.put("lifeRecord/deleteLifeRecordReply", Dynamics::deleteReply);
        routes.put("general/loveStory/getLoveRotationChart", r -> {
            me(r);
            return data().list("loveStories");
        });
    }

    /** The state, with the seed's dynamics and comments loaded once for it. */
    private static State data() {
        State s = Server.state();
        if (owner != s) {
            owner = s;
            posts.clear();
            replies.clear();
            long now = System.currentTimeMillis();
            for (JsonElement e : s.list("dynamics")) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("content", State.b64(p.get("content").getAsString()));
                p.addProperty("createTime", now - 60_000L * p.remove("minutesAgo").getAsLong());
                posts.add(p);
                nextPostId = Math.max(nextPostId, p.get("id").getAsInt() + 1);
            }
            for (JsonElement e : s.list("dynamicReplies")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("createTime", now - 60_000L * c.remove("minutesAgo").getAsLong());
                replies.add(c);
                nextReplyId = Math.max(nextReplyId, c.get("id").getAsInt() + 1);
            }
        }
        return s;
    }

    private static JsonObject me(Server.Request r) {
        return data().me(r);
    }

    private static boolean follows(JsonObject u, JsonElement otherId) {
        JsonElement f = Account.account(u).get("follows");
        return f != null && f.getAsJsonArray().contains(otherId);
    }

    /** A dynamic that is there to see: not deleted, its author neither banned nor gone. */
    private static boolean visible(JsonObject p) {
        JsonObject author = data().user(p.get("userId").getAsInt());
        JsonObject acc = author == null ? null : Account.account(author);
        return !p.has("deleted") && acc != null && State.num(acc, "banned") != 1 && State.num(acc, "loginOut") != 1;
    }

    /** The dynamic named by lifeRecordId; a deleted one is gone. */
    private static JsonObject post(int id) {
        for (JsonObject p : posts) {
            if (p.get("id").getAsInt() == id && visible(p)) return p;
        }
        throw new Fail("1006", "该动态已经删除");
    }

    private static int age(JsonObject u) {
        String birthday = State.str(u, "birthday");
        return birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    private static boolean online(JsonObject u) {
        long interval = data().seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsLong() * 1000;
        return System.currentTimeMillis() - (long) State.dbl(Account.account(u), "lastAlive") < 2 * interval;
    }

    private static boolean accosted(JsonObject me, JsonObject other) {
        JsonElement a = Account.account(me).get("accosted");
        return a != null && a.getAsJsonArray().contains(other.get("id"));
    }

    private static int replyCount(JsonObject p) {
        int n = 0;
        for (JsonObject c : replies) {
            if (c.get("lifeRecordId").equals(p.get("id"))) n++;
        }
        return n;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A dynamic as the lists' NewDynamicBean.LifeRecordListBean, seen by me. */
    private static JsonObject listItem(JsonObject p, JsonObject me) {
        JsonObject u = data().user(p.get("userId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("tUserId", u.get("id").getAsInt());
        o.addProperty("tSex", State.num(u, "sex"));
        o.addProperty("tContent", State.str(p, "content"));
        o.addProperty("tPicUrl", State.str(p, "picUrl"));
        o.addProperty("tVideoUrl", State.str(p, "videoUrl"));
        o.addProperty("tVideozippicUrl", State.str(p, "videoZipPicUrl"));
        o.addProperty("tAddress", State.str(p, "address"));
        o.addProperty("tIsPrivate", 0);
        o.addProperty("tPraiseCount", p.getAsJsonArray("praise").size());
        o.addProperty("tSeeCount", 0);
        o.addProperty("tStatus", 1);
        o.addProperty("tAuditingType", 1);
        o.addProperty("createTime", time(p.get("createTime").getAsLong()));
        o.addProperty("replyCount", replyCount(p));
        o.addProperty("accostStatus", accosted(me, u) ? 1 : 0);
        o.addProperty("praiseStatus", p.getAsJsonArray("praise").contains(me.get("id")) ? 1 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("tUserId", u.get("id").getAsInt());
        info.addProperty("tNickName", State.str(u, "nickName"));
        info.addProperty("tHandImg", State.str(u, "icon"));
        info.addProperty("tSex", State.num(u, "sex"));
        info.addProperty("tAge", age(u));
        info.addProperty("tVipStatus", String.valueOf(State.num(u, "isVip")));
        info.addProperty("tIdentification", State.num(u, "identification"));
        info.addProperty("onlineStatus", online(u) ? "1" : "0");
        o.add("userInfo", info);
        return o;
    }

    /**
     * One page of the dynamics that pass the filter, newest first: those older than the cursor
     * startTime (empty for the first page); the answer's startTime is the cursor for the next page.
     */
    private static Object page(Server.Request r, Predicate<JsonObject> filter) {
        JsonObject me = me(r);
        String cursor = r.str("startTime");
        long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
        JsonArray list = new JsonArray();
        long last = before;
        for (int i = posts.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            JsonObject p = posts.get(i);
            if (p.get("createTime").getAsLong() >= before || !visible(p) || !filter.test(p)) continue;
            list.add(listItem(p, me));
            last = p.get("createTime").getAsLong();
        }
        JsonObject res = new JsonObject();
        res.addProperty("startTime", String.valueOf(last));
        res.add("lifeRecordList", list);
        return res;
    }

    /** One dynamic as SingleDynamicBean (field names without the t prefix, createTime in ms). */
    private static Object detail(Server.Request r) {
        JsonObject me = me(r);
        JsonObject p = post(r.num("lifeRecordId", -1));
        JsonObject u = data().user(p.get("userId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("userId", u.get("id").getAsInt());
        for (String k : new String[]{"content", "picUrl", "videoUrl", "videoZipPicUrl", "address"}) {
            o.addProperty(k, State.str(p, k));
        }
        // contactType 1: not yet greeted
        o.addProperty("contactType", accosted(me, u) ? 2 : 1);
        o.addProperty("createTime", p.get("createTime").getAsLong());
        o.addProperty("isPraise", p.getAsJsonArray("praise").contains(me.get("id")) ? 1 : 0);
        o.addProperty("praiseCount", p.getAsJsonArray("praise").size());
        o.addProperty("nickName", State.str(u, "nickName"));
        o.addProperty("icon", State.str(u, "icon"));
        o.addProperty("isVip", String.valueOf(State.num(u, "isVip")));
        o.addProperty("identification", State.num(u, "identification"));
        o.addProperty("age", age(u));
        o.addProperty("isRealName", State.num(u, "isRealName"));
        o.addProperty("isOnline", online(u) ? "1" : "0");
        o.addProperty("commentCount", replyCount(p));
        o.addProperty("sex", State.num(u, "sex"));
        JsonObject res = new JsonObject();
        res.add("lifeRecord", o);
        return res;
    }

    /**
     * A notice to a user about their dynamic (the JSON of bean/dynamic/DynamicNotice), sent as an
     * IM custom message of the system account; none to oneself.
     */
    private static void notice(int toUserId, JsonObject from, JsonObject p, String type, JsonObject reply) {
        if (toUserId == from.get("id").getAsInt()) return;
        JsonObject n = new JsonObject();
        n.addProperty("userId", from.get("id").getAsInt());
        n.addProperty("nickName", State.str(from, "nickName"));
        n.addProperty("handImg", State.str(from, "icon"));
        n.addProperty("isVip", String.valueOf(State.num(from, "isVip")));
        n.addProperty("type", type);
        n.addProperty("content", reply == null ? null : State.b64(reply.get("content").getAsString()));
        n.addProperty("picUrl", State.str(p, "picUrl"));
        n.addProperty("videoUrl", State.str(p, "videoUrl"));
        n.addProperty("videoZipPicUrl", State.str(p, "videoZipPicUrl"));
        n.addProperty("sendTime", System.currentTimeMillis());
        n.addProperty("lifeRecordId", p.get("id").getAsString());
        n.addProperty("lifeRecordReplyId", reply == null ? null : reply.get("id").getAsString());
        IMService.deliverMessage(SYSTEM_ACCOUNT, String.valueOf(toUserId),
                V2TIMManager.getMessageManager().createCustomMessage(Server.GSON.toJson(n).getBytes(StandardCharsets.UTF_8)));
    }

    /** A like, once per user and dynamic; the author hears of it. */
    private static Object like(Server.Request r) {
        JsonObject me = me(r);
        JsonObject p = post(r.num("lifeRecordId", -1));
        JsonArray praise = p.getAsJsonArray("praise");
        if (praise.contains(me.get("id"))) throw new Fail("1007", "您之前已经点赞过该动态，不能再点赞了");
        praise.add(me.get("id").getAsInt());
        notice(p.get("userId").getAsInt(), me, p, NOTICE_LIKE, null);
        return null;
    }

    /** A new dynamic of mine: content Base64 as sent, a video and its cover already uploaded to COS. */
    private static Object publish(Server.Request r) {
        JsonObject me = me(r);
        String content = r.str("content") == null ? "" : r.str("content");
        boolean media = r.str("videoUrl") != null && !r.str("videoUrl").isEmpty();
        if (State.plain(content).trim().isEmpty() && !media) throw new Fail("1001", "请输入动态内容");
        JsonObject p = new JsonObject();
        p.addProperty("id", nextPostId++);
        p.addProperty("userId", me.get("id").getAsInt());
        p.addProperty("content", content);
        p.addProperty("picUrl", r.str("picUrl"));
        p.addProperty("videoUrl", r.str("videoUrl"));
        p.addProperty("videoZipPicUrl", r.str("videoZipPicUrl"));
        p.addProperty("address", r.str("address"));
        p.addProperty("createTime", System.currentTimeMillis());
        p.add("praise", new JsonArray());
        posts.add(p);
        JsonObject res = new JsonObject();
        res.addProperty("userId", me.get("id").getAsInt());
        res.addProperty("taskId", 0);
        return res;
    }

    /** Only its author deletes a dynamic. */
    private static Object delete(Server.Request r) {
        JsonObject me = me(r);
        JsonObject p = post(r.num("lifeRecordId", -1));
        if (p.get("userId").getAsInt() != me.get("id").getAsInt()) throw new Fail("1008", "无权删除该动态");
        p.addProperty("deleted", true);
        return null;
    }

    /** A comment as DynamicCommentBean: names Base64, content plain. */
    private static JsonObject commentBean(JsonObject c) {
        JsonObject u = data().user(c.get("userId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("lifeRecordReplyId", c.get("id").getAsInt());
        o.addProperty("atLifeRecordReplyId", c.has("atReplyId") ? c.get("atReplyId").getAsInt() : null);
        o.addProperty("replyUserIcon", State.str(u, "icon"));
        o.addProperty("replyUserId", u.get("id").getAsInt());
        o.addProperty("replyUserNikeName", State.str(u, "nickName"));
        o.addProperty("replyUserSex", State.num(u, "sex"));
        JsonObject at = c.has("atUserId") ? data().user(c.get("atUserId").getAsInt()) : null;
        o.addProperty("atReplyUserNikeName", at == null ? null : State.str(at, "nickName"));
        o.addProperty("atReplyUserId", at == null ? null : at.get("id").getAsInt());
        o.addProperty("atReplyUserIcon", at == null ? null : State.str(at, "icon"));
        o.addProperty("content", c.get("content").getAsString());
        o.addProperty("lifeRecordId", c.get("lifeRecordId").getAsInt());
        o.addProperty("createTime", c.get("createTime").getAsLong());
        return o;
    }

    private static Object comments(Server.Request r) {
        me(r);
        JsonObject p = post(r.num("lifeRecordId", -1));
        JsonArray list = new JsonArray();
        for (JsonObject c : replies) {
            if (c.get("lifeRecordId").equals(p.get("id"))) list.add(commentBean(c));
        }
        return list;
    }

    private static JsonObject addReply(JsonObject me, JsonObject p, String content, JsonObject at) {
        if (content == null || content.trim().isEmpty()) throw new Fail("1001", "请填写评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextReplyId++);
        c.addProperty("lifeRecordId", p.get("id").getAsInt());
        c.addProperty("userId", me.get("id").getAsInt());
        if (at != null) {
            c.addProperty("atReplyId", at.get("id").getAsInt());
            c.addProperty("atUserId", at.get("userId").getAsInt());
        }
        c.addProperty("content", content);
        c.addProperty("createTime", System.currentTimeMillis());
        replies.add(c);
        return c;
    }

    /** A comment on a dynamic; its author hears of it. */
    private static Object comment(Server.Request r) {
        JsonObject me = me(r);
        JsonObject p = post(r.num("lifeRecordId", -1));
        JsonObject c = addReply(me, p, r.str("content"), null);
        notice(p.get("userId").getAsInt(), me, p, NOTICE_COMMENT, c);
        return null;
    }

    private static JsonObject replyById(int id) {
        for (JsonObject c : replies) {
            if (c.get("id").getAsInt() == id) return c;
        }
        throw new Fail("1006", "该评论已经删除");
    }

    /** A reply to a comment (atReplayRecordId); the one replied to hears of it. */
    private static Object reply(Server.Request r) {
        JsonObject me = me(r);
        JsonObject at = replyById(r.num("atReplayRecordId", -1));
        JsonObject p = post(at.get("lifeRecordId").getAsInt());
        JsonObject c = addReply(me, p, r.str("content"), at);
        notice(at.get("userId").getAsInt(), me, p, NOTICE_COMMENT, c);
        return null;
    }

    /** The comment's writer or the dynamic's author deletes a comment. */
    private static Object deleteReply(Server.Request r) {
        JsonObject me = me(r);
        JsonObject c = replyById(r.num("lifeRecordReplyId", -1));
        int myId = me.get("id").getAsInt();
        JsonObject p = post(c.get("lifeRecordId").getAsInt());
        if (c.get("userId").getAsInt() != myId && p.get("userId").getAsInt() != myId) throw new Fail("1008", "无权删除该评论");
        replies.remove(c);
        return null;
    }
}
