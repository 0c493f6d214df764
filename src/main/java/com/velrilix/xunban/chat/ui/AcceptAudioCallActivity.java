/*
 * Audio-call screen for a call that is already connected, built on SingleAudioCallActivity.
 * initData reads the intent, registers the message and call listeners on the shared TRTC call
 * instance, attaches the gift panel for the peer, and accepts the call when this side is the
 * callee. It then syncs the hands-free and mic buttons to their inherited flags and starts the
 * coin, role, user-detail and sweet-data loads. showCallerInfo fills the name, avatar and blurred
 * background, then switches to the connected UI.
 */
package com.velrilix.xunban.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.gift.GiftPanelCallback;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.net.API;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;

public class AcceptAudioCallActivity extends SingleAudioCallActivity {


    @Override
    protected void initData() {
        // The "scene" extra defaults to 1 when the intent lacks it.
        scene = getIntent().getIntExtra("scene", 1);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        avCall = TRTCAVCallImpl.sharedInstance(this);
        trtcCloud = avCall.getTRTCCloud();
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        timerHandler = new Handler();

        /**设置通话监听器*/
        avCall.addListener(this);
        // Marked as already present, since this screen opens only after the peer has joined.
        peerEntered = true;
        // The "userModel" extra must be present, because peerUser.userId is read on the next line
        // and a null here throws NullPointerException.
        peerUser = (UserModel) getIntent().getSerializableExtra("userModel");
        /**设置礼物控件*/
        giftPanel = new GiftPanel(this, peerUser.userId, 3);
        giftPanel.attachTo(gift_parent, 2);
        giftPanel.setHideMode(false);
        GiftPanelCallback callback = new GiftPanelCallback();
        giftPanel.setCallback(callback);
        // Both branches ask for mic permission and show caller info; only the callee branch calls
        // accept().
        if (callType == 1) {
            //主叫，展示对方头像昵称
            requestRecordAudioPermission();
            showCallerInfo();
        } else {
            //被叫，接听对方呼叫，
            avCall.accept();
            requestRecordAudioPermission();
            showCallerInfo();
        }
        tv_heangfree.setSelected(handsFree);
        tv_heangfree.setText(handsFree ?"关闭免提":"开启免提");

        tv_mic.setSelected(micMuted);
        tv_mic.setText(micMuted ?"开启麦克风":"关闭麦克风");

        talkId = avCall.getRoomId();
        vvTagList =  UserManager.get().getVvTag();
        // Passing true runs the inherited coin refresh once at startup, before role setup and the
        // network requests.
        onCoinUpdated(true);
        setupByRole();
        requestUserDetail();
        requestSweetData();
    }

    protected void showCallerInfo(){
        tv_name.setText(peerUser.userName);
        AvatarLoader.loadAvatar(iv_avater,peerUser.userAvatar);
        // Blurs with radius 10 and sampling 3, then center-crops, giving a blurred full-bleed
        // background.
        MultiTransformation multi = new  MultiTransformation<Bitmap>(
                new jp.wasabeef.glide.transformations.BlurTransformation(10, 3),
                new CenterCrop());
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(multi);
        // Uses a local drawable when the peer avatar is empty or contains either default-avatar
        // marker. The drawable is picked by the local user's sex: 0 gives bg_gril_avater, any
        // other value gives bg_boy_avater.
        if (StringUtils.isEmpty(peerUser.userAvatar) ||peerUser.userAvatar.contains(API.GrilAvater) || peerUser.userAvatar.contains(API.BoyAvater)) {
            Glide.with(this).load(UserManager.get().getSex() == 0 ? R.drawable.bg_gril_avater : R.drawable.bg_boy_avater).apply(options).into(iv_cover);
        } else {
            Glide.with(this).load(peerUser.userAvatar).apply(options).into(iv_cover);
        }
        // Called at the end, so both the caller and callee paths of initData end on the connected
        // UI.
        showConnectedUi();
    }

}
