/*
 * Video-call screen for a call that is already connected, built on SingleVideoCallActivity.
 * initData sets up the shared TRTC call instance, the beauty engine and the custom renderer,
 * registers listeners, and attaches the gift panel for the peer from the "userModel" extra. The
 * caller goes through checkPermissionsAndOpenCamera; the callee asks for permissions, accepts and
 * shows the connected UI. setCameraState binds the local camera to this user's video layout and
 * relabels the camera and gift buttons. showRemoteVideo binds the peer's stream and locks both
 * layouts in place.
 */
package com.velrilix.xunban.chat.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.faceunity.OooO_2;
import com.faceunity.data.o00O0O0;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.gift.GiftPanelCallback;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.chat.view.VideoCallLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;

public class AcceptVideoCallActivity extends SingleVideoCallActivity {


    private void requestCallPermissions() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // The camera opens only when both camera and audio are granted. Otherwise both are
        // requested together with request code 10000, and the camera stays closed here.
        if (result == PackageManager.PERMISSION_GRANTED && audioResult == PackageManager.PERMISSION_GRANTED) {
            /**打开摄像头*/
            setCameraState(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 10000);
        }
    }

    @Override
    protected void initData() {
        scene = getIntent().getIntExtra("scene", 1);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        /**获取AVCallImpl实例，进行视频通话*/
        avCall = TRTCAVCallImpl.sharedInstance(this);
        trtcCloud = avCall.getTRTCCloud();
        // Must be set before createCustomRenderer, which receives it as its third argument.
        rtcReady = true;
        beautyEngine = OooO_2.OooOO0o();
        beautyParams = new o00O0O0(0);
        mBeautyControlView.bindDataFactory(beautyParams.OooO00o);
        avCall.createCustomRenderer(this, true, rtcReady);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        timerHandler = new Handler();

        /**设置用户监听器*/
        avCall.addListener(this);
        // Set before either branch runs, so any setCameraState call made during initData takes the
        // connected branch of its label logic.
        callConnected = true;
        peerModel = (UserModel) getIntent().getSerializableExtra("userModel");
        /**设置礼物控件*/
        giftPanel = new GiftPanel(this, peerModel.userId, 2);
        giftPanel.attachTo(gift_parent, 2);
        giftPanel.setHideMode(false);
        GiftPanelCallback callback = new GiftPanelCallback();
        giftPanel.setCallback(callback);
        if (callType == 1) {
            //zhujiao，show video ui wait to call
            checkPermissionsAndOpenCamera();
        } else {
            //beijiao，请求接听权限，接听视频通话
            requestCallPermissions();
            // accept() follows the permission request without waiting for its result, so the call
            // is accepted even if the user denies access.
            avCall.accept();
            showCallConnected();
        }

        tv_heangfree.setSelected(handsFree);
        tv_heangfree.setText(handsFree ?"关闭免提":"开启免提");
        tv_mic.setSelected(micMuted);
        tv_mic.setText(micMuted ?"开启麦克风":"关闭麦克风");
        // The room id is read after accept or the caller path, so it reflects the current call.
        roomId = avCall.getRoomId();
        onCoinUpdated(true);
        vvTags = UserManager.get().getVvTag();
        initCoinUi();
        fetchUserDetail();
        fetchSweetData();
    }

    @Override
    protected void setCameraState(boolean open) {
        if (open) {
            //根据当前开启的摄像头状态
            cameraOn = true;
            // The local user id is turned into a String with + "", matching the String ids the
            // video layout uses.
            mLayoutVideo.setMySelfUserId(UserManager.get().getId() +"");
            VideoCallLayout videoLayout = findVideoLayout(UserManager.get().getId() +"");
            if(videoLayout==null) return;
            avCall.openCamera(true, videoLayout.getVideoView());

        } else {
            cameraOn = false;
        }
        mTvCameraStatus.setSelected(cameraOn);

        // When connected, the gift button shows only an icon and the camera button toggles between
        // close and open. Otherwise both buttons show the no-face and open-camera labels.
        if(callConnected){
            Drawable drawable = getResources().getDrawable(2131232075);
            // setCompoundDrawables draws nothing unless bounds are set, so bounds are sized to the
            // drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_gift.setCompoundDrawables(null, drawable, null, null);
            tv_gift.setText("");
            mTvCameraStatus.setText(cameraOn ?"关闭摄像头" :"打开摄像头");
        }else{
            Drawable drawable = getResources().getDrawable(2131232080);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_gift.setCompoundDrawables(null, drawable, null, null);
            tv_gift.setText(cameraOn ?"视频不露脸" :"打开摄像头");
            mTvCameraStatus.setText(cameraOn ?"视频不露脸" :"打开摄像头");
        }
    }

    @Override
    protected void checkPermissionsAndOpenCamera() {
        // Overridden so that a caller also sees the connected UI and the peer's video at once,
        // rather than a waiting screen.
        requestCallPermissions();
        showCallConnected();
        showRemoteVideo();
    }

    protected void showRemoteVideo(){
        /**显示对方的视频*/
        VideoCallLayout localViewGroup = mLayoutVideo.getVideoLayout(peerModel.userId);
        // The remote view is started only when mLayoutVideo has no layout for the peer yet, so
        // calling this again does not rebind a stream already shown.
        if(localViewGroup==null){
            VideoCallLayout videoCallLayout = findVideoLayout(peerModel.userId);
            if (null != videoCallLayout) {
                videoCallLayout.setMoveable(false);
                avCall.startRemoteView(peerModel.userId, videoCallLayout.getVideoView());
            }
        }
        // The local preview is fixed in place as well, so neither tile can be dragged once remote
        // video is shown.
        VideoCallLayout videoCallLayout = mLayoutVideo.getVideoLayout(UserManager.get().getId()+"");
        if (null != videoCallLayout) {
            videoCallLayout.setMoveable(false);
        }
    }

}
