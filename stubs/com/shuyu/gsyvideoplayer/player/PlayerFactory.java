// Stand-in for GSYVideoPlayer (not served): records the player kernel class; the stand-in always
// plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private static Class<?> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
        // Stored and never read, unlike GSYVideoPlayer's kernel choice.
        playManager = manager;
    }
}
