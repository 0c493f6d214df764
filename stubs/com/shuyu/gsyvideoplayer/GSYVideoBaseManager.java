// Stand-in for GSYVideoPlayer's manager (not served): owns one android.media.MediaPlayer and reports
// its events, on the main thread, to the player set as listener.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    protected MediaPlayer mediaPlayer;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private int videoWidth;
    private int videoHeight;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Opens url in a new MediaPlayer and prepares it asynchronously; speed is not supported. */
    @Override
    public void prepare(String url, Map<String, String> header, boolean loop, float speed) {
        releaseMediaPlayer();
        // Always an android.media.MediaPlayer here, unlike GSYVideoPlayer, whose manager builds
        // the player kernel chosen through PlayerFactory.
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> notify(l -> {
            setNeedMute(needMute);
            l.onPrepared();
        }, mp));
        mp.setOnCompletionListener(p -> notify(GSYMediaPlayerListener::onAutoCompletion, mp));
        mp.setOnBufferingUpdateListener((p, percent) -> notify(l -> l.onBufferingUpdate(percent), mp));
        mp.setOnInfoListener((p, what, extra) -> {
            notify(l -> l.onInfo(what, extra), mp);
            return false;
        });
        mp.setOnErrorListener((p, what, extra) -> {
            notify(l -> l.onError(what, extra), mp);
            return true;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            notify(GSYMediaPlayerListener::onVideoSizeChanged, mp);
        });
        try {
            if (context != null) {
                mp.setDataSource(context, Uri.parse(url), header);
            } else {
                mp.setDataSource(url);
            }
            mp.setLooping(loop);
            mp.prepareAsync();
        } catch (Exception e) {
            notify(l -> l.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO), mp);
        }
    }

    private interface Event {
        void send(GSYMediaPlayerListener l);
    }

    /** Delivers an event of mp on the main thread, unless mp has been replaced or released since. */
    private void notify(Event event, MediaPlayer mp) {
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (mp == mediaPlayer && l != null) {
                event.send(l);
            }
        });
    }

    @Override
    public void setDisplay(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return videoHeight;
    }
}
