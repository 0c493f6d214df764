/*
 * Runs the video speed-match screen: six looping preview videos play while the user queues for a
 * match call. initData either shows an existing queue entry or starts matching when the user has
 * at least 50 gold or a video card. startSpeedMatch switches the UI to the queued state, and
 * requestSpeedDating tells the server and then the call manager. The activity registers as a match
 * listener in initView and unregisters once in releaseResources, reached from onPause while
 * finishing or from onDestroy. A stopMatchCall callback closes the screen.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ReceiveNewMessageMananger;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.VideoManagerUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.DialogCallback;
import com.velrilix.xunban.view.MultiSampleVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频速配
 */
public class VideoSpeedActivity extends BaseActivity implements AVCallManager.AVMatchCallListener {
    @BindView(R.id.video1)
    MultiSampleVideo video1;
    @BindView(R.id.video2)
    MultiSampleVideo video2;
    @BindView(R.id.video3)
    MultiSampleVideo video3;
    @BindView(R.id.video4)
    MultiSampleVideo video4;
    @BindView(R.id.video5)
    MultiSampleVideo video5;
    @BindView(R.id.video6)
    MultiSampleVideo video6;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_backgroupd_call)
    TextView tv_backgroupd_call;
    @BindView(R.id.layout_speed)
    LinearLayout layout_speed;

    /**
     * Parallel lists: index i pairs view i with URL i and cover drawable i, so all three must keep
     * the same length and order.
     */
    private List<MultiSampleVideo> mVideoViews = new ArrayList<>();
    private List<String> mVideoUrls = new ArrayList<>();
    private List<Integer> mVideoRes = new ArrayList<>();


    /**
     * Guards releaseResources so listener removal and video release happen once, even though both
     * onPause and onDestroy can call it.
     */
    private boolean mReleased = false;

    @Override
    protected int onCreate() {
        return 2131558530;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // 初始化视频控件列表
        mVideoViews.add(video1);
        mVideoViews.add(video2);
        mVideoViews.add(video3);
        mVideoViews.add(video4);
        mVideoViews.add(video5);
        mVideoViews.add(video6);
        // 初始化视频源
        mVideoUrls.add("http://cos.media.example/shortvideo/video1.mp4");
        mVideoUrls.add("http://cos.media.example/shortvideov2/video1.mp4");
        mVideoUrls.add("http://cos.media.example/shortvideo/video5.mp4");
        mVideoUrls.add("http://cos.media.example/shortvideo/video6.mp4");
        mVideoUrls.add("http://cos.media.example/shortvideo/video3.mp4");
        mVideoUrls.add("http://cos.media.example/shortvideo/video4.mp4");

        mVideoRes.add(2131232060);
        mVideoRes.add(2131232061);
        mVideoRes.add(2131232064);
        mVideoRes.add(2131232065);
        mVideoRes.add(2131232062);
        mVideoRes.add(2131232063);

        // 设置视频显示类型
        GSYVideoType.setShowType(4);
        // 播放所有视频
        for (int i = 0; i < mVideoViews.size(); i++) {
            // Each view gets its own index as play position, along with its URL and cover.
            setupVideo(mVideoViews.get(i), mVideoUrls.get(i), i,mVideoRes.get(i));
        }
        // Undone in releaseResources.
        AVCallManager.getInstance().addAVMatchCallListener(this);
    }

    @OnClick({R.id.tv_backgroupd_call,R.id.iv_back,R.id.btn_call})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_call:
                PopupUtils.showSpeedRulePopup(this,2);
                break;
            case R.id.tv_backgroupd_call:
                // The tag is true while queued (set by startSpeedMatch or initData), and then a
                // tap only closes the screen. It is false when the user lacked funds, and then a
                // tap tries to start matching.
                if ((Boolean) tv_backgroupd_call.getTag()) {
                    finish();
                } else {
                    // 发起速配
                    startSpeedMatch();
                }
                break;
            // Unlike the background-wait tap, the back icon stops the call and resets the busy
            // state before leaving.
            case R.id.iv_back:
                // 释放音视频房间
                AVCallManager.getInstance().onStopCall();
                ReceiveNewMessageMananger.getInstance().resetBusy();
                finish();
                break;
        }
    }

    @Override
    protected void onSynDate() {
        super.onSynDate();
        startSpeedMatch();
    }

    // 发起速配
    private void startSpeedMatch(){
        // 判断金币余额或视频卡是否足够
        if (UserManager.get().getGold() < 50.0f && UserManager.get().getVideoCardNum() <= 0) {
            // Worked cases: 30 gold with no cards lands here, while 30 gold with one card, or 50
            // gold with none, skips the popup. The callback is empty, so nothing else happens
            // after the popup.
            PopupUtils.showRechargeOrInsufficientPopup(this, 3, "", new DialogCallback() {
                @Override
                public void onCallback() {
                }
            });
            return;
        }
        // The UI switches to the queued state before the request, so it stays queued even if the
        // request later fails.
        tv_backgroupd_call.setText("后台等待");
        tv_backgroupd_call.setTag(true);
        layout_speed.setVisibility(View.VISIBLE);
        requestSpeedDating();

    }

    private void requestSpeedDating() {
        // When already queued, no second request is sent, but the UI changes made by
        // startSpeedMatch still apply.
        if (AVCallManager.getInstance().isSpeedMatch()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        // This type 2 matches the 2 passed to onManStartSpeedDating on success.
        jsonObject.put("type",2);
        RetrofitHelper.getApiService()
                .onManSpeedDating(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String e) {
                        ToastUtil.toastShortMessage(e);
                    }

                    @Override
                    public void onSuccess(String result, Object data) {
                        // The call manager starts matching only after the server accepts. On error
                        // only a toast is shown.
                        AVCallManager.getInstance().onManStartSpeedDating(2);

                    }
                });
    }

    @Override
    protected void initData() {
        // 判断是否正在速配排队
        if (AVCallManager.getInstance().isSpeedMatch()) {
            // 当前用户正在速配匹配中
            tv_backgroupd_call.setText("后台等待");
            tv_backgroupd_call.setTag(true);
            layout_speed.setVisibility(View.VISIBLE);
        } else {
            // 判断金币余额或视频卡是否足够
            if (UserManager.get().getGold() < 50.0f && UserManager.get().getVideoCardNum() <= 0) {
                // Without funds the text reads "和Ta视频" with tag false, so a later tap calls
                // startSpeedMatch, which then shows the recharge popup.
                tv_backgroupd_call.setText("和Ta视频");
                tv_backgroupd_call.setTag(false);
                layout_speed.setVisibility(View.GONE);
            } else {
                // Not queued and funded, so matching starts as soon as the screen loads.
                startSpeedMatch();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause stops all players, and onResume resumes them.
        VideoManagerUtil.pauseAll();

        // Releasing while finishing frees the players before onDestroy, and mReleased turns the
        // later call into a no-op.
        if (isFinishing()) {
            releaseResources();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoManagerUtil.resumeAll();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    private void setupVideo(MultiSampleVideo videoView, String videoUrl, int position,int drawableId) {
        // 设置视频源和播放标签
        videoView.setCoverImageResource(drawableId);
        videoView.setPlayTag("VideoSpeed");
        videoView.setPlayPosition(position);
        videoView.setUp(videoUrl, false, "");
        // 设置其他配置
        videoView.setLooping(true);
        videoView.setReleaseWhenLossAudio(false);
        videoView.setIsTouchWiget(false);
        videoView.setIsTouchWigetFull(false);
        // Playback starts as soon as each view is set up, so all six begin during initView.
        videoView.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        // 避免重复释放
        if (mReleased) {
            return;
        }
        AVCallManager.getInstance().removeAVMatchCallListener(this);
        // 释放所有视频资源
        VideoManagerUtil.releaseAll();

        // 标记已释放
        mReleased = true;
    }

    @Override
    public void startMatchCall(UserModel otherSponsorUser, UserModel friendUserModel, int chatType) {

    }

    @Override
    public void stopMatchCall() {
        // When the call manager ends the match, the screen closes; the other listener callbacks do
        // nothing here.
        finish();
    }

    @Override
    public void onCallNext(int callStatus) {

    }

    @Override
    public void onTick(long closedTime) {

    }
}
