/*
 * Keeps a static registry of video managers keyed by string; each is created on its first request
 * and reused afterwards. Static helpers pause, resume or release playback through each manager's
 * current listener and media player, for one key or for every registered manager. releaseAll also
 * empties the registry. A separate helper checks whether the activity behind a context currently
 * holds the full-screen player view.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.velrilix.xunban.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One video manager per key, so several list players can play at once (GSYVideoPlayer's
 * multi-player pattern). getVideoManager and getManager return the same keyed manager.
 */
public class VideoManagerUtil extends GSYVideoBaseManager {

    /**
     * Shared by all callers. getVideoManager, pauseAll, resumeAll and releaseAll synchronize on
     * the class while they touch it.
     */
    private static final Map<String, VideoManagerUtil> managers = new HashMap<>();

    /**
     * Lazily creates and registers a manager on a key's first use, so the same key yields the same
     * instance until releaseAll clears the map.
     */
    public static synchronized VideoManagerUtil getVideoManager(String key) {
        VideoManagerUtil manager = managers.get(key);
        if (manager == null) {
            manager = new VideoManagerUtil();
            managers.put(key, manager);
        }
        return manager;
    }

    public static VideoManagerUtil getManager(String key) {
        return getVideoManager(key);
    }

    /**
     * True when the activity shows this player in full screen, so back leaves full screen
     * instead of the activity.
     */
    public static boolean handleBackFromFull(Context context, String key) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        // Looks for the view with id full_id under the activity's content root. Its presence is
        // the only test, and a missing content root counts as not full screen.
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = content == null ? null : content.findViewById(R.id.full_id);
        return full != null;
    }

    public static boolean backFromFull(Context context, String key) {
        return handleBackFromFull(context, key);
    }

    public static void releaseVideo(String key) {
        VideoManagerUtil manager = getVideoManager(key);
        // The listener is told playback completed before the media player is released.
        GSYMediaPlayerListener listener = manager.listener();
        if (listener != null) {
            listener.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    public static void releaseAllVideos(String key) {
        releaseVideo(key);
    }

    public static synchronized void pauseAll() {
        // Managers with no current listener are skipped.
        for (VideoManagerUtil manager : managers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public static synchronized void resumeAll() {
        for (VideoManagerUtil manager : managers.values()) {
            GSYMediaPlayerListener listener = manager.listener();
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    public static synchronized void releaseAll() {
        // releaseVideo re-enters the synchronized getVideoManager on the same thread, which Java's
        // reentrant monitors allow. The key is already present, so the map is not changed during
        // iteration. Clearing it afterwards means later requests build fresh managers.
        for (String key : managers.keySet()) {
            releaseVideo(key);
        }
        managers.clear();
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts, such as a themed context, until an Activity is found. An
        // application context ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
