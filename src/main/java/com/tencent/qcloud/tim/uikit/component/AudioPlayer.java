package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/** Records voice messages (AAC in .m4a) and plays voice files; one at a time. */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer sInstance = new AudioPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Callback recordCallback;
    private Callback playCallback;
    private String audioRecordPath;
    private MediaPlayer player;
    private MediaRecorder recorder;
    private long recordStart;
    private int duration;
    private int maxTime = 60;
    private int minTime = 1;
    private final Runnable maxTimeStop = this::stopRecord;
    private final Runnable progressTick = this::reportProgress;

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /** Starts recording into the record folder; the recording stops by itself after maxTime seconds. */
    public void startRecord(Callback callback) {
        recordCallback = callback;
        try {
            FileUtil.initPath();
            audioRecordPath = TUIKitConstants.RECORD_DIR + System.currentTimeMillis() + ".m4a";
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(audioRecordPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            handler.postDelayed(maxTimeStop, maxTime * 1000L);
            startProgress();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "startRecord failed: " + e);
            stopInternalRecord();
            onRecordCompletion(false);
        }
    }

    public void stopRecord() {
        stopInternalRecord();
        onRecordCompletion(true);
        recordCallback = null;
    }

    private void stopInternalRecord() {
        handler.removeCallbacks(maxTimeStop);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            TUIKitLog.w(TAG, "stopRecord: " + e);
        }
        recorder.release();
        recorder = null;
        duration = (int) (System.currentTimeMillis() - recordStart);
    }

    private void onRecordCompletion(boolean success) {
        if (recordCallback != null) {
            recordCallback.onCompletion(success);
        }
    }

    /** Plays a file or URL; the callback hears whether it played to the end. */
    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> {
                stopInternalPlay();
                onPlayCompletion(true);
            });
            player.prepare();
            player.start();
            startProgress();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "startPlay failed: " + e);
            stopInternalPlay();
            onPlayCompletion(false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            stopInternalPlay();
            onPlayCompletion(false);
        }
        playCallback = null;
    }

    private void stopInternalPlay() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    private void onPlayCompletion(boolean success) {
        Callback callback = playCallback;
        playCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    private void startProgress() {
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    /** Every 200 ms: recording level in dB (0–90) and elapsed milliseconds, or the playing position in milliseconds. */
    private void reportProgress() {
        if (recorder != null && recordCallback != null) {
            int amplitude = recorder.getMaxAmplitude();
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            recordCallback.onUpdate(db, System.currentTimeMillis() - recordStart);
        }
        if (player != null && playCallback != null) {
            playCallback.onUpdate(0, player.getCurrentPosition());
        }
        if (recorder != null || player != null) {
            handler.postDelayed(progressTick, 200);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Path of the last recording. */
    public String getPath() {
        return audioRecordPath;
    }

    /** Length of the last recording in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** Longest recording, in seconds. */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /** Shortest recording that counts, in seconds. */
    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public int getMinTime() {
        return minTime;
    }

    public interface Callback {
        void onCompletion(Boolean success);

        /** Level in dB and time in milliseconds while recording or playing. */
        void onUpdate(double db, long time);
    }
}
