/*
 * Shows the summary screen after a video call: it reads the call length, the other party's id, the
 * room id and whether this user started the call from the intent, then draws a blurred copy of the
 * user's avatar as the background. Two independent requests then fill the screen. The fee-level
 * request fills the weekly minutes, the level progress arc and the current fee. The call-result
 * request stores the call's costs and points in fields, and updateScoreText then renders them. The
 * close button finishes the screen, and the fee-settings row opens a web page carrying the user id
 * and pass token.
 */
package com.velrilix.xunban.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.FeeLvConfig;
import com.velrilix.xunban.bean.IMInspectBean;
import com.velrilix.xunban.bean.VideoFeeConfig;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.progress.ArcProgress;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoCallResultActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_next_video_lv)
    TextView tv_next_video_lv;
    @BindView(R.id.tv_cur_video_lv)
    TextView tv_cur_video_lv;
    @BindView(R.id.tv_distance_next_desc)
    TextView tv_distance_next_desc;
    @BindView(R.id.tv_distance_next_time)
    TextView tv_distance_next_time;
    @BindView(R.id.tv_this_week)
    TextView tv_this_week;
    @BindView(R.id.tv_cur_lv)
    TextView tv_cur_lv;
    @BindView(R.id.tv_cur_free)
    TextView tv_cur_free;
    @BindView(R.id.tv_highest_fee)
    TextView tv_highest_fee;
    @BindView(R.id.mProgressBar)
    ArcProgress mProgressBar;
    @BindView(R.id.tv_this_time)
    TextView tv_this_time;
    @BindView(R.id.tv_cur_videochat)
    TextView tv_cur_videochat;

    /**
     * Call length from the "time" extra (default 0); applyFeeLvConfig formats it as seconds, and
     * initView compares it against 30.
     */
    private int callDuration;
    private String oppositeId;
    /**
     * Read from the "roomId" extra but sent to the server under the key "talkId".
     */
    protected int talkId;

    /**
     * These three fields stay 0 until the call-result response assigns them, and updateScoreText
     * reads them directly.
     */
    private int videoCardCost = 0;
    private int videoCoinCost = 0;
    private float videoCowryReceive = 0;
    /**
     * Whether the local user started the call; together with callDuration it decides whether the
     * call-result request is sent.
     */
    private boolean initiative = false;

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @Override
    protected int onCreate() {
        return R.layout.activity_videocall_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(VideoCallResultActivity.this);
        StatusBarUtil.setStatusBarDarkMode(VideoCallResultActivity.this, true,true);
        // Sizes the spacer view to the status bar height so content below it is not drawn under
        // the now transparent bar.
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(VideoCallResultActivity.this));
        view_statusbar.setLayoutParams(layoutParams);
        loadBackgroundImage();
        // The extras must be read before fetchVideoResult, which sends oppositeId and talkId. A
        // missing extra gives 0, null or false.
        callDuration = getIntent().getIntExtra("time", 0);
        oppositeId = getIntent().getStringExtra("oppositeId");
        talkId = getIntent().getIntExtra("roomId", 0);
        initiative = getIntent().getBooleanExtra("isInitiative", false);
        // Sent in every case. By contrast, an initiator with a 25-second call gets "0积分" with no
        // result request, while a 45-second call, or any call the user received, sends the result
        // request.
        fetchFeeLvConfig();
        // Short calls started by this user earn no points, so the result request is skipped
        if (initiative && callDuration < 30) {
            tv_cur_videochat.setText("0积分");
        } else {
            fetchVideoResult();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are refreshed; no request is sent again, so the views keep what the
        // first initView produced.
        callDuration = intent.getIntExtra("time", 0);
        oppositeId = getIntent().getStringExtra("oppositeId");
        talkId = getIntent().getIntExtra("roomId", 0);
        initiative = getIntent().getBooleanExtra("isInitiative", false);
    }

    /**
     * Builds the points line from the fields: the score with one decimal, then a bracket naming
     * what was spent. For example, card 2, coin 10 and received 12.5 give "12.5积分(视频卡*2+金币)",
     * while card 0 and coin 0 give just "12.5积分".
     */
    private void updateScoreText(int videoCardCost) {
        StringBuffer sb = new StringBuffer();
        if (this.videoCardCost > 0 || this.videoCoinCost > 0) {
            sb.append("(");
            if (this.videoCardCost > 0) {
                sb.append("视频卡*" + this.videoCardCost);
            }
            // The "+" separator appears only when both a card count and a coin charge are present.
            if (this.videoCardCost > 0 && this.videoCoinCost > 0) {
                sb.append("+");
            }
            if (this.videoCoinCost > 0) {
                sb.append("金币");
            }
            sb.append(")");
        }
        tv_cur_videochat.setText(formatScore(this.videoCowryReceive) + "积分" + sb.toString());
    }

    private void loadBackgroundImage() {
        // Blurs with radius 10 and sampling 3, then center-crops the result to fill the background
        // view.
        MultiTransformation options = new MultiTransformation<>(new BlurTransformation(10, 3),new CenterCrop());
        RequestOptions bgOptions = new RequestOptions().bitmapTransform(options);
        String mAvaterPath;
        // An icon starting with "http" (this also covers https) is used as is; anything else is
        // treated as a path on the media host and prefixed with it.
        if (!TextUtils.isEmpty(UserManager.get().getIcon()) && UserManager.get().getIcon().startsWith("http")) {
            mAvaterPath = UserManager.get().getIcon();
        } else {
            mAvaterPath = "http://cos.media.example" + UserManager.get().getIcon();
        }
        // Paths that point at one of the default avatars skip the network and load the local
        // drawable instead; sex 0 selects the boy drawable, any other value the girl one.
        if (!StringUtils.isEmpty(mAvaterPath)
                && !mAvaterPath.contains(API.GrilAvater)
                && !mAvaterPath.contains(API.BoyAvater)) {
            Glide.with(VideoCallResultActivity.this).load(mAvaterPath)
                    .placeholder(UserManager.get().getSex() == 0?R.drawable.svg_default_boy_read:R.drawable.svg_default_girl_read)
                    .apply(bgOptions)
                    .into(iv_bg);

        } else {
            Glide.with(VideoCallResultActivity.this)
                    .load(UserManager.get().getSex() == 0?R.drawable.svg_default_boy_read:R.drawable.svg_default_girl_read)
                    .placeholder(R.mipmap.default_avater)
                    .apply(bgOptions)
                    .into(iv_bg);

        }

    }

    /**
     * Requests the fee-level table for the current user id; success hands it to applyFeeLvConfig,
     * and failure shows the server's message in a centered toast.
     */
    private void fetchFeeLvConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getFeeLvConfig(params)
                .compose(RxUtil.rxSchedulerHelper(VideoCallResultActivity.this, false, ""))
                .subscribe(new ResponseObserver<FeeLvConfig>() {
                    @Override
                    public void onSuccess(String desc, FeeLvConfig entity) {
                        applyFeeLvConfig(entity);
                    }

                    @Override
                    public void onError(String errorStr) {
                        ToastUtil.toastCenterMessage(errorStr);
                    }
                });
    }

    /**
     * Keeps one decimal place, for example 12.46 becomes "12.5" and 3 becomes "3.0".
     */
    private String formatScore(float score) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(score);
    }

    /**
     * For example, 3 becomes "Lv.3".
     */
    private String formatLevel(int level) {
        return "Lv." + level;
    }

    @SuppressLint("SetTextI18n")
    private void applyFeeLvConfig(FeeLvConfig feeLvConfig) {
        tv_this_time.setText(DateTimeUtil.formatSecondsTo00(callDuration));
        int cur_lv = feeLvConfig.getUserChatData().getVideoGrade(); // 当前等级
        VideoFeeConfig curVideoFeeConfig = null;
        VideoFeeConfig nextVideoFeeConfig = null;
        VideoFeeConfig currentVideofee = null;
        for (int i = 0; i < feeLvConfig.getVideoVoiceFeeConfigList().size(); i++) {
            VideoFeeConfig videoFeeConfig = feeLvConfig.getVideoVoiceFeeConfigList().get(i);
            if (videoFeeConfig.getVideoGrade() == cur_lv) {
                curVideoFeeConfig = videoFeeConfig;
                if (i < feeLvConfig.getVideoVoiceFeeConfigList().size() - 1) {
                    nextVideoFeeConfig = feeLvConfig.getVideoVoiceFeeConfigList().get(i + 1);
                } else {
                    nextVideoFeeConfig = videoFeeConfig;
                }
            }
            if (videoFeeConfig.getIsSelected() == 1) { // 当前的通话费
                currentVideofee = videoFeeConfig;
            }
        }
        if (curVideoFeeConfig != null) {
            tv_highest_fee.setText(curVideoFeeConfig.getVideoFee() + "金币/分钟");
            tv_cur_video_lv.setText(formatLevel(curVideoFeeConfig.getVideoGrade()));
            tv_cur_video_lv.setSelected(true);
            tv_next_video_lv.setText(formatLevel(nextVideoFeeConfig.getVideoGrade()));
            // The next-level label is highlighted only when there is no higher level, that is,
            // when current and next are the same entry.
            tv_next_video_lv.setSelected(curVideoFeeConfig.getVideoGrade() == nextVideoFeeConfig.getVideoGrade());
            if (curVideoFeeConfig.getVideoGrade() == nextVideoFeeConfig.getVideoGrade()) {
                tv_distance_next_desc.setText("您本周已升至最高等级");
                tv_distance_next_time.setText(formatLevel(curVideoFeeConfig.getVideoGrade()));
                // At the top level the arc is drawn full.
                mProgressBar.setMax(100);
                mProgressBar.setProgressWithAnimation(100);
            } else {
                tv_distance_next_desc.setText("距离升" + formatLevel(nextVideoFeeConfig.getVideoGrade()) + "还需通话");
                // Minutes still needed, for example a minimum of 120 minus 45 this week shows
                // "75分钟".
                tv_distance_next_time.setText(nextVideoFeeConfig.getMinDuration() - feeLvConfig.getUserChatData().getThisWeekVideoDuration() + "分钟");
                mProgressBar.setMax(100);
                // Percentage toward the next level, for example 45 / 120 * 100 = 37.5, which the
                // int cast turns into 37.
                float progress = ((float) feeLvConfig.getUserChatData().getThisWeekVideoDuration() / (float) nextVideoFeeConfig.getMinDuration()) * (float) 100;
                mProgressBar.setProgressWithAnimation((int) progress);
            }
        }
        if (currentVideofee != null) {
            tv_cur_lv.setText(formatLevel(currentVideofee.getVideoGrade()));
            tv_cur_free.setText(currentVideofee.getVideoFee() + "金币/分钟");
        } else {
            // With no selected entry, the first entry in the list supplies the displayed level and
            // fee.
            tv_cur_lv.setText(formatLevel(feeLvConfig.getVideoVoiceFeeConfigList().get(0).getVideoGrade()));
            tv_cur_free.setText(feeLvConfig.getVideoVoiceFeeConfigList().get(0).getVideoFee() + "金币/分钟");
        }
        tv_this_week.setText(feeLvConfig.getUserChatData().getThisWeekVideoDuration() + "分钟");
    }

    /**
     * Posts userId, oppositeId and talkId as a JSON body; on success the three cost fields are
     * stored and the points line is rebuilt, and on failure a toast shows the message.
     */
    private void fetchVideoResult() {
        JSONObject jsObj = new JSONObject();
        jsObj.put("userId", UserManager.get().getId());
        jsObj.put("oppositeId", oppositeId);
        jsObj.put("talkId", talkId);
        RetrofitHelper.getApiService().videoResult(IdeaApi.getRequestBody(jsObj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(VideoCallResultActivity.this, false, ""))
                .subscribe(new ResponseObserver<IMInspectBean>() {
                    @Override
                    public void onSuccess(String desc, IMInspectBean entity) {
                        videoCardCost = entity.getVideoCardCost();
                        videoCoinCost = entity.getVideoCoinCost();
                        videoCowryReceive = entity.getVideoCowryReceive();
                        // The fields must be assigned before this call, because updateScoreText
                        // builds the text from them.
                        updateScoreText(0);
                    }

                    @Override
                    public void onError(String errorStr) {
                        ToastUtil.toastCenterMessage(errorStr);
                    }
                });
    }

    /**
     * Close ends the screen; the fee-settings row opens the fee page with userId and passToken
     * appended as query parameters.
     */
    @OnClick({R.id.ll_close, R.id.rl_fee_set})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close: {
                finish();
                break;
            }
            case R.id.rl_fee_set:
                NoTitleWebActivity.start(VideoCallResultActivity.this, DoMainManager.get().h5.FeeSet+"?userId="+UserManager.get().getId()+"&passToken="+UserManager.get().getPassToken());

                break;
        }
    }
}
