/*
 * Hosts the bottom-tab main screen and runs the chain of requests and popups that follow login.
 * initView builds the tabs, whose count and order depend on the audit switch. It also wires the
 * batch-delete bar to LiveDataCache keys and starts the update check, whose callback may open the
 * daily HTML popup. initData loads configs into UserManager and starts a popup chain by sex:
 * sign-in, reward, recommend and fate-recommend for sex 1, the earnings-up check for others.
 * Speed-dating invites arrive through onSpeedDating into speedDatingList, which a handler task
 * prunes and mirrors on the speed-dating button. firstOpenDate and FeatureFlags.enabled are shared
 * by onCustomMessage, checkAuthPopups and onResume, and together they decide when
 * CallRecordManager is attached for sex 0 users.
 */
package com.velrilix.xunban.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.velrilix.xunban.R;
import com.velrilix.xunban.app.AppStateManager;
import com.velrilix.xunban.app.HeartbeatManager;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.view.TeenagerPopView;
import com.velrilix.xunban.view.TeenagerTipPopView;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.CoinBean;
import com.velrilix.xunban.bean.EarningsUpBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.FeeLvConfig;
import com.velrilix.xunban.bean.FirstCoinBean;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.bean.PushStatues;
import com.velrilix.xunban.bean.SignInBean;
import com.velrilix.xunban.bean.VideoFeeConfig;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.chat.ReceiveNewMessageMananger;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.ui.MessageTabFragment;
import com.velrilix.xunban.chat.view.CustomMessageListener;
import com.velrilix.xunban.helper.GiftNotifyManager;
import com.velrilix.xunban.helper.HeadLinesManager;
import com.velrilix.xunban.helper.TripartiteScriptManager;
import com.velrilix.xunban.home.ui.HomeDynamicFragment;
import com.velrilix.xunban.home.ui.HomeMineFragment;
import com.velrilix.xunban.home.ui.WhiteListHomeFragment;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.thirdpush.HUAWEIHmsMessageService;
import com.velrilix.xunban.thirdpush.OfflinePushParser;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.FeatureFlags;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.update.UpdateCallback;
import com.velrilix.xunban.utils.update.UpdateManager;
import com.velrilix.xunban.view.EarningsUpPopView;
import com.velrilix.xunban.view.RecommendPopup;
import com.velrilix.xunban.view.SignInPopView;
import com.velrilix.xunban.view.SpeedDatingListPopView;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.tab.AnimatedDotTab;
import com.velrilix.xunban.view.tab.GuideTab;
import com.velrilix.xunban.view.tab.IconTab;
import com.velrilix.xunban.view.tab.TabFragmentAdapter;
import com.velrilix.xunban.view.tab.TabInfo;
import com.velrilix.xunban.view.tab.TabInfoBuilder;
import com.velrilix.xunban.view.tab.TabPagerLayout;
import com.velrilix.xunban.wxapi.PayManager;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.SoundPlayManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CustomMessageListener so ReceiveNewMessageMananger, which initData registers it with,
 * can deliver speed-dating and custom messages. Unread counts come in through updateUnread after
 * initView registers with ConversationManager.
 */
