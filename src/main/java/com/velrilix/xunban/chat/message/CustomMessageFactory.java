/*
 * Builds and edits custom IM messages whose body is a JSON payload, and decodes such payloads
 * back. Each builder serializes its payload to bytes and hands it to createCustomMessageInfo,
 * which wraps it in a MessageInfo marked as sent by the logged-in user, with message type 128 and
 * a display text stored as its extra. Each builder writes its own type string into the payload:
 * "9", "999", "994", "995", "997" or "998". addContentField rewrites an already built "9" message,
 * and parseCustomMessage reads payload bytes with Gson.
 */
package com.velrilix.xunban.chat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageFactory {
    /**
     * 在自定义消息中添加字段
     */
    public static void addContentField(MessageInfo msg, String field, String value) {
        // Only type-128 messages, the type createCustomMessageInfo sets, carry a custom payload to
        // edit; others are left alone.
        if (msg.getMsgType() != 128)
            return;
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()),CustomMessage.class);
        // Only the "9" layout from createGiftMessage is rewritten; the payload is rebuilt from
        // version, type, isInvite, oppositeId and content alone, so other top-level fields of the
        // old payload are not carried over.
        if ("9".equals(customMessage.getType())){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version",customMessage.getVersion());
            jsonObject.put("type",customMessage.getType());
            jsonObject.put("isInvite",customMessage.isInvite());
            jsonObject.put("oppositeId",customMessage.getOppositeId());
            // content is itself a JSON string, so it is parsed, given the new field (replacing any
            // existing key of that name) and serialized back to a string.
            JSONObject contentObj = JSON.parseObject(customMessage.getContent());
            contentObj.put(field,value);
            jsonObject.put("content",contentObj.toString());
            // The old TIM message is replaced by a new one built from the rewritten bytes rather
            // than edited in place.
            msg.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes()));
        }
    }

    /**
     * msgFlag becomes the extra, which MessageSender uses as the offline-push text.
     */
    public static MessageInfo createCustomMessageInfo(String customMsg, String msgFlag) {

        MessageInfo messageInfo = new MessageInfo();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(customMsg.getBytes());

        messageInfo.setSelf(true);
        messageInfo.setTimMessage(v2TIMMessage);
        // Stored in seconds, e.g. 1,700,000,000,500 ms gives 1,700,000,000.
        messageInfo.setMsgTime(System.currentTimeMillis()/1000);
        messageInfo.setMsgType(128);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());
        messageInfo.setExtra(msgFlag);
        return messageInfo;
    }

    public static MessageInfo createRedBagRainMessage(int gearId, int redBagRainRecordId,float price) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.setFromUser(String.format("%s", UserManager.get().getId()));
        customMessage.setFormUserName(UserManager.get().getNickName());
        JSONObject jsonObject = new JSONObject();
        // The red-bag content nests these three values as a JSON string inside the payload.
        jsonObject.put("redBagRainConfigId", gearId);
        jsonObject.put("redBagRainRecordId", redBagRainRecordId);
        jsonObject.put("redBagPrice", price);
        customMessage.setContent(jsonObject.toJSONString());
        customMessage.setVersion(4);
        customMessage.setType("997");
        MessageInfo messageInfo = CustomMessageFactory.createCustomMessageInfo(JSON.toJSONString(customMessage),"");
        return messageInfo;
    }

    /**
     * Builds the "9" layout directly as JSON: giftCode and giftValue (the count) become strings
     * while giftprice stays a number, and the gift name becomes the push text.
     */
    public static MessageInfo createGiftMessage(String oppositeId, int code, String giftName, int giftPrice, int giftNum, boolean invite) {
        JSONObject content = new JSONObject();
        content.put("version",4);
        content.put("type","9");
        content.put("isInvite",invite);
        content.put("oppositeId",oppositeId);
        JSONObject GiftContent = new JSONObject();
        GiftContent.put("giftCode",code+"");
        GiftContent.put("giftName",giftName);
        GiftContent.put("giftValue",giftNum+"");
        GiftContent.put("giftprice",giftPrice);
        GiftContent.put("isLuck",false);
        GiftContent.put("isVIP",false);
        content.put("content",GiftContent.toString());
        return createCustomMessageInfo(content.toString(),giftName);
    }

    public static MessageInfo createCallMessage(String oppId, int callId, boolean isVideo) {
        CustomMessage customMessage = new CustomMessage();
        // The call kind goes into subContent as "id,flag", e.g. call 42 as video gives "42,1" and
        // as voice "42,2".
        String typeStr = isVideo ? callId + ",1" : callId + ",2";
        customMessage.setOppositeId(oppId);
        customMessage.setFromUser(String.format("%s", UserManager.get().getId()));
        customMessage.setFormUserName(UserManager.get().getNickName());
        customMessage.setSubContent(typeStr);
        customMessage.setType("994");
        customMessage.setVersion(4);
        customMessage.setContent("[该版本不支持此消息，请更新至《另一伴》最新版本]");
        MessageInfo messageInfo = CustomMessageFactory.createCustomMessageInfo(JSON.toJSONString(customMessage),"");
        return messageInfo;
    }

    public static MessageInfo createGiftSendMessage(String oppositeId,Gift gift, int giftNum) {
        // The caller's Gift object is changed in place so that the serialized copy includes the
        // count.
        gift.setGiftNum(giftNum);
        CustomMessage customMessage = new CustomMessage();
        customMessage.setOppositeId(oppositeId);
        customMessage.setFromUser(String.format("%s", UserManager.get().getId()));
        customMessage.setFormUserName(UserManager.get().getNickName());
        customMessage.setSubContent(JSON.toJSONString(gift));
        customMessage.setContent("[该版本不支持此消息，请更新至《另一伴》最新版本]");
        customMessage.setVersion(4);
        customMessage.setType("999");
        // Push text for gift "Rose" sent 3 times is "[Rose]x3".
        MessageInfo messageInfo = CustomMessageFactory.createCustomMessageInfo(JSON.toJSONString(customMessage),"["+gift.getGiftName()+"]x"+giftNum);
        return messageInfo;
    }

    public static MessageInfo createGuardInviteMessage(String oppositeId, GuardDetailsBean.GuardConfigListBean guardConfig) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.setOppositeId(oppositeId);
        customMessage.setFromUser(String.format("%s", UserManager.get().getId()));
        customMessage.setFormUserName(UserManager.get().getNickName());
        // subContent is the config's toString() text, so its format follows that class.
        customMessage.setSubContent(guardConfig.toString());
        customMessage.setContent("[该版本不支持此消息，请更新至《另一伴》最新版本]");
        customMessage.setVersion(4);
        customMessage.setType("995");
        MessageInfo messageInfo = CustomMessageFactory.createCustomMessageInfo(JSON.toJSONString(customMessage),"[对方邀请您成为她的守护伴侣]");
        return messageInfo;
    }

    public static MessageInfo createNotificationMessage(String oppositeId) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.setOppositeId(oppositeId);
        customMessage.setFromUser(String.format("%s", UserManager.get().getId()));
        customMessage.setFormUserName(UserManager.get().getNickName());
        customMessage.setType("998");
        customMessage.setVersion(4);
        customMessage.setContent("[该版本不支持此消息，请更新至《另一伴》最新版本]");
        MessageInfo messageInfo = CustomMessageFactory.createCustomMessageInfo(JSON.toJSONString(customMessage),"");
        return messageInfo;
    }

    /**
     * 解析自定义消息的json
     */
    public static CustomMessage parseCustomMessage(byte[] data) {
        try {
            // Any exception from decoding or Gson mapping falls to the catch and yields null, so
            // callers must check the result.
            String jsonMsg = new String(data, "UTF-8");
            LogUtils.dTag("幸运礼物",jsonMsg);
            CustomMessage customMessage = new Gson().fromJson(jsonMsg, CustomMessage.class);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }
}
