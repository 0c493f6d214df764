// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (IMService.class) {
            if (listener != null && !IMService.msgListeners.contains(listener)) {
                IMService.msgListeners.add(listener);
            }
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (IMService.class) {
            IMService.msgListeners.remove(listener);
        }
    }

    private V2TIMMessage create(int elemType, V2TIMElem elem) {
        V2TIMMessage message = new V2TIMMessage(elemType, elem);
        message.sender = IMService.loginUser;
        message.owner = IMService.loginUser;
        return message;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = createCustomMessage(data);
        message.getCustomElem().setDescription(description);
        message.getCustomElem().setExtension(extension);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * This stub ignores type; the real SDK keeps it as the video's format.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, duration, snapshotPath));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, new V2TIMFaceElem(index, data));
    }

    /**
     * Sends a one-to-one message to receiver (groups are not served). Returns the message id at
     * once; the callback follows on the main looper. onlineUserOnly messages are not stored.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String user = IMService.loginUser;
        int code;
        if (user == null) {
            code = IMService.ERR_NOT_LOGGED_IN;
        } else if (receiver == null || receiver.isEmpty()) {
            code = groupID == null || groupID.isEmpty() ? IMService.ERR_INVALID_PARAMETERS : IMService.ERR_GROUP_NOT_FOUND;
        } else {
            message.priority = priority;
            message.offlinePushInfo = offlinePushInfo;
            code = IMService.send(user, receiver, message, onlineUserOnly);
        }
        if (code != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        }
        if (callback != null) {
            int result = code;
            IMService.post(() -> {
                if (result == 0) {
                    // This stub sends a single onProgress(100); the real SDK reports upload
                    // progress in steps for media messages.
                    callback.onProgress(100);
                    callback.onSuccess(message);
                } else {
                    callback.onError(result, IMService.describe(result));
                }
            });
        }
        return message.msgID;
    }

    /** The logged-in user's messages with userID older than lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMMessage> result = IMService.history(user, userID, count, lastMsg);
        IMService.post(() -> callback.onSuccess(result));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        IMService.markC2CRead(user, userID);
        IMService.reply(callback, 0);
    }

    /** Groups are not served by this service. */
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        IMService.reply(callback, IMService.loginUser == null ? IMService.ERR_NOT_LOGGED_IN : IMService.ERR_GROUP_NOT_FOUND);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        IMService.deleteMessages(user, messages);
        IMService.reply(callback, 0);
    }

    /** Removes all messages with userID but keeps the conversation. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.reply(callback, IMService.ERR_NOT_LOGGED_IN);
            return;
        }
        IMService.clearHistory(user, userID);
        IMService.reply(callback, 0);
    }

    /** Stores a message from sender in the conversation with userID without sending it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = IMService.loginUser;
        if (user == null) {
            IMService.replyError(callback, IMService.ERR_NOT_LOGGED_IN);
            return null;
        }
        IMService.insertLocal(user, userID, sender, message);
        if (callback != null) {
            IMService.post(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }
}