public class MainActivity extends BaseActivity implements CustomMessageListener {
    private static final String simpleName = MainActivity.class.getSimpleName();
    @BindView(R.id.rb_SpeedDating)
    RadioButton btn_speed_dating;
    @BindView(R.id.ll_chat_delete)
    LinearLayout llChatDelete;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.contentPagerLayout)
    TabPagerLayout tabPagerLayout;
    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    /**
     * Null until initTabs runs. It is assigned inline while building the chat tab, and
     * updateUnread writes the badge count to it.
     */
    GuideTab messageTabItem;
    /**
     * Last list popup opened from the speed-dating button. It is kept so that later changes to the
     * list can refresh it, or dismiss it once the list is empty, while it is showing.
     */
    private SpeedDatingListPopView speedDatingPopView;
    /**
     * Created in initView on the thread running it. It schedules speedDatingRefreshTask, and
     * onDestroy removes that task from it.
     */
    private Handler handler;
    /**
     * Call handed in through onNewIntent. onResume replays it once and then sets this back to
     * null.
     */
    private CallModel pendingCallModel;
    /**
     * yyyy-MM-dd day on which the HTML popup was last shown, kept in SPUtils under "isFristOpen"
     * plus the user id. Empty means it has never been shown for this user.
     */
    private String firstOpenDate = "";
    private long lastEarningsUpTime = 0;
    /**
     * Version code stored by the last successful update-reward request. initView compares it with
     * the installed version code to spot an upgrade.
     */
    private int lastVersionCode = 0;
    /**
     * Pending speed-dating invites, newest first, with at most one entry per user id. The same
     * list object is passed to the list popup, so the popup shows whatever is in here.
     */
    private List<SpeedDatingBean> speedDatingList = new ArrayList<>();
    /**
     * Scratch list that each refresh pass clears and refills with the invites that have expired.
     */
    private List<SpeedDatingBean> expiredSpeedDatingList = new ArrayList<>();

    /**
     * Runs on handler immediately when posted, then once a second while invites remain. An invite
     * expires when its send time is 30 s or more in the past. For example, one sent at t=0 still
     * counts on the pass at t=29 s and is dropped on the first pass at t=30 s or later. The button
     * and popup are touched only when something expired.
     */
    private Runnable speedDatingRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                expiredSpeedDatingList.clear();
                for (SpeedDatingBean speedDatingBean : speedDatingList) {
                    if (System.currentTimeMillis() - speedDatingBean.getSendTime() >= 30 * 1000) {
                        expiredSpeedDatingList.add(speedDatingBean);
                    }
                }
                // Removal happens after the loop so the list is not changed while it is being
                // iterated.
                speedDatingList.removeAll(expiredSpeedDatingList);
                if (!expiredSpeedDatingList.isEmpty()) {
                    if (speedDatingList.isEmpty()) {
                        btn_speed_dating.setEnabled(false);
                        // The newlines stack the label vertically, one character per line, with
                        // the invite count in brackets at the bottom.
                        btn_speed_dating.setText("速\n配\n接\n听\n(0)");
                    } else {
                        btn_speed_dating.setEnabled(true);
                        btn_speed_dating.setText("速\n配\n接\n听\n(" + speedDatingList.size() + ")");
                    }
                    //刷新列表弹窗
                    if (speedDatingPopView != null && speedDatingPopView.isShow()) {
                        speedDatingPopView.refreshList();
                        if (speedDatingList.isEmpty())
                            speedDatingPopView.dismiss();
                    }
                }
                // Once the list is empty the task stops reposting itself. onSpeedDating posts it
                // again when the list next holds exactly one invite.
                if (speedDatingList.isEmpty()) {
                    handler.removeCallbacks(speedDatingRefreshTask);
                } else {
                    // The task requeues itself, which keeps the one-second cadence going.
                    handler.postDelayed(this, 1 * 1000);
                }
            } catch (Exception e) {
                // An exception skips the repost, so the loop stops until onSpeedDating posts the
                // task again.
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles each speed-dating message. Types "138" and "140" remove the invite from that user.
     * Any other type plays a sound and either inserts the invite at the front or replaces the same
     * user's entry where it is. After either path, the button label and any open list popup are
     * brought in line with the new list size.
     */
    @Override
    public void onSpeedDating(SpeedDatingBean speedDatingBean) {
        // The bound button is null before view binding, so messages that arrive that early are
        // dropped.
        if (btn_speed_dating == null) {
            return;
        }
        if ("138".equals(speedDatingBean.getType()) || "140".equals(speedDatingBean.getType())) {
            for (SpeedDatingBean bean : speedDatingList) {
                // Breaking right after the remove keeps the for-each loop from going on over a
                // changed list.
                if (bean.getUserId().equals(speedDatingBean.getUserId())) {
                    speedDatingList.remove(bean);
                    break;
                }
            }
        } else {
            // The sound is on unless the per-user flag, stored under the user id followed by
            // "speedsound", has been set to false.
            if (SPUtils.getInstance().getBoolean(UserManager.get().getId() + "speedsound", true)){
                SoundPlayManager.playSound(2);
            }
           //是否存在相同用户，存在则更新数据
            boolean isExit = false;
            for (SpeedDatingBean bean : speedDatingList) {
                if (bean.getUserId().equals(speedDatingBean.getUserId())) {
                    isExit = true;
                    // Replacing in place keeps the entry's position. It also takes the new bean's
                    // send time, which restarts that invite's 30-second window.
                    speedDatingList.set(speedDatingList.indexOf(bean),speedDatingBean);
                    break;
                }
            }
            if (!isExit) {
                speedDatingList.add(0, speedDatingBean);
            }

        // Posts the refresh task whenever the list holds exactly one invite after this message.
        // That covers the first invite into an empty list, and also a replacement of a sole
        // invite.
        if (speedDatingList.size() == 1) {
            //发起定时30秒后关闭速配
            handler.post(speedDatingRefreshTask);
        }
        }

        // Shared by both branches, so the button is disabled at zero and otherwise enabled with
        // the current count.
        if (speedDatingList.isEmpty()) {
            btn_speed_dating.setEnabled(false);
            btn_speed_dating.setText("速\n配\n接\n听\n(0)");
        } else {
            btn_speed_dating.setEnabled(true);
            btn_speed_dating.setText("速\n配\n接\n听\n(" + speedDatingList.size() + ")");
        }
        //刷新列表弹窗
        if (speedDatingPopView != null && speedDatingPopView.isShow()) {
            speedDatingPopView.refreshList();
            if (speedDatingList.isEmpty())
                speedDatingPopView.dismiss();
        }
    }

    /**
     * For sex 0 users with identification 1 and real-name 1, there are two cases. If the HTML
     * popup was shown today, CallRecordManager is attached and refreshed right away. Otherwise
     * FeatureFlags.enabled is set, so checkAuthPopups or onResume attaches it later. Every custom
     * message then refreshes the common user data.
     */
    @Override
    public void onCustomMessage(CustomMessage message) {
        if (UserManager.get().getSex() == 0) {
            if (UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
                if (!StringUtils.isEmpty(firstOpenDate) && getToday().equals(firstOpenDate)) {
                    CallRecordManager recordManager = CallRecordManager.getInstance();
                    recordManager.attach(this, this, 0);
                    recordManager.refresh();
                } else {
                    FeatureFlags.enabled = true;
                }
            }
        }
        requestUserCommonData();
    }


    /**
     * Called when the sign-in popup closes. Dismissing the reward popup moves the chain on to
     * loadRecommendUsers. An empty list shows nothing, so the chain ends here.
     */
    private void showRewardPopup(List<SignInBean.RewardItemListBean> rewardItemList) {
        if (rewardItemList.size() > 0 && rewardItemList != null) {
            PopupUtils.showSignSuccessPopup(MainActivity.this, rewardItemList, new SimpleCallback() {

                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    super.onDismiss(basePopupView);
                    loadRecommendUsers();
                }
            });
        }
    }

    /**
     * Requests the type 0 HTML configs. On a non-empty result, the first entry's resource URL is
     * shown, and today is stored in firstOpenDate and SPUtils so that initView skips this for the
     * rest of the day. An error or an empty list goes straight to checkAuthPopups, the same step
     * that follows the popup's dismissal.
     */
    private void loadHtmlConfig() {
        Map<String,Object> map = new HashMap<>();
        map.put("type",0);
        RetrofitHelper.getApiService_2()
                .getHtmlConfigList(map)
                .compose(RxUtil.rxSchedulerHelper(MainActivity.this, false, ""))
                .subscribe(new ResponseObserver<List<OperationClearResult>>() {
                    @Override
                    public void onError(String errorMsg) {
                        checkAuthPopups();
                    }

                    @Override
                    public void onSuccess(String msg, List<OperationClearResult> data) {
                        if (data.size() != 0) {
                            showHtmlPopup(data.get(0).getResourcesUrl());
                            firstOpenDate = getToday();
                            SPUtils.getInstance().put("isFristOpen"+ UserManager.get().getId(), firstOpenDate);
                        } else {
                            checkAuthPopups();
                        }
                    }
                });
    }

    /**
     * Runs at most one prompt per day per user, with the day stored under "ToDayOpenNotice" plus
     * the user id. When the server reports fateRecommend 0, today is stored and a popup offers to
     * turn the feature on. Since the date is written only when the prompt is shown, a day on which
     * the switch is already on queries the server again on every call.
     */
    private void checkFateRecommendNotice() {
        String date = SPUtils.getInstance().getString("ToDayOpenNotice"+ UserManager.get().getId());
        String today = getToday();
        if (StringUtils.isEmpty(date) || !today.equals(date)) {
            Map<String,Object> map = new HashMap<>();
            map.put("userId", UserManager.get().getId());
            RetrofitHelper.getApiService_2()
                    .getPushSwitchStatues(map)
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<PushStatues>() {
                        @Override
                        public void onError(String errorMsg) {

                        }

                        @Override
                        public void onSuccess(String msg, PushStatues data) {
                            if (data.getFateRecommend() == 0) {
                                SPUtils.getInstance().put("ToDayOpenNotice"+ UserManager.get().getId(), today);
                                PopupUtils.showMultiLineTipPopup(MainActivity.this, "开启缘分推荐功能，您将会收到大数据为您精准匹配的异性消息哦~", "开启通知", "暂不开启",
                                        "立即开启", new TipPopView.TipCallback() {
                                            @Override
                                            public void onConfirm() {
                                                setFateRecommendSwitch(true);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Refreshes the user data, then asks oneKeyChat for users to recommend. A non-empty list opens
     * a RecommendPopup. An error, an empty result, or the popup's dismissal each leads on to
     * checkFateRecommendNotice.
     */
    private void loadRecommendUsers() {
        requestUserData();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .oneKeyChat(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<UserInfoBean>>() {
                    @Override
                    public void onError(String errorMsg) {
                        checkFateRecommendNotice();
                    }

                    @Override
                    public void onSuccess(String msg, List<UserInfoBean> data) {
                        if (data == null || data.isEmpty()) {
                            checkFateRecommendNotice();
                        } else {
                            MobclickAgent.onEvent(MainActivity.this, "event_10056");
                            XPopup.Builder builder = new XPopup.Builder(MainActivity.this);
                            // Neither back nor an outside touch closes this popup, so the chain
                            // only continues once the popup dismisses itself.
                            builder.dismissOnBackPressed(false);
                            builder.hasNavigationBar(true);
                            builder.dismissOnTouchOutside(false);
                            builder.setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView basePopupView) {
                                    super.onDismiss(basePopupView);
                                    checkFateRecommendNotice();
                                }
                            });
                            builder.isDestroyOnDismiss(true);
                            RecommendPopup popup = new RecommendPopup(MainActivity.this, data);
                            // asCustom applies the builder's options and callback to the popup,
                            // which is then shown directly.
                            builder.asCustom(popup);
                            popup.show();
                        }
                    }
                });
    }

    /**
     * Sends fateRecommend as 1 or 0. On success, turning it off stores today under the daily
     * prompt key so today's prompt is skipped. Turning it on clears that key, so the next check
     * queries the server again. Errors are shown as a centered toast.
     */
    private void setFateRecommendSwitch(boolean show) {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("fateRecommend", show ? 1 : 0);
        RetrofitHelper.getApiService_2()
                .setPushSwitch(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.toastCenterMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        if (!show) {
                            SPUtils.getInstance().put("ToDayOpenNotice"+ UserManager.get().getId()
                                    , new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                            );
                        } else {
                            SPUtils.getInstance().put("ToDayOpenNotice"+ UserManager.get().getId(), "");
                        }
                        ToastUtil.toastCenterMessage(show ? "缘分推荐已开启" : "缘分推荐已关闭");
                    }
                });
    }

    /**
     * Caches the user's first-pay options in UserManager. A failure leaves whatever was cached
     * before in place.
     */
    private void loadFirstPayList() {
        Map<String,Object> map = new ArrayMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().onNewFirstPay(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<FirstCoinBean>>() {
                    @Override
                    public void onSuccess(String msg, List<FirstCoinBean> data) {
                        UserManager.get().setFirstPayList(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Caches the gift list in UserManager. Errors are ignored.
     */
    private void loadGiftData() {
        RetrofitHelper.getApiService()
                .getGiftList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<GiftData>() {
                    @Override
                    public void onSuccess(String msg, GiftData data) {
                        UserManager.get().setGiftData(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    private void loadSpecialCoinConfig() {
        Map<String,Object> map = new HashMap<>();

        // Unlike the other requests in this class, this one sends the id under "user_id". The
        // result is cached in UserManager, and errors are ignored.
        map.put("user_id", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getSpecialCoin(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<CoinBean>>() {
                    @Override
                    public void onSuccess(String msg, List<CoinBean> data) {
                        UserManager.get().setSpecialCoinConfig(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Sets the user's video fee from the server's fee list. The entry matching the user's
     * videoGrade is applied first, but it is then replaced. The final fee comes from the last
     * entry with isSelected 1, or from the first entry when none is selected. Example: with the
     * user at grade 1, entries A (grade 1, fee 10) and B (grade 2, fee 20, selected) give 10, then
     * 20. An empty list fails on get(0).
     */
    private void applyVideoFee(FeeLvConfig result) {
        int videoGrade = result.getUserChatData().getVideoGrade();
        VideoFeeConfig selectfeeConfig = null;
        VideoFeeConfig defaultfeeConfig = null;
        for (int i = 0; i < result.getVideoVoiceFeeConfigList().size(); i++) {
            VideoFeeConfig feeConfig = result.getVideoVoiceFeeConfigList().get(i);
            if (feeConfig.getVideoGrade() == videoGrade) {
                result.getVideoVoiceFeeConfigList().size();
                defaultfeeConfig = feeConfig;
            }

            if (feeConfig.getIsSelected() == 1) {
                selectfeeConfig = feeConfig;
            }
        }

        if (defaultfeeConfig != null) {
            UserManager.get().getUser().setVideoFee(defaultfeeConfig.getVideoFee());
        }

        if (selectfeeConfig != null) {//如果选中了就使用选中的
            UserManager.get().getUser().setVideoFee(selectfeeConfig.getVideoFee());
        } else {
            UserManager.get().getUser().setVideoFee(result.getVideoVoiceFeeConfigList().get(0).getVideoFee());
        }
    }

    /**
     * Back and outside touch can both close this popup. Dismissal hands the same reward list on to
     * showRewardPopup.
     */
    private void showSignInPopup(List<SignInBean.RewardItemListBean> rewardItemList) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnBackPressed(true);
        builder.dismissOnTouchOutside(true);
        builder.enableDrag(false);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView basePopupView) {
                super.onDismiss(basePopupView);
                showRewardPopup(rewardItemList);
            }
        });
        BasePopupView popup = new SignInPopView(this, rewardItemList);
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * First step of the sex 1 chain. A non-empty list of rewardType 0 rewards opens the sign-in
     * popup. A null bean, an empty list or an error skips straight to loadRecommendUsers.
     */
    private void loadSignInRewards() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("rewardType", 0);

        RetrofitHelper.getApiService_2().getRewardList(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<SignInBean>() {
                    @Override
                    public void onSuccess(String msg, SignInBean signInBean) {
                        if (signInBean == null) {
                            loadRecommendUsers();
                            return;
                        }
                        List<SignInBean.RewardItemListBean> rewardItemList = signInBean.rewardItemList;
                        if (rewardItemList != null && !rewardItemList.isEmpty()) {
                            showSignInPopup(rewardItemList);
                            LogUtils.dTag("rewardItemList", rewardItemList.toString());
                        } else {
                            loadRecommendUsers();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        loadRecommendUsers();
                    }
                });
    }

    /**
     * initView calls this after an upgrade. Success stores the installed version code, so the
     * request runs once per upgrade. An error stores nothing, so the next launch tries again. Only
     * a bean with an empty or missing reward list continues to loadRecommendUsers. A null bean or
     * a non-empty list stops here.
     */
    private void loadUpdateReward() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService_2().getUpdateReward(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<SignInBean>() {
                    @Override
                    public void onSuccess(String msg, SignInBean signInBean) {
                        SPUtils.getInstance().put("lastVersionCode", AppUtils.getAppVersionCode());
                        if (signInBean == null) {
                            return;
                        }
                        List<SignInBean.RewardItemListBean> rewardItemList = signInBean.rewardItemList;
                        if (rewardItemList == null || rewardItemList.isEmpty()) {
                            loadRecommendUsers();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Ignores rapid repeat taps, then asks the user to confirm. ChatDeleteTipCallback publishes
     * the answer through LiveDataCache.
     */
    private void confirmDeleteMessages(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        PopupUtils.showMultiLineTipPopup(this, "确认后将删除所有选中消息，聊天记录也会一并清除哦！", "消息清理", "取消", "确定", new ChatDeleteTipCallback(this));
    }

    /**
     * Startup step for users who are not sex 1. When the server reports isOpen 1 and more than 24
     * h (86,400,000 ms) have passed since the time stored under "lastEarningsUpTime",
     * EarningsUpPopView is shown and the current time is stored. Example: shown at 09:00, a check
     * at 08:59 the next day shows nothing, and one at 09:01 shows it. Only the error path goes on
     * to loadRecommendUsers.
     */
    private void checkEarningsUp2() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .checkEarningsUp(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<EarningsUpBean>() {
                    @Override
                    public void onSuccess(String msg, EarningsUpBean data) {
                        lastEarningsUpTime = SPUtils.getInstance().getLong("lastEarningsUpTime");

                        if (data != null && data.getIsOpen() == 1) {
                            if ((System.currentTimeMillis() - lastEarningsUpTime) > 24 * 60 * 60 * 1000) {
                                XPopup.Builder builder = new XPopup.Builder(context);
                                builder.hasNavigationBar(true);
                                builder.isDestroyOnDismiss(true);
                                builder.dismissOnTouchOutside(false);
                                builder.isLightStatusBar(true);
                                BasePopupView fragment = new EarningsUpPopView(context, data.getDes0(), data.getDes1(), data.getDes2(), data.getEarningsProportion());
                                builder.asCustom(fragment);
                                fragment.show();
                                SPUtils.getInstance().put("lastEarningsUpTime",System.currentTimeMillis());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        loadRecommendUsers();
                    }
                });
    }

    /**
     * Dismissal leads to checkAuthPopups, the step loadHtmlConfig takes when there is nothing to
     * show.
     */
    private void showHtmlPopup(String data) {
        PopupUtils.showOperationClearPopup(this, data, new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView basePopupView) {
                super.onDismiss(basePopupView);
                checkAuthPopups();
            }
        });
    }

    /**
     * Acts for sex 0 only. It refreshes user data and shows the certification reminder if needed,
     * and the fate-recommend check runs only when no reminder was shown. Then, for identified,
     * real-name users with FeatureFlags.enabled set (onCustomMessage sets it), the flag is cleared
     * and CallRecordManager is attached once.
     */
    private void checkAuthPopups() {
        if (UserManager.get().getSex() == 0) {
            requestUserData();
            boolean showAvatarAudit = PopupUtils.showCertificationReminderIfNeeded(this, new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    super.onDismiss(basePopupView);
                }
            });

            if (!showAvatarAudit) {
                checkFateRecommendNotice();
            }
            if (UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1 && FeatureFlags.enabled) {
                FeatureFlags.enabled = false;
                CallRecordManager recordManager = CallRecordManager.getInstance();
                recordManager.attach(this,this,0);
                recordManager.refresh();
            }
        }
    }

    /**
     * Stores the charm display flag and the charm data in UserManager. Null data and errors change
     * nothing.
     */
    private void loadCharmType() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId",UserManager.get().getId());
        RetrofitHelper.getApiService_2()
                .getMyCharmType(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CharmBean>() {
                    @Override
                    public void onSuccess(String msg, CharmBean data) {
                        if (data != null){
                            UserManager.get().setShowCharm(data.tIsShowCharmPlute);
                            UserManager.get().setCharm(data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 获取自己的禁言状态
     */
    private void loadForbidStatus(){
        // The user's own id goes in as both userId and targetId. forbidType 2 starts the
        // partial-ban timer with the remaining time the server returns.
        JSONObject obj = new JSONObject();
        obj.put("userId",UserManager.get().getId());
        obj.put("targetId",UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getUserForbidStatus(IdeaApi.getRequestBody(obj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<Forbid>() {
                    @Override
                    public void onSuccess(String msg, Forbid data) {
                        if (data.getForbidType() == 2) {
                            ReceiveNewMessageMananger.getInstance().startPartialBanTimer(data.getLeftForbidTime());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Formats the current moment as yyyy-MM-dd with the default time zone. The once-a-day checks
     * compare these strings, so they roll over at local midnight.
     */
    private String getToday(){
        Date now = new Date();
        System.out.println(now);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String today = df.format(now);
        return today;
    }

    /**
     * Observer of "batch_up_select_type", so other screens can reset the select-all label.
     */
    private void setSelectAllText(String typeStr) {
        tvAllSelect.setText(typeStr);
    }

    /**
     * Builds the bottom tabs. Both sex branches produce the same layouts: three tabs (home, chat,
     * mine) with the audit switch on, and four (home, dynamic, chat, mine) with it off. Only the
     * off-screen limit differs. The chat tab's index, 1 or 2, is assumed by onPageSelected,
     * onCheckMainTab and onNewIntent.
     */
    private void initTabs() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), this.mContentVp);
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getAuditSwitch()) {
                TabInfo[] tabInfos = new TabInfo[3];
                TabInfo tabInfo = TabInfoBuilder.create()
                        .fragmentClass(WhiteListHomeFragment.class)
                        .title(getString(R.string.main_bottom_tab_main))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_main))
                        .build();
                tabInfos[0] = tabInfo;

                TabInfo tabInfo2 = TabInfoBuilder.create()
                        .fragmentClass(MessageTabFragment.class)
                        .title(getString(R.string.main_bottom_tab_chat))
                        .holder(this.messageTabItem = new GuideTab(this.tabPagerLayout))
                        .build();
                tabInfos[1] = tabInfo2;

                TabInfo tabInfo5 = TabInfoBuilder.create()
                        .fragmentClass(HomeMineFragment.class)
                        .title(getString(R.string.main_bottom_tab_my))
                        .holder(new AnimatedDotTab(this.tabPagerLayout))
                        .build();
                tabInfos[2] = tabInfo5;
                adapter.addTabInfos(tabInfos);
                // ViewPager keeps pages this many positions away from the current one. Any limit
                // of at least n-1 keeps all n pages, so every branch here keeps each tab's
                // fragment alive once it is created.
                mContentVp.setOffscreenPageLimit(3);
            } else {
                TabInfo[] tabInfos = new TabInfo[4];
                TabInfo tabInfo = TabInfoBuilder.create()
                        .fragmentClass(WhiteListHomeFragment.class)
                        .title(getString(R.string.main_bottom_tab_main))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_main))
                        .build();

                tabInfos[0] = tabInfo;

                TabInfo tabInfo3 = TabInfoBuilder.create()
                        .fragmentClass(HomeDynamicFragment.class)
                        .title(getString(R.string.main_bottom_tab_kxq))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_circle))
                        .build();

                tabInfos[1] = tabInfo3;
                TabInfo tabInfo2 = TabInfoBuilder.create()
                        .fragmentClass(MessageTabFragment.class)
                        .title(getString(R.string.main_bottom_tab_chat))
                        .holder(this.messageTabItem = new GuideTab(this.tabPagerLayout))
                        .build();
                tabInfos[2] = tabInfo2;

                TabInfo tabInfo5 = TabInfoBuilder.create()
                        .fragmentClass(HomeMineFragment.class)
                        .title(getString(R.string.main_bottom_tab_my))
                        .holder(new AnimatedDotTab(this.tabPagerLayout))
                        .build();
                tabInfos[3] = tabInfo5;


                adapter.addTabInfos(tabInfos);
                mContentVp.setOffscreenPageLimit(5);
            }
        } else {
            if (UserManager.get().getAuditSwitch()) {
                TabInfo[] tabInfos = new TabInfo[3];
                TabInfo tabInfo = TabInfoBuilder.create()
                        .fragmentClass(WhiteListHomeFragment.class)
                        .title(getString(R.string.main_bottom_tab_main))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_main))
                        .build();
                tabInfos[0] = tabInfo;

                TabInfo tabInfo2 = TabInfoBuilder.create()
                        .fragmentClass(MessageTabFragment.class)
                        .title(getString(R.string.main_bottom_tab_chat))
                        .holder(this.messageTabItem = new GuideTab(this.tabPagerLayout))
                        .build();
                tabInfos[1] = tabInfo2;


                TabInfo tabInfo5 = TabInfoBuilder.create()
                        .fragmentClass(HomeMineFragment.class)
                        .title(getString(R.string.main_bottom_tab_my))
                        .holder(new AnimatedDotTab(this.tabPagerLayout))
                        .build();
                tabInfos[2] = tabInfo5;

                adapter.addTabInfos(tabInfos);
                mContentVp.setOffscreenPageLimit(4);
            } else {
                TabInfo[] tabInfos = new TabInfo[4];
                TabInfo tabInfo = TabInfoBuilder.create()
                        .fragmentClass(WhiteListHomeFragment.class)
                        .title(getString(R.string.main_bottom_tab_main))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_main))
                        .build();

                tabInfos[0] = tabInfo;


                TabInfo tabInfo3 = TabInfoBuilder.create()
                        .fragmentClass(HomeDynamicFragment.class)
                        .title(getString(R.string.main_bottom_tab_kxq))
                        .holder(new IconTab(this.tabPagerLayout, R.drawable.icon_bottom_circle))
                        .build();

                tabInfos[1] = tabInfo3;


                TabInfo tabInfo2 = TabInfoBuilder.create()
                        .fragmentClass(MessageTabFragment.class)
                        .title(getString(R.string.main_bottom_tab_chat))
                        .holder(this.messageTabItem = new GuideTab(this.tabPagerLayout))
                        .build();
                tabInfos[2] = tabInfo2;

                TabInfo tabInfo5 = TabInfoBuilder.create()
                        .fragmentClass(HomeMineFragment.class)
                        .title(getString(R.string.main_bottom_tab_my))
                        .holder(new AnimatedDotTab(this.tabPagerLayout))
                        .build();
                tabInfos[3] = tabInfo5;


                adapter.addTabInfos(tabInfos);
                mContentVp.setOffscreenPageLimit(3);
            }
        }

        // The page listener is added after binding, and it asks for storage permission each time
        // the chat tab is selected.
        this.tabPagerLayout.bindViewPager(this.mContentVp);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The chat tab sits at index 1 in the three-tab layout and at index 2 in the
                // four-tab one.
                if (UserManager.get().getAuditSwitch()) {
                    if (position == 1) {
                        requestStoragePermission();
                    }
                } else {
                    if (position == 2) {
                        requestStoragePermission();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Observer of "batch_delete_view". Hiding the bar also clears select-all and sets the label
     * key back to "全选", so the next opening starts with nothing selected.
     */
    private void onBatchDeleteViewChanged(Boolean b) {
        if (b) {
            llChatDelete.setVisibility(View.VISIBLE);
        } else {
            llChatDelete.setVisibility(View.GONE);
            LiveDataCache.getInstance().getLiveData("batch_select_all", Boolean.class).setValue(false);
            LiveDataCache.getInstance().getLiveData("batch_up_select_type", String.class).setValue("全选");
        }
    }

    /**
     * Applies the returned fee list through applyVideoFee. Errors are shown as a centered toast.
     */
    private void loadFeeLvConfig() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2()
                .getFeeLvConfig(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<FeeLvConfig>() {
                    @Override
                    public void onSuccess(String s, FeeLvConfig result) {
                        applyVideoFee(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.toastCenterMessage(errorMsg);
                    }
                });
    }

    /**
     * Toggles based on the current label text. "全选" turns select-all on and changes the label to
     * "全不选". Any other text turns it off and restores "全选".
     */
    private void onSelectAllClick(View v) {
        if ("全选".equals(tvAllSelect.getText().toString())) {
            LiveDataCache.getInstance().getLiveData("batch_select_all", Boolean.class).setValue(true);
            tvAllSelect.setText("全不选");
        } else {
            LiveDataCache.getInstance().getLiveData("batch_select_all", Boolean.class).setValue(false);
            tvAllSelect.setText("全选");
        }
    }

    /**
     * Teenager mode: its lock covers the app while it is on (also once it is turned on); otherwise
     * the server's teenModeItem asks to offer it.
     */
    private void checkTeenagerMode() {
        // The observer is bound to this activity, so it fires only while the activity is started.
        // Any later true value shows a fresh lock.
        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class).observe(this, on -> {
            if (on) {
                showTeenagerLock();
            }
        });
        if (UserManager.get().isTeenager()) {
            showTeenagerLock();
        } else if (UserManager.get().isTeenModeItem()) {
            new XPopup.Builder(this).asCustom(new TeenagerTipPopView(this)).show();
        }
    }

    /**
     * Back and outside touch cannot close this lock. It is destroyed on dismissal, so each call
     * builds a new view.
     */
    private void showTeenagerLock() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(new TeenagerPopView(this))
                .show();
    }

    private void bindEvents() {
        // An empty listener still makes the bar clickable, so taps on its background are consumed
        // there.
        llChatDelete.setOnClickListener(view -> {
        });
        // These observers keep the bar's visibility and the select-all label in step with values
        // that other screens post.
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).observe(this, aBoolean -> onBatchDeleteViewChanged(aBoolean));
        LiveDataCache.getInstance().getLiveData("batch_up_select_type", String.class).observe(this, s -> setSelectAllText(s));
        tvAllSelect.setOnClickListener(view -> onSelectAllClick(view));
        tvDelete.setOnClickListener(view -> confirmDeleteMessages(view));
    }

    @Override
    protected void initData() {
        SPUtils.getInstance().put("chat_close_task", false);
        SPUtils.getInstance().put("chat_close_activity", false);
        GiftNotifyManager.get().startTask();
        loadFirstPayList();
        loadSpecialCoinConfig();
        loadGiftData();
        HeartbeatManager.getInstance().start();
        TripartiteScriptManager.get().detectTripartiteScript();
        ReceiveNewMessageMananger.getInstance().addListener(this);
        loadCharmType();
        loadForbidStatus();
        checkTeenagerMode();
        if (UserManager.get().getSex() == 1) {
            loadSignInRewards();
        } else {
            checkEarningsUp2();
        }
        // Only sex 0 users load the fee config. The new thread just issues the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.get().getSex() == 0) {
                    loadFeeLvConfig();
                }
            }
        }).start();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(MainActivity.this, true, true);
        MobclickAgent.onEvent(this, "event_10004");
        // onSpeedDating posts the refresh task on this handler, and onDestroy null-checks it
        // before removing the task.
        handler = new Handler();
        EventBus.getDefault().register(this);
        initTabs();
        ConversationManager.getInstance().setCurChatInfo(null);
        // Registered after initTabs, because updateUnread writes to messageTabItem, which initTabs
        // creates.
        ConversationManager.getInstance().addUnreadWatcher(this);
        // An offline push message passed in the launch intent is handled once here.
        OfflineMessageBean message = (OfflineMessageBean) getIntent().getSerializableExtra("OfflineMessage");
        if (message != null)
            OfflinePushParser.handleOfflineMessage(message);
        lastVersionCode = SPUtils.getInstance().getInt("lastVersionCode");
        // A stored version code below the installed one means an upgrade. Only sex 1 users then
        // ask for the update reward.
        if (lastVersionCode < AppUtils.getAppVersionCode() && UserManager.get().getSex() == 1) {
            loadUpdateReward();
        }
        firstOpenDate = SPUtils.getInstance().getString("isFristOpen"+ UserManager.get().getId());
        // The HTML popup is considered only after the update check calls back, and only if it has
        // not been shown today.
        UpdateManager.getInstance().checkUpdate(this, new UpdateCallback() {
            @Override
            public void onCallback() {
                if (StringUtils.isEmpty(firstOpenDate) || !getToday().equals(firstOpenDate)) {
                    loadHtmlConfig();
                }
            }
        });
        bindEvents();
        // File paths are set up now if both storage permissions are already granted. Otherwise
        // requestStoragePermission sets them up when the chat tab is selected.
        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FileUtil.initPath();
        }
        // When developer options are on and the user's autoScriptSwitch is 2, a toast is shown and
        // the process exits 2000 ms later.
        if (AppInfo.isDeveloperOptionsEnabled(this)) {
            if (UserManager.get().getUser().getAutoScriptSwitch() == 2){
                Toast.makeText(this, "应用不支持开发者模式", Toast.LENGTH_LONG).show();
                // 延迟退出应用
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    System.exit(0);
                }, 2000); // 2秒后退出
            }
        }
    }

    public void selectTab(int index) {
        // Does nothing when that index is already showing.
        if (mContentVp.getCurrentItem() == index) {
            return;
        }
        mContentVp.setCurrentItem(index);
    }

    protected void requestStoragePermission() {
        // Even when the request reports failure, both permissions are checked again, and the paths
        // are set up if both turn out to be granted.
        PermissionHelper.requestPermissions(MainActivity.this, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    FileUtil.initPath();
                } else {
                    if (PermissionHelper.isPermissionGranted(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionHelper.isPermissionGranted(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        FileUtil.initPath();
                    }
                }
            }
        }, false, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 with an "index" extra switches to that tab. A missing extra means tab
        // 0.
        if (resultCode == 1000) {
            if (data != null) {
                final int index = data.getIntExtra("index", 0);
                if (mContentVp.getCurrentItem() == index) {
                    return;
                }
                mContentVp.setCurrentItem(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMainTab(EventBusMode eventBusMode) {
        // EventBus code 15 carries a tab name: "Main" selects index 0 and "Chat" selects the chat
        // tab's index. Other names are ignored.
        if (eventBusMode.getCode() == 15) {
            String info = (String) eventBusMode.getObject();
            if (info.equals("Main")) {
                selectTab(0);
            } else if (info.equals("Chat")) {
                // 消息页在审核模式下是第2个tab，否则是第3个
                if (UserManager.get().getAuditSwitch()) {
                    selectTab(1);
                } else {
                    selectTab(2);
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, releases the managers used by this screen and stops the
        // speed-dating task. The handler is null-checked because initView creates it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UpdateManager.getInstance().release();
        CallRecordManager.getInstance().detach();
        if (handler != null)
            handler.removeCallbacks(speedDatingRefreshTask);
        HeadLinesManager.get().onRelease();
        AppStateManager.getInstance().release();
        PayManager.getInstance().release();
        ReceiveNewMessageMananger.getInstance().destroy();
    }

    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window.
     */
    private long lastBackPressTime; // 记录上次按下返回键的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the batch-delete bar if it is visible. Otherwise, a press more than
        // 2000 ms after the last one shows a toast and starts a new window, and a press inside the
        // window finishes the activity and exits the process. Example: presses at 0 ms and 1500 ms
        // exit, while presses at 0 ms and 2500 ms just show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llChatDelete.getVisibility() == View.VISIBLE) {
                LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(false);
                return true;
            }

            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) { // 判断两次按键时间间隔
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = currentTime;
                return true; // 拦截返回键事件
            } else {
                ActivityStack.getInstance().finishActivity(this);
                System.exit(0); // 退出应用
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any "chatInfo" call is stored for onResume, which replays it. The "mainTab" extra picks
        // the tab: "Dynamic" selects index 1, which holds the dynamic tab only in the four-tab
        // layout.
        CallModel call = (CallModel) intent.getSerializableExtra("chatInfo");
        String info = intent.getStringExtra("mainTab");
        pendingCallModel = call;
        if (!TextUtils.isEmpty(info) && !info.isEmpty()) {
            if (info.equals("Main")) {
                selectTab(0);
            } else if (info.equals("Chat")) {
                if (UserManager.get().getAuditSwitch()) {
                    selectTab(1);
                } else {
                    selectTab(2);
                }
            } else if (info.equals("Dynamic")) {
                selectTab(1);
            }
        }
    }

    @Override
    protected void onResume() {
        DebugLog.logDebug(simpleName, "onResume");
        super.onResume();

        // Stops any current call, then hands the pending invite's id, inviter, group, invitee list
        // and data to processInvite. The model is then cleared so the invite is replayed only
        // once.
        if (pendingCallModel != null) {
            CallModel model = pendingCallModel;
            TRTCAVCallImpl avCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(LBApplication.getInstance());

            avCall.stopCall();

            V2TIMSignalingInfo signalingInfo = new V2TIMSignalingInfo();
            signalingInfo.setInviteID(model.callId);
            signalingInfo.setInviteeList(model.invitedList);
            signalingInfo.setGroupID(model.groupId);
            signalingInfo.setInviter(model.sender);
            signalingInfo.setData(model.data);

            avCall.processInvite(signalingInfo.getInviteID(), signalingInfo.getInviter(), signalingInfo.getGroupID(),
                    signalingInfo.getInviteeList(), signalingInfo.getData());
            pendingCallModel = null;
        }
        // For sex 0, this catches a FeatureFlags.enabled that onCustomMessage set while
        // firstOpenDate was empty or today. For identified, real-name users the flag is cleared
        // and CallRecordManager is attached once.
        if (UserManager.get().getSex() == 0) {
            if (FeatureFlags.enabled && (TextUtils.isEmpty(firstOpenDate) || getToday().equals(firstOpenDate))) {
                if (UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
                    FeatureFlags.enabled = false;
                    CallRecordManager recordManager = CallRecordManager.getInstance();
                    recordManager.attach(this, this, 0);
                    recordManager.refresh();
                }
            }
        }

    }

    @Override
    protected int onCreate() {
        return R.layout.activity_xunban_main;
    }

    @Override
    protected void onSynDate() {
        super.onSynDate();
        AppStateManager.getInstance().syncData();
        EventBus.getDefault().post(new EventBusMode(16));
    }

    @OnClick({R.id.rb_SpeedDating})
    public void onViewClick(View v) {
        if (v.getId() == R.id.rb_SpeedDating) {
            if (UserManager.get().getSex() == 0) {
                speedDatingPopView = PopupUtils.showSpeedDatingListPopup(MainActivity.this, speedDatingList);
            }
        }
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @Override
    public void updateUnread(int count) {
        super.updateUnread(count);
        this.messageTabItem.setBadgeCount(count);
        HUAWEIHmsMessageService.updateBadge(this, count);
    }
}
