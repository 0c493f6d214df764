/*
 * Runs a press-and-hold voice recorder on the shared AudioPlayer singleton, used together with an
 * AudioCallAdapter whose item count limits new recordings to six. Touch events on the record
 * button record, and taps on the same button play the take back. The status field (0 idle, 1
 * recording, 2 and 3 take ready, 4 playing) chooses what updateUi shows. Compared with
 * AudioRecordButton it asks only for the microphone permission, has no press debounce or scale
 * animation, and uses a fixed 2000 ms minimum. setAdapter must be called before the first touch,
 * because onTouch reads the adapter's items.
 */
package com.velrilix.xunban.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.call.adapter.AudioCallAdapter;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.utils.DateFormatter;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class AudioRecordLayout extends FrameLayout implements View.OnTouchListener {

    private FrameLayout overlayLayout;
    private TextView timeText;
    private ImageView deleteButton;
    private ImageView recordButton;
    private ImageView submitButton;
    private GradientColorTextView hintText;
    private VoiceWaveView waveView;

    private String audioPath;
    private SubmitRecordListener submitListener;
    /**
     * Values match AudioRecordButton: 0 idle, 1 recording, 2 and 3 take ready, 4 playing.
     */
    private int status = 0;
    /**
     * Used only by onTouch to count existing items.
     */
    private AudioCallAdapter adapter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: with 6 items a press shows the toast and records nothing. The check runs before
        // the status check, but returning false still lets the click listener toggle playback of
        // an existing take.
        if (adapter.getItems().size() >= 6) {
            ToastUtil.toastCenterMessage("最多上传6条语音招呼");
            return false;
        }

        if (status > 1) {
            return false;
        }

        // The permission callback is empty, so the gesture is dropped and the user must press
        // again once access is granted.
        if (!PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO)) {
            PermissionHelper.requestPermissionsSafely((FragmentActivity) getContext(),
                                                      granted -> {
                                                      }, Manifest.permission.RECORD_AUDIO);
            return false;
        }

        switch (event.getAction()) {
            // There is no debounce here: every press down in status 0 or 1 starts a new recording.
            case MotionEvent.ACTION_DOWN:
                if (submitListener != null) {
                    submitListener.onRecordStart();
                }
                status = 1;
                updateUi();
                AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        onRecordCompleted(success);
                    }

                    @Override
                    public void onUpdate(double db, long duration) {
                        // Only the single time label is updated while recording.
                        timeText.setText(DateFormatter.formatDuration(duration));
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel only stops the recorder; this listener interface has no stop
                // callback.
                AudioPlayer.getInstance().stopRecord();
                break;
        }
        return false;
    }

    /**
     * Uses a fixed 2000 ms limit instead of the singleton's minimum time. Example: a 1500 ms take
     * goes back to idle with a toast, while a 2000 ms take passes.
     */
    private void onRecordCompleted(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        if (duration < 2000) {
            status = 0;
            updateUi();
            ToastUtil.toastShortMessage("录制时间太短！");
            return;
        }
        // A failed take goes back to idle without a toast.
        if (!success || duration == 0) {
            status = 0;
            updateUi();
            return;
        }
        status = 2;
        updateUi();
        // The path is kept only for an accepted take and is used for playback.
        audioPath = AudioPlayer.getInstance().getPath();
    }

    /**
     * Passes the singleton's current path and duration to the listener.
     */
    private void onSubmitClick(View v) {
        if (submitListener != null) {
            submitListener.onSubmit(AudioPlayer.getInstance().getPath(), AudioPlayer.getInstance().getDuration());
        }
    }

    /**
     * Status 2 and 3 are drawn the same way. Status 1 and 4 show the overlay and start the wave,
     * status 2 and 3 stop it, and any other value changes nothing.
     */
    private void updateUi() {
        switch (status) {
            case 0:
                overlayLayout.setVisibility(GONE);
                timeText.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                submitButton.setVisibility(GONE);
                recordButton.setImageResource(2131230852);
                hintText.setVisibility(VISIBLE);
                break;
            case 1:
                waveView.start();
                overlayLayout.setVisibility(VISIBLE);
                timeText.setVisibility(VISIBLE);
                deleteButton.setVisibility(GONE);
                submitButton.setVisibility(GONE);
                recordButton.setImageResource(2131230853);
                hintText.setVisibility(INVISIBLE);
                break;
            case 2:
            case 3:
                overlayLayout.setVisibility(GONE);
                timeText.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                submitButton.setVisibility(VISIBLE);
                recordButton.setImageResource(2131230847);
                hintText.setVisibility(INVISIBLE);
                waveView.stop();
                break;
            case 4:
                waveView.start();
                overlayLayout.setVisibility(VISIBLE);
                timeText.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                submitButton.setVisibility(VISIBLE);
                recordButton.setImageResource(2131230845);
                hintText.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * Sets the animation duration, then adds a header value, seventeen body values in three
     * groups, and a footer value.
     */
    private void initWaveView() {

        //设置时长
        waveView.setDuration(600);
        waveView.addHeader(5);
        //第一组
        waveView.addBody(15);
        waveView.addBody(25);
        waveView.addBody(50);
        waveView.addBody(15);
        waveView.addBody(30);
        //第二组
        waveView.addBody(60);
        waveView.addBody(40);
        waveView.addBody(70);
        waveView.addBody(85);
        waveView.addBody(70);
        waveView.addBody(40);
        waveView.addBody(60);
        //第三组
        waveView.addBody(30);
        waveView.addBody(15);
        waveView.addBody(50);
        waveView.addBody(25);
        waveView.addBody(15);
        waveView.addFooter(5);
    }

    /**
     * Inflates the layout, finds the child views, sets up the wave and wires all listeners inline.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_audio_record, this);
        overlayLayout = findViewById(R.id.ll_record);
        timeText = findViewById(R.id.tv_record_time);
        deleteButton = findViewById(R.id.ib_delete);
        recordButton = findViewById(R.id.ib_record);
        submitButton = findViewById(R.id.ib_ok);
        hintText = findViewById(R.id.tv_tips);
        waveView = findViewById(R.id.vw_record_voice_wave);

        initWaveView();

        recordButton.setOnTouchListener(this);
        // Returns to idle, clears the path and resets the time label.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                audioPath = "";
                timeText.setText("00:00");
                updateUi();
            }
        });
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        // Same tap sequence as AudioRecordButton: a tap moves status 2 to 3, starts playback from
        // 3, and stops it from 4.
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 2) {
                    status = 3;
                } else if (status == 3) {
                    status = 4;
                    updateUi();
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
                                // Only a successful finish returns to status 3.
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
        });
    }

    /**
     * Changes only the status and the views; the stored path and the time label keep their values.
     */
    public void resetState() {
        status = 0;
        updateUi();
    }

    public AudioRecordLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AudioRecordLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AudioRecordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Must be set before any touch on the record button.
     */
    public void setAdapter(AudioCallAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSubmitRecordListener(SubmitRecordListener listener) {
        submitListener = listener;
    }

    /**
     * Unlike the interface in AudioRecordButton there is no onRecordStop; onRecordStart fires on
     * every press that passes the checks.
     */
    public interface SubmitRecordListener {
        void onSubmit(String path, int duration);

        void onRecordStart();

        void onPlayStart();
    }
}
