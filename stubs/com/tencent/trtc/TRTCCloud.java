// Stand-in for the TRTC SDK's TRTCCloud (com.tencent.trtc, LiteAVSDK_TRTC, native): no audio/video device and no
// media server; it only keeps the state the calls set (room, mute, speaker, previews, publishing).
package com.tencent.trtc;

import android.content.Context;
import android.view.View;

import com.tencent.liteav.device.TXDeviceManager;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;

    private int roomId;
    private int appScene;
    private boolean localAudio;
    private boolean audioMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private boolean frontCamera;
    private boolean localVideoMuted;
    private View localView;
    private final Map<String, View> remoteViews = new HashMap<>();
    private String publishingStreamId;
    private final TXDeviceManager deviceManager = new TXDeviceManager();

    /**
     * The context is ignored in this stub, which opens no device.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    /**
     * Only the room id and scene are kept here; no enter-room result is reported, while TRTC
     * reports it to its listener.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomId = params.roomId;
        appScene = scene;
    }

    /** Leaving the room stops local audio, previews and publishing. */
    public void exitRoom() {
        roomId = 0;
        localAudio = false;
        localView = null;
        remoteViews.clear();
        publishingStreamId = null;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void startLocalPreview(boolean frontCamera, View view) {
        this.frontCamera = frontCamera;
        localView = view;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * The view is only recorded in this stub, while TRTC renders the remote user's video into it.
     */
    public void startRemoteView(String userId, int streamType, View view) {
        remoteViews.put(userId, view);
    }

    public void startPublishing(String streamId, int streamType) {
        publishingStreamId = streamId;
    }

    public void stopPublishing() {
        publishingStreamId = null;
    }
}
