/*
 * A press-and-hold voice recording button for chat. Pressing starts recording through the shared
 * AudioPlayer and shows a popup with a volume icon, a duration and a hint. Sliding more than 100
 * pixels upward marks the recording as cancelled, and releasing stops it. The recorder's
 * completion callback then checks the duration, the success flag and cancelSend, and only a kept
 * recording becomes an audio message for the listener. Both the touch handler and the callback set
 * recordState and then call updateRecordState, which drives the popup.
 */
package com.velrilix.xunban.chat.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.utils.DateFormatter;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * The button is its own touch listener, and onTouch always returns false, so the normal Button
 * touch handling still runs.
 */
public class AudioButton extends Button implements View.OnTouchListener {
    private PopupHelper recordPopup;
    //正在上划取消
    private boolean cancelSend;

    //声音大小图片
    private ImageView volumeIcon;
    //时间文字
    private TextView durationText;
    //录音提示
    private TextView hintText;
    //起始位置
    private float touchStartY;
    //录音状态：1 录音中，2 结束，3 取消，4 太短，5 失败
    private int recordState;
    private ChatActionListener inputLayoutListener;

    public AudioButton(Context context) {
        super(context);
        initViews();
    }

    public AudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this. It inflates the popup layout once and keeps its views in
     * fields, so the recorder callbacks can update them later.
     */
    private void initViews() {
        setOnTouchListener(this);
        //录音提示窗口
        View view = View.inflate(getContext(), R.layout.dialog_record_chat, null);
        volumeIcon = view.findViewById(R.id.dialog_record_volume_icon);
        hintText = view.findViewById(R.id.dialog_record_curr_title);
        durationText = view.findViewById(R.id.dialog_record_duration_text);
        recordPopup = new PopupHelper(getContext(), view);
    }

    private void dismissTooShort() {
        recordPopup.dismiss();
    }

    private void dismissAfterSend() {
        recordPopup.dismiss();
    }

    private void dismissRecordError() {
        recordPopup.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            //手指按下
            case MotionEvent.ACTION_DOWN:
                // Recording starts only when all three permissions are granted. Otherwise they are
                // requested and the result callback does nothing, so the user has to press again
                // after granting them.
                if (PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO)
                  && PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                  && PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //默认取消发送
                    cancelSend = true;
                    //记录初始位置
                    touchStartY = event.getY();
                    //修改为录音中
                    recordState = 1;
                    updateRecordState();
                    setText("松开结束");
                    AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            finishRecord(success);
                        }

                        @Override
                        public void onUpdate(final double db, long time) {
                            //更新录音的大小
                            volumeIcon.getDrawable().setLevel((int) (3000 + 6000 * db / 100));
                            //更新时长
                            durationText.setText(DateFormatter.formatDuration(time));
                        }
                    });
                } else {
                    PermissionHelper.requestPermissionsSafely((FragmentActivity) getContext(),
                      new PermissionCallback() {
                          @Override
                          public void onPermissionResult(boolean granted) {
                          }
                      },
                      Manifest.permission.RECORD_AUDIO,
                      Manifest.permission.READ_EXTERNAL_STORAGE,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            //手指放开 或者 手势被取消
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only RECORD_AUDIO is checked here. cancelSend is recomputed from the release
                // point. For example, a press at y 500 and a release at 380 gives dy -120, which
                // cancels; a release at 450 gives dy -50, which keeps the recording.
                if (PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO)) {
                    //手指放开
                    cancelSend = (event.getY() - touchStartY < -100);
                    //录音结束
                    recordState = 2;
                    updateRecordState();
                    AudioPlayer.getInstance().stopRecord();
                    setText("按住说话");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO)) {
                    //手指离y轴距离
                    float dy = event.getY() - touchStartY;
                    // This uses the same -100 threshold as the release check, so the hint shown
                    // while moving matches what a release at that point would do.
                    if (dy < -100) {
                        cancelSend = true;
                        //取消
                        recordState = 3;
                        updateRecordState();
                    } else {
                        // The recording state is re-applied only when returning from the cancel
                        // zone, so plain moves don't re-show the popup on every event.
                        if (cancelSend) {
                            //录音中
                            recordState = 1;
                            updateRecordState();
                        }
                        cancelSend = false;
                    }
                    setText("松开结束");
                }
                break;
        }
        return false;
    }

    /**
     * 录音结束回调
     */
    private void finishRecord(boolean success) {
        // The too-short check runs first, so a recording under 1000 reports "too short" even when
        // success is false. A cancelled recording is never sent, whatever its length.
        int duration = AudioPlayer.getInstance().getDuration();
        if (duration < 1000) {
            //说话时间太短
            recordState = 4;
            updateRecordState();
            return;
        }
        if (!success || duration == 0) {
            //录音失败
            recordState = 5;
            updateRecordState();
            return;
        }

        if (cancelSend) {
            //取消发送
            recordState = 3;
            updateRecordState();
            return;
        }

        //发送音频
        recordState = 2;
        updateRecordState();

        // The message is built from the recorder's current path and the measured duration. With no
        // listener set, a finished recording is simply dropped.
        if (inputLayoutListener != null && success) {
            inputLayoutListener.onMessageLongPress(MessageInfoUtil.buildAudioMessage(AudioPlayer.getInstance().getPath(), duration), false, true);
        }
    }

    /**
     * 更新录音状态
     */
    private void updateRecordState() {
        switch (recordState) {
            //录音失败
            case 5:
                hintText.setText("录音失败");
                postDelayed(() -> dismissRecordError(), 1000);
                break;
            //说话时间太短
            case 4:
                hintText.setText("说话时间太短");
                postDelayed(() -> dismissTooShort(), 1000);
                break;
            //取消
            case 3:
                // Posting makes the cancel icon and text apply after the current touch event has
                // been handled.
                post(() -> showCancelHint());
                break;
            //结束
            case 2:
                // A finished recording closes the popup after a shorter 300 ms delay.
                postDelayed(() -> dismissAfterSend(), 300);
                break;
            //录音中
            case 1:
                // This shows the popup centred on the button and resets the icon and hint, which
                // undoes the cancel look when the finger comes back down.
                recordPopup.showAt(this, Gravity.CENTER, 0, 0);
                volumeIcon.setImageResource(R.mipmap.ic_volume_1);
                hintText.setText("手指上滑，取消发送");
                break;

        }
    }

    /**
     * 显示取消的标记
     */
    private void showCancelHint() {
        volumeIcon.setImageResource(R.mipmap.ic_volume_cancel);
        hintText.setText("松开手指，取消发送");
    }

    /**
     * If this is never called, or is called with null, finishRecord sends nothing.
     */
    public void setInputLayoutListener(ChatActionListener inputLayoutListener) {
        this.inputLayoutListener = inputLayoutListener;
    }
}
