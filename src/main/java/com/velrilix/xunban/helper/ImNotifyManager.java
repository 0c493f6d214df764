/*
 * Turns Tencent IM messages into short preview strings chosen by element type. Text passes through
 * unchanged, media types map to fixed labels, and custom elements are parsed as JSON and
 * dispatched on their "type" field by parseCustomMessage. getMessageContent uses bracketed labels
 * such as "[图片]", while getMessageContent1 uses longer "发来…" phrases and, for a red packet, shows
 * its URL-decoded accostText in place of the generic label. Any parse error is printed and yields
 * "" rather than being thrown. The class also keeps a lazily created singleton whose notification
 * channel id is derived from the package name.
 */
package com.velrilix.xunban.helper;

import android.app.NotificationManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.Gson;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.DynamicMsgBean;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.callback2.Callback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

public class ImNotifyManager implements Callback<Boolean> {

    private static ImNotifyManager notifyManager;

    private final String channelId;
    private final String channelName;
    private final SparseArray notifyIds = new SparseArray();
    private boolean notifyEnable;
    private NotificationManager notificationManager;//消息通知管理器

    private ImNotifyManager() {
        channelName = "IM消息";
        // The channel id is the package name plus ".im", so a package "com.example.app" gives
        // "com.example.app.im".
        channelId = LBApplication.getInstance().getPackageName() + ".im";
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImNotifyManager get() {
        if (notifyManager == null) {
            notifyManager = new ImNotifyManager();
        }
        return notifyManager;
    }


    /**
     * Returns "" when the message is null or its element type is not one of the six handled here,
     * for example a location element.
     */
    public static String getMessageContent(V2TIMMessage message) {
        String text = "";
        if (message != null) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                text = message.getTextElem().getText();
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

                // Custom elements get the full type dispatch, so a red packet shows the generic
                // red-packet label here, not its accostText.
                text = parseCustomMessage(message.getCustomElem(), message);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                text = "[图片]";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                text = "[语音]";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                text = "[视频]";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                text = "[文件]";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                text = "[表情]";
            }
        }
        return text;
    }

    /**
     * Media types get phrases like "发来一张图片" instead of bracketed labels, and custom messages go
     * through the red-packet check below before falling back to parseCustomMessage.
     */
    public static String getMessageContent1(V2TIMMessage message) {
        String text = "";
        if (message != null) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                text = message.getTextElem().getText();
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

                V2TIMCustomElem v2TIMCustomElem = message.getCustomElem();
                // The custom payload is read as JSON. As in parseCustomMessage, a parse failure or
                // a non-numeric giftCode is logged and leaves the text empty.
                try {
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String dataStr = new String(v2TIMCustomElem.getData());
                Gson gson = new Gson();
                CustomMessage msg = gson.fromJson(dataStr, CustomMessage.class);
                // For type "9" the "content" field is itself a JSON string, which is why it is
                // parsed again on each of the next lines.
                if ("9".equals(msg.getType())) {//检测红包或礼物
                    int giftId = Integer.parseInt(JSON.parseObject(msg.getContent()).getString("giftCode"));
                    // giftCode "150" takes the red-packet path and shows the decoded accostText.
                    // "202" goes to parseCustomMessage and produces the gift line.
                    if (giftId <= 201) {//红包

                        String accostText = JSON.parseObject(msg.getContent()).getString("accostText");
                        text = EncodeUtils.urlDecode(accostText);
                    } else {//礼物
                        text = parseCustomMessage(v2TIMCustomElem, message);
                    }
                } else {
                    text = parseCustomMessage(v2TIMCustomElem, message);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    text = "";
                }

            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                text = "发来一张图片";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                text = "发来语音消息";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                text = "发来视频消息";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                text = "发来文件消息";
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                text = "发来一个表情";
            }
        }
        return text;
    }

    /**
     * Parses the payload as a JSON object and branches on its "type" string. Types "997" and "996"
     * fall through to the final "" on purpose. A payload whose type matches no branch but carries
     * "actionType" is read as a call record. Anything else must have a numeric type, or parseInt
     * throws and the result is "".
     */
    private static String parseCustomMessage(V2TIMCustomElem customElem, V2TIMMessage v2TIMMessage) {
        try {
            byte[] data = customElem.getData();
            JSONObject jsonObject = JSON.parseObject(new String(data));
            String type = jsonObject.getString("type");

            if ("9".equals(type)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                String giftName = jsonObject1.getString("giftName");
                giftName = EncodeUtils.urlDecode(giftName);
                // fastjson's getIntValue returns 0 when the key is missing, so a gift without
                // giftValue shows "x0".
                int giftValue = jsonObject1.getIntValue("giftValue");


                int giftId = Integer.parseInt(jsonObject1.getString("giftCode"));
                if (giftId <= 201) {//红包
                    StringBuffer sb = new StringBuffer();
                    String uid = v2TIMMessage.getSender();
                    // The current user's id is turned into a string before comparing, so id 1024
                    // matches sender "1024" and gives the "sent" label. A null sender throws and
                    // the method returns "".
                    if (uid.equals("" + UserManager.get().getId())) {//发出去的

                        sb.append("[已送出搭讪红包]").append("  [红包]");
                        return sb.toString();
                    }
                    sb.append("[回复消息可获积分]").append("  [红包]");
                    return sb.toString();
                } else {//礼物
                    // For example, giftName "Rose" with giftValue 3 gives "[赠送礼物][Rose][x3]".
                    return "[赠送礼物]" + "[" + giftName + "]" + "[x" + giftValue + "]";
                }
            } else if ("997".equals(type)) {
                // no preview text for this type
            } else if ("996".equals(type)) {
                // no preview text for this type
            } else if ("1".equals(type)) {
                return "认证提醒";
            } else if ("7".equals(type)) {
                // Type "7" carries plain text in "content", URL-encoded, and it is returned
                // decoded.
                String content = jsonObject.getString("content");
                content = EncodeUtils.urlDecode(content);
                return content;
            } else if ("4".equals(type)) {
                return "邀请认证";
            } else if ("2".equals(type)) {
                return "月老发现你俩今天很有缘";
            } else if ("3".equals(type)) {
                return "我发布了最新动态，快来看看吧~";
            } else if ("105".equals(type)) {
                // A sex value of 1 picks the wording with 她, and any other value picks the wording
                // with 他.
                return UserManager.get().getSex() == 1 ? "丘比特发现她对你有意思，赶紧聊聊吧，别错过缘分" : "丘比特发现他对你有意思，赶紧聊聊吧，别错过缘分";
            } else if ("136".equals(type)) {
                return "您的恋人已上线，和他打个招呼吧。";
            } else if ("181".equals(type)) {
                // This branch has its own try, so a payload that fails to map keeps "[新消息]"
                // instead of dropping to the outer "".
                DynamicMsgBean data1 = null;
                String text = "[新消息]";
                try {
                    data1 = new Gson().fromJson(jsonObject.toString(), DynamicMsgBean.class);
                    if (TextUtils.isEmpty(data1.lifeRecordReplyContent)) {
                        text = EncodeUtils.urlDecode(data1.pushText);
                    } else {
                        // A non-empty reply is appended after a full-width colon, for example
                        // "pushText：reply".
                        text = EncodeUtils.urlDecode(data1.pushText) + "：" + EncodeUtils.urlDecode(data1.lifeRecordReplyContent);
                    }

                } catch (Exception e) {
                }
                return text;
            } else if ("999".equals(type)) {
                Gson gson = new Gson();
                // "subContent" is a JSON string holding a Gift. Only the sender's side shows the
                // name and count, for example "已邀请对方给您送出[Rose x2]".
                Gift gift = gson.fromJson(jsonObject.getString("subContent"), Gift.class);
                if (v2TIMMessage.isSelf()) {
                    return "已邀请对方给您送出[" + gift.getGiftName() + "x" + gift.getGiftNum() + "]";
                } else {
                    return "[邀请送礼]";
                }
            } else if ("998".equals(type)) {
                //拒绝送礼
                if (v2TIMMessage.isSelf()) {
                    return "您已拒绝对方的礼物邀请";
                } else {
                    return "对方已拒绝您的礼物邀请";
                }
            } else if (jsonObject.getInteger("actionType") != null) {
                // actionType 1 marks an ended call. Its "call_end" seconds are formatted by
                // DateTimeUtil, and call_type 2 or 1 picks the video or voice wording. Any other
                // actionType gives "[语音通话]".
                if (jsonObject.getInteger("actionType") == 1) {
                    int time_leng = jsonObject.getJSONObject("data").getIntValue("call_end");
                    int typeCall = jsonObject.getJSONObject("data").getIntValue("call_type");
                    if (typeCall == 2) {
                        return "视频通话结束，彼此陪伴：" + DateTimeUtil.formatSecondsTo00(time_leng);
                    } else if (typeCall == 1) {
                        return "语音通话结束，彼此陪伴：" + DateTimeUtil.formatSecondsTo00(time_leng);
                    }
                    return "通话结束，彼此陪伴：" + DateTimeUtil.formatSecondsTo00(time_leng);

                } else {
                    return "[语音通话]";
                }
            } else if ("995".equals(type)) {

                // extendGuard 1 selects the first-invitation wording, and any other value selects
                // the extension wording, on both the sender's and the receiver's side.
                GuardDetailsBean.GuardConfigListBean guardConfigListBean = new Gson().fromJson(jsonObject.getString("subContent"), GuardDetailsBean.GuardConfigListBean.class);
                if (v2TIMMessage.isSelf()) {
                    if (guardConfigListBean.getExtendGuard() == 1) {
                        return "已邀请对方守护";
                    } else {
                        return "已邀请对方延长守护";
                    }
                } else {
                    if (guardConfigListBean.getExtendGuard() == 1) {
                        return "对方邀请您成为她的守护伴侣";
                    } else {
                        return "对方邀请您延长对她的守护";
                    }
                }
            } else if ("994".equals(type)) {
                // "subContent" is a comma-separated pair. The first field "1" means a first guard,
                // anything else an extension, and the second field "1" means accepted. For
                // example, "1,0" from self gives "已拒绝守护邀请". A value with fewer than two fields
                // throws and the method returns "".
                String[] info = jsonObject.getString("subContent").split(",");
                if (v2TIMMessage.isSelf()) {
                    if (info[0].equals("1")) {
                        if (info[1].equals("1")) {
                            return "守护成功！恭喜你们现已成为守护伴侣";
                        } else {
                            return "已拒绝守护邀请";
                        }
                    } else {
                        if (info[1].equals("1")) {
                            return "延长守护成功！恭喜你们守护伴侣关系更加亲密";
                        } else {
                            return "已拒绝延长守护邀请";
                        }
                    }
                } else {
                    if (info[0].equals("1")) {
                        if (info[1].equals("1")) {
                            return "守护成功！恭喜你们现已成为守护伴侣";
                        } else {
                            return "对方已拒绝守护邀请";
                        }
                    } else {
                        if (info[1].equals("1")) {
                            return "延长守护成功！恭喜你们守护伴侣关系更加亲密";
                        } else {
                            return "对方已拒绝延长守护邀请";
                        }
                    }
                }

            } else {
                // parseInt here rejects a missing or non-numeric type, sending it to the catch and
                // the empty result.
                int icode = Integer.parseInt(type);
                if (icode >= 1000) {
                    return EncodeUtils.urlDecode(jsonObject.getString("content"));
                } else {
                    return EncodeUtils.urlDecode(jsonObject.getString("content"));
                }
            }
        } catch (Exception e) {
            // Errors from any branch, such as missing keys or bad JSON, are printed, and the
            // method then returns "".
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void execute(Boolean aBoolean) {
    }
}
