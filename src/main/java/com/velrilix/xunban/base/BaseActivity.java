package com.velrilix.xunban.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.SplashActivity;
import com.velrilix.xunban.app.HeartbeatManager;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.SysMsgActivity;
import com.velrilix.xunban.chat.ui.AcceptAudioCallActivity;
import com.velrilix.xunban.chat.ui.AcceptVideoCallActivity;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.helper.TripartiteScriptManager;
import com.velrilix.xunban.login.UserInfo;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.IdeaApiService;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.utils.LoginManager;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.task.BaseTask;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.Task;
import com.velrilix.xunban.utils.task.CurrentTask;
import com.velrilix.xunban.view.LoadView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public abstract class BaseActivity extends SwipeBackActivity implements ConversationManager.MessageUnreadWatcher {

    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Context context;
    public LoadView loadingDialog;
    Unbinder unbind;
    private View chatView;

    public final static int REQUEST_CODE_CROP = 0X71;

    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    protected void onPreOnCreateView() {

    }

    /**
     * Chat screens, the system message screen and call screens never show the floating chat
     * window; every other screen adds it when there is a conversation and removes it when there is
     * none.
     */
    private void updateChatView(ConversationInfo chatInfo) {
        if (this instanceof ChatActivity) {
            return;
        }
        if (this instanceof SysMsgActivity) {
            return;
        }

        if (this instanceof SingleVideoCallActivity)
            return;
        if (this instanceof SingleAudioCallActivity)
            return;
        if (this instanceof AcceptAudioCallActivity)
            return;
        if (this instanceof AcceptVideoCallActivity)
            return;
        if (chatInfo == null) {
            removeChatView();
        } else {
            addChatView(chatInfo);
        }
    }

    /**
     * When the window already exists it is reused and only refreshed; the same conversation id is
     * a no-op.
     */
    private void addChatView(ConversationInfo chatInfo) {
        if (chatView != null) {
            ConversationInfo tagInfo = (ConversationInfo) chatView.getTag();
            if (chatInfo.getId().equals(tagInfo.getId())) {
                return;
            }
            // The tag holds the current conversation and is read again by the avatar click
            // handler.
            chatView.setTag(chatInfo);
            RoundedImageView imageView = chatView.findViewById(R.id.iv_headIcon);
            if (null != chatInfo.getIconUrlList() && !chatInfo.getIconUrlList().isEmpty() && !chatInfo.isGroup()) {
                String url = (String) chatInfo.getIconUrlList().get(0);
                if (!TextUtils.isEmpty(url)) {
                    // Relative avatar paths get the media host prefix; full URLs are used as they
                    // are.
                    if (!url.startsWith("http"))
                        url = "http://cos.media-host.example" + url;
                    AvatarLoader.loadAvatar(imageView, url);
                }
            }
            TextView tv_redCount = chatView.findViewById(R.id.tv_redCount);
            setRedCount(tv_redCount, chatInfo.getUnRead());
            return;
        }
        // Inflated without a parent because it is attached straight to the decor view so it floats
        // over the content.
        chatView = LayoutInflater.from(this).inflate(R.layout.chat_small_window, null);
        chatView.setTag(chatInfo);
        // Registered so updateUnread refreshes the badge; onDestroy unregisters it.
        ConversationManager.getInstance().addUnreadWatcher(this);
        // A finishing activity gets no window attached, but chatView stays set, so later calls
        // take the refresh path.
        if (!isFinishing()) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.addView(chatView);

            ImageView imageView = chatView.findViewById(R.id.iv_headIcon);
            if (null != chatInfo.getIconUrlList() && !chatInfo.getIconUrlList().isEmpty() && !chatInfo.isGroup()) {
                String url = (String) chatInfo.getIconUrlList().get(0);
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http"))
                        url = "http://cos.media-host.example" + url;
                    AvatarLoader.loadAvatar(imageView, url);
                }
            }
            TextView tv_redCount = chatView.findViewById(R.id.tv_redCount);
            setRedCount(tv_redCount, chatInfo.getUnRead());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConversationInfo conversationInfo = (ConversationInfo) chatView.getTag();
                    // When a chat is already open, a top activity other than MainActivity is
                    // closed too, and then every ChatActivity, so only one chat ends up on the
                    // stack.
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (ActivityStack.getInstance().hasActivity(ChatActivity.class)) {
                        if (!(topActivity instanceof MainActivity)) {
                            ActivityStack.getInstance().finishActivity(topActivity);
                        }
                    }
                    ActivityStack.getInstance().finishActivityByClass(ChatActivity.class);
                    if (null != conversationInfo.getIconUrlList() && !conversationInfo.getIconUrlList().isEmpty() && !conversationInfo.isGroup()) {
                        String url = (String) conversationInfo.getIconUrlList().get(0);
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("http")) {
                                IMHelper.toChat(context, conversationInfo.getTitle(), conversationInfo.getId(),url);
                            } else {
                                IMHelper.toChat(context, conversationInfo.getTitle(), conversationInfo.getId(), "http://cos.media-host.example" + url);
                            }
                        } else {
                            IMHelper.toChat(context, conversationInfo.getTitle(), conversationInfo.getId(), "");
                        }
                    } else {
                        IMHelper.toChat(context, conversationInfo.getTitle(), conversationInfo.getId(), "");
                    }
                }
            });

            chatView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the current chat and posting null makes every observing activity
                    // remove its window.
                    ConversationManager.getInstance().setCurChatInfo(null);
                    LiveDataCache.getInstance().getLiveData("ChatSmallWindow", ConversationInfo.class).postValue(ConversationManager.getInstance().getCurChatInfo());
                }
            });
        }
    }

    private void initLoadView() {
        XPopup.Builder builder = new XPopup.Builder(context).hasNavigationBar(true).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false);
        loadingDialog = (LoadView) builder.asCustom(new LoadView(context));
    }

    private void initSwipeBack() {
        // The swipe-back gesture starts from within the first third of the screen width.
        getSwipeBackLayout().setEdgeSize(ScreenUtil.getScreenWidth(this) / 3);
        setSwipeBackEdgeFlags(onSwipeBackEdgeFlags());
        setSwipeBackEnable(onSwipeBackEnable());
    }

    /**
     * 退登
     */
    public static void logout(Context context) {
        // Logout stops the heartbeat and IM before clearing the user, so nothing sends with a
        // cleared identity.
        HeartbeatManager.getInstance().stop();
        TUIKit.unInit();
        UserManager.get().cleanUser();
        TripartiteScriptManager.get().release();
        LoginManager.getInstance().startOneKeyLogin(new LoginManager.VerifyActivityListener() {
            public void onError(int code, String msg) {
                ToastUtil.toastCenterMessage(msg);
            }

            @Override
            public void onVerifyActivityStart() {
                // Old activities are finished only once the login screen starts, so the task never
                // sits with no activity.
                ActivityStack.getInstance().finishAllActivities();
            }
        });
    }


    /**
     * 应用保护
     */
    private void protectApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void removeChatView() {
        if (chatView == null) {
            return;
        }
        // When finishing, the reference is kept; the window goes away with the activity's decor.
        if (!isFinishing()) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            if (rootView.indexOfChild(chatView) != -1) {
                rootView.removeView(chatView);
            }
            chatView = null;
        }
    }

    private void uploadDataToTIM(String handImg, String nickName) {
        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        // The nickname arrives Base64-encoded and is decoded before being sent to IM.
        if (!StringUtils.isEmpty(nickName))
            userInfo.setNickname(DeviceInfo.decodeBase64(nickName));
        if (!StringUtils.isEmpty(handImg))
            userInfo.setFaceUrl(handImg);
        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    protected boolean onSwipeBackEnable() {
        return true;
    }

    /**
     * 侧滑的方向
     */
    protected int onSwipeBackEdgeFlags() {
        // Default edge flag 1; subclasses override this to change the swipe direction.
        return 1;
    }


    protected void setSwipeBackEdgeFlags(int edgeFlags) {
        getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlags);
    }


    /**
     * Returns true when the process was restarted after the app's state was lost (lifecycle state
     * -1); the caller must then stop its own setup.
     */
    private boolean validateAppStatus() {
        int lifecycleState = LBApplication.getInstance().lifecycleState;
        if (lifecycleState == -1) {
            LogUtils.dTag("异常回收检测", getClass().getName());
            protectApp();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DebugLog.logDebug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Must run right after super.onCreate and before any subclass setup, because the state
        // subclasses rely on is gone when this returns true.
        if (validateAppStatus()) {
            return;
        }
        onPreOnCreateView();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        ActivityStack.getInstance().addActivity(this);
        // The abstract onCreate() supplies the layout id; ButterKnife binding below needs this
        // content view to be set first.
        setContentView(onCreate());
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        unbind = ButterKnife.bind(this);

        com.faceunity.FaceUnityConfig.DEVICE_LEVEL = com.faceunity.util.OooO0O0.OooOO0O(this);
        com.faceunity.FaceUnityConfig.DEVICE_NAME = com.faceunity.util.OooO0O0.OooO0o0();

        // context is set before initLoadView, which builds the dialog from it.
        context = this;
        initLoadView();
        initSwipeBack();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();

        // initView runs before initData, so data loading can rely on bound views.
        initView();
        initData();

        // Each activity observes the shared small-window channel and is bound to its own
        // lifecycle, so the observer goes away on destroy.
        LiveDataCache.getInstance().getLiveData("ChatSmallWindow", ConversationInfo.class).observe(this, chatInfo -> {
            updateChatView(chatInfo);
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the stack and drops the unread watcher so the manager does not
        // hold it after destroy.
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        if (unbind != null) {
            unbind.unbind();
        }
        ConversationManager.getInstance().removeUnreadWatcher(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Task task = CurrentTask.get();
        if (task != null) {
            if (task instanceof GiftNotifyTask) {
                BaseTask giftTask = (BaseTask) task;
                // A gift notification task older than 60 seconds (elapsed time in seconds) is
                // marked done on resume; a start time of 0 means it never started.
                if (giftTask.getStartTime() > 0) {
                    long start = giftTask.getStartTime();
                    long current = System.currentTimeMillis();
                    long ms = (current - start) / 1000;
                    if (ms > 60) {
                        giftTask.signalDone();
                    }
                }
            }
        } else {
            PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
            queue.add(1);
        }

        if (this instanceof ChatActivity) {
            return;
        }

        if (this instanceof SysMsgActivity) {
            return;
        }

        // The window is hidden while any call activity exists anywhere in the stack, not only when
        // this screen is one.
        if (ActivityStack.getInstance().hasActivity(SingleVideoCallActivity.class))
            return;
        if (ActivityStack.getInstance().hasActivity(SingleAudioCallActivity.class))
            return;
        if (ActivityStack.getInstance().hasActivity(AcceptAudioCallActivity.class))
            return;
        if (ActivityStack.getInstance().hasActivity(AcceptVideoCallActivity.class))
            return;

        // On resume the window follows the current conversation, because posts may have been
        // missed while paused.
        ConversationInfo curConversation = ConversationManager.getInstance().getCurChatInfo();
        if (curConversation == null) {
            removeChatView();
        } else {
            addChatView(curConversation);
        }
    }

    protected void showDialog(String s) {
        if (loadingDialog != null && loadingDialog.isShow()) {

        } else {
            // The dialog is rebuilt on every show because dismissDialog sets it to null.
            initLoadView();
            loadingDialog.show();
        }
    }

    protected void showDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {

        } else {
            initLoadView();
            loadingDialog.show();
        }
    }

    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 获取同步的个人信息
     */
    public void requestUserCommonData() {
        final JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        IdeaApiService request = RetrofitHelper.getApiService();
        request.getOtherUserInfo(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserInfo>() {

                    @Override
                    public void onSuccess(String message, UserInfo data) {
                        User user = UserManager.get().getUser();
                        user.setBirthday(data.getBirthday());
                        user.setNickName(data.getNickName());
                        user.setIdentification(data.getIdentification());
                        user.setInvitationCode(data.getInvitationCode());
                        user.setIsRealName(data.getIsRealName());
                        user.setIcon(data.getHandImg());
                        uploadDataToTIM(user.getIcon(), user.getNickName());
                        UserManager.get().setUser(user);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    public void requestUserData() {
        final JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        IdeaApiService request = RetrofitHelper.getApiService();
        request.onSynData(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onError(String errorMsg) {
                        // Messages mentioning a ban or a closed account force logout, whether or
                        // not the IM logout succeeds.
                        if (errorMsg.contains("封禁") || errorMsg.contains("注销")) {
                            ToastUtil.toastShortMessage("您的账号涉嫌违规操作,已强制踢下线！");
                            TUIKit.logout(new IUIKitCallBack() {
                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    logout(LBApplication.getInstance());
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    logout(LBApplication.getInstance());
                                }
                            });
                        } else {
                            ToastUtil.toastShortMessage(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(String message, UserValueResult.UserValue data) {
                        User user = UserManager.get().getUser();
                        user.setCowry(data.getCowry());
                        user.setGold(data.getCoin());
                        user.setIsVip(data.getIsVip());
                        user.setHasBankAccount(data.getHasBankAccount());
                        user.setHasZFBAccount(data.getHasZFBAccount());
                        user.setVipTime(data.getVipTime());
                        user.setChatCardNum(data.getChatCardNum());
                        user.setStrinkCardNum(data.getStrinkCardNum());
                        user.setVideoCardNum(data.getVideoCardNum());
                        user.setAudioCardNum(data.getAudioCardNum());
                        UserManager.get().setUser(user);
                        // Hook for subclasses, called after the synced values are saved.
                        onSynDate();
                    }
                });
    }

    protected void onSynDate() {

    }

    /**
     * 设置角标
     */
    public final void setRedCount(TextView textView, int unReadCount) {
        // Hidden by default; counts of zero or less leave it hidden. Counts above 99 show "99+" on
        // a wider background.
        textView.setVisibility(View.GONE);
        if (unReadCount > 0) {
            textView.setBackgroundResource(unReadCount <= 99 ? R.drawable.shape_oval_red : R.drawable.shape_radius16_red);
            textView.setText(unReadCount <= 99 ? unReadCount + "" : "99+");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取同步的自定义类型
     */
    public void updateCallSet() {
        final List<CallText> callTextList = new ArrayList<>();
        final List<CallAudio> callAudioList = new ArrayList<>();
        final List<CallPhoto> callPhotoList = new ArrayList<>();

        final JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        IdeaApiService request = RetrofitHelper.getApiService();
        request.getMsgConfig(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<CustomCall>>() {

                    @Override
                    public void onSuccess(String message, List<CustomCall> data) {
                        // Entries with empty content are skipped; type 1 is text, 2 is audio and 3
                        // is photo, and other types are ignored.
                        for (CustomCall serializable : data) {
                            if (StringUtils.isEmpty(serializable.getContent()))
                                continue;
                            if (serializable.getType() == 1) {
                                CallText callText = new Gson().fromJson(serializable.getContent(), CallText.class);
                                callText.setStatus(serializable.getStatus());
                                callText.setCreateTime(serializable.getCreateTime());
                                callText.setType(serializable.getType());
                                callText.setMessId(serializable.getMessId());
                                callText.setUserId(UserManager.get().getId());
                                callTextList.add(callText);
                            } else if (serializable.getType() == 2) {
                                CallAudio callVideo = new Gson().fromJson(serializable.getContent(), CallAudio.class);
                                callVideo.setStatus(serializable.getStatus());
                                callVideo.setCreateTime(serializable.getCreateTime());
                                callVideo.setType(serializable.getType());
                                callVideo.setMessId(serializable.getMessId());
                                callVideo.setUserId(UserManager.get().getId());
                                callAudioList.add(callVideo);
                            } else if (serializable.getType() == 3) {
                                CallPhoto photo = new Gson().fromJson(serializable.getContent(), CallPhoto.class);
                                photo.setStatus(serializable.getStatus());
                                photo.setCreateTime(serializable.getCreateTime());
                                photo.setType(serializable.getType());
                                photo.setMessId(serializable.getMessId());
                                photo.setUserId(UserManager.get().getId());
                                callPhotoList.add(photo);
                            }
                        }
                        // The flag is true only when at least one text and at least one photo
                        // entry were parsed; audio entries do not count.
                        SPUtils.getInstance().put("aid_task",callTextList.isEmpty() || callPhotoList.isEmpty() ? false : true);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    @Override
    public void updateUnread(int count) {
        // The badge shows the current conversation's own unread count, not the total count passed
        // in.
        ConversationInfo chatInfo = ConversationManager.getInstance().getCurChatInfo();
        if (chatInfo != null && chatView != null) {
            TextView tv_redCount = chatView.findViewById(R.id.tv_redCount);
            setRedCount(tv_redCount, chatInfo.getUnRead());
        }
    }
}
