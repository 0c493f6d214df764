/*
 * Shows a text to read aloud and fetches a new one each time the change label is tapped. A
 * finished recording from AudioRecordButton goes to submit, which reviews the file before anything
 * else. Only a passing review leads to the save request; that request sends the reviewed path and
 * the length in seconds, posts a profile update event and closes the screen. Pausing the screen
 * stops any recording in progress.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.AudioRecordButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Records the voice signature: shows a text to read (next one on request), records 5-20 s with
 * AudioRecordButton, reviews the upload (type 301) and saves it with user/saveUserVoiceSign.
 */
public class VoiceSignatureActivity extends BaseActivity {

    /**
     * Kept as fields because network callbacks and onPause use them after initView has returned.
     */
    private TextView tvContent;
    private AudioRecordButton recordButton;

    @Override
    protected int onCreate() {
        return R.layout.activity_voice_signature;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // This layout's back view is back_iv, not iv_back as on the video greetings screen.
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
        TextView tvChange = findViewById(R.id.tv_change);
        // Each tap requests a new text; a failed request leaves the current text showing.
        tvChange.setOnClickListener(v -> loadContent());
        recordButton = findViewById(R.id.record_button);
        // Type 0 is the signature: 5 to 20 seconds.
        recordButton.setType(0);
        // Only onSubmit acts. Start, stop and playback events are ignored.
        recordButton.setSubmitRecordListener(new AudioRecordButton.SubmitRecordListener() {
            @Override
            public void onSubmit(String path, int duration) {
                submit(path, duration);
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onPlayStart() {
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first text once the views exist.
        loadContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the recorder whenever the screen leaves the foreground, so it does not keep
        // recording behind another screen.
        recordButton.stopRecording();
    }

    private void loadContent() {
        RetrofitHelper.getApiService_2().getVoiceAutograph()
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String message, String data) {
                        // The returned string is shown as received.
                        tvContent.setText(data);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    private void submit(String localPath, int duration) {
        // The dialog covers both the review and the save, and every path below dismisses it.
        showDialog();
        // The review result is handled on the UI thread because it resets the button and shows
        // toasts. On success, path is the reviewed file's path; when review is null, path carries
        // an error text, and that text becomes the toast.
        ContentReviewer.reviewVoice(true, localPath, 301, (review, path) -> runOnUiThread(() -> {
            // A null review and a failed inspection both reset the button, so the user can record
            // again.
            if (review == null || !review.isInspectResult()) {
                dismissDialog();
                recordButton.resetState();
                ToastUtil.toastCenterMessage(review == null ? path : "语音内容涉及敏感信息，请重新录制");
                return;
            }
            JSONObject object = new JSONObject();
            object.put("userId", UserManager.get().getId());
            // This is the path returned by the review callback, not localPath.
            object.put("voiceSignUrl", path);
            // the recorder gives milliseconds; the profile shows the length in seconds
            object.put("voiceSignLength", duration / 1000);
            RetrofitHelper.getApiService().saveVoiceSign(IdeaApi.getRequestBody(object.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                        @Override
                        public void onSuccess(String message, CommonResult.SweetData data) {
                            dismissDialog();
                            ToastUtil.toastShortMessage("保存成功");
                            // Posts EventBusMode.UserInfoUpDate before finishing, so subscribers
                            // get it while this screen is still closing.
                            EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                            finish();
                        }

                        @Override
                        public void onError(String message) {
                            // A failed save keeps the screen open and does not reset the record
                            // button, unlike a failed review.
                            dismissDialog();
                            ToastUtil.toastShortMessage(message);
                        }
                    });
        }));
    }
}
