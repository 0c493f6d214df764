// Stand-in for the TUICalling module's ITRTCAVCall (com.tencent.liteav.model, never published): a one-to-one call.
package com.tencent.liteav.model;

import android.content.Context;
import android.view.View;

import com.tencent.trtc.TRTCCloud;

public interface ITRTCAVCall {
    int TYPE_AUDIO_CALL = 1;
    int TYPE_VIDEO_CALL = 2;

    void addListener(TRTCAVCallListener listener);

    void removeListener(TRTCAVCallListener listener);

    /** Calls the user; type 1 audio, 2 video. */
    void call(String userId, int type);

    void call(String userId, int type, int scene);

    void accept();

    void reject();

    /** Ends the call: cancels an unanswered outgoing call, rejects an unanswered incoming one. */
    void hangup();

    boolean isCalling();

    int getRoomId();

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    TRTCCloud getTRTCCloud();

    /** Lets the app's renderer process the local camera frames (frontCamera: mirror them). */
    void createCustomRenderer(Context context, boolean frontCamera, boolean enabled);

    void openCamera(boolean isFrontCamera, View videoView);

    void startRemoteView(String userId, View videoView);
}
