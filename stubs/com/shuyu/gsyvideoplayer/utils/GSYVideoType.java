// Stand-in for GSYVideoPlayer (not served): global display options (scaling mode, render view type).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    /** Fit the whole video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the view, keeping the aspect ratio and cropping the overflow. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretch the video to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    public static final int TEXTURE = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;
    /**
     * Stays TEXTURE: there is no setter here, unlike GSYVideoPlayer's setRenderType.
     */
    private static int renderType = TEXTURE;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
