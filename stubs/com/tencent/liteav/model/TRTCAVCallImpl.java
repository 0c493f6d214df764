// Stand-in for the TUICalling module's TRTCAVCallImpl (com.tencent.liteav.model, never published): one-to-one calls
// whose invitation, answer, cancel, timeout and hang-up travel as IM signals (V2TIMSignalingManager); the TRTC
// room is entered with no media.
package com.tencent.liteav.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.liteav.AVCallManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCAVCallImpl implements ITRTCAVCall {
    /** Seconds an invitation rings before it times out. */
    private static final int TIME_OUT_SECONDS = 30;
    private static TRTCAVCallImpl sInstance;

    private Context context;
    private final TRTCCloud trtcCloud;
    private final List<TRTCAVCallListener> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /** The current call's invitation; null when there is no call. */
    private String inviteID;
    private boolean caller;
    private String otherUserId;
    private int callType;
    private int roomId;
    private int scene;
    /** IM server time when the call connected, 0 while not connected. */
    private long enterRoomTime;
    private boolean waitingLastActivityFinished;
    private boolean customRenderer;

    private TRTCAVCallImpl(Context context) {
        this.context = context;
        trtcCloud = TRTCCloud.sharedInstance(context);
        // The module's own listener opens the call pages.
        listeners.add(AVCallManager.getInstance());
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
    }

    /** The single instance; it hears invitations from its creation on. */
    public static synchronized ITRTCAVCall sharedInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new TRTCAVCallImpl(app);
        } else if (app != null) {
            // the current application (a new one after the process's application was replaced)
            sInstance.context = app;
        }
        // The IM service may have been reset (a new login): listen again.
        V2TIMManager.getSignalingManager().addSignalingListener(sInstance.signalingListener);
        return sInstance;
    }

    public Context getApplicationContext() {
        return context;
    }

    @Override
    public void addListener(TRTCAVCallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(TRTCAVCallListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void call(String userId, int type) {
        call(userId, type, 1);
    }

    @Override
    public void call(String userId, int type, int scene) {
        if (isCalling() || TextUtils.isEmpty(userId)) {
            return;
        }
        caller = true;
        otherUserId = userId;
        callType = type;
        this.scene = scene;
        roomId = random.nextInt(Integer.MAX_VALUE - 1) + 1;
        enterRoom();
        inviteID = V2TIMManager.getSignalingManager().invite(userId, callData(-1, false), false, null, TIME_OUT_SECONDS, errorCallback);
        if (inviteID == null) {
            reset();
        }
    }

    @Override
    public void accept() {
        if (inviteID == null || caller || enterRoomTime != 0) {
            return;
        }
        String peer = otherUserId;
        V2TIMManager.getSignalingManager().accept(inviteID, callData(-1, false), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (peer.equals(otherUserId)) {
                    enterRoom();
                    enterRoomTime = V2TIMManager.getInstance().getServerTime();
                    // The caller is in the room already.
                    for (TRTCAVCallListener l : listeners) {
                        l.onUserEnter(peer);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                reset();
                errorCallback.onError(code, desc);
            }
        });
    }

    @Override
    public void reject() {
        if (inviteID == null || caller || enterRoomTime != 0) {
            return;
        }
        V2TIMManager.getSignalingManager().reject(inviteID, callData(-1, false), null);
        reset();
    }

    @Override
    public void hangup() {
        if (inviteID == null) {
            return;
        }
        if (enterRoomTime != 0) {
            // A hang-up is an invitation carrying the call length; it leaves the call record.
            long length = V2TIMManager.getInstance().getServerTime() - enterRoomTime;
            V2TIMManager.getSignalingManager().invite(otherUserId, callData(length, false), false, null, 0, null);
        } else if (caller) {
            V2TIMManager.getSignalingManager().cancel(inviteID, callData(-1, false), null);
        } else {
            V2TIMManager.getSignalingManager().reject(inviteID, callData(-1, false), null);
        }
        reset();
        for (TRTCAVCallListener l : listeners) {
            l.onCallEnd();
        }
    }

    /** Drops the current call here without telling the peer. */
    public void stopCall() {
        reset();
    }

    /** Handles an invitation (also one read from an offline push). */
    public void processInvite(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        JsonObject json = CallModel.parse(data);
        if (json == null || !json.has(CallModel.KEY_CALL_TYPE) || inviteID == null || inviter == null) {
            return;
        }
        if (json.has(CallModel.KEY_CALL_END)) {
            if (isCalling() && inviter.equals(otherUserId)) {
                reset();
                for (TRTCAVCallListener l : listeners) {
                    l.onUserLeave(inviter);
                    l.onCallEnd();
                }
            }
            return;
        }
        if (inviteID.equals(this.inviteID)) {
            return;
        }
        int type = CallModel.intOf(json, CallModel.KEY_CALL_TYPE);
        int callScene = CallModel.intOf(json, CallModel.KEY_CALL_SCENE);
        if (isCalling()) {
            V2TIMManager.getSignalingManager().reject(inviteID, CallModel.buildData(type, CallModel.intOf(json, CallModel.KEY_ROOM_ID), callScene, -1, true), null);
            return;
        }
        this.inviteID = inviteID;
        caller = false;
        otherUserId = inviter;
        callType = type;
        roomId = CallModel.intOf(json, CallModel.KEY_ROOM_ID);
        scene = callScene;
        // A new call may open its page again.
        waitingLastActivityFinished = false;
        for (TRTCAVCallListener l : listeners) {
            l.onInvited(inviter, inviteeList, !TextUtils.isEmpty(groupID), type, callScene);
        }
    }

    /** An invitation is ringing or a call is connected. */
    @Override
    public boolean isCalling() {
        return inviteID != null;
    }

    public int getCallType() {
        return callType;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    public long getEnterRoomTime() {
        return enterRoomTime;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public boolean isWaitingLastActivityFinished() {
        return waitingLastActivityFinished;
    }

    public void setWaitingLastActivityFinished(boolean waiting) {
        waitingLastActivityFinished = waiting;
    }

    @Override
    public void setMicMute(boolean isMute) {
        trtcCloud.muteLocalAudio(isMute);
    }

    @Override
    public void setHandsFree(boolean isHandsFree) {
        trtcCloud.setAudioRoute(isHandsFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    @Override
    public TRTCCloud getTRTCCloud() {
        return trtcCloud;
    }

    @Override
    public void createCustomRenderer(Context context, boolean frontCamera, boolean enabled) {
        customRenderer = enabled;
    }

    @Override
    public void openCamera(boolean isFrontCamera, View videoView) {
        trtcCloud.startLocalPreview(isFrontCamera, videoView);
    }

    @Override
    public void startRemoteView(String userId, View videoView) {
        trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
    }

    private String callData(long callEnd, boolean lineBusy) {
        return CallModel.buildData(callType, roomId, scene, callEnd, lineBusy);
    }

    private void enterRoom() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = V2TIMManager.getInstance().getLoginUser();
        params.roomId = roomId;
        trtcCloud.enterRoom(params, callType == TYPE_VIDEO_CALL ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        trtcCloud.startLocalAudio();
    }

    private void reset() {
        trtcCloud.exitRoom();
        inviteID = null;
        caller = false;
        otherUserId = null;
        callType = 0;
        roomId = 0;
        scene = 0;
        enterRoomTime = 0;
    }

    private final V2TIMCallback errorCallback = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
            for (TRTCAVCallListener l : listeners) {
                l.onError(code, desc);
            }
        }
    };

    private final V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            processInvite(inviteID, inviter, groupID, inviteeList, data);
        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            if (caller && inviteID.equals(TRTCAVCallImpl.this.inviteID) && enterRoomTime == 0) {
                enterRoomTime = V2TIMManager.getInstance().getServerTime();
                for (TRTCAVCallListener l : listeners) {
                    l.onUserEnter(invitee);
                }
            }
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            if (caller && inviteID.equals(TRTCAVCallImpl.this.inviteID)) {
                reset();
                boolean busy = CallModel.isLineBusy(data);
                for (TRTCAVCallListener l : listeners) {
                    if (busy) {
                        l.onLineBusy(invitee);
                    } else {
                        l.onReject(invitee);
                    }
                    l.onCallEnd();
                }
            }
        }

        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            if (!caller && inviteID.equals(TRTCAVCallImpl.this.inviteID)) {
                reset();
                for (TRTCAVCallListener l : listeners) {
                    l.onCallingCancel();
                }
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            if (inviteID.equals(TRTCAVCallImpl.this.inviteID) && enterRoomTime == 0) {
                boolean wasCaller = caller;
                reset();
                for (TRTCAVCallListener l : listeners) {
                    if (wasCaller) {
                        for (String invitee : inviteeList) {
                            l.onNoResp(invitee);
                        }
                    }
                    l.onCallingTimeout();
                }
            }
        }
    };
}
