/*
 * Shows a bottom sheet where the user records a voice greeting with an AudioRecordButton, and
 * hands the recorded file path and duration to a RecordListener. onCreate registers with EventBus
 * and wires the cancel view, the record button and the greet icon, which fetches a new example
 * line from the server. onDismiss unregisters and drops the listener, so the two must stay paired.
 * dismiss is overridden: once a recording path exists, closing goes through a
 * SecondConfirmationPopView instead of closing at once, and the confirming flag keeps a second
 * dialog from stacking. An EventBus event with code 11 resets the button and then takes the same
 * dismiss path.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.VibrateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 语音录制弹窗
public class AudioRecordPopView extends BottomPopupView {
    private View cancelView;
    private GradientTextView greetText;
    private ImageView greetButton;
    private AudioRecordButton recordButton;

    private RecordListener listener;
    /**
     * Example passed in by the caller; requestGreet later changes only greetText, not this field.
     */
    private String exampleText;

    /**
     * True while the second-confirmation dialog is open; set in dismiss and cleared by that
     * dialog's onDismiss callback.
     */
    private boolean confirming;


    public AudioRecordPopView(@NonNull Context context, String example, RecordListener listener) {
        super(context);

        this.exampleText = example;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without this registration onUpDegree never receives events; it is undone in onDismiss.
        EventBus.getDefault().register(this);

        recordButton = findViewById(R.id.record_button);
        cancelView = findViewById(R.id.tv_cancel);
        greetText = findViewById(R.id.tv_audio_greet);
        greetButton = findViewById(R.id.iv_audio_greet);
        recordButton.setType(1);
        recordButton.resetState();
        // The example line is filled only when a non-empty example was passed, e.g. "hi" shows
        // "例：hi"; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(exampleText)) greetText.setText("例：" + exampleText);

        bindListeners();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_audio_record_view;
    }


    private void bindListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        // Start and playback events go straight to the host listener, stop is ignored, and submit
        // is throttled.
        recordButton.setSubmitRecordListener(new AudioRecordButton.SubmitRecordListener() {
            @Override
            public void onPlayStart() {
                if (listener != null) listener.onPlayStart();
            }

            @Override
            public void onRecordStart() {
                if (listener != null) listener.onRecordStart();
            }

            @Override
            public void onRecordStop() {}

            @Override
            public void onSubmit(String audioPath, int duration) {
                // A submit that comes too soon after the previous click is dropped without telling
                // the listener, so one recording is not sent twice.
                if (FastClickUtils.isFastClick()) return;

                if (listener != null) listener.onSubmit(audioPath, duration);
            }
        });
        greetButton.setOnClickListener(this::onGreetClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onGreetClick(View view) {
        if (FastClickUtils.isFastClick()) return;
        // A greeting refresh is ignored while the record button reports status 1.
        if (recordButton.getStatus() == 1) return;

        requestGreet();
    }

    // 请求打招呼示例
    private void requestGreet() {
        // An empty result keeps the current example text, and errors leave the view unchanged.
        RetrofitHelper.getApiService_2().getVoiceGreet()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result, String errMsg) {
                        if (TextUtils.isEmpty(result)) return;

                        greetText.setText("例：" + result);
                    }

                    @Override
                    public void onError(String errMsg) {}
                });
    }

    // 释放录音按钮
    public void clearRecordButton() {
        // With the button gone, dismiss finds no path and closes without asking for confirmation.
        recordButton = null;
    }

    @Override
    public void dismiss() {
        // With no button or an empty path there is nothing to lose, so vibration stops and the
        // sheet closes at once.
        if (recordButton == null || TextUtils.isEmpty(recordButton.getPath())) {
            // 未录制，取消震动，忽略二次确认
            VibrateUtils.cancel();
            super.dismiss();
        } else {
            // 已录制，二次确认是否取消
            if (confirming) return;

            // Set before the dialog is built, so repeated dismiss calls, such as a cancel tap
            // followed by a code-11 event, open only one dialog.
            confirming = true;
            XPopup.Builder builder = new XPopup.Builder(getContext());
            builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
            builder.enableDrag(false);
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    confirming = false;// 弹窗消失后，允许继续弹二次确认窗
                }
            });
            BasePopupView popupView = new SecondConfirmationPopView(getContext(), new SecondConfirmationPopView.ConfirmationListener() {
                @Override
                public void onConfirm() {
                    // 防止多次请求接口
                    if (FastClickUtils.isFastClick()) return;

                    // Confirming submits the existing recording through the listener instead of
                    // discarding it; this sheet itself is not dismissed here.
                    if (listener != null) listener.onSubmit(recordButton.getPath(), recordButton.getDuration());
                }

                @Override
                public void onCancel() {
                    if (recordButton != null) recordButton.resetState();
                    // Calls BottomPopupView's dismiss directly and bypasses this override, so no
                    // new confirmation is asked.
                    AudioRecordPopView.super.dismiss();
                }
            });
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);

        // Later button callbacks then skip the host through their null checks.
        listener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDegree(EventBusMode callBusModel) {
        // Only events with code 11 act; the button is reset before dismiss checks its path.
        if (callBusModel.getCode() == 11) {
            if (recordButton != null) recordButton.resetState();
            dismiss();
        }
    }


    /**
     * Host callbacks for recording start, playback start and submission of the audio file path
     * with its duration.
     */
    public interface RecordListener {
        void onRecordStart();
        void onSubmit(String path, int duration);
        void onPlayStart();
    }

}
