/*
 * Runs a one-to-one chat screen on the Tencent IM V2TIM SDK. It loads history in pages of 30 going
 * backwards, adds live messages from the current peer, and sends outgoing messages, either
 * straight to the SDK or through content review and the registered MessageSendListener. Pages and
 * live messages go through filters that may drop older messages when intimacy is low, keep only
 * the newest card of custom type "195", and drive the input countdown through reportMessageDelay.
 * bindChatInfo must run first, because most paths return early while chatInfo is null.
 * stopAudioAndRecord removes the SDK listener and the action listener. Read reports are sent at
 * most once per second through a delayed Runnable.
 */
package com.velrilix.xunban.chat.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.velrilix.xunban.chat.OnStatusChangeListener;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.Review;
import com.tencent.gift.bean.CustomMsg;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.DeviceInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatView extends BaseChatView {

    /**
     * Counts the C2C history requests made by loadHistoryMessages; nothing else in this class
     * reads or resets it.
     */
    private int historyPageCount = 0;
    /**
     * Set to false once a history page returns fewer than 30 messages; after that onRefresh only
     * ends the pull animation and loads nothing more.
     */
    private boolean hasMoreHistory = true;

    private ChatInfo chatInfo;
    private MessageSendListener actionListener;
    /**
     * Set to true when filterIntimacyMessages drops messages; nothing in this class sets it back
     * to false.
     */
    private boolean hasDeletedMessages;


    /**
     * Registered in bindChatInfo and removed in stopAudioAndRecord, so incoming SDK events reach
     * this view only while it is bound.
     */
    private final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
            ChatView.this.onReadReceipts(receiptList);
        }

        @Override
        public void onRecvNewMessage( V2TIMMessage msg) {
            // Custom messages that are typing signals or ignorable dialing signals are consumed
            // here, so they never reach the list or the read-report and countdown logic in
            // handleNewMessage.
            if(msg.getElemType()== V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                if(MessageInfoUtil.isTyping(msg.getCustomElem().getData())){
                    ChatView.this.onPeerTyping();
                    return;
                }else if(MessageInfoUtil.isOnlineIgnoredDialing(msg.getCustomElem().getData())){
                    return;
                }
            }
            dispatchNewMessage(msg);
        }
    };

    /**
     * 对方输入中
     */
    private void onPeerTyping() {

    }

    public ChatView(@NonNull Context context) {
        super(context);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores chatInfo before calling super and before adding the SDK listener, so any callback
     * that arrives already sees the conversation id used to filter messages.
     */
    @Override
    public void bindChatInfo(ChatInfo chatInfo, ChatView2 chatView2) {
        this.chatInfo = chatInfo;
        super.bindChatInfo(chatInfo,chatView2);

        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Undoes bindChatInfo: it drops the action listener and detaches the SDK listener, so messages
     * that arrive later are not added to this view.
     */
    @Override
    public void stopAudioAndRecord() {
        super.stopAudioAndRecord();
        if(actionListener != null){
            actionListener = null;
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }

    public void setMessageActionListener(MessageSendListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Without a listener the message is sent at once with indicator 0. With a listener, the
     * listener chooses the route through onStatusChange: -1 cancels, 0 to 3 send over the network
     * with that indicator, and any other value stores the message locally with that value as the
     * local code. For example, 12 stores it tagged "Sensitive".
     */
    @Override
    public void onMessageLongPress(final MessageInfo messageInfo, boolean sendCard, boolean reportDelay){
        if(actionListener==null) {
            sendMessageInternal(messageInfo,sendCard,actionListener,0,reportDelay);
        }else{
            actionListener.onCallbackSet(messageInfo, new OnStatusChangeListener() {
                @Override
                public void onStatusChange(int indi) {
                    if(indi==-1)return;
                    if (indi==0||indi==1||indi==2||indi==3){
                        sendMessageInternal(messageInfo,sendCard,actionListener,indi,reportDelay);
                    }else {
                        sendLocalMessage(messageInfo, sendCard,actionListener,indi);
                    }
                }
            });
        }
    }

    /**
     * Pages backwards from the oldest message in the adapter, item 0. An empty adapter passes
     * null, which loads the first page again using the current intimacy.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(hasMoreHistory) {
            loadHistoryMessages(chatListAdapter.getItemCount() > 0 ?
                    chatListAdapter.getItem(0) : null, intimacy);
        }else{
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Keeps intimacy current, because attachIntimacy, filterIntimacyMessages, reportMessageDelay
     * and the contact-way review check all read it.
     */
    @Override
    public void updateTitleBarRatio(double floatVal) {
        this.intimacy = floatVal;
        super.updateTitleBarRatio(floatVal);
    }

    /**
     * Casts the context to Activity, so the view must be hosted directly by an Activity. A
     * finishing Activity or an unbound view drops the message.
     */
    protected void dispatchNewMessage(V2TIMMessage timMessage) {
        if (chatInfo != null && getContext() != null && !((Activity) getContext()).isFinishing()) {
            handleNewMessage(timMessage);
        }
    }

    /**
     * Repeats the guards of dispatchNewMessage because it is protected and can be called directly.
     * It then adds the message, updates the countdown, notifies the listener, reports the read,
     * and prunes cards.
     */
    protected void handleNewMessage(V2TIMMessage timMessage) {

        if (chatInfo == null) {
            return;
        }
        if(getContext()==null||((Activity) getContext()).isFinishing())return;
        MessageInfo info = MessageInfoUtil.TIM2Message2MessageInfo(timMessage);
        if (info == null) {
            return;
        }
        // Only messages whose sender is this conversation's peer are shown. Group messages, which
        // have an empty user ID, are ignored.
        if(TextUtils.isEmpty(timMessage.getUserID())||!chatInfo.getId().equals(timMessage.getUserID())){
            return;
        }
        String fromUid = timMessage.getUserID();
        // The message is marked read locally before it is appended, because the view is open and
        // limitReadReport marks the conversation read below.
        info.setRead(true);
        chatListAdapter.addData(info);
        // The countdown is recomputed over the whole adapter list, so the newest qualifying
        // message decides it. This only happens when the user's sex value is 0.
        if (UserManager.get().getSex() == 0 && (
                info.getMsgType() == 0
                        || info.getMsgType() == 32
                        || info.getMsgType() == 48
                        || info.getMsgType() == 112
                        || isLowValueGift(info))) {
            reportMessageDelay(chatListAdapter.getData());
        }
        if (actionListener != null) {
            actionListener.onSendSuccess(info);
        }
        // Throttled, so a burst of incoming messages produces at most one C2C read report per
        // second.
        limitReadReport(fromUid, null);
        // When a new custom card of type "195" arrives, filterRedundantCards(null) removes older
        // copies from the adapter and local storage, so only the newest one remains.
        if (info.getMsgType() == 128) {
            V2TIMCustomElem customEle = info.getTimMessage().getCustomElem();
            String customData = new String(customEle.getData());
            CustomMessage customMessage = new Gson().fromJson(customData, CustomMessage.class);
            String messageType = customMessage.getType();
            if ("195".equals(messageType)) {
                filterRedundantCards(null);
            }
        }
    }

    /**
     * Keeps only the first adapter item and removes the rest. The list must not be empty, because
     * get(0) throws on an empty list.
     */
    public void resetToFirstMessage() {
        List<MessageInfo> infos = chatListAdapter.getData();
        MessageInfo info = infos.get(0);
        infos.clear();
        chatListAdapter.notifyDataSetChanged();
        chatListAdapter.addData(info);
    }

    /**
     * Removes the message from the adapter right away, then deletes it from local storage. The
     * outcome of the SDK delete is not checked, so a failed delete leaves the message stored but
     * hidden.
     */
    public void deleteMessage(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        chatListAdapter.removeMessage(messageInfo);
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(messageInfo.getTimMessage());
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onError(int error, String errorMessage) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Sends to the single receiver with default priority and no group ID, and returns the message
     * ID the SDK assigns. Status and the matching row are updated in the callbacks.
     */
    public String sendTimMessage(final MessageInfo messageInfo, final String receiver, V2TIMOfflinePushInfo offlinePushInfo, final MessageSendListener sendListener ) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
        return V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiver, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false,
                offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    // On failure the input panel is collapsed, the SDK code and description are
                    // shown, and the row is redrawn as failed.
                    @Override
                    public void onError(int code, String desc) {
                        collapseInputPanel();
                        ToastUtil.toastLongMessage("sendMessageError ->   code :  " + code + " ;  desc :  " + desc);
                        MessageInfo info = messageInfo;
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        chatListAdapter.notifyItemChanged(chatListAdapter.getItemPosition(info));
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // Uses the SDK message's timestamp, which is in seconds, as the message
                        // time. reportMessageDelay and applyPeerReadReceipt compare against this
                        // value.
                        messageInfo.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        messageInfo.setMsgTime(message.getTimestamp());
                        chatListAdapter.notifyItemChanged(chatListAdapter.getItemPosition(messageInfo));
                    }
                });
    }

    //加载聊天记录
    public void loadHistoryMessages(final MessageInfo info, double intimacy) {
        // A null anchor means the first page. Only then is the passed intimacy stored, and the
        // load flag handed to onHistoryLoaded is true.
        if (chatInfo == null) {
            return;
        }
        if (info == null) {
            this.intimacy = intimacy;
        }
        V2TIMMessage lastMsg = null;

        if (info != null) {
            lastMsg = info.getTimMessage();
        }
        // Only C2C conversations load history. For other types the refresh indicator is never
        // finished here.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            historyPageCount++;
            // Asks for up to 30 messages older than lastMsg, or the newest 30 when lastMsg is
            // null. An error only ends the refresh, and hasMoreHistory stays unchanged.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 30, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessageList) {
                    onHistoryLoaded(v2TIMMessageList,info == null);
                }

                @Override
                public void onError(int code, String desc) {
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * The second argument is true for the first page. It controls the onNetworkState argument and
     * whether the countdown is computed from this page.
     */
    private void handleHistoryMessages(List<V2TIMMessage> v2TIMMessageList, boolean b) {
        ArrayList<V2TIMMessage> newTimList = new ArrayList(v2TIMMessageList);
        // The page is copied before it is reversed, so the SDK's list is left as it was. After
        // reversing, the last entries of the list are the newest messages of the page.
        Collections.reverse(newTimList);
        List<MessageInfo> newInfoList = MessageInfoUtil.TIMMessages2MessageInfos(newTimList, false);
        //历史消息条数小于30，说明已经没有历史消息了
        int length = newInfoList.size();
        // The length is taken before the marker is added or any filter runs. For example, a page
        // of 12 messages ends paging even if filtering later leaves only 3.
        if (length < 30) {
            hasMoreHistory = false;
            // On the last page, a type 1280 marker is put at the top, except in the
            // "administrator" conversation. filterIntimacyMessages always keeps this marker.
            if(!"administrator".equals(chatInfo.getId())) {
                MessageInfo info = new MessageInfo();
                info.setMsgType(1280);
                newInfoList.add(0, info);
            }
        }

        // Filters run in this order: the intimacy filter first, then card pruning on the list it
        // returns. That list may be a new list, so the result must be reassigned.
        newInfoList = filterIntimacyMessages(newInfoList);

        filterRedundantCards(newInfoList);

        // Adds the whole page above the existing rows at position 0, so earlier pages stay below
        // it.
        chatListAdapter.addData(0 , newInfoList);
        // Tells the listener whether this was the first page and whether history is exhausted,
        // which is true when the page had fewer than 30 messages.
        if (actionListener != null) {
            actionListener.onNetworkState(b,length < 30);
        }

        // The countdown is computed from the page only on the first load. Later pages hold older
        // messages and are skipped.
        if(b && UserManager.get().getSex()==0){
            reportMessageDelay(newInfoList);
        }

        refreshLayout.finishRefresh();

    }

    /**
     * Below the intimacy limit, only the type 1280 marker and the last two entries of the page,
     * matched by ID, are kept; the others are deleted from storage. For example, 30 messages keep
     * indexes 28 and 29, and 29 messages plus the marker keep the marker, 28 and 29.
     */
    private List<MessageInfo> filterIntimacyMessages(List<MessageInfo> newInfoList) {
        if("administrator".equals(chatInfo.getId()))
            return newInfoList;
        // At or above the limit, the page is returned unchanged and nothing is deleted.
        if (intimacy < UserManager.get().getIntimacyLimit()) {
            List<V2TIMMessage> deleteMsgList = new ArrayList<>();
            List<MessageInfo> realInfoList = new ArrayList<>();
            for (MessageInfo item : newInfoList) {
                if (item.getMsgType() == 1280) {
                    realInfoList.add(item);
                } else if (newInfoList.size() > 1 &&
                      item.getId().equals(newInfoList.get(newInfoList.size() - 2).getId())) {
                    realInfoList.add(item);
                } else if (item.getId().equals(newInfoList.get(newInfoList.size() - 1).getId())) {
                    realInfoList.add(item);
                } else {
                    deleteMsgList.add(item.getTimMessage());
                    hasDeletedMessages = true;
                }
            }
            // Checks the field as well as the local list. An empty delete list means nothing was
            // dropped on this page, so the page is returned unfiltered.
            if (hasDeletedMessages && !deleteMsgList.isEmpty()) {
                V2TIMManager.getMessageManager().deleteMessages(deleteMsgList, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
                // Kept entries whose ID is already in the adapter are removed, so the same message
                // is never shown twice when pages overlap.
                if(chatListAdapter.getData() != null && !chatListAdapter.getData().isEmpty()){
                    List<MessageInfo> removeItems = new ArrayList<>();
                    for (MessageInfo info : realInfoList) {
                        for (MessageInfo item : chatListAdapter.getData()) {
                            if (info.getId().equals(item.getId())) {
                                removeItems.add(info);
                                break;
                            }
                        }
                    }
                    realInfoList.removeAll(removeItems);
                }
                return realInfoList;
            }
        }
        return newInfoList;
    }

    /**
     * Marks the C2C conversation read when a user ID is given; otherwise it marks the group read.
     * In this class it is always called with a null group ID.
     */
    private static void reportReadStatus(String userId, String groupId) {
        if (!TextUtils.isEmpty(userId)) {
            TUIKitLog.i("ChatView", "C2C message ReadReport userId is " + userId);
            markC2CAsRead(userId);
        } else if (!TextUtils.isEmpty(groupId)) {
            TUIKitLog.i("ChatView", "Group message ReadReport groupId is " + groupId);
            markGroupAsRead(groupId);
        } else {
            TUIKitLog.e("ChatView", "ReadReport failed : userId and groupId are both empty.");
        }
    }

    private static void markGroupAsRead(String groupId) {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIKitLog.d("ChatView", "markGroupMessageAsRead success");
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ChatView", "markGroupMessageAsRead failed, code = " + code
                        + ", desc = " + desc);
            }
        });
    }

    /**
     * The mark-read call and the onTypingChanged notification run asynchronously.
     * handleHistoryMessages runs right after the request is made, so the page may be shown before
     * the listener hears back.
     */
    private void onHistoryLoaded(List<V2TIMMessage> v2TIMMessageList, boolean b) {

        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {

            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    if (actionListener != null) {
                        actionListener.onTypingChanged(b);
                    }
                }

                @Override
                public void onSuccess() {
                    if (actionListener != null) {
                        actionListener.onTypingChanged(b);
                    }
                }
            });
        }
        // Runs for every conversation type, although mark-read is only requested for C2C.
        handleHistoryMessages(v2TIMMessageList, b);
    }

    /**
     * Only receipts from the current peer are considered. The newest of them is applied, and
     * nothing is applied when none comes from the peer.
     */
    public void onReadReceipts(List<V2TIMMessageReceipt> receiptList) {
        TUIKitLog.i("ChatView", "onReadReport:" + receiptList.size());
        if (null == chatInfo || null == chatListAdapter) {
            TUIKitLog.w("ChatView", "onReadReport unSafetyCall");
            return;
        }
        if (receiptList.size() == 0) return;

        // Keeps the receipt with the largest timestamp, so an older receipt later in the list
        // cannot override a newer one.
        V2TIMMessageReceipt re = null;
        for (V2TIMMessageReceipt receipt : receiptList) {
            if (TextUtils.equals(receipt.getUserID(), chatInfo.getId())) {
                if (re == null || re.getTimestamp() < receipt.getTimestamp()) {
                    re = receipt;
                }
            }
        }
        if (re == null) return;
        applyPeerReadReceipt(re);
    }

    /**
     * Messages at or before the receipt time are marked read, and only rows that change are
     * redrawn. Later messages are marked unread without a redraw. For example, with a receipt at
     * 1000, a message at 990 becomes read and one at 1005 becomes unread.
     */
    public void applyPeerReadReceipt(V2TIMMessageReceipt re) {
        List<MessageInfo> list = chatListAdapter.getData();

        for (int i = 0; i < list.size(); i++) {
            MessageInfo messageInfo = list.get(i);
            if (messageInfo.getMsgTime() > re.getTimestamp()) {
                messageInfo.setPeerRead(false);
            } else if (!messageInfo.isPeerRead()) {
                messageInfo.setPeerRead(true);
                chatListAdapter.notifyItemChanged(i);
            }
        }

    }

    private static void markC2CAsRead(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIKitLog.d("ChatView", "markC2CMessageAsRead setReadMessage success");
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ChatView", "markC2CMessageAsRead setReadMessage failed, code = " + code
                        + ", desc = " + desc);
            }
        });
    }

    //发送消息
    public void sendWithOfflinePush(MessageInfo msgInfo,final V2TIMOfflinePushInfo info, MessageSendListener sendListener,String builderString) {
        // Sending needs the peer ID from chatInfo. Without a bound conversation, nothing is sent.
        if (chatInfo == null) {
            return;
        }
        // An empty builderString keeps any cloud custom data already set, such as the "ChatCard"
        // tag added in sendMessageInternal.
        if (!TextUtils.isEmpty(builderString)){
            msgInfo.getTimMessage().setCloudCustomData(builderString);
        }
        // The returned ID is stored on the MessageInfo, because adapter lookups, deduplication and
        // filtering all match messages by ID.
        String msgId = sendTimMessage(msgInfo, chatInfo.getId(), info,sendListener);
        msgInfo.setId(msgId);
    }

    // 把当前亲密度作为自定义元素附加到消息上
    private V2TIMMessage attachIntimacy(V2TIMMessage message) {
        // Builds one custom element carrying the current intimacy as JSON and appends it to the
        // message's main element. The same message object is changed and returned.
        int elemType = message.getElemType();
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        CustomMsg customMsg = new CustomMsg();
        customMsg.setIntimacy(intimacy);
        customElem.setData(new Gson().toJson(customMsg).getBytes());
        // Each case appends to the element whose getter it calls. Element types not listed, such
        // as custom messages, get no intimacy element.
        switch (elemType) {
            case 1:
                message.getTextElem().appendElem(customElem);
                break;
            case 3:
                message.getImageElem().appendElem(customElem);
                break;
            case 4:
                message.getSoundElem().appendElem(customElem);
                break;
            case 5:
                message.getVideoElem().appendElem(customElem);
                break;
            case 6:
                message.getFileElem().appendElem(customElem);
                break;
            case 7:
                message.getLocationElem().appendElem(customElem);
                break;
            case 8:
                message.getFaceElem().appendElem(customElem);
                break;
            default:
                break;
        }
        return message;
    }

    //发送消息
    public void sendMessageInternal(final MessageInfo msgInfo,final boolean sendCard, final MessageSendListener actionListener,int indi,final boolean reportDelay) {
        // Needs a bound conversation for the receiver ID and for content review.
        if (chatInfo == null) {
            return;
        }
        // A message that is already sending is ignored, so a repeated tap cannot send it twice.
        if (msgInfo == null || msgInfo.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
            return;
        }
        msgInfo.setSelf(true);
        msgInfo.setRead(true);
        V2TIMMessage v2TIMMessage = msgInfo.getTimMessage();
        // The intimacy element is attached before any branch, so direct sends, reviewed sends and
        // local inserts all carry it.
        attachIntimacy(v2TIMMessage);
        msgInfo.setTimMessage(v2TIMMessage);
        // Builds the offline push payload with the message extra text, the sender, the decoded
        // nickname and the avatar. It is serialized with Gson into the push info's ext bytes.
        OfflineMessageContainerBean bean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = msgInfo.getExtra().toString();
        entity.sender = msgInfo.getFromUser();
        entity.nickname = DeviceInfo.decodeBase64(UserManager.get().getNickName());
        entity.faceUrl = UserManager.get().getIcon();
        bean.entity = entity;
        final V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // OPPO 离线推送需要填的 ChannelID
        info.setExt(new Gson().toJson(bean).getBytes());
        info.setAndroidOPPOChannelID("panpan_chat");
        // The listener hears about the send with its indicator before any review or network call
        // starts.
        if(actionListener!=null){
            actionListener.onUploadProgress(msgInfo,indi);
        }
        // Indicator 1 tags the message with "ChatCard". Empty cloud data becomes "ChatCard", and
        // "X" becomes "X|ChatCard". reportMessageDelay looks for this tag on the receiving side.
        if(indi == 1){
            if(StringUtils.isEmpty(msgInfo.getTimMessage().getCloudCustomData())){
                msgInfo.getTimMessage().setCloudCustomData("ChatCard");
            }else{
                msgInfo.getTimMessage().setCloudCustomData(msgInfo.getTimMessage().getCloudCustomData()+"|ChatCard");
            }
        }
        // With review on, type 0, 32 and 48 messages go to the matching content review. Type 112
        // goes straight to the listener, and other types are sent directly. With review off, every
        // message is sent directly.
        if (reportDelay) {
            if (msgInfo.getMsgType() == 0) {
                // For text, a failed review stores the message locally with code 12. A contact-way
                // hit below the contact intimacy limit stores it with code 15, and at or above the
                // limit passes it to the listener tagged "Contact". A clean result passes it on
                // untagged; otherwise a toast is shown and code 12 is used.
                ContentReviewer.reviewTextWithOpposite(msgInfo.getTimMessage().getTextElem().getText(), chatInfo.getId(), 104, new ReviewCallback() {
                    @Override
                    public void onIntercept(Review intercept, String msgId) {
                        if (chatInfo == null) {
                            return;
                        }
                        if (intercept == null) {
                            insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                            return;
                        }
                        if (intercept.isContactWay()) {
                            if (intimacy < UserManager.get().getContactWaySweetLimit()) {
                                insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,15);
                            } else {
                                if(actionListener!=null){
                                    actionListener.onPushWithExtra(msgInfo, info, "Contact");
                                }
                            }
                        } else {
                            // In reviewed paths the message reaches the network only through the
                            // listener's onPushWithExtra or onPushMessage. With no listener, a
                            // clean message is neither sent nor stored.
                            if (intercept.isInspectResult()) {
                                if(actionListener!=null){
                                    actionListener.onPushWithExtra(msgInfo, info, "");
                                }
                            } else {
                                if(!((Activity)getContext()).isFinishing()) {
                                    ToastUtil.toastCenterMessage("该消息涉及敏感信息，请重新编辑发送");
                                }
                                insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                            }
                        }
                    }
                });
            }else if(msgInfo.getMsgType() == 32) {
                String path = msgInfo.getDataPath();
                // Reviews the local data path if it is set, or otherwise the image element's path.
                // On failure the review's msgId text is shown, or a default message if it is
                // empty.
                ContentReviewer.reviewImage(false, StringUtils.isEmpty(path)?msgInfo.getTimMessage().getImageElem().getPath():path, 203, new ReviewCallback() {
                    @Override
                    public void onIntercept(Review intercept, String msgId) {
                        if (chatInfo == null) {
                            return;
                        }
                        if (intercept == null) {
                            if(!((Activity)getContext()).isFinishing()) {
                                ToastUtil.toastCenterMessage(StringUtils.isEmpty(msgId) ? "图片处理失败！" : msgId);
                            }
                            insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                        } else {
                            if (intercept.isInspectResult()) {
                                if(actionListener!=null){
                                    actionListener.onPushWithExtra(msgInfo, info, "");
                                }
                            } else {
                                if(!((Activity)getContext()).isFinishing()) {
                                    ToastUtil.toastCenterMessage("该消息涉及敏感信息，请重新编辑发送");
                                }
                                insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                            }
                        }
                    }
                });
            }else if(msgInfo.getMsgType() == 48){
                ContentReviewer.reviewVoice(true, msgInfo.getTimMessage().getSoundElem().getPath(), 303, new ReviewCallback() {
                    @Override
                    public void onIntercept(Review intercept, String msgId) {
                        if (chatInfo == null) {
                            return;
                        }
                        if (intercept == null) {
                            ToastUtil.toastCenterMessage("语音处理失败！");
                            insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                        } else {
                            // For voice, a contact-way hit is passed on with onPushMessage and has
                            // no intimacy check, unlike the text path.
                            if (intercept.isContactWay()) {
                                if(actionListener!=null){
                                    actionListener.onPushMessage(msgInfo, info);
                                }
                            } else {
                                if (intercept.isInspectResult()) {
                                    if(actionListener!=null){
                                        actionListener.onPushWithExtra(msgInfo, info, "");
                                    }
                                } else {
                                    if(!((Activity)getContext()).isFinishing()) {
                                        ToastUtil.toastCenterMessage("该消息涉及敏感信息，请重新编辑发送");
                                    }
                                    insertLocalMessage(msgInfo,chatInfo.getId(),""+UserManager.get().getId(),actionListener,12);
                                }
                            }
                        }
                    }
                });
            }else if (msgInfo.getMsgType() == 112){
                // Type 112 skips review and goes to the listener with an empty tag.
                if(actionListener!=null){
                    actionListener.onPushWithExtra(msgInfo, info, "");
                }
            }else {
                sendWithOfflinePush(msgInfo, info, actionListener, "");
            }
        }else {
            sendWithOfflinePush(msgInfo, info, actionListener, "");
        }

        // Types below 256 are marked sending and appended right away unless sendCard is set. This
        // is done after the send call, so a reviewed message is already in the list while its
        // review is still running.
        if (msgInfo.getMsgType() < 256) {
            msgInfo.setStatus(MessageInfo.MSG_STATUS_SENDING);
            if (!sendCard) {
                chatListAdapter.addData(msgInfo);
            }
        }
    }

    /**
     * Marks the message as sent by this user and stores it locally with the given code, without
     * sending it. Types below 256 are shown right away as failed, unless sendCard is set.
     */
    private void sendLocalMessage(final MessageInfo source, final boolean sendCard, final MessageSendListener actionListener,int code) {
        if (chatInfo == null) {
            return;
        }
        if (source == null || source.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
            return;
        }
        source.setSelf(true);
        source.setRead(true);
        insertLocalMessage(source, chatInfo.getId(), ""+UserManager.get().getId(),actionListener,code);
        if (source.getMsgType() < 256) {
            source.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
            if (!sendCard) {
                chatListAdapter.addData(source);
            }
        }
    }

    /**
     * Saves the message to local C2C storage as if the sender had sent it to the receiver. The
     * local tag records why: code 12 gives "Sensitive" and any other code gives "Local".
     */
    public void insertLocalMessage(final MessageInfo item, final String receiver, final String sender, final MessageSendListener sendListener,final int code) {
        V2TIMMessage message = item.getTimMessage();
        if(code==12){
            message.setLocalCustomData("Sensitive");
        }else{
            message.setLocalCustomData("Local");
        }
        // On success the row is marked as sent, and the code goes back through onSendProgress. On
        // failure the listener gets the SDK error first, then the row is marked failed.
        String id = V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, receiver, sender, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if(sendListener!=null){
                    sendListener.onSendFailed(item,code,desc);
                }
                item.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);

                chatListAdapter.notifyItemChanged(chatListAdapter.getItemPosition(item));
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                item.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                chatListAdapter.notifyItemChanged(chatListAdapter.getItemPosition(item));
                if(sendListener!=null){
                    sendListener.onSendProgress(item,code);
                }
            }
        });
        // Stores the local ID so later lookups by ID find the inserted message.
        item.setId(id);
    }

    /**
     * True only for type 128 custom messages of custom type "9" whose giftCode is 201 or less. For
     * example, giftCode "150" returns true and "300" returns false.
     */
    private boolean isLowValueGift(MessageInfo info) {
        if (info.getMsgType() == 128) {
            V2TIMCustomElem customEle = info.getTimMessage().getCustomElem();
            String customData = new String(customEle.getData());
            CustomMessage customMessage = new Gson().fromJson(customData, CustomMessage.class);
            String messageType = customMessage.getType();
            if ("9".equals(messageType)) {
                JSONObject object = JSON.parseObject(customMessage.getContent());
                String giftCode = object.getString("giftCode");
                // A missing or non-numeric giftCode makes parseInt throw a NumberFormatException,
                // and nothing here catches it.
                int iGiftCode = Integer.parseInt(giftCode);
                if (iGiftCode <= 201) {
                    return true;
                }
            }
        }
        return false;
    }

    // 按最近一条对方消息距今的时长计算输入框状态
    private void reportMessageDelay(List<MessageInfo> newInfoList) {
        // Scans from the end of the list for the newest qualifying message, which is type 0, 32,
        // 48 or 112, or a low-value gift. If it came from the peer, the seconds since it arrived
        // set the countdown passed to inputLayout.
        long distance = 0;
        int messageState = 0;

        int timeState = 0;
        MessageInfo info = null;
        for (int i = newInfoList.size() - 1; i >= 0 ; i--) {
            MessageInfo temp = newInfoList.get(i);
            if (temp.getMsgType() == 0
                  || temp.getMsgType() == 32
                  || temp.getMsgType() == 48
                  || temp.getMsgType() == 112
                  || isLowValueGift(temp)){
                info = temp;
                break;
            }
        }
        // If no qualifying message exists, the countdown is not scheduled. If the newest one is
        // this user's own message, it is scheduled with all values at 0.
        if (info != null){
            if (!info.isSelf()){
                long distanceComeTime = info.getMsgTime();
                long currentTime = System.currentTimeMillis() / 1000;
                distance = currentTime - distanceComeTime;

                String cloudData = info.getTimMessage().getCloudCustomData();
                // The time state is 1 for a low-value gift, 2 for a message tagged "ChatCard", and
                // 0 otherwise. The gift check comes first, so a tagged gift still gets 1.
                if (isLowValueGift(info)){
                    timeState = 1;
                } else if(!StringUtils.isEmpty(cloudData) && cloudData.contains("ChatCard")){
                    timeState = 2;
                }else {
                    timeState = 0;
                }

                // Gifts and "ChatCard" messages get state 1 within 60 seconds, state 2 from 61 to
                // 3600 seconds, and 0 after that. For example, 90 seconds gives state 2 and 4000
                // seconds gives 0.
                if (isLowValueGift(info)
                      || (!StringUtils.isEmpty(cloudData) && cloudData.contains("ChatCard"))) {
                    if (distance > 60) {
                        if (distance > 60 && distance <= 60 * 60) {
                            messageState = 2;
                        }
                    } else {
                        messageState = 1;
                    }
                } else {
                    // Other messages only count while intimacy is below 600. They get state 1
                    // within 60 seconds, state 2 up to 21600 seconds, and 0 after that. At
                    // intimacy 600 or more, the state stays 0.
                    if (!(intimacy >= 600.0)) {
                        if (distance > 60) {
                            if (distance > 60 && distance <= 60 * 60 * 6) {
                                messageState = 2;
                            }
                        } else {
                            messageState = 1;
                        }
                    }
                }
            }

            inputLayout.scheduleCountdown(messageState,timeState,distance);
        }
    }


    /**
     * Wall-clock time in milliseconds of the last read report. It is set both on an immediate
     * report and when a delayed report runs.
     */
    private long lastReadReportTime = 0;

    /**
     * Allows one read report per 1000 ms. For example, a report at 0 ms and a call at 400 ms
     * schedules a report at 1000 ms. Calls before then are dropped, because the scheduled report
     * covers them. A call at 1500 ms reports at once.
     */
    private void limitReadReport(String fromUid,String groupId) {
        // 如果和上次上报时间不足1s
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastReadReportTime;
        if (deltaTime < 1000) {
            // 如果可以提交一次已读上报
            if (readReportReady) {
                long delay = 1000 - deltaTime;
                TUIKitLog.d("ChatView", "limitReadReport : Please retry after " + delay + " ms.");
                readReportReady = false;
                // Runs on the handler's Looper. It resets the timestamp and the ready flag only
                // after reporting, so a new delayed report cannot be scheduled until this one has
                // run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportReadStatus(fromUid,groupId);
                        lastReadReportTime = System.currentTimeMillis();
                        readReportReady = true;
                    }
                }, delay);
            } else {
                TUIKitLog.d("ChatView", "limitReadReport : Reporting , please wait.");
            }
        } else {
            reportReadStatus(fromUid, groupId);
            lastReadReportTime = currentTime;
        }
    }

    /**
     * True when no delayed read report is pending. limitReadReport clears it when it schedules
     * one.
     */
    private boolean readReportReady = true;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the view.
     * This class uses the handler only for postDelayed.
     */
    private final ChatHandler handler = new ChatHandler();

    static class ChatHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Gathers custom type "195" cards from the new page and then from the adapter, and keeps the
     * last one gathered. For example, page cards A and B with adapter card C keep C, remove A and
     * B from the page, and delete A and B from storage.
     */
    private List<MessageInfo> filterRedundantCards(List<MessageInfo> newInfoList) {
        if("administrator".equals(chatInfo.getId()))
            return newInfoList;
        List<MessageInfo> deleteList = new ArrayList<>();
        if (newInfoList != null && !newInfoList.isEmpty()) {
            for (MessageInfo info : newInfoList) {
                if (info.getMsgType() == 128) {
                    V2TIMCustomElem customEle = info.getTimMessage().getCustomElem();
                    String customData = new String(customEle.getData());
                    CustomMessage customMessage = new Gson().fromJson(customData, CustomMessage.class);
                    String messageType = customMessage.getType();
                    if ("195".equals(messageType)) {
                        deleteList.add(info);
                    }
                }
            }
        }
        // Adapter cards are gathered after page cards, so an existing adapter card is kept ahead
        // of cards from an older history page.
        List<MessageInfo> currentDataList = chatListAdapter.getData();
        if (currentDataList != null && !currentDataList.isEmpty()) {
            for (MessageInfo info : currentDataList) {
                if (info.getMsgType() == 128) {
                    V2TIMCustomElem customEle = info.getTimMessage().getCustomElem();
                    String customData = new String(customEle.getData());
                    CustomMessage customMessage = new Gson().fromJson(customData, CustomMessage.class);
                    String messageType = customMessage.getType();
                    if ("195".equals(messageType)) {
                        deleteList.add(info);
                    }
                }
            }
        }
        // With one card or none, nothing is removed. The last gathered entry is taken off the
        // delete list so that it survives.
        if (deleteList.size() > 1) {
            deleteList.remove(deleteList.size() - 1);
            // With a page, only the page list is trimmed. With null, as on a live card, the
            // adapter list is trimmed and redrawn. Every entry left on the delete list is still
            // deleted from storage.
            if (newInfoList != null) {
                newInfoList.removeAll(deleteList);
            } else {
                chatListAdapter.getData().removeAll(deleteList);
                chatListAdapter.notifyDataSetChanged();
            }
            deleteTimMessages(deleteList);
        }
        return newInfoList;
    }

    /**
     * Collects the SDK message of each item and deletes them in one call with no callback, so the
     * result is not checked. An empty list makes no SDK call.
     */
    private void deleteTimMessages(List<MessageInfo> msgInfos) {
        if (!msgInfos.isEmpty()) {
            List<V2TIMMessage> deleteList = new ArrayList<>();
            for (MessageInfo info : msgInfos) {
                deleteList.add(info.getTimMessage());
            }
            V2TIMManager.getMessageManager().deleteMessages(deleteList, null);
        }
    }


}
