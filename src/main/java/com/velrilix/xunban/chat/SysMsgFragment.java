/*
 * Shows a ChatView for the ChatInfo passed in its arguments and routes the view's callbacks, many
 * of them empty, to other screens. initView drives setup: it reads the arguments, starts an
 * asynchronous fetch of the user's own details, binds the view, and registers for unread-count
 * changes. onDestroy stops audio and unregisters the watcher. Several callbacks depend on the
 * fetched details or on UserManager state.
 */
package com.velrilix.xunban.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DynamicDetailsActivity;
import com.velrilix.xunban.activity.MonthlyCardActivity;
import com.velrilix.xunban.activity.MyPhotoActivity;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.activity.UpdateUserDetailActivity;
import com.velrilix.xunban.activity.UserDynamicActivity;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.MaterialBehaviorEvent;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.call.ui.CustomCallActivity;
import com.velrilix.xunban.chat.view.ChatView;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.chat.view.MessageSendListener;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SysMsgFragment extends BaseFragment implements ChatView2, ConversationManager.MessageUnreadWatcher,
        MessageSendListener {

    private ChatView chatView;
    private ChatInfo chatInfo;
    /**
     * 0 by default; 1 enables the title-background refresh and makes back presses post an EventBus
     * event instead of finishing the activity.
     */
    private int chatStyle = 0;
    /**
     * Stays null until the loadUserDetail request succeeds, and stays null if it fails;
     * onHistoryLoaded refuses to continue while it is null.
     */
    private UserDetail userDetail;

    //全局刷新布局
    private void refreshChatView() {
        // Returns early once the fragment has no context, that is, when it is no longer attached.
        if (getContext() == null) {return;}
        // Only style 1 acts; initView calls this for any style above 0, so style 2, for example,
        // does nothing here.
        if (chatStyle == 1) {
            chatView.refreshTitleBackground();
        }
    }

    private void loadArguments() {
        // Requires non-null arguments; SysMsgActivity always supplies a bundle holding "chatInfo".
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        chatStyle = getArguments().getInt("chat_fragment_style", 0);
        // The request is asynchronous, so callbacks can fire before userDetail is set.
        loadUserDetail();
    }

    //获取自己的基本信息
    private void loadUserDetail() {
        JSONObject jsonObject = new JSONObject();
        // The request body is the JSON object {"userId": <current user id>}.
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getMyUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String successMsg, UserDetail data) {
                        userDetail = data;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the error is only shown; userDetail keeps its previous value.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_sys_msg_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        loadArguments();
        chatView = view.findViewById(R.id.chat_view);
        // chatInfo must already be loaded, which is why loadArguments runs first.
        chatView.bindChatInfo(chatInfo, this);
        chatView.setMessageActionListener(this);
        //设置未读消息数量
        chatView.setUnreadCount(ConversationManager.getInstance().getUnreadTotal());
        chatView.loadHistoryMessages(null, 0.0);
        if (chatStyle > 0) { //刷新布局
            refreshChatView();
        }
        // Registered after chatView is assigned because updateUnread dereferences it; the matching
        // removal is in onDestroy.
        ConversationManager.getInstance().addUnreadWatcher(this);
    }

    @Override
    public void updateUnread(int count) {
        chatView.setUnreadCount(count);
    }

    @Override
    public void onBackPressed() {
        if (chatStyle == 1) {
            // The event carries "backPressed" and this class's simple name so a listener elsewhere
            // can react.
            EventBus.getDefault().post(new MaterialBehaviorEvent("backPressed", getClass().getSimpleName()));
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatView is still null if the fragment is destroyed before initView ran.
        if (chatView != null) {
            chatView.stopAudioAndRecord();
        }
        ConversationManager.getInstance().removeUnreadWatcher(this);
    }

    @Override
    public void onEmojiSelected(int emoji) {

    }

    @Override
    public void onTextSend(String msg) {
        Intent intent = new Intent(getActivity(), UserDynamicActivity.class);
        // msg is parsed as an integer user id, so "123" opens user 123 and non-numeric text throws
        // NumberFormatException.
        intent.putExtra("userId", Integer.parseInt(msg));
        startActivity(intent);
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onTextChanged(String text) {
        // The text is handed straight to the web screen as its target.
        NoTitleWebActivity.start(getContext(), text);
    }

    @Override
    public void onCameraClick() {

    }

    @Override
    public void onPhotoClick() {

    }

    @Override
    public void onFileClick() {
        startActivity(new Intent(getActivity(), MonthlyCardActivity.class));
    }

    @Override
    public void onLocationClick() {
        startActivity(new Intent(getActivity(), VipDetailsActivity.class));
    }

    @Override
    public void onVoiceStart() {

    }

    @Override
    public void onVoiceEnd() {

    }

    @Override
    public void onSendCancel() {

    }

    @Override
    public void onUnreadChanged(int count) {
        // The URL carries the user id, pass token and count as query parameters; for example,
        // count 2 ends the URL with "&type=2".
        NoTitleWebActivity.start(getActivity(),DoMainManager.get().h5.FeeSet + "?userId=" + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken() + "&type=" + count);
    }

    @Override
    public void onHistoryLoaded() {
        // Covers the case where the asynchronous user-detail fetch has not finished or has failed;
        // the toast asks the user to retry later.
        if (userDetail==null){
            ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
            return;
        }
        MobclickAgent.onEvent(getActivity(), "event_10054");
        Intent intent = new Intent(getActivity(), UpdateUserDetailActivity.class);
        // userDetail travels as an intent extra, so the detail screen receives the fetched copy
        // rather than reloading it.
        intent.putExtra("userDetail",userDetail);
        startActivity(intent);
    }

    @Override
    public void onMessageImageClick(View view, MessageInfo messageInfo) {

    }

    @Override
    public void onMessageResend(MessageInfo messageInfo) {

    }

    @Override
    public void onMessageLongClick(View view, int index, MessageInfo messageInfo) {

    }

    @Override
    public void onMessageAvatarClick(int viewId, MessageInfo messageInfo, View view) {

    }

    @Override
    public void onMessageDelete(MessageInfo messageInfo) {

    }

    @Override
    public void onClearResult(OperationClearResult bean) {

    }

    @Override
    public void onNetworkState(boolean is, boolean is2) {

    }

    @Override
    public void onUploadProgress(MessageInfo messageInfo, int position) {

    }

    @Override
    public void onGuardConfigSelect(MessageInfo messageInfo, GuardDetailsBean.GuardConfigListBean configListBeans) {

    }

    @Override
    public void onGuardConfigClick(MessageInfo messageInfo, GuardDetailsBean.GuardConfigListBean configListBeans) {

    }

    @Override
    public void onChatInfoLoaded(ChatInfo chatInfo) {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onKeyboardShow() {
        // Showing the keyboard opens the real-person verification screen unconditionally, unlike
        // onMenuHide, which checks first.
        startActivity(new Intent(getActivity(), RealAuthActivity.class));
    }

    @Override
    public void onAudioPlay(String msg) {
        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
        // msg is passed on unchanged as the "dynamic_id" string extra.
        intent.putExtra("dynamic_id", msg);
        startActivity(intent);
    }

    @Override
    public void onMenuShow() {
        startActivity(new Intent(getActivity(), MyPhotoActivity.class));
    }

    @Override
    public void onMenuHide() {
        // An identification value of 1 means verification already passed and only a toast appears;
        // any other value opens RealAuthActivity.
        if (UserManager.get().getIdentification() == 1) {
            ToastUtil.toastShortMessage("真人认证已通过，无需重新认证！");
        } else {
            startActivity(new Intent(getContext(), RealAuthActivity.class));
        }
    }

    @Override
    public void onRetry() {
        startActivity(new Intent(getActivity(), CustomCallActivity.class));
    }

    @Override
    public void onSendProgress(MessageInfo msg, int progress) {

    }

    @Override
    public void onPushMessage(MessageInfo messageInfo, V2TIMOfflinePushInfo pushInfo) {

    }

    @Override
    public void onSendSuccess(MessageInfo msg) {

    }

    @Override
    public void onSendFailed(MessageInfo msg, int errCode, String errorMsg) {

    }

    @Override
    public void onCallbackSet(MessageInfo msg, OnStatusChangeListener callback) {

    }

    @Override
    public void onTypingChanged(boolean isTyping) {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onKeyboardHide() {

    }

    @Override
    public void onInputHide() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onSystemNotice(String first, String second, String third) {

    }

    /**
     * Like the other empty overrides here, this event is accepted and ignored.
     */
    @Override
    public void onPushWithExtra(MessageInfo m, V2TIMOfflinePushInfo p, String e) {

    }
}
