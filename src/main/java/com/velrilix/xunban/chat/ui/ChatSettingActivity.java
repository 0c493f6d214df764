/*
 * Chat settings screen for one peer, built from the ChatInfo, follow state, sweet value and remark
 * passed in the intent extras. initData fills the header and follow button and attaches the click
 * handlers. onResume reloads pin and block state from ConversationManager and asks the server
 * whether the peer has blocked us. Blocking and unblocking first call the server and then mirror
 * the change in the IM SDK blacklist, tracked in blacked. Following updates the button and the
 * shared "attention" LiveData and sends the peer an IM notice, while the "remark" and "attention"
 * LiveData keep name and button in sync with other screens.
 */
package com.velrilix.xunban.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.R;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.activity.RemarkActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatSettingActivity extends BaseActivity {

    /**
     * Conversation peer from the "chatInfo" extra; its id keys every server and IM call made from
     * this screen.
     */
    ChatInfo chatInfo;
    /**
     * Only compared with zero: a positive value from the "sweet" extra reveals the pin-to-top row
     * and its divider.
     */
    double sweet = 0;
    int attention = 0; //1:已关注 0:未关注
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.fl_user)
    FrameLayout flUser;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_toTop)
    LinearLayout llToTop;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.switch_toTop)
    Switch switchToTop;
    @BindView(R.id.switch_pull_black)
    Switch switchPullBlack;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    /**
     * True while the current user has the peer blacklisted; reloaded in onResume and set after a
     * successful block or unblock, it disables following and triggers the EventBus post in
     * finish().
     */
    private boolean blacked;
    /**
     * True when the server reports that the peer has blocked the current user; false until
     * checkBlackStatus answers, and unchanged if that call fails.
     */
    private boolean blackedByOther;
    /**
     * Remark for the peer, from the "RemarkName" extra or the "remark" LiveData; null or empty
     * means the chat name is shown.
     */
    private String remarkName;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    /**
     * 拉黑
     */
    final void pullBlack() {
        // Package-private so BlackListConfirm can call it after the user confirms; the dialog
        // stays up across both requests and every exit path dismisses it.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("otherPartyId", chatInfo.getId());
        RetrofitHelper.getApiService_2().addBlackList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onError(String emsg) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(emsg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        // The server accepted the block; the IM SDK blacklist is updated next, so
                        // blacked turns true only when both steps succeed.
                        List<String> ids = new ArrayList<>();
                        ids.add(chatInfo.getId());
                        ConversationManager.getInstance().addToBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                ToastUtil.toastShortMessage(errorMessage);
                                dismissDialog();
                            }

                            @Override
                            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                dismissDialog();
                                blacked = true;
                                // Skips the switch update if the views were unbound before this
                                // late callback arrived.
                                if (switchPullBlack != null) {
                                    switchPullBlack.setChecked(blacked);
                                }
                                ToastUtil.toastShortMessage("拉黑成功");
                            }
                        });
                    }
                });
    }

    /**
     * 取消拉黑
     */
    private void removeBlack() {
        // Unblocks without a confirm popup, in the same order as pullBlack: server removal, then
        // the IM SDK blacklist, and only then blacked becomes false.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("otherPartyId", chatInfo.getId());
        // Sends the current epoch time in milliseconds as operationNum with each unblock request.
        params.put("operationNum", System.currentTimeMillis());
        RetrofitHelper.getApiService_2().removeBlackList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onError(String emsg) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(emsg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        List<String> ids = new ArrayList<>();
                        ids.add(chatInfo.getId());
                        ConversationManager.getInstance().deleteFromBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                ToastUtil.toastShortMessage(errorMessage);
                                dismissDialog();
                            }

                            @Override
                            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                blacked = false;
                                switchPullBlack.setChecked(blacked);
                                ToastUtil.toastShortMessage("取消拉黑成功");
                                dismissDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Asks the server whether the peer blocks the current user; no dialog is shown and errors are
     * swallowed, so the previous blackedByOther value stays.
     */
    private void checkBlackStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("otherPartyId", chatInfo.getId());
        RetrofitHelper.getApiService_2().checkBlackListNew(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @Override
                    public void onSuccess(String msg, BlackAndTeenagerListBean data) {
                        // Only 1 counts as blocked; e.g. 0 after the peer unblocks clears the
                        // flag.
                        blackedByOther = data.isBlack() == 1;
                    }

                    @Override
                    public void onError(String emsg) {
                    }
                });
    }

    /**
     * The request type follows attention: 1 (follow) when attention is 0, 2 (unfollow) otherwise.
     */
    private void toggleFollow() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oppositeId", chatInfo.getId());
        if (attention == 0)
            jsonObject.put("type", 1);
        else
            jsonObject.put("type", 2);
        jsonObject.put("userId", Integer.valueOf(UserManager.get().getId()));

        RetrofitHelper.getApiService().doFollow(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, "加载中..."))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String emsg) {
                        ToastUtil.toastShortMessage(emsg);
                    }

                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData data) {
                        // The branch uses the state held when the response arrives, e.g. attention
                        // 1 becomes 0, the button returns to "关注" and notice 2 is sent.
                        if (attention == 1) {
                            attention = 0;
                            tvAttention.setText("关注");
                            tvAttention.setTextColor(0xffffffff);
                            tvAttention.setBackgroundResource(2131231879);
                            // setValue notifies active observers at once, including this
                            // activity's onAttentionChanged, which repaints the same state, and
                            // any other screen observing "attention".
                            LiveDataCache.getInstance().getLiveData("attention", Integer.class).setValue(0);

                            sendAttentionMessage(2);
                            ToastUtil.toastCenterMessage("取消关注成功");
                        } else {
                            attention = 1;
                            LiveDataCache.getInstance().getLiveData("attention", Integer.class).setValue(1);

                            sendAttentionMessage(1);
                            tvAttention.setText("取消关注");
                            tvAttention.setTextColor(Color.parseColor("#999999"));
                            tvAttention.setBackgroundResource(2131231880);
                            ToastUtil.toastCenterMessage("关注成功");
                        }
                        // The reward popup appears only when the response has a positive taskId
                        // and the current user's sex value is 1.
                        if (data != null && data.getTaskId() > 0 && UserManager.get().getSex() == 1) {
                            PopupUtils.sendSweetDataResult(ChatSettingActivity.this, data, null);
                        }
                    }
                });
    }

    private void onAttentionClicked(View v) {
        // Fast repeated taps are ignored; a block in either direction stops the follow request
        // with a toast, our own block checked first.
        if (FastClickUtils.isFastClick()) return;

        if (blacked) {
            ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
        } else if (blackedByOther) {
            ToastUtil.toastShortMessage("对方已将您拉黑，不能操作！");
        } else {
            toggleFollow();
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onUserClicked(View v) {
        if (FastClickUtils.isFastClick()) return;
        // The peer id is parsed as an int; if parsing fails the exception is swallowed and the tap
        // does nothing.
        try {
            UserDetailsActivity.start(this, Integer.parseInt(chatInfo.getId()));
        } catch (Exception ignored) {
        }
    }

    private void onRemarkClicked(View v) {
        if (FastClickUtils.isFastClick()) return;

        // RemarkActivity gets the peer id as an int together with the current nickname and remark.
        Intent intent = new Intent(this, RemarkActivity.class);
        intent.putExtra("tOtherPartyId", Integer.parseInt(chatInfo.getId()));
        intent.putExtra("nickName", chatInfo.getChatName());
        intent.putExtra("remarkName", remarkName);
        startActivity(intent);
    }

    private void onClearClicked(View v) {
        if (FastClickUtils.isFastClick()) return;
        // History is cleared only after the popup's confirm, through ClearHistoryConfirm and
        // ClearHistoryCallback.
        PopupUtils.showTipPopup(this, "确定要删除该聊天记录么？", "温馨提示", new ClearHistoryConfirm(this));
    }

    private void onReportClicked(View v) {
        if (FastClickUtils.isFastClick()) return;
        // Same int parsing of the peer id as onUserClicked; a failure just leaves the report popup
        // closed.
        try {
            PopupUtils.showReportReasonPopup(this, Integer.parseInt(chatInfo.getId()));
        } catch (Exception ignored) {
        }
    }

    private void onBlackClicked(View v) {
        // Unblocking starts immediately, while blocking first shows a confirm popup whose
        // BlackListConfirm calls pullBlack.
        if (blacked) {
            removeBlack();
        } else {
            PopupUtils.showTipPopup(this,
                    "拉黑后你将收不到对方的消息和呼叫，且在好友列表互相看不到对方",
                    "确定要拉黑TA吗", new BlackListConfirm(this));
        }
    }

    private void onTopChecked(CompoundButton v, boolean checked) {
        // Pins or unpins the conversation, then one second later ChatTopPoster posts null to the
        // shared "ChatTop" LiveData for its observers.
        ConversationManager.getInstance().pinConversation(chatInfo.getId(), checked);
        switchToTop.postDelayed(new ChatTopPoster(this), 1000);
    }

    private void initListener() {
        // Attached once from initData, after the header and follow button have been filled.
        back.setOnClickListener(this::onBackClicked);
        flUser.setOnClickListener(this::onUserClicked);
        llRemark.setOnClickListener(this::onRemarkClicked);
        llClear.setOnClickListener(this::onClearClicked);
        llReport.setOnClickListener(this::onReportClicked);
        switchToTop.setOnCheckedChangeListener(this::onTopChecked);
        llBlack.setOnClickListener(this::onBlackClicked);
        tvAttention.setOnClickListener(this::onAttentionClicked);
    }

    private void onRemarkChanged(Map map) {
        // A null or empty map leaves the name alone; an empty "newName" falls back to the chat
        // name, e.g. {newName: ""} shows getChatName().
        if (null == map || map.isEmpty()) {
            return;
        }
        remarkName = (String) map.get("newName");
        tvName.setText(StringUtils.isEmpty(remarkName) ? chatInfo.getChatName() : DeviceInfo.toDisplayName(remarkName));
    }

    private void onAttentionChanged(Integer newer) {
        // 0 means not following and any other value following; the button is repainted in the same
        // two styles used by initData and toggleFollow.
        attention = newer;
        if (attention == 0) {
            tvAttention.setText("关注");
            tvAttention.setTextColor(0xffffffff);
            tvAttention.setBackgroundResource(2131231879);
        } else {
            tvAttention.setText("取消关注");
            tvAttention.setTextColor(Color.parseColor("#999999"));
            tvAttention.setBackgroundResource(2131231880);
        }
    }

    private void sendAttentionMessage(int aim) {
        // Sends the peer an IM message of type "7" whose content is aim, 1 after following and 2
        // after unfollowing; both callbacks are empty, so delivery failures go unnoticed.
        IMHelper.sendMsg(String.valueOf(chatInfo.getId()), "7",
                String.valueOf(aim), new TIMValueCallBack<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(CommonResult.SweetData data) {
                    }

                    @Override
                    public void onError(int code, String errmsg) {
                    }
                });
    }

    @Override
    public void finish() {
        // Posts EventBusMode code 18 only while blacked is true, on every path that ends the
        // screen through finish(), including the early one in initData.
        if (blacked) {
            EventBus.getDefault().post(new EventBusMode(18));
        }
        super.finish();
    }

    @Override
    protected int onCreate() {
        return 2131558453;
    }

    @Override
    protected void initView() {
        // 设置状态栏
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // With the status bar made transparent, the placeholder view gets the status bar height so
        // the content starts below it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras keep the defaults: attention 0, sweet 0, a null remark, and a null
            // chatInfo, which leads to the error toast and finish().
            chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            attention = bundle.getInt("attention", 0);
            sweet = bundle.getDouble("sweet", 0);
            remarkName = bundle.getString("RemarkName");
        }
        // Example: sweet 0.5 shows the pin row and divider; sweet 0 leaves their layout visibility
        // unchanged.
        if (sweet > 0) {
            llToTop.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        if (chatInfo != null) {
            AvatarLoader.loadAvatar(imgAvatar, chatInfo.getLogo());
            // A non-empty remark is shown through DeviceInfo.toDisplayName; otherwise the peer's
            // chat name is used.
            tvName.setText(StringUtils.isEmpty(remarkName) ? chatInfo.getChatName() : DeviceInfo.toDisplayName(remarkName));
        } else {
            ToastUtil.toastShortMessage("数据异常，请重试");
            finish();
        }

        // 0 gives the white "关注" button, any other value the grey "取消关注" one.
        if (attention == 0) {
            tvAttention.setText("关注");
            tvAttention.setTextColor(0xffffffff);
            tvAttention.setBackgroundResource(2131231879);
        } else {
            tvAttention.setText("取消关注");
            tvAttention.setTextColor(Color.parseColor("#999999"));
            tvAttention.setBackgroundResource(2131231880);
        }
        initListener();

        // Observers are tied to this activity's lifecycle; if a LiveData already holds a value it
        // is delivered when the activity starts, so a stored "attention" value can replace the one
        // from the intent.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, this::onRemarkChanged);
        LiveDataCache.getInstance().getLiveData("attention", Integer.class).observe(this, this::onAttentionChanged);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made elsewhere show up; the server check
        // is asynchronous and may set blackedByOther after this method returns.
        checkBlackStatus();
        if (null != chatInfo) {
            // setChecked calls the checked-change listener only when the state changes, so once
            // initListener has run a different stored pin state re-runs onTopChecked with that
            // state.
            switchToTop.setChecked(ConversationManager.getInstance().isTopConversation(chatInfo.getId()));
            blacked = ConversationManager.getInstance().isBackList(chatInfo.getId());
            switchPullBlack.setChecked(blacked);
        }
    }

}
