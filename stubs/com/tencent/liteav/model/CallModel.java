// Stand-in for the TUICalling module's CallModel (com.tencent.liteav.model, never published): a call signal
// read back from the IM signalling message it left in the conversation, and the call data the signals carry.
package com.tencent.liteav.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CallModel implements Serializable {
    public static final int ACTION_DIALING = 1;
    public static final int ACTION_SPONSOR_CANCEL = 2;
    public static final int ACTION_REJECT = 3;
    public static final int ACTION_SPONSOR_TIMEOUT = 4;
    public static final int ACTION_HANGUP = 5;
    public static final int ACTION_LINE_BUSY = 6;
    public static final int ACTION_ACCEPT = 7;

    // Keys of the call data (the signalling "data" text).
    static final String KEY_VERSION = "version";
    static final String KEY_CALL_TYPE = "call_type";
    static final String KEY_ROOM_ID = "room_id";
    static final String KEY_CALL_SCENE = "call_scene";
    static final String KEY_CALL_END = "call_end";
    static final String KEY_LINE_BUSY = "line_busy";

    public String callId;
    public String groupId;
    public String sender;
    public List<String> invitedList;
    public int action;
    public int callType;
    public int roomId;
    public int scenes;
    /** Call length in seconds (hang-up only). */
    public long duration;
    /** The call data as sent. */
    public String data;

    /**
     * Reads a custom message holding an IM signalling record (inviteID, inviter, actionType 1 invite,
     * 2 cancel, 3 accept, 4 reject, 5 timeout, inviteeList, groupID, data); null when it is no call signal.
     */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        if (msg == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || msg.getCustomElem() == null
                || msg.getCustomElem().getData() == null) {
            return null;
        }
        JsonObject signal = parse(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
        if (signal == null || !signal.has("inviteID") || !signal.has("actionType")) {
            return null;
        }
        CallModel model = new CallModel();
        model.data = string(signal, "data");
        JsonObject callData = parse(model.data);
        int actionType = intOf(signal, "actionType");
        // An invitation without call data is some other signal (e.g. a gift).
        if (actionType == 1 && (callData == null || !callData.has(KEY_CALL_TYPE))) {
            return null;
        }
        model.callId = string(signal, "inviteID");
        model.sender = string(signal, "inviter");
        model.groupId = string(signal, "groupID");
        model.invitedList = new ArrayList<>();
        JsonElement invitees = signal.get("inviteeList");
        if (invitees != null && invitees.isJsonArray()) {
            for (JsonElement invitee : (JsonArray) invitees) {
                model.invitedList.add(invitee.getAsString());
            }
        }
        if (callData != null) {
            model.callType = intOf(callData, KEY_CALL_TYPE);
            model.roomId = intOf(callData, KEY_ROOM_ID);
            model.scenes = intOf(callData, KEY_CALL_SCENE);
            model.duration = intOf(callData, KEY_CALL_END);
        }
        switch (actionType) {
            case 1:
                model.action = callData.has(KEY_CALL_END) ? ACTION_HANGUP : ACTION_DIALING;
                break;
            case 2:
                model.action = ACTION_SPONSOR_CANCEL;
                break;
            case 3:
                model.action = ACTION_ACCEPT;
                break;
            case 4:
                model.action = isLineBusy(model.data) ? ACTION_LINE_BUSY : ACTION_REJECT;
                break;
            case 5:
                model.action = ACTION_SPONSOR_TIMEOUT;
                break;
            default:
                return null;
        }
        return model;
    }

    /** The call data of a call's signals; callEnd (seconds) marks a hang-up, -1 for none. */
    static String buildData(int callType, int roomId, int scene, long callEnd, boolean lineBusy) {
        JsonObject json = new JsonObject();
        json.addProperty(KEY_VERSION, 1);
        json.addProperty(KEY_CALL_TYPE, callType);
        json.addProperty(KEY_ROOM_ID, roomId);
        json.addProperty(KEY_CALL_SCENE, scene);
        if (callEnd >= 0) {
            json.addProperty(KEY_CALL_END, callEnd);
        }
        if (lineBusy) {
            json.addProperty(KEY_LINE_BUSY, 1);
        }
        return json.toString();
    }

    static boolean isLineBusy(String data) {
        JsonObject json = parse(data);
        return json != null && json.has(KEY_LINE_BUSY);
    }

    /** The data as a JSON object, null when it is none. */
    static JsonObject parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int intOf(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber() ? 0 : value.getAsInt();
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
