package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.gift.RSAEncrypt;
import com.tencent.gift.bean.CustomMsg;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.UrlConfig;
import com.tencent.qcloud.tim.uikit.utils.VipStatus;
import com.velrilix.xunban.net.Backend;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class ConversationManager {
    public static final String AdminId = "administrator";
    public static final String MatchMaker = "matchmaker";
    public static final String Footprint = "footprint";

    private static final int GET_CONVERSATION_COUNT = 100;
    private static volatile ConversationManager instance;
    private static final String TAG = ConversationManager.class.getSimpleName();

    private List<ConversationCallback> conversationCallbacks = new ArrayList<>();
    private List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private ChatInfo curChatInfo;
    private int mUnreadTotal;
    private boolean isFinish;//本次拉取的会话列表全部拉完
    private long mNextSeq = 0;
    private List<ConversationInfo> conversationInfoList = new ArrayList<>();
    private List<ConversationInfo> unReplyMessageList = new ArrayList<>();
    private List<V2TIMFriendInfo> backList = new ArrayList<>();
    //监听会话列表变化
    private List<ConversationChangerListener> mConversationListener = new ArrayList<>();

    private ConversationManager() {
        init();
    }

    /**
     * V2TIMConversation转上层使用ConversationInfo
     */
    private ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation timConversation) {
        if (timConversation == null) {
            return null;
        }

        Log.i(TAG, "TIMConversation2ConversationInfo id:" + timConversation.getConversationID()
                + "|name:" + timConversation.getShowName()
                + "|unreadNum:" + timConversation.getUnreadCount());

        V2TIMMessage lastTIMMsg = timConversation.getLastMessage();

        ConversationInfo conversation = new ConversationInfo();
        int type = timConversation.getType();
        boolean isGroup = false;
        if (type == V2TIMConversation.V2TIM_C2C) {
            isGroup = false;
        }
        else if (type == V2TIMConversation.V2TIM_GROUP) {
            isGroup = true;
        }
        else
            return null;

        // A conversation with no last message gets time 0, which places it by that value when
        // sorted.
        conversation.setLastMessageTime(lastTIMMsg == null ? 0 : lastTIMMsg.getTimestamp());
        List<MessageInfo> msgInfoVector = MessageInfoUtil.TIMMessage2MessageInfo(lastTIMMsg);

        if (msgInfoVector != null && msgInfoVector.size() > 0) {
            // One message may convert into several MessageInfo items; the last one is shown as the
            // preview.
            conversation.setLastMessage(msgInfoVector.get(msgInfoVector.size() - 1));
        }

        // 处理@信息
        switch (getAtInfoType(timConversation)) {
            case 1:
                conversation.setAtInfoText(TUIKit.getAppContext().getString(R.string.ui_at_me));
                break;
            case 2:
                conversation.setAtInfoText(TUIKit.getAppContext().getString(R.string.ui_at_all));
                break;
            case 3:
                conversation.setAtInfoText(TUIKit.getAppContext().getString(R.string.ui_at_all_me));
                break;
            default:
                conversation.setAtInfoText("");
                break;
        }

        conversation.setTitle(timConversation.getShowName());
        //1. 如果是单聊，优先取自己设置好的FaceUrl
        if (!isGroup) {
            List<Object> iconUrlList = new ArrayList<>();
            String url = timConversation.getFaceUrl();
            if (!TextUtils.isEmpty(url)) {
                iconUrlList.add(url);
                conversation.setIconUrlList(iconUrlList);
            }
        }

        if (isGroup) {
            conversation.setId(timConversation.getGroupID());
        } else {
            conversation.setId(timConversation.getUserID());
        }
        conversation.setConversationId(timConversation.getConversationID());
        conversation.setGroup(isGroup);
        conversation.setTop(timConversation.isPinned());
        // Unread counts are not set for Meeting and AVChatRoom groups, so those entries keep the
        // default.
        if (!"Meeting".equals(timConversation.getGroupType())
                && !"AVChatRoom".equals(timConversation.getGroupType())) {
            conversation.setUnRead(timConversation.getUnreadCount());
        }
        return conversation;
    }

    //设置群会话头像，没有头像时用群成员头像拼接
    private void fillConversationUrlForGroup(V2TIMConversation timConversation, ConversationInfo conversation) {
        if (TextUtils.isEmpty(timConversation.getFaceUrl())) {
            String avatar = getGroupConversationAvatar(timConversation.getConversationID());
            if (TextUtils.isEmpty(avatar)) {
                fillFaceUrlList(timConversation.getGroupID(), conversation);
            } else {
                List<Object> iconUrlList = new ArrayList<>();
                iconUrlList.add(avatar);
                conversation.setIconUrlList(iconUrlList);
            }
        } else {
            List<Object> iconUrlList = new ArrayList<>();
            iconUrlList.add(timConversation.getFaceUrl());
            conversation.setIconUrlList(iconUrlList);
        }
    }

    //取前9个群成员的头像
    private void fillFaceUrlList(final String groupID, final ConversationInfo conversation) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getGroupMemberList failed! groupID:" + groupID + "|code:" + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                // At most 9 member avatars are used; for example, 12 members give 9 icons and 4
                // members give 4.
                int faceSize = v2TIMGroupMemberFullInfoList.size() > 9 ? 9 : v2TIMGroupMemberFullInfoList.size();
                List<Object> urlList = new ArrayList<>();
                for (int i = 0; i < faceSize; i++) {
                    V2TIMGroupMemberInfo memberInfo = v2TIMGroupMemberFullInfoList.get(i);
                    if (TextUtils.isEmpty(memberInfo.getFaceUrl())) {
                        urlList.add(R.drawable.default_head);
                    } else {
                        urlList.add(memberInfo.getFaceUrl());
                    }
                }
                conversation.setIconUrlList(urlList);
            }
        });
    }

    /**
     * 获取@信息时的指示类型
     */
    private int getAtInfoType(V2TIMConversation conversation) {
        int atInfoType = 0; // 初始类型，未被@

        List<V2TIMGroupAtInfo> atInfoList = conversation.getGroupAtInfoList();
        if (atInfoList == null || atInfoList.isEmpty()) {
            return atInfoType;
        }

        boolean atMeFlag = false;
        boolean atAllFlag = false;
        for (V2TIMGroupAtInfo info : atInfoList) {
            switch (info.getAtType()) {
                case 1:
                    atMeFlag = true;
                    break;
                case 2:
                    atAllFlag = true;
                    break;
                case 3:
                    atMeFlag = true;
                    atAllFlag = true;
                    break;
                default:
                    break;
            }
        }

        if (atAllFlag && atMeFlag) {
            atInfoType = 3;
        }
        else if (atAllFlag) {
            atInfoType = 2;
        }
        else if (atMeFlag) {
            atInfoType = 1;
        }

        return atInfoType;
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取待回信
     */
    private List<ConversationInfo> getUnReplyMessage() {
        // The field is cleared first and a new list is returned, which callers assign back to the
        // field.
        unReplyMessageList.clear();
        List<ConversationInfo> newUnReplyMessageList = new ArrayList<>();
        for (ConversationInfo info : conversationInfoList) {
            if(info.getId().equals(AdminId)){
                continue;
            }
            MessageInfo messageInfo = info.getLastMessage();
            if (messageInfo == null)
                continue;

            if (messageInfo.getMsgType() == 1281
                    || messageInfo.getMsgType() == 128) {
                continue;
            }

            //判断非自己发送的消息不处理
            if (!TUIKitConfigs.getConfigs().getGeneralConfig().getUserId().equals(messageInfo.getTimMessage().getSender())) {
                continue;
            }

            boolean is = parsMessageElem(messageInfo);
            if(is){
                newUnReplyMessageList.add(info);
            }
        }
        return newUnReplyMessageList;
    }

    //获取会员状态
    private void getUserInfoBatch(List<ConversationInfo> conversations) {
        // With no new ids there is nothing to look up, but the list is still sorted, the
        // pending-reply list rebuilt and listeners notified, so every path ends in one refresh.
        if (conversations == null || conversations.isEmpty()) {
            conversationInfoList = sortConversations(conversationInfoList);
            unReplyMessageList = getUnReplyMessage();
            refreshConversation();
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < conversations.size(); i++) {
            ConversationInfo conversation = conversations.get(i);
            // Administrator, footprint and matchmaker ids are left out of the lookup request.
            if (!conversation.getId().equals(AdminId) && !conversation.getId().equals(Footprint) && !conversation.getId().equals(MatchMaker)) {
                sb.append(conversation.getId());
                if (i < conversations.size() - 1) {
                    sb.append(",");
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", ProfileManager.getInstance().getUserModel().userId);
        jsonObject.put("ids", sb.toString());
        // The request body is the JSON text {"userId", "ids"} encrypted with the given public key,
        // then posted as a plain string.
        String rsaStr = RSAEncrypt.encryptByPublicKey(jsonObject.toJSONString(),
                Backend.key("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDT5wyJYELxdkJPDppynA4Ma20FUS3YAW9RsmMXbudPre7BKhkFRRBCiyIutRVZ2hZriTiMRwSIqvK3z3z9Wp4lz9mL9Pp/6DoTpqtUhW4tSY9M/mvPqH2iEjuRCgSK4Oua92s5qbvfWzEICW75QsTQbhWijEyB0tBH+EfzeoZAxwIDAQAB"));

        OkHttpUtils
                .postString()
                .url(UrlConfig.MainHost + UrlConfig.getVipStatus)
                .content(rsaStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "vipStatus onError -> " + e.toString());
                        // A failed lookup still sorts and refreshes the list, just without
                        // membership data.
                        conversationInfoList = sortConversations(conversationInfoList);
                        unReplyMessageList = getUnReplyMessage();
                        refreshConversation();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        // Only the code "10000" counts as success; any other code leaves the
                        // entries unchanged but still refreshes them.
                        if ("10000".equals(code)) {
                            List<VipStatus> listVip = new Gson().fromJson(jsonObject.getString("res"), new TypeToken<List<VipStatus>>() {
                            }.getType());

                            for (VipStatus vipStatus : listVip) {
                                for (ConversationInfo info : conversationInfoList) {
                                    // Server user ids are compared as strings against conversation
                                    // ids, and the first match wins.
                                    if (info.getId().equals("" + vipStatus.getUserId())) {
                                        // A vip value of exactly 1 marks a member; any other value
                                        // clears the flag.
                                        info.setVip(vipStatus.getVip() == 1 ? true : false);
                                        info.setRemarkName(vipStatus.getRemarkName());
                                        info.setCity(vipStatus.getCity());
                                        break;
                                    }
                                }
                            }
                        }

                        conversationInfoList = sortConversations(conversationInfoList);
                        unReplyMessageList = getUnReplyMessage();
                        refreshConversation();
                    }
                });

    }

    /**
     * 初始化
     */
    private void init() {
        Log.i(TAG, "init");
    }

    private void load(final long seq, final ConversationCallback conversationCallback) {
        V2TIMManager.getConversationManager().getConversationList(seq, GET_CONVERSATION_COUNT, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (conversationCallback != null) {
                    conversationCallback.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> t_conversations = v2TIMConversationResult.getConversationList();
                List<V2TIMConversation> remove_conversations = new ArrayList<>();
                for (V2TIMConversation v2TIMConversation : t_conversations) {
                    if (MatchMaker.equals(v2TIMConversation.getUserID()) || "lifeRecordInform".equals(v2TIMConversation.getUserID())) {
                        remove_conversations.add(v2TIMConversation);
                    }
                }
                if(!remove_conversations.isEmpty()) {
                    t_conversations.removeAll(remove_conversations);
                }

                //默认添加管理员会话
                if (mNextSeq == 0) {
                    boolean hasAdminConversation = false;
                    for (V2TIMConversation conversation : t_conversations) {
                        if (conversation != null) {
                            if ("AVChatRoom".equals(conversation.getGroupType()))
                                continue;
                            if (AdminId.equals(conversation.getUserID())) {
                                hasAdminConversation = true;
                            }
                        }
                    }
                    // Passing true makes onRefreshConversation add an administrator entry even
                    // when this page holds no administrator conversation, so the first page always
                    // shows one.
                    if (!hasAdminConversation) {
                        onRefreshConversation(t_conversations, true);
                    } else {
                        onRefreshConversation(t_conversations, false);
                    }
                } else {
                    onRefreshConversation(t_conversations, false);
                }

                //记录是否拉取完毕及下次拉取起始点
                isFinish = v2TIMConversationResult.isFinished();
                mNextSeq = v2TIMConversationResult.getNextSeq();


                //拉取结束开始刷新
                if (conversationCallback != null) {
                    // When a callback is given, only that caller receives the page; otherwise
                    // every registered refresh callback is notified through
                    // updateConversationList.
                    conversationCallback.onSuccess(conversationInfoList, unReplyMessageList, isFinish, mNextSeq);
                } else {
                    updateConversationList(conversationInfoList, unReplyMessageList, isFinish, mNextSeq);
                }

                //更新未读总数
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        mUnreadTotal = aLong.intValue();
                        updateUnreadTotal(mUnreadTotal);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
    }

    //查看是否为黑名单用户
    private List<ConversationInfo> onFilterBackList(List<ConversationInfo> conversations) {
        if (backList.isEmpty())
            return conversations;
        List<ConversationInfo> deleteList = new ArrayList<>();
        for (ConversationInfo conversation : conversations) {
            for (V2TIMFriendInfo friendInfo : backList) {
                if (conversation.getId().equals(friendInfo.getUserID())) {
                    deleteList.add(conversation);
                    break;
                }
            }
        }
        if (!deleteList.isEmpty()) {
            conversations.removeAll(deleteList);
        }

        return conversations;
    }

    //解析消息,以判断是否为待回信
    private boolean parsMessageElem(MessageInfo info) {
        V2TIMMessage timMessage = info.getTimMessage();
        int elemType = timMessage.getElemType();
        if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
            // The search starts at the element after the first one, so a custom element can only
            // be found when it follows a regular one.
            return parsingMoreElem(timMessage.getTextElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){
            return parsingMoreElem(timMessage.getImageElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){
            return parsingMoreElem(timMessage.getSoundElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO){
            return parsingMoreElem(timMessage.getVideoElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE){
            return parsingMoreElem(timMessage.getFileElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION){
            return parsingMoreElem(timMessage.getLocationElem().getNextElem());
        }
        else if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
            return parsingMoreElem(timMessage.getFaceElem().getNextElem());
        }
        return false;
    }

    /**
     * Walks the chained elements and decides on the first custom element that has data. Later
     * custom elements are never looked at.
     */
    private boolean parsingMoreElem(V2TIMElem elem){
        for (; elem != null; elem = elem.getNextElem()) {
            if(elem instanceof V2TIMCustomElem){
                V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
                // Empty custom data is skipped and the walk moves on to the next element.
                if (customElem.getData() == null || customElem.getData().length == 0) {
                    continue;
                }
                String bel = new String(customElem.getData());
                LogUtils.dTag("亲密度", bel);
                CustomMsg customMsg = new Gson().fromJson(bel, CustomMsg.class);
                // An intimacy of zero or below marks the conversation as awaiting a reply.
                return customMsg.getIntimacy() <= 0;
            }
        }
        return false;
    }

    //重新排序
    private List<ConversationInfo> sortConversations(List<ConversationInfo> loadConversationList) {
        // Filtering changes the list passed in, which is usually conversationInfoList itself.
        loadConversationList = onFilterBackList(loadConversationList);

        List<ConversationInfo> conversationList = new ArrayList<>();
        List<ConversationInfo> loadCommonConversationList = new ArrayList<>();
        List<ConversationInfo> loadTopConversationList = new ArrayList<>();
        List<ConversationInfo> loadAdminConversationList = new ArrayList<>();

        for (int i = 0; i <= loadConversationList.size() - 1; i++) {
            ConversationInfo itemBean = loadConversationList.get(i);
            if (AdminId.equals(itemBean.getId())) {
                loadAdminConversationList.add(itemBean);
            } else if (itemBean.isTop()) {
                loadTopConversationList.add(itemBean);
            } else {
                loadCommonConversationList.add(itemBean);
            }
        }
        if (loadAdminConversationList.size() > 1) {
            //对管理员集合进行时间排序
            Collections.sort(loadAdminConversationList);
        }
        conversationList.addAll(loadAdminConversationList);

        if (loadTopConversationList.size() > 1) {
            //对置顶的集合进行时间排序
            Collections.sort(loadTopConversationList);
        }
        conversationList.addAll(loadTopConversationList);

        if (loadCommonConversationList.size() > 1) {
            //对非置顶集合进行时间排序
            Collections.sort(loadCommonConversationList);
        }
        conversationList.addAll(loadCommonConversationList);
        return conversationList;
    }

    /**
     * 添加监听会话变化监听
     *
     * @param listener
     */
    public void addConversationChanger(ConversationChangerListener listener) {
        if (!mConversationListener.contains(listener)) {
            mConversationListener.add(listener);
        }
    }

    /**
     * 添加刷新监听
     *
     * @param conversationCallback
     */
    public void addRefreshListener(ConversationCallback conversationCallback) {
        if (!conversationCallbacks.contains(conversationCallback)) {
            conversationCallbacks.add(conversationCallback);
        }
    }

    /**
     * 加入黑名单
     *
     * @param list
     * @param callback
     */
    public void addToBlackList(List<String> list, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        // Only the first id's one-to-one messages are marked as read, and the list must not be
        // empty.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(list.get(0), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
        V2TIMManager.getFriendshipManager().addToBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2FriendOpResult) {
                List<V2TIMFriendInfo> friendInfoList = new ArrayList<>();

                for (V2TIMFriendOperationResult v2TIMFriendOperationResult : v2FriendOpResult) {
                    V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
                    v2TIMFriendInfo.setUserID(v2TIMFriendOperationResult.getUserID());
                    friendInfoList.add(v2TIMFriendInfo);
                }
                // Blocked ids are added locally from the operation results so the list can be
                // filtered again without fetching the blocked list.
                backList.addAll(friendInfoList);

                conversationInfoList = sortConversations(conversationInfoList);
                unReplyMessageList = getUnReplyMessage();
                refreshConversation();

                callback.onSuccess(v2FriendOpResult);
            }
        });
    }

    /**
     * 添加消息监听
     *
     * @param unreadWatcher 未读监听
     */
    public void addUnreadWatcher(MessageUnreadWatcher unreadWatcher) {
        Log.i(TAG, "addUnreadWatcher:" + unreadWatcher);
        // A new watcher gets the current total at once, so it does not wait for the next change.
        if (!mUnreadWatchers.contains(unreadWatcher)) {
            mUnreadWatchers.add(unreadWatcher);
            unreadWatcher.updateUnread(mUnreadTotal);
        }
    }

    /**
     * 删除个人会话
     *
     * @param convId
     */
    public void deleteConversation(String convId) {
        // The SDK conversation id for a one-to-one chat is the user id with the prefix "c2c_",
        // which is added when missing.
        if (!convId.startsWith("c2c_")) {
            convId = "c2c_" + convId;
        }
        V2TIMManager.getConversationManager().deleteConversation(convId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // The local entry is removed right away, without waiting for the SDK call to finish. If
        // several entries match, the last one is removed.
        ConversationInfo itemBean = null;
        for (ConversationInfo info : conversationInfoList) {
            if (convId.contains(info.getConversationId())) {
                itemBean = info;
            }
        }
        if (itemBean != null) {
            conversationInfoList.remove(itemBean);
        }

        conversationInfoList = sortConversations(conversationInfoList);
        unReplyMessageList = getUnReplyMessage();
        refreshConversation();
    }


    /**
     * 从黑名单移除
     */
    public void deleteFromBlackList(List<String> list, V2TIMValueCallback callback) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {

                List<V2TIMFriendInfo> dList = new ArrayList<>();
                for (V2TIMFriendOperationResult v2FriendInfo : v2TIMFriendOperationResults) {
                    // Only ids that are on the local blocked list are removed; other results are
                    // ignored.
                    for (V2TIMFriendInfo friendInfo : backList) {
                        if (v2FriendInfo.getUserID().equals(friendInfo.getUserID())) {
                            dList.add(friendInfo);
                            break;
                        }
                    }
                }
                backList.removeAll(dList);

                conversationInfoList = sortConversations(conversationInfoList);
                unReplyMessageList = getUnReplyMessage();
                refreshConversation();

                callback.onSuccess(v2TIMFriendOperationResults);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Clears the preview and sets the time to 0 on the first entry with this id, then sorts again.
     */
    public void deleteLastMessage(String id) {
        boolean isNeedRefresh = false;
        for (ConversationInfo info : conversationInfoList) {
            if (id.equals(info.getId())) {
                info.setLastMessage(null);
                info.setLastMessageTime(0);

                isNeedRefresh = true;
                break;
            }
        }
        if (isNeedRefresh) {
            conversationInfoList = sortConversations(conversationInfoList);
            unReplyMessageList = getUnReplyMessage();
            refreshConversation();
        }
    }

    /**
     * 销毁
     */
    public void destroyConversation() {
        Log.i(TAG, "destroyConversation");
        if (mUnreadWatchers != null) {
            mUnreadWatchers.clear();
        }
        if(mConversationListener != null) {
            mConversationListener.clear();
        }
        if (conversationCallbacks != null) {
            conversationCallbacks.clear();
        }
        if (conversationInfoList != null) {
            conversationInfoList.clear();
        }
        curChatInfo = null;
        mUnreadTotal = 0;
    }

    /**
     * 返回已经比较好的的会话列表信息，会话列表UI可以直接使用
     *
     * @return 会话列表
     */
    public List<ConversationInfo> getAllConversationInfo() {
        return conversationInfoList;
    }

    /**
     * 获取当前会话
     *
     * @return 当前会话
     */
    public ConversationInfo getCurChatInfo() {
        if (curChatInfo == null) {
            return null;
        }
        ConversationInfo conversationInfo = null;
        for (ConversationInfo itemBean : conversationInfoList) {
            if (itemBean.getId().equals(curChatInfo.getId())) {
                conversationInfo = itemBean;
                break;
            }
        }

        if (conversationInfo == null) {
            // The placeholder is not added to the list.
            conversationInfo = new ConversationInfo();
            conversationInfo.setId(curChatInfo.getId());
            List<Object> iconUrlList = new ArrayList<>();
            iconUrlList.add(curChatInfo.getLogo());
            conversationInfo.setIconUrlList(iconUrlList);
            conversationInfo.setUnRead(0);
        }

        return conversationInfo;
    }

    /**
     * 获取下次拉取起始点
     *
     * @return 下次拉取起始点
     */
    public long getNextSeq() {
        return mNextSeq;
    }

    public List<ConversationInfo> getUnReplyMessageList() {
        return unReplyMessageList;
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    /**
     * 查询是否是黑名单用户
     *
     * @param id
     */
    public boolean isBackList(String id) {
        for (V2TIMFriendInfo friendInfo : backList) {
            if (friendInfo.getUserID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否全部拉取完毕
     *
     * @return 是否完毕
     */
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * 是否为置顶会话
     *
     * @param id
     */
    public boolean isTopConversation(String id) {
        for (ConversationInfo info : conversationInfoList) {
            if (id.equals(info.getId())) {
                return info.isTop();
            }
        }

        return false;
    }

    /**
     * 批量加载会话列表
     *
     * @param seq 拉取起始点
     */
    public void loadConversation(long seq) {
        loadConversation(seq, null);
    }

    /**
     * 标记所有会话已读
     */
    public void markAllMassageAsRead() {
        for (ConversationInfo info : conversationInfoList) {
            if (info.isGroup()) {
                V2TIMManager.getMessageManager().markGroupMessageAsRead(info.getId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            } else {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * V2TIMConversation列表更新时刷新
     *
     * @param v2TIMConversationList
     */
    public void onRefreshConversation(List<V2TIMConversation> v2TIMConversationList, boolean isNeedAdd) {
        Log.v(TAG, "onRefreshConversation conversations:" + v2TIMConversationList);
        ArrayList<ConversationInfo> infoList = new ArrayList<>();

        boolean hasAdminConversation = isNeedAdd;
        int adminUnreadCount = 0;
        MessageInfo adminLastMessage = null;

        for (int i = 0; i < v2TIMConversationList.size(); i++) {
            V2TIMConversation item = v2TIMConversationList.get(i);
            ConversationInfo conversationInfo = TIMConversation2ConversationInfo(item);
            // Administrator conversations are folded into one synthetic entry: their unread counts
            // are summed, and the last one seen supplies the last message. For example, unread
            // counts 2 and 3 give one entry with 5 unread.
            if (AdminId.equals(item.getUserID())) {
                hasAdminConversation = true;
                adminUnreadCount += conversationInfo.getUnRead();
                adminLastMessage = conversationInfo.getLastMessage();
            } else {
                // Audio-video chat rooms never enter the list, but an administrator conversation
                // is handled before this check.
                if ("AVChatRoom".equals(item.getGroupType()))
                    continue;
                infoList.add(conversationInfo);
            }
        }
        if (hasAdminConversation) {
            ConversationInfo adminConversationInfo = createAdmin(adminLastMessage, adminUnreadCount);
            infoList.add(adminConversationInfo);
        }

        // With nothing to merge, listeners are not notified and the stored list stays as it was.
        if (infoList.size() == 0)
            return;

        //更新会话列表
        ArrayList<ConversationInfo> removeList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            ConversationInfo info = infoList.get(i);
            for (int j = 0; j < conversationInfoList.size(); j++) {
                ConversationInfo mDataSource = conversationInfoList.get(j);
                // An entry matches only on the same id and the same group flag. This keeps a
                // one-to-one chat and a group that share an id string apart.
                if (mDataSource.getId().equals(info.getId()) && mDataSource.isGroup() == info.isGroup()) {
                    // The fresh entry replaces the old one at the same index. Membership status,
                    // remark name and city come only from the server lookup, so they are copied
                    // across to keep them from being lost.
                    conversationInfoList.remove(j);

                    info.setVip(mDataSource.isVip());
                    info.setRemarkName(mDataSource.getRemarkName());
                    conversationInfoList.add(j, info);

                    info.setCity(mDataSource.getCity());

                    removeList.add(info);
                    break;
                }
            }
        }
        infoList.removeAll(removeList);
        // Only entries that are new to the list trigger the membership lookup, which then sorts
        // and notifies. Entries that were only updated are sorted and published right away.
        if (infoList.size() > 0) {
            conversationInfoList.addAll(infoList);
            getUserInfoBatch(infoList);
        } else {
            conversationInfoList = sortConversations(conversationInfoList);
            unReplyMessageList = getUnReplyMessage();
            refreshConversation();
        }

    }


    /**
     * 置顶会话
     *
     * @param id    会话id
     * @param isTop 是否置顶
     */
    public void pinConversation(final String id, final boolean isTop) {
        // A one-to-one conversation id is built the same way as in deleteConversation, so group
        // ids also get the "c2c_" prefix.
        String convId = id;
        if (!convId.startsWith("c2c_")) {
            convId = "c2c_" + id;
        }

        V2TIMManager.getConversationManager().pinConversation(convId, isTop, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void refreshConversation() {
        for (ConversationChangerListener listener : mConversationListener) {
            listener.onConversationChanger(conversationInfoList, unReplyMessageList);
        }
    }

    /**
     * 移除会话变化监听
     *
     * @param listener
     */
    public void removeConversationChanger(ConversationChangerListener listener) {

        // Passing null removes every listener, not just one.
        if (listener == null) {
            mConversationListener.clear();
        } else {
            mConversationListener.remove(listener);
        }
    }

    /**
     * 移除刷新监听
     *
     * @param conversationCallback
     */
    public void removeRefreshListener(ConversationCallback conversationCallback) {
        // Passing null clears all refresh callbacks.
        if (conversationCallback == null) {
            conversationCallbacks.clear();
        } else {
            conversationCallbacks.remove(conversationCallback);
        }
    }

    /**
     * 移除消息监听
     *
     * @param unreadWatcher
     */
    public void removeUnreadWatcher(MessageUnreadWatcher unreadWatcher) {
        Log.i(TAG, "removeUnreadWatcher:" + unreadWatcher);
        // Passing null clears all unread watchers.
        if (unreadWatcher == null) {
            mUnreadWatchers.clear();
        } else {
            if (mUnreadWatchers.contains(unreadWatcher)) {
                mUnreadWatchers.remove(unreadWatcher);
            }
        }
    }

    /**
     * 设置当前对话
     *
     * @param conversation 当前会话信息
     */
    public void setCurChatInfo(ChatInfo conversation) {
        curChatInfo = conversation;
    }

    public void updateConversationList(List<ConversationInfo> conversations,
                                       List<ConversationInfo> unReplyMessageList,
                                       boolean isFinish,
                                       long nextSeq) {
        for (int i = 0; i < conversationCallbacks.size(); i++) {
            // The stored list is always sent, not the conversations argument.
            conversationCallbacks.get(i).onSuccess(conversationInfoList, unReplyMessageList, isFinish, nextSeq);
        }
    }

    /**
     * 更新未读数。
     */
    public void updateTotalUnreadMessageCount(long totalUnreadCount) {
        // Narrowing to int keeps only the low 32 bits of the count.
        mUnreadTotal = (int) totalUnreadCount;
        updateUnreadTotal(mUnreadTotal);
    }

    /**
     * 更新未读数
     *
     * @param totalUnread 多少条
     */
    public void updateUnreadTotal(int totalUnread) {
        mUnreadTotal = totalUnread;
        for (int i = 0; i < mUnreadWatchers.size(); i++) {
            mUnreadWatchers.get(i).updateUnread(mUnreadTotal);
        }
    }

    /**
     * 根据起始点拉取会话
     *
     * @param seq 拉取起始点
     * @param callBack 拉取数据回调
     */
    public void loadConversation(final long seq, final ConversationCallback callBack) {
        // mNextSeq takes the requested seq before the load starts; load uses it to tell whether
        // this is the first page.
        mNextSeq = seq;
        /**
         * 清空历史数据
         */
        if (seq == 0) {
            conversationInfoList.clear();
            unReplyMessageList.clear();
            backList.clear();

            V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                    backList.addAll(v2TIMFriendInfos);
                    load(seq, callBack);
                }

                @Override
                public void onError(int i, String s) {
                    load(seq, callBack);
                }
            });
        } else {
            load(seq, callBack);
        }
    }

    /**
     * 未读观察者
     */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public interface ConversationChangerListener {
        void onConversationChanger(List<ConversationInfo> conversationInfos,
                                   List<ConversationInfo> unReplyMessageList);
    }

    public String getGroupConversationAvatar(String groupId){
        // Always returns an empty string, so fillConversationUrlForGroup falls through to member
        // avatars.
        return "";
    }

    //创建管理员会话
    private ConversationInfo createAdmin(MessageInfo message, int unRead) {
        ConversationInfo admin = new ConversationInfo();
        admin.setConversationId(AdminId);
        admin.setId(AdminId);
        admin.setUnRead(unRead);
        if(message != null){
            admin.setLastMessage(message);
        }
        return admin;
    }
}
