/*
 * Converts between the IM SDK's V2TIMMessage and the MessageInfo the chat list uses. Each build
 * method creates an SDK message of its kind and wraps it through newOutgoing as the logged-in
 * user's own read message with the server's time. It then adds the kind's local file, size and a
 * fixed bracketed label as display text. TIM2Message2MessageInfo works the other way: it copies
 * sender, flags, time and a mapped status, and chooses type, label and local media path from the
 * element type. The two list helpers call it for each message and drop nulls. isTyping and
 * isOnlineIgnoredDialing read custom message data as JSON through parse.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Builds outgoing messages and turns IM messages into MessageInfo items. */
public class MessageInfoUtil {
    /** businessID of the custom message that tells the peer is typing. */
    public static final String TYPING_BUSINESS_ID = "user_typing_status";

    /**
     * The text itself becomes the display text, unlike the other kinds, which get a fixed label.
     */
    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = newOutgoing(V2TIMManager.getMessageManager().createTextMessage(message), MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(message);
        return info;
    }

    /** groupIndex is the face group, faceName the face's name within it. */
    public static MessageInfo buildCustomFaceMessage(int groupIndex, String faceName) {
        // The face name is put into the message as UTF-8 bytes; the display text is a fixed label,
        // not the name.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createFaceMessage(groupIndex, faceName.getBytes(StandardCharsets.UTF_8));
        MessageInfo info = newOutgoing(msg, MessageInfo.MSG_TYPE_CUSTOM_FACE);
        info.setExtra("[自定义表情]");
        return info;
    }

    /** realPath is the image file; when empty it is looked up from the uri. */
    public static MessageInfo buildImageMessage(Uri uri, String realPath, boolean compressed) {
        // An explicit path is used when given; only a null or empty realPath leads to the lookup
        // from the uri.
        String path = TextUtils.isEmpty(realPath) ? FileUtil.getPathFromUri(uri) : realPath;
        MessageInfo info = newOutgoing(V2TIMManager.getMessageManager().createImageMessage(path), MessageInfo.MSG_TYPE_IMAGE);
        info.setDataUri(uri);
        info.setDataPath(path);
        // The size comes back as a two-element array, with width at index 0 and height at index 1.
        int[] size = ImageUtil.getImageSize(path);
        info.setImgWidth(size[0]);
        info.setImgHeight(size[1]);
        info.setExtra("[图片]");
        return info;
    }

    /** imgPath is the snapshot, duration in milliseconds. */
    public static MessageInfo buildVideoMessage(String imgPath, Uri videoUri, int width, int height, long duration) {
        String videoPath = FileUtil.getPathFromUri(videoUri);
        // The suffix is whatever follows the last dot, so clip.mov gives mov; with no path, or no
        // dot in it, the suffix falls back to mp4.
        String suffix = videoPath != null && videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4";
        // The duration is cut to whole seconds, so 2999 ms becomes 2.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createVideoMessage(videoPath, suffix, (int) (duration / 1000), imgPath);
        MessageInfo info = newOutgoing(msg, MessageInfo.MSG_TYPE_VIDEO);
        info.setDataUri(videoUri);
        // For video the local path is the snapshot image, not the video; the video is reachable
        // only through the uri.
        info.setDataPath(imgPath);
        info.setImgWidth(width);
        info.setImgHeight(height);
        info.setExtra("[视频]");
        return info;
    }

    /** duration in milliseconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        // Whole seconds, truncated: a 1500 ms recording is sent as 1 second.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000);
        MessageInfo info = newOutgoing(msg, MessageInfo.MSG_TYPE_AUDIO);
        info.setDataPath(recordPath);
        info.setExtra("[语音]");
        return info;
    }

    /**
     * Shared setup for every outgoing message: it is marked as sent by self and already read, and
     * its time comes from the server clock rather than the device's. Status stays NORMAL and id
     * stays empty.
     */
    private static MessageInfo newOutgoing(V2TIMMessage msg, int msgType) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setMsgType(msgType);
        info.setSelf(true);
        info.setRead(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(V2TIMManager.getInstance().getServerTime());
        return info;
    }

