// Stand-in for the TRTC SDK's TRTCCloudDef (com.tencent.trtc, LiteAVSDK_TRTC, native): the constants and params used here.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    /** The room to enter and the user entering it. */
    public static class TRTCParams {
        /**
         * In this stub TRTCParams has only userId and roomId, while TRTC's also carry sdkAppId and
         * userSig.
         */
        public String userId;
        public int roomId;
    }
}
