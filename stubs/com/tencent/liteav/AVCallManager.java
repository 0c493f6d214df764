// Stand-in for the TUICalling module's AVCallManager (com.tencent.liteav, never published): the speed-match state,
// and the call pages it opens for incoming calls and answered speed-match calls.
package com.tencent.liteav;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVCallManager implements TRTCAVCallListener {
    /** The scene of speed-match calls. */
    public static final int SCENE_SPEED_MATCH = 3;
    /** Pause before the next match is asked for. */
    private static final long NEXT_MATCH_DELAY_MS = 5000;
    private static final String PAGES = "com.velrilix.xunban.chat.ui.";
    private static AVCallManager instance;

    /** Speed-match events: a partner is called or left, matching stopped, the next match is wanted. */
    public interface AVMatchCallListener {
        void startMatchCall(UserModel nextUser, UserModel toSyncUser, int avType);

        void stopMatchCall();

        void onCallNext(int callStatus);

        void onTick(long millisUntilFinished);
    }

    private final List<AVMatchCallListener> matchListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speedMatch;
    private int curType;
    private UserModel curUserModel;
    /** This side placed the current speed-match call. */
    private boolean matchCalling;

    private final Runnable nextMatch = () -> {
        if (speedMatch) {
            for (AVMatchCallListener l : matchListeners) {
                l.onCallNext(curType);
            }
        }
    };

    public static synchronized AVCallManager getInstance() {
        if (instance == null) {
            instance = new AVCallManager();
        }
        return instance;
    }

    public void addAVMatchCallListener(AVMatchCallListener listener) {
        if (listener != null && !matchListeners.contains(listener)) {
            matchListeners.add(listener);
        }
    }

    public void removeAVMatchCallListener(AVMatchCallListener listener) {
        matchListeners.remove(listener);
    }

    public boolean isSpeedMatch() {
        return speedMatch;
    }

    /** 1 voice, 2 video. */
    public int getCurType() {
        return curType;
    }

    /** The current speed-match partner, null while none. */
    public UserModel getCurUserModel() {
        return curUserModel;
    }

    /** Joins speed matching as the side that waits to be called. */
    public void onManStartSpeedDating(int type) {
        handler.removeCallbacks(nextMatch);
        speedMatch = true;
        curType = type;
        curUserModel = null;
        matchCalling = false;
    }

    /** Calls the matched user (null: none found, the next match is asked for later). */
    public void onStartCall(UserModel user, int type) {
        handler.removeCallbacks(nextMatch);
        speedMatch = true;
        curType = type;
        UserModel previous = curUserModel;
        curUserModel = user;
        for (AVMatchCallListener l : matchListeners) {
            l.startMatchCall(previous, user, type);
        }
        TRTCAVCallImpl avCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(null);
        if (user == null || avCall.isCalling()) {
            handler.postDelayed(nextMatch, NEXT_MATCH_DELAY_MS);
            return;
        }
        matchCalling = true;
        avCall.call(user.userId, type, SCENE_SPEED_MATCH);
    }

    /** Stops speed matching and ends the call with the current partner. */
    public void onStopCall() {
        handler.removeCallbacks(nextMatch);
        boolean wasMatching = speedMatch;
        speedMatch = false;
        TRTCAVCallImpl avCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(null);
        if (curUserModel != null && curUserModel.userId != null && curUserModel.userId.equals(avCall.getOtherUserId())) {
            avCall.hangup();
        }
        if (wasMatching) {
            for (AVMatchCallListener l : matchListeners) {
                l.stopMatchCall();
            }
        }
        curUserModel = null;
        matchCalling = false;
    }

    private void matchCallEnded() {
        if (matchCalling) {
            matchCalling = false;
            if (speedMatch) {
                handler.postDelayed(nextMatch, NEXT_MATCH_DELAY_MS);
            }
        }
    }

    /** Opens a call page of the app; callType 1 for the caller, 2 for the callee. */
    private void startPage(String page, UserModel user, int scene, int callType) {
        Context context = ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(null)).getApplicationContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PAGES + page);
        intent.putExtra("userModel", user);
        intent.putExtra("scene", scene);
        intent.putExtra("callType", callType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** An incoming call opens the callee page; a speed-match call while matching opens the answering page. */
    @Override
    public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, int callScene) {
        boolean match = speedMatch && callScene == SCENE_SPEED_MATCH;
        ProfileManager.getInstance().getUserInfoByUserId(sponsor, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel model) {
                open(model);
            }

            @Override
            public void onFailed(int code, String msg) {
                UserModel model = new UserModel();
                model.userId = sponsor;
                open(model);
            }

            private void open(UserModel model) {
                // The invitation may be gone meanwhile.
                if (!sponsor.equals(((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(null)).getOtherUserId())) {
                    return;
                }
                if (match) {
                    UserModel previous = curUserModel;
                    curUserModel = model;
                    for (AVMatchCallListener l : matchListeners) {
                        l.startMatchCall(previous, model, callType);
                    }
                    startPage(callType == 2 ? "AcceptVideoCallActivity" : "AcceptAudioCallActivity", model, callScene, 2);
                } else {
                    startPage(callType == 2 ? "SingleVideoCallActivity" : "SingleAudioCallActivity", model, callScene, 2);
                }
            }
        });
    }

    /** The called partner answered: the caller's page opens connected. */
    @Override
    public void onUserEnter(String userId) {
        if (matchCalling && curUserModel != null && userId.equals(curUserModel.userId)) {
            startPage(curType == 2 ? "AcceptVideoCallActivity" : "AcceptAudioCallActivity", curUserModel, SCENE_SPEED_MATCH, 1);
        }
    }

    @Override
    public void onCallEnd() {
        matchCallEnded();
    }

    @Override
    public void onCallingTimeout() {
        matchCallEnded();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        matchCallEnded();
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
    }

    @Override
    public void onUserLeave(String userId) {
    }

    @Override
    public void onReject(String userId) {
    }

    @Override
    public void onNoResp(String userId) {
    }

    @Override
    public void onLineBusy(String userId) {
    }

    @Override
    public void onCallingCancel() {
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
    }
}
