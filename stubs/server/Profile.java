// Stands in for the app's backend (not available): the endpoints of profiles and relations (my own
// profile and its edits, album, voice sign, short video, another user's profile, follows, footprints,
// remark names, guards and the guardian ranking, charm, the exclusive interview, tasks, contact ways);
// the seed users' avatars as placeholder pictures.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Server.Fail;
import server.Server.Handler;

/**
 * Kept per user in its account object: "follows" (ids, shared with Chat), "remarks" (id -> Base64
 * name, shared with Chat and Startup), "browsed" (id -> last time I viewed that user), "replies"
 * (interview answers), "guards" (guards I opened as the man: lady id, days, end time). The seed's
 * "profile" key holds the interview questions, guard options, tag lists, tasks and contact ways.
 */
final class Profile {

    private static final int MAX_PHOTOS = 9;
    private static final int PAGE_SIZE = 20;

    private Profile() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("user/getSelfDetailInfo", r -> detail(me(r), me(r)));
        routes.put("user/updateUserDetailInfo", Profile::update);
        routes.put("user/getUserCommonInfo", Profile::common);
        routes.put("config/userInfoConfig", r -> config("userTags"));
        routes.put("user/addUserAlbum", Profile::addPhoto);
        routes.put("user/deleteUserAlbum", Profile::deletePhoto);
        routes.put("user/saveUserVoiceSign", Profile::voiceSign);
        routes.put("general/autographGreetConfig/getNextVoiceAutographContent", Profile::nextVoiceText);
        routes.put("user/updateUserShortVideo", Profile::shortVideo);
        routes.put("user/deleteUserShortVideo", Profile::deleteShortVideo);
        routes.put("message/inspectContentV2", Profile::inspectFile);
        routes.put("user/updateUserHandImg", Profile::avatar);
        // another user's profile: Chat's answer, completed with the album and signs, and the visit kept
        Handler other = routes.get("user/getOtherDetailInfo");
        routes.put("user/getOtherDetailInfo", r -> otherDetail(r, other));
        routes.put("general/charmAndPlute/getOtherCharmAndPluteInfo", routes.get("general/charmAndPlute/getUserCharmAndPluteInfo"));
        routes.put("general/htmlConfig/getJewelryBox", r -> new JsonArray());
        routes.put("user/saveFocusInfo", Profile::follow);
        routes.put("message/getFocusList", Profile::focusList);
        routes.put("general/browse/getLookedMeList", Profile::lookedMe);
        routes.put("general/browse/getNewLookedMe", Profile::newLookedMe);
        routes.put("message/getBrowseList", Profile::browseList);
        routes.put("general/remarkName/setRemarkName", Profile::remark);
        routes.put("general/userGuardRecord/getGuardInfo", Profile::guardInfo);
        routes.put("general/userGuardRecord/openGuard", Profile::openGuard);
        routes.put("general/userGuardRecord/getUserGuardList", Profile::guardList);
        routes.put("guardian/queryGuardianList", Profile::guardianList);
        routes.put("guardian/queryGuardianFlag", Profile::guardianFlag);
        routes.put("guardian/onRanking", Profile::onRanking);
        routes.put("general/exclusiveInterview/getInterviewQuestion", Profile::questions);
        routes.put("general/exclusiveInterview/replyInterview", Profile::reply);
        routes.put("general/exclusiveInterview/getUserReplyList", r -> replies(user(r, "userId")));
        routes.put("general/exclusiveInterview/removeInterviewReply", Profile::removeReply);
        routes.put("task/taskListV3", Profile::tasks);
        routes.put("config/contactWay", r -> config("contactWay"));
    }

    private static JsonObject me(Server.Request r) {
        return Server.state().me(r);
    }

    private static JsonObject user(Server.Request r, String key) {
        me(r);
        JsonObject u = Server.state().user(r.num(key, -1));
        if (u == null) throw new Fail("1005", "用户不存在");
        return u;
    }

    private static JsonElement config(String name) {
        return Server.state().seed.getAsJsonObject("profile").get(name).deepCopy();
    }

    private static JsonObject map(JsonObject u, String key) {
        JsonObject acc = Account.account(u);
        if (!acc.has(key)) acc.add(key, new JsonObject());
        return acc.getAsJsonObject(key);
    }

    private static JsonArray list(JsonObject u, String key) {
        JsonObject acc = Account.account(u);
        if (!acc.has(key)) acc.add(key, new JsonArray());
        return acc.getAsJsonArray(key);
    }

    static boolean follows(JsonObject u, JsonObject other) {
        return list(u, "follows").contains(other.get("id"));
    }

    private static String remark(JsonObject me, JsonObject o) {
        JsonElement e = map(me, "remarks").get(o.get("id").getAsString());
        return e == null ? null : e.getAsString();
    }

    private static int age(JsonObject o) {
        String birthday = State.str(o, "birthday");
        return birthday == null || birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    private static boolean online(JsonObject u) {
        long interval = Server.state().seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsLong() * 1000;
        return System.currentTimeMillis() - (long) State.dbl(Account.account(u), "lastAlive") < 2 * interval;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** A user as the app's UserDetail, seen by me. */
    private static JsonObject detail(JsonObject me, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", o.get("id").getAsInt());
        d.addProperty("age", age(o));
        d.addProperty("handImg", State.str(o, "icon"));
        for (String k : new String[]{"nickName", "birthday", "city", "vocation", "monolog", "income", "hobby", "charmpart",
                "album", "voiceSignUrl", "shortVideo", "signature"}) {
            d.addProperty(k, State.str(o, k));
        }
        for (String k : new String[]{"sex", "height", "weight", "identification", "isRealName", "isVip", "voiceSignLength", "videoCard"}) {
            d.addProperty(k, State.num(o, k));
        }
        d.addProperty("charmValue", State.dbl(o, "charmValue"));
        d.addProperty("pluteValue", State.dbl(o, "pluteValue"));
        d.addProperty("isOnline", online(o) ? 1 : 0);
        d.addProperty("isLatelyOnline", online(o) ? 1 : 0);
        d.addProperty("isFollow", follows(me, o) ? 1 : 0);
        d.addProperty("tRemarkName", remark(me, o));
        d.addProperty("lifeRecordCount", 0);
        return d;
    }

    /** The fields of my profile a request names; nickname and monologue arrive Base64, as the app sends them. */
    private static Object update(Server.Request r) {
        JsonObject u = me(r);
        if (r.str("nickName") != null) {
            String name = r.str("nickName").trim();
            if (name.isEmpty() || State.plain(name).trim().isEmpty()) throw new Fail("1001", "昵称不能为空");
            u.addProperty("nickName", name);
        }
        for (String k : new String[]{"monolog", "birthday", "vocation", "income", "city", "hobby", "charmpart", "signature"}) {
            if (r.str(k) != null) u.addProperty(k, r.str(k));
        }
        for (String k : new String[]{"height", "weight"}) {
            if (r.str(k) != null) u.addProperty(k, r.num(k, 0));
        }
        return sweet(u);
    }

    private static JsonObject sweet(JsonObject u) {
        JsonObject res = new JsonObject();
        res.addProperty("userId", u.get("id").getAsInt());
        res.addProperty("sex", State.num(u, "sex"));
        res.addProperty("coin", State.dbl(u, "gold"));
        res.addProperty("userCoin", State.dbl(u, "gold"));
        res.addProperty("cowry", State.dbl(u, "cowry"));
        return res;
    }

    /** My own common info (login.UserInfo). */
    private static Object common(Server.Request r) {
        JsonObject u = me(r);
        JsonObject c = new JsonObject();
        c.addProperty("id", u.get("id").getAsInt());
        c.addProperty("userId", u.get("id").getAsInt());
        c.addProperty("age", age(u));
        c.addProperty("icon", State.str(u, "icon"));
        c.addProperty("handImg", State.str(u, "icon"));
        for (String k : new String[]{"nickName", "birthday", "city", "invitationCode"}) {
            c.addProperty(k, State.str(u, k));
        }
        for (String k : new String[]{"sex", "gold", "isRealName", "identification", "textFee", "voiceFee", "videoFee"}) {
            c.addProperty(k, State.num(u, k));
        }
        c.addProperty("cowry", State.dbl(u, "cowry"));
        c.addProperty("isOnline", 1);
        return c;
    }

    /** A media path as the server keeps it: relative to the media host ("/photo/…"). */
    private static String path(String url) {
        if (url == null) return "";
        return url.replaceFirst("^https?://[^/]+", "");
    }

    private static List<String> album(JsonObject u) {
        List<String> photos = new ArrayList<>();
        String album = State.str(u, "album");
        for (String p : album == null ? new String[0] : album.split(",")) {
            if (!p.isEmpty()) photos.add(p);
        }
        return photos;
    }

    private static Object addPhoto(Server.Request r) {
        JsonObject u = me(r);
        String p = path(r.str("album"));
        if (p.isEmpty()) throw new Fail("1001", "请选择照片");
        if (!Server.state().files.containsKey(p.replaceFirst("^/", ""))) throw new Fail("1001", "照片未上传");
        List<String> photos = album(u);
        if (photos.size() >= MAX_PHOTOS) throw new Fail("1001", "最多上传" + MAX_PHOTOS + "张照片");
        photos.add(p);
        u.addProperty("album", String.join(",", photos));
        return sweet(u);
    }

    private static Object deletePhoto(Server.Request r) {
        JsonObject u = me(r);
        List<String> photos = album(u);
        if (!photos.remove(path(r.str("album")))) throw new Fail("1001", "照片不存在");
        u.addProperty("album", String.join(",", photos));
        return null;
    }

    private static Object voiceSign(Server.Request r) {
        JsonObject u = me(r);
        String p = path(r.str("voiceSignUrl"));
        int length = r.num("voiceSignLength", 0);
        if (p.isEmpty() || !Server.state().files.containsKey(p.replaceFirst("^/", ""))) throw new Fail("1001", "语音未上传");
        if (length < 3) throw new Fail("1001", "录音时间太短");
        u.addProperty("voiceSignUrl", p);
        u.addProperty("voiceSignLength", length);
        return sweet(u);
    }

    /** The next text to read for a voice signature: the seed's texts in turn, per user. */
    private static Object nextVoiceText(Server.Request r) {
        JsonObject acc = Account.account(me(r));
        JsonArray texts = Server.state().seed.getAsJsonArray("voiceAutographs");
        int next = State.num(acc, "voiceAutograph");
        acc.addProperty("voiceAutograph", (next + 1) % texts.size());
        return texts.get(next % texts.size()).getAsString();
    }

    /** A seed user's avatar at the path the seed gives (pink for a woman, blue for a man), or null for another path. */
    static byte[] seedAvatar(String path) throws IOException {
        for (JsonElement e : Server.state().seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!("/" + path).equals(State.str(u, "icon"))) continue;
            return Gifts.picture(64, u.get("sex").getAsInt() == 0 ? 0xF48FB1 : 0x64B5F6, "jpg");
        }
        return null;
    }

    /** A new avatar: an uploaded picture's path. */
    private static Object avatar(Server.Request r) {
        JsonObject u = me(r);
        String p = path(r.str("handImg"));
        if (p.isEmpty() || !Server.state().files.containsKey(p.replaceFirst("^/", ""))) throw new Fail("1001", "头像未上传");
        u.addProperty("icon", p);
        JsonObject res = new JsonObject();
        res.addProperty("userId", u.get("id").getAsInt());
        res.addProperty("compareResult", 1);
        return res;
    }

    /** The short video: a JSON object (or its text) with VideoUrl and ThumbUrl paths of uploaded files; kept as text. */
    private static Object shortVideo(Server.Request r) {
        JsonObject u = me(r);
        JsonElement sent = r.params.get("shortVideo");
        JsonObject v;
        try {
            v = sent.isJsonObject() ? sent.getAsJsonObject() : com.google.gson.JsonParser.parseString(sent.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("1001", "视频信息错误");
        }
        String video = v.toString();
        String url = v.has("VideoUrl") ? path(v.get("VideoUrl").getAsString()) : "";
        if (url.isEmpty() || !Server.state().files.containsKey(url.replaceFirst("^/", ""))) throw new Fail("1001", "视频未上传");
        u.addProperty("shortVideo", video);
        return null;
    }

    private static Object deleteShortVideo(Server.Request r) {
        JsonObject u = me(r);
        if (State.str(u, "shortVideo") == null || State.str(u, "shortVideo").isEmpty()) throw new Fail("1001", "暂无视频");
        u.addProperty("shortVideo", "");
        return null;
    }

    /** Reviews an uploaded file (content is its path): passes when the file is on the server and its name is clean. */
    private static Object inspectFile(Server.Request r) {
        me(r);
        String p = path(r.str("content"));
        boolean clean = Server.state().files.containsKey(p.replaceFirst("^/", ""));
        for (JsonElement w : Server.state().seed.getAsJsonObject("review").getAsJsonArray("sensitiveWords")) {
            clean &= !p.contains(w.getAsString());
        }
        JsonObject res = new JsonObject();
        res.addProperty("inspectResult", clean);
        res.addProperty("isContactWay", false);
        return res;
    }

    /** Chat's UserDetail of the other user with the album, signs, tags and app version added; the visit is kept (type 1). */
    private static Object otherDetail(Server.Request r, Handler base) throws Exception {
        JsonObject d = (JsonObject) base.handle(r);
        JsonObject me = me(r);
        JsonObject o = Server.state().user(r.num("oppositeId", -1));
        JsonObject full = detail(me, o);
        for (Map.Entry<String, JsonElement> e : full.entrySet()) {
            if (!d.has(e.getKey()) || d.get(e.getKey()).isJsonNull()) d.add(e.getKey(), e.getValue());
        }
        d.addProperty("versionCode", State.num(Account.account(o), "versionCode"));
        if (r.num("type", 0) == 1 && o != me) {
            map(me, "browsed").addProperty(o.get("id").getAsString(), System.currentTimeMillis());
            Account.account(o).addProperty("newLookedMe", me.get("id").getAsInt());
        }
        return d;
    }

    /** type 1 follows, 2 unfollows. */
    private static Object follow(Server.Request r) {
        JsonObject me = me(r);
        JsonObject o = user(r, "oppositeId");
        if (o == me) throw new Fail("1001", "不能关注自己");
        JsonArray f = list(me, "follows");
        int type = r.num("type", 0);
        if (type == 1) {
            if (!f.contains(o.get("id"))) f.add(o.get("id").getAsInt());
        } else if (type == 2) {
            f.remove(o.get("id"));
        } else {
            throw new Fail("1001", "参数错误");
        }
        return sweet(me);
    }

    private static JsonObject attention(JsonObject me, JsonObject o) {
        JsonObject a = new JsonObject();
        a.addProperty("id", o.get("id").getAsInt());
        a.addProperty("nickName", State.str(o, "nickName"));
        a.addProperty("tRemarkName", remark(me, o));
        a.addProperty("handImg", State.str(o, "icon"));
        a.addProperty("monolog", State.str(o, "monolog"));
        a.addProperty("age", age(o));
        a.addProperty("isOnline", online(o) ? 1 : 0);
        return a;
    }

    /** type 1 whom I follow, 2 who follows me, 3 both; pages of PAGE_SIZE from 1. */
    private static Object focusList(Server.Request r) {
        JsonObject me = me(r);
        int type = r.num("type", 1);
        int skip = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        JsonArray res = new JsonArray();
        for (JsonObject o : Server.state().users.values()) {
            if (o == me) continue;
            boolean mine = follows(me, o);
            boolean theirs = follows(o, me);
            if (type == 1 ? !mine : type == 2 ? !theirs : !(mine && theirs)) continue;
            if (skip-- > 0) continue;
            if (res.size() < PAGE_SIZE) res.add(attention(me, o));
        }
        return res;
    }

    private static JsonObject commonUser(JsonObject me, JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("id", o.get("id").getAsString());
        c.addProperty("nickName", State.str(o, "nickName"));
        c.addProperty("tRemarkName", remark(me, o));
        c.addProperty("handImg", State.str(o, "icon"));
        c.addProperty("monolog", State.str(o, "monolog"));
        c.addProperty("age", age(o));
        c.addProperty("height", State.num(o, "height"));
        c.addProperty("isOnline", online(o) ? 1 : 0);
        c.addProperty("isVip", State.num(o, "isVip"));
        JsonElement s = Account.account(me).get("sweet");
        JsonElement v = s == null ? null : s.getAsJsonObject().get(o.get("id").getAsString());
        c.addProperty("sweetValue", v == null ? 0 : v.getAsDouble());
        return c;
    }

    /** Users who viewed me, latest first. */
    private static List<JsonObject[]> viewers(JsonObject me) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject o : Server.state().users.values()) {
            JsonElement t = map(o, "browsed").get(me.get("id").getAsString());
            if (o != me && t != null) out.add(new JsonObject[]{o, new JsonObject()});
            if (o != me && t != null) out.get(out.size() - 1)[1].addProperty("t", t.getAsLong());
        }
        out.sort((a, b) -> Long.compare(b[1].get("t").getAsLong(), a[1].get("t").getAsLong()));
        return out;
    }

    private static JsonObject seen(JsonObject me, JsonObject o, long t) {
        JsonObject info = new JsonObject();
        info.addProperty("tSex", State.num(o, "sex"));
        info.addProperty("remarkName", remark(me, o));
        info.addProperty("onlineStatus", online(o) ? 1 : 0);
        info.addProperty("tNickName", State.str(o, "nickName"));
        info.addProperty("vocation", State.str(o, "vocation"));
        info.addProperty("height", State.num(o, "height"));
        info.addProperty("monolog", State.str(o, "monolog"));
        info.addProperty("tUserId", o.get("id").getAsInt());
        info.addProperty("tIdentification", State.num(o, "identification"));
        info.addProperty("tHandImg", State.str(o, "icon"));
        info.addProperty("tAge", age(o));
        info.addProperty("tVipStatus", State.num(o, "isVip"));
        JsonObject item = new JsonObject();
        item.addProperty("id", o.get("id").getAsInt());
        item.addProperty("browseId", o.get("id").getAsInt());
        item.addProperty("coverBrowseId", me.get("id").getAsInt());
        item.addProperty("createTime", time(t));
        item.addProperty("updateTime", time(t));
        item.addProperty("num", "1");
        item.addProperty("newly", 0);
        item.addProperty("type", 1);
        item.add("browsUserInfo", info);
        return item;
    }

    private static Object lookedMe(Server.Request r) {
        JsonObject me = me(r);
        List<JsonObject[]> all = viewers(me);
        int pageNum = Math.max(1, r.num("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < all.size() && list.size() < PAGE_SIZE; i++) {
            list.add(seen(me, all.get(i)[0], all.get(i)[1].get("t").getAsLong()));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", PAGE_SIZE);
        page.addProperty("total", all.size());
        page.addProperty("size", list.size());
        page.addProperty("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.addProperty("hasNextPage", pageNum * PAGE_SIZE < all.size());
        page.addProperty("isLastPage", pageNum * PAGE_SIZE >= all.size());
        page.add("list", list);
        JsonObject res = new JsonObject();
        res.add("pageInfo", page);
        res.addProperty("newlyNums", Account.account(me).has("newLookedMe") ? 1 : 0);
        Account.account(me).remove("newLookedMe");
        return res;
    }

    /** The latest viewer since I last looked, or nothing. */
    private static Object newLookedMe(Server.Request r) {
        JsonObject me = me(r);
        JsonElement id = Account.account(me).get("newLookedMe");
        if (id == null) return null;
        JsonObject o = Server.state().user(id.getAsInt());
        return seen(me, o, map(o, "browsed").get(me.get("id").getAsString()).getAsLong());
    }

    /** Whom I viewed (type 1) or who viewed me (type 2), as Footprint.Res. */
    private static Object browseList(Server.Request r) {
        JsonObject me = me(r);
        int type = r.num("type", 1);
        int skip = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        List<JsonObject[]> all = new ArrayList<>();
        if (type == 2) {
            all = viewers(me);
        } else {
            for (Map.Entry<String, JsonElement> e : map(me, "browsed").entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("t", e.getValue().getAsLong());
                all.add(new JsonObject[]{Server.state().user(Integer.parseInt(e.getKey())), t});
            }
            all.sort((a, b) -> Long.compare(b[1].get("t").getAsLong(), a[1].get("t").getAsLong()));
        }
        JsonArray list = new JsonArray();
        for (int i = skip; i < all.size() && list.size() < PAGE_SIZE; i++) {
            JsonObject o = all.get(i)[0];
            JsonObject f = new JsonObject();
            f.addProperty("id", o.get("id").getAsInt());
            f.addProperty("seeTime", all.get(i)[1].get("t").getAsLong());
            f.addProperty("num", 1);
            f.addProperty("city", State.str(o, "city"));
            f.addProperty("tRemarkName", remark(me, o));
            f.addProperty("age", age(o));
            f.addProperty("isOnline", online(o) ? 1 : 0);
            f.addProperty("sex", State.num(o, "sex"));
            f.addProperty("nickName", State.str(o, "nickName"));
            f.addProperty("handImg", State.str(o, "icon"));
            f.addProperty("height", State.num(o, "height"));
            f.addProperty("isRealName", State.num(o, "isRealName"));
            f.addProperty("identification", State.num(o, "identification"));
            list.add(f);
        }
        JsonObject res = new JsonObject();
        res.addProperty("count", all.size());
        res.add("seeList", list);
        return res;
    }

    /** Sets (Base64 name) or clears (empty) my remark for a user. */
    private static Object remark(Server.Request r) {
        JsonObject me = me(r);
        JsonObject o = user(r, "tOtherPartyId");
        String name = r.str("tRemarkName") == null ? "" : r.str("tRemarkName").trim();
        if (name.isEmpty()) {
            map(me, "remarks").remove(o.get("id").getAsString());
        } else {
            if (State.plain(name).length() > 10) throw new Fail("1001", "备注名不能超过10个字");
            map(me, "remarks").addProperty(o.get("id").getAsString(), name);
        }
        return null;
    }

    /** My guard of a lady still running (as the man), or null. */
    private static JsonObject runningGuard(JsonObject man, int ladyId) {
        for (JsonElement e : list(man, "guards")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("keeperId").getAsInt() == ladyId && g.get("end").getAsLong() > System.currentTimeMillis()) return g;
        }
        return null;
    }

    private static Object guardInfo(Server.Request r) {
        me(r);
        JsonObject man = user(r, "manId");
        JsonObject res = new JsonObject();
        res.addProperty("inviteGuardInterval", Server.state().seed.getAsJsonObject("profile").get("inviteGuardInterval").getAsInt());
        res.add("guardConfigList", config("guardConfigs"));
        JsonObject g = runningGuard(man, r.num("ladyId", -1));
        if (g != null) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", g.get("id").getAsInt());
            rec.addProperty("userId", man.get("id").getAsInt());
            rec.addProperty("keeperId", g.get("keeperId").getAsInt());
            rec.addProperty("guardDay", g.get("guardDay").getAsInt());
            rec.addProperty("startTime", time(g.get("start").getAsLong()));
            rec.addProperty("endTime", time(g.get("end").getAsLong()));
            rec.addProperty("createTime", time(g.get("start").getAsLong()));
            rec.addProperty("updateTime", time(g.get("start").getAsLong()));
            res.add("userGuardRecord", rec);
        }
        return res;
    }

    /** The man pays the option's cost in coins ("2001" when short); the lady gets its profit; a running guard is extended. */
    private static Object openGuard(Server.Request r) {
        me(r);
        JsonObject man = user(r, "manId");
        JsonObject lady = user(r, "ladyId");
        JsonObject option = null;
        for (JsonElement e : config("guardConfigs").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.num("guardConfigId", -1)) option = e.getAsJsonObject();
        }
        if (option == null) throw new Fail("1001", "守护类型不存在");
        int cost = option.get("cost").getAsInt();
        // the app reads the outcome from the data: "200" done, "2001" not enough coins
        if (State.dbl(man, "gold") < cost) return "2001";
        man.addProperty("gold", State.dbl(man, "gold") - cost);
        lady.addProperty("cowry", State.dbl(lady, "cowry") + option.get("ladyProfit").getAsDouble());
        long day = 24L * 3600 * 1000;
        JsonObject g = runningGuard(man, lady.get("id").getAsInt());
        if (g == null) {
            g = new JsonObject();
            g.addProperty("id", (int) (System.nanoTime() % 1000000));
            g.addProperty("keeperId", lady.get("id").getAsInt());
            g.addProperty("start", System.currentTimeMillis());
            g.addProperty("end", System.currentTimeMillis());
            g.addProperty("guardDay", 0);
            list(man, "guards").add(g);
        }
        g.addProperty("guardDay", g.get("guardDay").getAsInt() + option.get("guardDay").getAsInt());
        g.addProperty("end", g.get("end").getAsLong() + option.get("guardDay").getAsInt() * day);
        return "200";
    }

    private static JsonObject guardBean(JsonObject o, JsonObject g) {
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        JsonObject b = new JsonObject();
        b.addProperty("id", g.get("id").getAsInt());
        b.addProperty("userId", o.get("id").getAsInt());
        b.addProperty("nickName", State.str(o, "nickName"));
        b.addProperty("handImg", State.str(o, "icon"));
        b.addProperty("age", age(o));
        b.addProperty("region", State.str(o, "city"));
        b.addProperty("elapsedDays", (int) ((now - g.get("start").getAsLong()) / day) + 1);
        b.addProperty("surplusDays", (int) ((g.get("end").getAsLong() - now + day - 1) / day));
        b.addProperty("endTime", time(g.get("end").getAsLong()));
        return b;
    }

    /** The running guards of a user: ladies he guards (a man) or men who guard her (a lady). */
    private static Object guardList(Server.Request r) {
        JsonObject u = user(r, "userId");
        JsonArray res = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject o : Server.state().users.values()) {
            JsonObject man = State.num(u, "sex") == 1 ? u : o;
            JsonObject lady = man == u ? o : u;
            if (o == u) continue;
            for (JsonElement e : list(man, "guards")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("keeperId").getAsInt() == lady.get("id").getAsInt() && g.get("end").getAsLong() > now) {
                    res.add(guardBean(o, g));
                }
            }
        }
        return res;
    }

    private static double sweet(JsonObject a, JsonObject b) {
        JsonElement s = Account.account(a).get("sweet");
        JsonElement v = s == null ? null : s.getAsJsonObject().get(b.get("id").getAsString());
        return v == null ? 0 : v.getAsDouble();
    }

    /** A lady's guardians: the men with intimacy with her, highest first, at most the seed's ranking size. */
    private static List<JsonObject> ranking(JsonObject lady) {
        List<JsonObject> men = new ArrayList<>();
        for (JsonObject o : Server.state().users.values()) {
            if (o != lady && sweet(o, lady) > 0) men.add(o);
        }
        men.sort((a, b) -> Double.compare(sweet(b, lady), sweet(a, lady)));
        int size = Server.state().seed.getAsJsonObject("profile").get("rankingSize").getAsInt();
        return men.size() > size ? men.subList(0, size) : men;
    }

    private static Object guardianList(Server.Request r) {
        JsonObject lady = user(r, "userId");
        JsonArray list = new JsonArray();
        for (JsonObject o : ranking(lady)) {
            JsonObject g = new JsonObject();
            g.addProperty("guardianUserId", o.get("id").getAsInt());
            g.addProperty("nickName", State.str(o, "nickName"));
            g.addProperty("headImg", State.str(o, "icon"));
            g.addProperty("sweetValue", sweet(o, lady));
            list.add(g);
        }
        JsonObject res = new JsonObject();
        res.add("guardianList", list);
        return res;
    }

    /** Flag "0" not on the ranking (diff: intimacy to get on it), else "1" with my place (0 = first) and the diff to the one above. */
    private static Object guardianFlag(Server.Request r) {
        JsonObject lady = user(r, "gUserId");
        JsonObject man = user(r, "mUserId");
        List<JsonObject> rank = ranking(lady);
        int size = Server.state().seed.getAsJsonObject("profile").get("rankingSize").getAsInt();
        int coinPerSweet = Server.state().seed.getAsJsonObject("profile").get("coinPerSweet").getAsInt();
        int place = rank.indexOf(man);
        double mine = sweet(man, lady);
        double diff;
        if (place < 0) {
            diff = rank.size() < size ? 1 : sweet(rank.get(size - 1), lady) - mine + 1;
        } else {
            diff = place == 0 ? 0 : sweet(rank.get(place - 1), lady) - mine + 1;
        }
        JsonObject res = new JsonObject();
        res.addProperty("guardianFlag", place < 0 ? "0" : "1");
        res.addProperty("location", Math.max(place, 0));
        res.addProperty("sweetValDiff", diff);
        res.addProperty("sweetCoin", (int) Math.ceil(diff * coinPerSweet));
        return res;
    }

    /** Buys the intimacy asked (sweetVal) at the seed's coins per degree; answers the coins left. */
    private static Object onRanking(Server.Request r) {
        JsonObject lady = user(r, "gUserId");
        JsonObject man = user(r, "mUserId");
        double add = Double.parseDouble(r.str("sweetVal") == null ? "0" : r.str("sweetVal"));
        if (add <= 0) throw new Fail("1001", "参数错误");
        int cost = (int) Math.ceil(add * Server.state().seed.getAsJsonObject("profile").get("coinPerSweet").getAsInt());
        if (State.dbl(man, "gold") < cost) throw new Fail("2001", "金币不足");
        man.addProperty("gold", State.dbl(man, "gold") - cost);
        for (JsonObject[] pair : new JsonObject[][]{{man, lady}, {lady, man}}) {
            JsonObject acc = Account.account(pair[0]);
            if (!acc.has("sweet")) acc.add("sweet", new JsonObject());
            acc.getAsJsonObject("sweet").addProperty(pair[1].get("id").getAsString(), sweet(pair[0], pair[1]) + add);
        }
        JsonObject res = new JsonObject();
        res.addProperty("withholdCoin", (int) State.dbl(man, "gold"));
        res.addProperty("onRankingFlag", "1");
        return res;
    }

    private static JsonObject answer(JsonObject u, JsonObject q) {
        JsonObject a = q.deepCopy();
        a.addProperty("userId", u.get("id").getAsInt());
        a.addProperty("isReply", 0);
        for (JsonElement e : list(u, "replies")) {
            JsonObject rep = e.getAsJsonObject();
            if (rep.get("questionId").getAsInt() == q.get("questionId").getAsInt()) {
                a.addProperty("isReply", 1);
                a.addProperty("reply", rep.get("reply").getAsString());
                a.addProperty("replyId", rep.get("replyId").getAsInt());
                a.addProperty("replyTime", rep.get("replyTime").getAsLong());
            }
        }
        return a;
    }

    private static Object questions(Server.Request r) {
        JsonObject u = me(r);
        JsonArray res = new JsonArray();
        for (JsonElement e : config("interviewQuestions").getAsJsonArray()) {
            res.add(answer(u, e.getAsJsonObject()));
        }
        return res;
    }

    private static Object reply(Server.Request r) {
        JsonObject u = me(r);
        String text = r.str("reply") == null ? "" : r.str("reply").trim();
        if (text.isEmpty()) throw new Fail("1001", "请输入回答内容");
        JsonObject q = null;
        for (JsonElement e : config("interviewQuestions").getAsJsonArray()) {
            if (e.getAsJsonObject().get("questionId").getAsInt() == r.num("questionId", -1)) q = e.getAsJsonObject();
        }
        if (q == null) throw new Fail("1001", "问题不存在");
        JsonArray replies = list(u, "replies");
        for (int i = replies.size() - 1; i >= 0; i--) {
            if (replies.get(i).getAsJsonObject().get("questionId").getAsInt() == q.get("questionId").getAsInt()) replies.remove(i);
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("replyId", u.get("id").getAsInt() * 100 + q.get("questionId").getAsInt());
        rep.addProperty("questionId", q.get("questionId").getAsInt());
        rep.addProperty("reply", text);
        rep.addProperty("replyTime", System.currentTimeMillis());
        replies.add(rep);
        return null;
    }

    /** A user's answered questions. */
    private static Object replies(JsonObject u) {
        JsonArray res = new JsonArray();
        for (JsonElement e : config("interviewQuestions").getAsJsonArray()) {
            JsonObject a = answer(u, e.getAsJsonObject());
            if (a.get("isReply").getAsInt() == 1) res.add(a);
        }
        return res;
    }

    private static Object removeReply(Server.Request r) {
        JsonObject u = me(r);
        JsonArray replies = list(u, "replies");
        for (int i = 0; i < replies.size(); i++) {
            if (replies.get(i).getAsJsonObject().get("replyId").getAsInt() == r.num("replyId", -1)) {
                replies.remove(i);
                return null;
            }
        }
        throw new Fail("1001", "回答不存在");
    }

    /** The seed's tasks of my sex; a task is done (status 1) when my profile holds what it asks for. */
    private static Object tasks(Server.Request r) {
        JsonObject u = me(r);
        JsonArray res = new JsonArray();
        for (JsonElement e : config("tasks").getAsJsonObject().getAsJsonArray(String.valueOf(State.num(u, "sex")))) {
            JsonObject t = e.getAsJsonObject();
            String needs = t.has("needs") ? t.remove("needs").getAsString() : null;
            boolean done = needs != null && (needs.equals("identification") ? State.num(u, "identification") == 1
                    : State.str(u, needs) != null && !State.str(u, needs).isEmpty());
            t.addProperty("status", done ? 1 : 0);
            t.addProperty("currentNum", done ? t.get("target").getAsInt() : 0);
            res.add(t);
        }
        return res;
    }
}
