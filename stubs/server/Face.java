// Stands in for the app's backend and the cloud face-verification (kyc) server it fronts (neither
// available): the signing tickets, faceId orders, the SDK's session calls, the stored results and the
// real-person videos kept for review.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Server.Fail;
import server.Server.Handler;
import server.Server.Raw;

/**
 * The backend hands out a nonce and the tickets the app signs with (SignUseCase); the kyc server
 * checks that signature and opens an order with a faceId. An order is "not verified" until the kyc
 * server has compared a face for it, which the stand-in never does: verification results stay
 * failed.
 */
final class Face {
    /** The kyc app's signing ticket (one per app). */
    private static final String SIGN_TICKET = UUID.randomUUID().toString().replace("-", "");
    /** userId -> NONCE ticket; nonce -> userId of the nonces handed out. */
    private static final Map<String, String> nonceTickets = new HashMap<>();
    private static final Map<String, String> nonces = new HashMap<>();
    /** faceId -> order {orderNo, userId, name, idNo, verified}. */
    private static final Map<String, JsonObject> orders = new HashMap<>();

    private Face() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("user/getWBFaceVerifyParam", Face::signParams);
        routes.put("user/saveIdentifyResult4RealName", Face::saveResult);
        routes.put("user/facePhoto", Face::facePhoto);
        routes.put("api/server/getfaceid", Face::faceId);
        routes.put("api/middle/getactivetype", Face::activeType);
        routes.put("api/actionlive/getactivetype", Face::activeType);
        routes.put("api/server/turingpackage", r -> kyc(order(r.str("orderNo")) != null ? "0" : "400604", null));
        routes.put("user/updateUserIdentificationVideo", Face::identificationVideo);
    }

    /**
     * The real-person video (shortVideo {VideoUrl, ThumbUrl, …}, both uploaded to COS) is kept for
     * review; the user stays unverified until a reviewer passes it, which the stand-in never does.
     */
    private static Object identificationVideo(Server.Request r) {
        JsonObject u = Server.state().me(r);
        JsonObject video = r.params.get("shortVideo") != null && r.params.get("shortVideo").isJsonObject() ? r.params.getAsJsonObject("shortVideo") : null;
        for (String k : new String[]{"VideoUrl", "ThumbUrl"}) {
            String url = video == null ? null : State.str(video, k);
            if (url == null || !Server.state().files.containsKey(url.replaceFirst("^/", ""))) throw new Fail("1001", "视频上传失败，请重新录制");
        }
        u.add("identificationVideo", video);
        return null;
    }

    private static Object signParams(Server.Request r) {
        String userId = Server.state().me(r).get("id").getAsString();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        nonces.put(nonce, userId);
        JsonObject res = new JsonObject();
        res.addProperty("nonceStr", nonce);
        res.addProperty("ticket", SIGN_TICKET);
        res.addProperty("NONCEticket", nonceTickets.computeIfAbsent(userId, k -> UUID.randomUUID().toString().replace("-", "")));
        return res;
    }

    /** A kyc answer: {code, msg, bizSeqNo, result}. */
    private static Raw kyc(String code, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "0".equals(code) ? "请求成功" : "请求失败");
        o.addProperty("bizSeqNo", UUID.randomUUID().toString().replace("-", ""));
        o.add("result", result);
        return new Raw("application/json;charset=utf-8", Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** SHA-1 of the sorted values and the ticket joined, as the app signs. */
    private static String sign(String ticket, String... values) throws Exception {
        List<String> all = new ArrayList<>();
        Collections.addAll(all, values);
        all.add(ticket);
        Collections.sort(all);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(String.join("", all).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Object faceId(Server.Request r) throws Exception {
        String userId = r.str("userId");
        String nonce = r.str("nonce");
        if (r.str("orderNo") == null || userId == null || nonce == null || !userId.equals(nonces.remove(nonce))
                || !sign(SIGN_TICKET, r.str("webankAppId"), r.str("version"), userId, nonce).equals(r.str("sign"))) {
            return kyc("400101", null);
        }
        boolean byId = r.str("name") != null && r.str("idNo") != null;
        if (!byId && r.str("sourcePhotoStr") == null) return kyc("400102", null);
        String faceId = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        for (String k : new String[]{"orderNo", "userId", "name", "idNo"}) order.addProperty(k, r.str(k));
        order.addProperty("verified", false);
        orders.put(faceId, order);
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", r.str("orderNo"));
        result.addProperty("faceId", faceId);
        return kyc("0", result);
    }

    private static JsonObject order(String orderNo) {
        for (JsonObject o : orders.values()) {
            if (orderNo != null && orderNo.equals(State.str(o, "orderNo"))) return o;
        }
        return null;
    }

    /** The SDK's session (csrfToken = faceId) asks for its actions: blink. */
    private static Object activeType(Server.Request r) {
        if (!orders.containsKey(String.valueOf(r.str("csrfToken")))) return kyc("400604", null);
        JsonObject result = new JsonObject();
        result.addProperty("activeType", "2");
        return kyc("0", result);
    }

    /** The app reports a result; only an order the kyc server verified for this user counts. */
    private static Object saveResult(Server.Request r) {
        JsonObject u = Server.state().me(r);
        JsonObject order = order(r.str("orderNo"));
        boolean passed = r.num("identifyResult", 0) == 1 && order != null
                && u.get("id").getAsString().equals(State.str(order, "userId")) && order.get("verified").getAsBoolean();
        JsonObject res = new JsonObject();
        if (passed) {
            u.addProperty(r.num("identifyType", 2) == 1 ? "identification" : "isRealName", 1);
            res.addProperty("type", 1);
            res.addProperty("des", "认证成功");
        } else {
            res.addProperty("type", 3);
            res.addProperty("des", "认证未通过");
        }
        res.add("facePhoto", null);
        return res;
    }

    /** The face photo the kyc server kept for a verified order, none otherwise. */
    private static Object facePhoto(Server.Request r) {
        JsonObject u = Server.state().me(r);
        JsonObject res = new JsonObject();
        res.addProperty("userId", u.get("id").getAsString());
        res.add("facePhoto", null);
        return res;
    }
}