    /** One message as a list (empty for null), as the conversation list takes it. */
    public static List<MessageInfo> TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        // Always returns a list, empty when the message is null or cannot be shown, so callers
        // need no null check.
        List<MessageInfo> list = new ArrayList<>();
        MessageInfo info = TIM2Message2MessageInfo(timMessage);
        if (info != null) {
            list.add(info);
        }
        return list;
    }

    /**
     * isGroup is applied to every converted message and overrides the group flag derived from each
     * message's group id.
     */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (timMessages == null) {
            return list;
        }
        // Messages that convert to null are skipped, so the result can be shorter than the input
        // and indexes may not line up.
        for (V2TIMMessage timMessage : timMessages) {
            MessageInfo info = TIM2Message2MessageInfo(timMessage);
            if (info != null) {
                info.setGroup(isGroup);
                list.add(info);
            }
        }
        return list;
    }

    /** The MessageInfo of an IM message, or null for null or a message with no element. */
    public static MessageInfo TIM2Message2MessageInfo(V2TIMMessage timMessage) {
        // Checked before anything is built, so no MessageInfo is created for a missing or empty
        // message.
        if (timMessage == null || timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        // A non-empty group id marks a group message; a null or empty id counts as one-to-one.
        info.setGroup(!TextUtils.isEmpty(timMessage.getGroupID()));
        info.setSelf(timMessage.isSelf());
        info.setRead(timMessage.isRead());
        info.setPeerRead(timMessage.isPeerRead());
        info.setMsgTime(timMessage.getTimestamp());
        // Only the three send states are mapped; any other IM status becomes NORMAL.
        switch (timMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                info.setStatus(MessageInfo.MSG_STATUS_SENDING);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                break;
            default:
                info.setStatus(MessageInfo.MSG_STATUS_NORMAL);
                break;
        }
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                // Custom data is decoded as UTF-8 text for extra, and null data gives an empty
                // string. Typing notices and call signals are not filtered here; isTyping and
                // isOnlineIgnoredDialing test the same bytes separately.
                byte[] data = timMessage.getCustomElem().getData();
                info.setExtra(data == null ? "" : new String(data, StandardCharsets.UTF_8));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                V2TIMImageElem imageElem = timMessage.getImageElem();
                // The size is taken from the first entry of the image list when there is one;
                // otherwise width and height stay 0.
                if (!imageElem.getImageList().isEmpty()) {
                    info.setImgWidth(imageElem.getImageList().get(0).getWidth());
                    info.setImgHeight(imageElem.getImageList().get(0).getHeight());
                }
                // A local path is kept only for own messages whose file still exists on disk, so
                // received images and deleted files leave dataPath null.
                if (timMessage.isSelf() && isFile(imageElem.getPath())) {
                    info.setDataPath(imageElem.getPath());
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                // Same rule as for images: only an own message with an existing sound file keeps
                // the path.
                if (timMessage.isSelf() && isFile(timMessage.getSoundElem().getPath())) {
                    info.setDataPath(timMessage.getSoundElem().getPath());
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[视频]");
                // The video size is the snapshot's size, and the path kept is the snapshot's,
                // matching what buildVideoMessage stores.
                info.setImgWidth(timMessage.getVideoElem().getSnapshotWidth());
                info.setImgHeight(timMessage.getVideoElem().getSnapshotHeight());
                if (timMessage.isSelf() && isFile(timMessage.getVideoElem().getSnapshotPath())) {
                    info.setDataPath(timMessage.getVideoElem().getSnapshotPath());
                }
                break;
            // File and location messages get only a label; no path or size is copied.
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra("[文件]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                info.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
                info.setExtra("[位置]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
                info.setExtra("[自定义表情]");
                break;
            // Any other element type gives null, which the list helpers drop.
            default:
                return null;
        }
        return info;
    }

    /**
     * True only for an existing regular file; a null, empty, missing or directory path gives
     * false.
     */
    private static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Whether a custom message's data is the peer's typing notice. */
    public static boolean isTyping(byte[] data) {
        // The businessID must match exactly; no other field is checked.
        JSONObject json = parse(data);
        return json != null && TYPING_BUSINESS_ID.equals(json.getString("businessID"));
    }

    /** Whether a custom message's data is an online-only call signal that the chat does not show. */
    public static boolean isOnlineIgnoredDialing(byte[] data) {
        // All of inviteID, actionType and onlineUserOnly must be present, and onlineUserOnly must
        // be true; a missing or false flag gives false.
        JSONObject json = parse(data);
        return json != null && json.containsKey("inviteID") && json.containsKey("actionType")
                && Boolean.TRUE.equals(json.getBoolean("onlineUserOnly"));
    }

    private static JSONObject parse(byte[] data) {
        // Null or empty data returns null before any parsing.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            // The bytes are read as UTF-8. A JSON array, a plain value, or text that fails to
            // parse all give null, so callers only need to check for null.
            Object parsed = JSON.parse(new String(data, StandardCharsets.UTF_8));
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
