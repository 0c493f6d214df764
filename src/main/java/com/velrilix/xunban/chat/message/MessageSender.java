/*
 * Sends a MessageInfo to one user through the IM SDK with an offline-push payload. sendMessage2 is
 * the entry point: it skips null or still-sending messages, marks the message as own and read,
 * appends a custom element to the message's first element via attachCustomElem, and builds push
 * info from the extra text and the current user's profile; sendWithPush then sends it. On success
 * the updated MessageInfo is posted on EventBus; on failure only its status changes.
 */
package com.velrilix.xunban.chat.message;

import com.google.gson.Gson;
import com.velrilix.xunban.base.UserManager;
import com.tencent.gift.bean.CustomMsg;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageSender {

    /**
     * Appends a Gson-serialized fresh CustomMsg to the first element for text, image, video, file,
     * location, sound and face messages; any other type, such as the custom messages
     * CustomMessageFactory builds, passes through unchanged.
     */
    private static V2TIMMessage attachCustomElem(V2TIMMessage message){
        int type = message.getElemType();
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        CustomMsg msg = new CustomMsg();
        String json = new Gson().toJson(msg);
        customElem.setData(json.getBytes());
        if(type==V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
            message.getTextElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){
            message.getImageElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO){
            message.getVideoElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_FILE){
            message.getFileElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION){
            message.getLocationElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){
            message.getSoundElem().appendElem(customElem);
        }else if(type==V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
            message.getFaceElem().appendElem(customElem);
        }

        return message;
    }

    private static String sendWithPush(MessageInfo info, String imid, V2TIMOfflinePushInfo pushInfo){
        V2TIMMessage v2TIMMessage = info.getTimMessage();
        // Sends to the user imid with no group ID, priority 0 and online-only off so offline push
        // can apply; the SDK's message ID is returned.
        return V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, imid, null, 0, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                // The server timestamp replaces the local send time before subscribers receive the
                // info.
                info.setMsgTime(v2TIMMessage.getTimestamp());
                org.greenrobot.eventbus.EventBus.getDefault().post(info);

            }

            @Override
            public void onError(int code, String desc) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
            }
        });
    }

    public static void sendMessage2(MessageInfo info, String imid){
        if (info == null) {
            return;
        }
        if (info.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
            // 发送中，不能重发
            return;
        }
        info.setSelf(true);
        info.setRead(true);
        V2TIMMessage msg = info.getTimMessage();
        msg = attachCustomElem(msg);
        info.setTimMessage(msg);

        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        // The extra becomes the push text, e.g. "[Rose]x3" for a message built by
        // createGiftSendMessage.
        entity.content = info.getExtra().toString();
        entity.sender = info.getFromUser();
        // The stored nickname is passed through DeviceInfo.decodeBase64 before it goes into the
        // push payload.
        entity.nickname = DeviceInfo.decodeBase64(UserManager.get().getNickName());
        entity.faceUrl = UserManager.get().getIcon();
        containerBean.entity = entity;
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("panpan_chat");
        //oppo离线推送
        sendWithPush(info, imid, v2TIMOfflinePushInfo);
    }

}
