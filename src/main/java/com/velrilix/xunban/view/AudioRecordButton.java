/*
 * Runs a press-and-hold voice recorder on the shared AudioPlayer singleton, tracked by the integer
 * status: 0 idle, 1 recording, 2 and 3 holding a finished take, 4 playing it. Touch events on the
 * record button start recording on press and stop it on release. The recorder's completion
 * callback decides whether the take is kept. After that, taps on the same button step through the
 * playback states. Every status change is followed by updateUi, which maps the status to the
 * visibility of the child views. The singleton holds the take's path, duration and the min/max
 * limits, so setType and getDuration act on state that lives outside this view.
 */
package com.velrilix.xunban.view;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.VibrateUtils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Calendar;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class AudioRecordButton extends FrameLayout implements View.OnTouchListener {

    private FrameLayout progressLayout;
    private TextView timeText;
    private TextView durationText;
    private ImageView recordButton;
    private ImageView resetButton;
    private ImageView playButton;
    private GradientColorTextView hintText;
    private VoiceWaveView waveView;
    private LinearLayout controlLayout;
    private LinearLayout playbackLayout;

    private String audioPath;
    private SubmitRecordListener submitListener;
    /**
     * Shown by updateUi in status 0, while playHint is shown in status 2 and 3.
     */
    private String recordHint = "长按录制";
    private String playHint = "点击播放";
    /**
     * Set through setType: 0 selects the 5 second minimum and its own too-short toast, and any
     * other value selects a 1 second minimum.
     */
    private int recordType = 0;
    /**
     * Only onTouch, onRecordCompleted, togglePlayback, onResetClick and resetState change it, and
     * each of them ends with updateUi except the 2 to 3 step in togglePlayback.
     */
    int status = 0;

    /**
     * Starts at 0, so the first press always passes the one second debounce in onTouch.
     */
    private long lastReleaseTime = 0;
    private long pressTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once a take exists (status 2 to 4), touches no longer record. Returning false still lets
        // the button's click listener run togglePlayback.
        if (status > 1) {
            return false;
        }

        // All three permissions are required; if any is missing they are requested and this
        // gesture is dropped, so the user has to press again after granting.
        if (!PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO) ||
                !PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestPermissionsSafely((FragmentActivity) getContext(), this::onStoragePermission, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //点击按钮两次的时间间隔设为1秒
                pressTime = Calendar.getInstance().getTimeInMillis();//记录按下的时间
                // Example: a release at 10000 ms and a press at 10800 ms give 800, which is not
                // above 1000, so only the toast appears and nothing is recorded.
                if (pressTime - lastReleaseTime > 1000) {
                    if (submitListener != null) {
                        submitListener.onRecordStart();
                    }
                    status = 1;
                    // Scales the pressed button up to 1.3; animateScale records that scale in a
                    // tag so the release and animateButtonReset can scale it back.
                    animateScale(v, 1.3F);
                    VibrateUtils.vibrate(50);
                    updateUi();
                    AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            onRecordCompleted(success);
                        }

                        @Override
                        public void onUpdate(double db, long duration) {
                            // Both labels track the elapsed recording time while the recorder
                            // reports progress.
                            timeText.setText(DateFormatter.formatDuration(duration));
                            durationText.setText(DateFormatter.formatDuration(duration));
                        }
                    });
                } else {
                    ToastUtil.toastCenterMessage("点击的太快了，休息一下吧");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stored even when the press was rejected, so a rejected press also restarts the
                // one second window.
                lastReleaseTime = Calendar.getInstance().getTimeInMillis();//松开手时的时间
                if (submitListener != null) {
                    submitListener.onRecordStop();
                }
                animateScale(v, 1.0F);
                VibrateUtils.vibrate(50);
                // The outcome of the take arrives later through the onCompletion callback, which
                // calls onRecordCompleted.
                AudioPlayer.getInstance().stopRecord();
                break;
        }
        return false;
    }

    /**
     * Callback for the permission request in onTouch. If the combined request is reported as not
     * granted but both storage permissions are held, for example when only the microphone was
     * denied, the file path is still initialised.
     */
    private void onStoragePermission(boolean granted) {
        if (granted) {
            FileUtil.initPath();
        } else {
            if (PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                FileUtil.initPath();
            }
        }
    }

    private void onRecordCompleted(boolean success) {
        // The length check runs before the success check, so a short take always resets with a
        // toast. Example: with recordType 0, setType makes the minimum 5, so a 4200 ms take gives
        // 4200 < 5000 and is discarded.
        if (AudioPlayer.getInstance().getDuration() < AudioPlayer.getInstance().getMinTime() * 1000L) {
            resetState();
            if (recordType == 0) {
                ToastUtil.toastShortMessage("请录制5秒以上的语音签名!");
            } else {
                ToastUtil.toastShortMessage("录制时间太短!");
            }
            return;
        }
        // A long enough but failed take returns to idle without clearing the time labels.
        if (!success) {
            status = 0;
            updateUi();
            return;
        }
        status = 2;
        updateUi();
        // The path is captured only for a kept take; getPath returns this field, while onPlayClick
        // reads the singleton directly.
        audioPath = AudioPlayer.getInstance().getPath();
        timeText.setText(DateFormatter.formatDuration(AudioPlayer.getInstance().getDuration()));
        durationText.setText(DateFormatter.formatDuration(AudioPlayer.getInstance().getDuration()));
    }

    /**
     * Shrinks the record button from 1.3 back to 1.0 when entering status 2 or 3. It uses the same
     * tag key as animateScale, so both agree on the current scale.
     */
    private void animateButtonReset() {
        if (recordButton == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Shifting right by one halves the width, which puts the pivot at the centre so the button
        // scales in place.
        recordButton.setPivotX(recordButton.getWidth() >> 1);
        recordButton.setPivotY(recordButton.getHeight() >> 1);
        float originalScale = 1.0F;
        if (recordButton.getTag(Integer.MIN_VALUE) != null) {
            originalScale = (float) recordButton.getTag(Integer.MIN_VALUE);
        }
        // 仅在按钮处于放大状态时还原
        if (1.3F == originalScale) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(recordButton, "scaleX", originalScale, 1.0F).setDuration(250);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(recordButton, "scaleY", originalScale, 1.0F).setDuration(250);
            set.playTogether(animatorX, animatorY);
            set.start();
            // Updating the tag makes a later animateScale(v, 1.0F) a no-op instead of a second
            // animation.
            recordButton.setTag(Integer.MIN_VALUE, 1.0F);
        }
    }

    /**
     * Stops the player only while playing, then discards the take and returns to idle.
     */
    private void onResetClick(View v) {
        if (status == 4) {
            AudioPlayer.getInstance().stopPlay();
        }
        status = 0;
        audioPath = "";
        timeText.setText("00:00");
        durationText.setText("00:00");
        updateUi();
    }

    /**
     * Sets the wave animation duration and adds eleven body values in two groups.
     */
    private void initWaveView() {
        //设置时长
        waveView.setDuration(600);
        //第一组
        waveView.addBody(15);
        waveView.addBody(35);
        waveView.addBody(80);
        waveView.addBody(35);
        waveView.addBody(15);
        waveView.addBody(20);
        //第二组
        waveView.addBody(15);
        waveView.addBody(35);
        waveView.addBody(80);
        waveView.addBody(35);
        waveView.addBody(15);
    }

    /**
     * Any status outside 0 to 4 leaves the views unchanged. Status 0 and 1 share one record-button
     * image, while status 2/3 and status 4 each use their own. The wave runs in status 1 and 4 and
     * is stopped in status 2 and 3.
     */
    private void updateUi() {
        switch (status) {
            case 0:
                progressLayout.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
                playbackLayout.setVisibility(GONE);
                controlLayout.setVisibility(GONE);
                recordButton.setImageResource(2131689499);
                hintText.setVisibility(VISIBLE);
                hintText.setText(recordHint);
                break;
            case 1:
                waveView.start();
                progressLayout.setVisibility(VISIBLE);
                timeText.setVisibility(GONE);
                playbackLayout.setVisibility(GONE);
                controlLayout.setVisibility(GONE);
                recordButton.setImageResource(2131689499);
                hintText.setVisibility(INVISIBLE);
                break;
            case 2:
            case 3:
                animateButtonReset();
                progressLayout.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
                playbackLayout.setVisibility(VISIBLE);
                controlLayout.setVisibility(VISIBLE);
                recordButton.setImageResource(2131689498);
                hintText.setVisibility(VISIBLE);
                hintText.setText(playHint);
                waveView.stop();
                break;
            case 4:
                waveView.start();
                progressLayout.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
                playbackLayout.setVisibility(VISIBLE);
                controlLayout.setVisibility(VISIBLE);
                recordButton.setImageResource(2131689497);
                hintText.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * The record button gets both a touch listener and a click listener; because onTouch always
     * returns false, clicks still reach togglePlayback.
     */
    private void initListeners() {
        recordButton.setOnTouchListener(this);

        resetButton.setOnClickListener(v -> onResetClick(v));

        playButton.setOnClickListener(v -> onPlayClick(v));

        recordButton.setOnClickListener(v -> togglePlayback(v));
    }

    /**
     * Passes the singleton's current path and duration, not the audioPath field.
     */
    private void onPlayClick(View v) {
        if (submitListener != null) {
            submitListener.onSubmit(AudioPlayer.getInstance().getPath(), AudioPlayer.getInstance().getDuration());
        }
    }

    /**
     * Keeps the view's current scale in the tag keyed by Integer.MIN_VALUE, defaulting to 1.0. It
     * returns early when the target scale equals the stored one, for example on a second release.
     */
    private void animateScale(View v, float toScale) {
        if (v == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        v.setPivotX(v.getWidth() >> 1);
        v.setPivotY(v.getHeight() >> 1);
        float originalScale = 1.0F;
        if (v.getTag(Integer.MIN_VALUE) != null) {
            originalScale = (float) v.getTag(Integer.MIN_VALUE);
        }
        // 如果两个缩放相同，则跳过
        if (originalScale == toScale) {
            return;
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", originalScale, toScale).setDuration(250);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", originalScale, toScale).setDuration(250);
        set.playTogether(animatorX, animatorY);
        set.start();
        // The tag is set as soon as the animation starts, not when it ends.
        v.setTag(Integer.MIN_VALUE, toScale);
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_audio_record_button, this);
        progressLayout = findViewById(R.id.ll_record);
        timeText = findViewById(R.id.tv_record_time);
        durationText = findViewById(R.id.tv_label_record_duration);
        resetButton = findViewById(R.id.ib_delete);
        recordButton = findViewById(R.id.ib_record);
        playButton = findViewById(R.id.ib_ok);
        hintText = findViewById(R.id.tv_tips);
        waveView = findViewById(R.id.vw_record_voice_wave);
        playbackLayout = findViewById(R.id.ll_play);
        controlLayout = findViewById(R.id.ll_functions);
        initWaveView();
        initListeners();
    }

    /**
     * From status 2 a tap only moves to 3, which updateUi draws the same way. From 3 a tap starts
     * playback (4), and from 4 a tap stops it and returns to 3. In status 0 and 1 a tap does
     * nothing.
     */
    private void togglePlayback(View v) {
        if (status == 2) {
            status = 3;
        } else if (status == 3) {
            status = 4;
            updateUi();
            // Stops any sound still playing before starting this take.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
            }
            if (submitListener != null) {
                submitListener.onPlayStart();
            }
            //播放完毕需要重置状态
            if (!StringUtils.isEmpty(audioPath)) {
                AudioPlayer.getInstance().startPlay(audioPath, new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // Only a successful finish returns to status 3; otherwise status 4 remains
                        // until the next tap.
                        if (success) {
                            AudioPlayer.getInstance().stopPlay();
                            status = 3;
                            updateUi();
                        }
                    }

                    @Override
                    public void onUpdate(double db, long duration) {
                    }
                });
            }
        } else if (status == 4) {
            AudioPlayer.getInstance().stopPlay();
            status = 3;
            updateUi();
        }
    }

    /**
     * Lets callers end a recording; the result still goes through onRecordCompleted.
     */
    public void stopRecording() {
        AudioPlayer.getInstance().stopRecord();
    }

    /**
     * Clears the take and labels like the reset button does, but does not stop a playback in
     * progress.
     */
    public void resetState() {
        timeText.setText("00:00");
        durationText.setText("00:00");
        status = 0;
        audioPath = "";
        updateUi();
    }


    /**
     * Each constructor inflates the layout and wires the listeners through initViews.
     */
    public AudioRecordButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AudioRecordButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AudioRecordButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Reads the duration of the singleton's most recent recording.
     */
    public int getDuration() {
        return AudioPlayer.getInstance().getDuration();
    }

    public String getPath() {
        return audioPath;
    }

    public int getStatus() {
        return status;
    }

    public void setSubmitRecordListener(SubmitRecordListener listener) {
        submitListener = listener;
    }

    /**
     * Both types cap recording at 20; type 0 sets the minimum to 5 and any other type sets it to
     * 1. These values are stored on the shared singleton and used by onRecordCompleted.
     */
    public void setType(int type) {
        recordType = type;
        if (type == 0) {
            AudioPlayer.getInstance().setMaxTime(20);
            AudioPlayer.getInstance().setMinTime(5);
        } else {
            AudioPlayer.getInstance().setMaxTime(20);
            AudioPlayer.getInstance().setMinTime(1);
        }
    }

    /**
     * onRecordStart fires only for accepted presses, onRecordStop on every release or cancel,
     * onPlayStart before playback begins, and onSubmit from the confirm button.
     */
    public interface SubmitRecordListener {
        void onSubmit(String path, int duration);

        void onRecordStart();

        void onRecordStop();

        void onPlayStart();
    }
}
