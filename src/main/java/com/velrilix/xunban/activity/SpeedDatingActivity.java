/*
 * Runs a voice or video speed match and shows its state in one button, whose tag records whether a
 * match is running. initData shows the running state if AVCallManager already has a match;
 * otherwise it starts one. startSpeedMatch checks the balance and then either registers a sex-1
 * user on the server before telling AVCallManager it is waiting, or fetches the match list and
 * passes its first user, or null, to AVCallManager.onStartCall. From initView until release the
 * screen listens to AVCallManager and closes itself on stopMatchCall.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.SpeedMatch;
import com.velrilix.xunban.chat.ReceiveNewMessageMananger;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * 语音/视频速配 ("MatchModel" 1 voice, 2 video). Sex 1 queues on the server (manSpeedDating) and
 * waits to be called; the others take the first user of the match list and call them. The match
 * keeps running in AVCallManager after the screen is left with "后台等待".
 */
public class SpeedDatingActivity extends BaseActivity implements AVCallManager.AVMatchCallListener {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_backgroupd_call)
    TextView tv_backgroupd_call;
    @BindView(R.id.layout_speed)
    LinearLayout layout_speed;

    /**
     * Read from "MatchModel", defaulting to 2, which gets the video title and labels. It is also
     * sent as the request "type".
     */
    private int matchModel;
    /**
     * Both onPause, when finishing, and onDestroy call release, so this flag makes the listener
     * removal happen once.
     */
    private boolean released;

    @Override
    protected int onCreate() {
        return R.layout.activity_speed_dating;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        matchModel = getIntent().getIntExtra("MatchModel", 2);
        tv_title.setText(matchModel == 1 ? "语音速配" : "视频速配");
        AVCallManager.getInstance().addAVMatchCallListener(this);
    }

    @Override
    protected void initData() {
        if (AVCallManager.getInstance().isSpeedMatch()) {
            showMatching(true);
        } else {
            startSpeedMatch();
        }
    }

    private void showMatching(boolean matching) {
        tv_backgroupd_call.setText(matching ? "后台等待" : (matchModel == 1 ? "和Ta语音" : "和Ta视频"));
        // The tag is a Boolean read by onViewClick and onSynDate, and it is the only record of
        // which state the button shows.
        tv_backgroupd_call.setTag(matching);
        // The matching panel is visible only while matching.
        layout_speed.setVisibility(matching ? View.VISIBLE : View.GONE);
    }

    /** Sex 1 needs coins for a minute or a call card of the matching kind. */
    private boolean canAfford() {
        // Users whose sex is not 1 always pass.
        if (UserManager.get().getSex() != 1) {
            return true;
        }
        if (matchModel == 1) {
            // Voice needs gold of at least 30 or any audio card; for example, gold 29.5 with no
            // audio card fails. Video, below, needs 50 or a video card.
            return UserManager.get().getGold() >= 30.0f || UserManager.get().getAudioCardNum() > 0;
        }
        return UserManager.get().getGold() >= 50.0f || UserManager.get().getVideoCardNum() > 0;
    }

    private void startSpeedMatch() {
        if (!canAfford()) {
            // When the balance is too low the button shows the call label, and the recharge popup
            // opens with type 3.
            showMatching(false);
            PopupUtils.showRechargeOrInsufficientPopup(this, 3, "", null);
            return;
        }
        showMatching(true);
        // If AVCallManager already has a match, the screen only switches to the matching state and
        // sends no second request.
        if (AVCallManager.getInstance().isSpeedMatch()) {
            return;
        }
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("type", matchModel);
        if (UserManager.get().getSex() == 1) {
            RetrofitHelper.getApiService().onManSpeedDating(IdeaApi.getRequestBody(params.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            // AVCallManager is told the user is waiting only after the server
                            // accepts the request. An error only shows a toast.
                            AVCallManager.getInstance().onManStartSpeedDating(matchModel);
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
            return;
        }
        RetrofitHelper.getApiService().getMatchList(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<SpeedMatch>>() {
                    @Override
                    public void onSuccess(String msg, List<SpeedMatch> list) {
                        // A null list is ignored. An empty list still calls onStartCall, with a
                        // null userModel.
                        if (list == null) {
                            return;
                        }
                        UserModel userModel = null;
                        if (!list.isEmpty()) {
                            SpeedMatch match = list.get(0);
                            userModel = new UserModel();
                            userModel.userId = match.getUserId();
                            userModel.userName = DeviceInfo.toDisplayName(match.getNickName());
                            userModel.userAvatar = "http://images.example" + match.getHandImg();
                            // The userSig set here is the current user's own, read from the TUIKit
                            // config, not the matched user's.
                            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
                        }
                        AVCallManager.getInstance().onStartCall(userModel, matchModel);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /** Stops the match here and on the server (giveUpManSpeedDating). */
    private void quitSpeedDating() {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("type", matchModel);
        // Both results are ignored, and the local stop below runs at once without waiting for the
        // server.
        RetrofitHelper.getApiService().onQuitSpeedDating(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
        AVCallManager.getInstance().onStopCall();
        ReceiveNewMessageMananger.getInstance().resetBusy();
    }

    @OnClick({R.id.tv_backgroupd_call, R.id.iv_back, R.id.btn_call})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_call) {
            PopupUtils.showSpeedRulePopup(this, matchModel);
        } else if (id == R.id.tv_backgroupd_call) {
            // Boolean.TRUE.equals treats a missing tag the same as false, so the tap starts a
            // match.
            if (Boolean.TRUE.equals(tv_backgroupd_call.getTag())) {
                finish();
            } else {
                startSpeedMatch();
            }
        } else if (id == R.id.iv_back) {
            // The match is quit everywhere before the screen closes. The matching-state button, by
            // contrast, only closes the screen.
            quitSpeedDating();
            finish();
        }
    }

    @Override
    protected void onSynDate() {
        super.onSynDate();
        // When BaseActivity calls onSynDate, an idle screen tries the match again, which repeats
        // the balance check.
        if (!Boolean.TRUE.equals(tv_backgroupd_call.getTag())) {
            startSpeedMatch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the listener is removed here already, earlier than onDestroy would.
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        if (!released) {
            released = true;
            AVCallManager.getInstance().removeAVMatchCallListener(this);
        }
    }

    @Override
    public void startMatchCall(UserModel otherSponsorUser, UserModel friendUserModel, int chatType) {
    }

    @Override
    public void stopMatchCall() {
        // The screen closes whenever AVCallManager reports that the match has stopped.
        finish();
    }

    @Override
    public void onCallNext(int callStatus) {
    }

    @Override
    public void onTick(long closedTime) {
    }
}
