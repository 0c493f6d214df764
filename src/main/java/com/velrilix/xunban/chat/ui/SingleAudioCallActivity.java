/*
 * Runs a one-to-one voice call screen on top of a shared TRTC call object: the caller path
 * (callType 1) dials out and waits, and the callee path rings and vibrates until the call is
 * answered or rejected. Once connected, showConnectedUi starts publishing and a one-second timer
 * on a background HandlerThread. Each tick drives per-minute billing, server tag reports and
 * low-balance checks against remainingSeconds and secondsSinceBilling, which refreshBalance
 * recomputes whenever the gold balance changes. Users whose getSex() is 1 get the coin checks,
 * recharge popups and automatic hangup, while the other side polls the peer's IM status every 20
 * seconds. Gifts are deducted on the server in reportGiftMessage before the IM message goes out,
 * and incoming custom IM messages trigger gift animations and gift-invitation dialogs. releaseCall
 * tears everything down at most once, from onPause when finishing or from onDestroy.
 */
package com.velrilix.xunban.chat.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallEvent;
import com.velrilix.xunban.bean.ErrorBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Fee;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.IMStatus;
import com.velrilix.xunban.bean.InvitaGift;
import com.velrilix.xunban.bean.UserCoin;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.VideoConfig;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.message.CustomMessageFactory;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.message.ViewAnimations;
import com.velrilix.xunban.chat.ReceiveNewMessageMananger;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.chat.gift.GiftPanelCallback;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ClickUtils;
import com.velrilix.xunban.utils.SvgaUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.TaskPriority;
import com.velrilix.xunban.view.CallGiftTipPopView;
import com.velrilix.xunban.view.CallHangupTipPopView;
import com.velrilix.xunban.view.ChatGiftPopView;
import com.velrilix.xunban.view.HeartBeatKissDialog;
import com.velrilix.xunban.view.InviterGiftDialog;
import com.velrilix.xunban.view.NewCoinRechargePopView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊音频通话页面
 */
public class SingleAudioCallActivity extends BaseActivity implements TRTCAVCallListener {


    /**
     * Host view that initData hands to giftPanel.attachTo; the gift panel draws itself inside this
     * container.
     */
    @BindView(2131362325)
    LinearLayout gift_parent;
    @BindView(R.id.ivRecharge)
    ImageView ivRecharge;
    @BindView(2131362496)
    RoundedImageView iv_avater;
    @BindView(2131363440)
    TextView iv_cencle;
    @BindView(2131362523)
    ImageView iv_cover;
    @BindView(2131362571)
    ImageView iv_report;
    @BindView(2131362612)
    FrameLayout layout_anaser;
    @BindView(2131362625)
    FrameLayout layout_camera_statues;
    @BindView(2131362640)
    FrameLayout layout_gift;
    @BindView(2131362642)
    FrameLayout layout_heangfree;
    @BindView(2131362652)
    FrameLayout layout_mic;
    @BindView(2131362816)
    SVGAImageView mSVGAImageView;
    @BindView(R.id.mTvAnaser)
    TextView mTvAnaser;
    @BindView(2131363438)
    TextView mTvCameraStatus;
    @BindView(2131363460)
    TextView tv_coin;
    @BindView(2131363515)
    RoundTextView tv_fee;
    @BindView(2131363548)
    TextView tv_heangfree;
    @BindView(2131363575)
    TextView tv_kiss;
    @BindView(2131363588)
    TextView tv_mic;
    @BindView(2131363599)
    TextView tv_name;
    @BindView(2131363706)
    TextView tv_tag;
    @BindView(2131363717)
    TextView tv_time;
    @BindView(2131363854)
    View view_statusbar;

    /**
     * The other party, read from the "userModel" intent extra in initData. Almost every request,
     * IM send and stream id reads peerUser.userId, so it must be set before any of them run.
     */
    protected UserModel       peerUser          = null;
    /**
     * 场景类型
     */
    protected int             scene;
    /**
     * Peer app version from requestUserDetail. It stays 0 until that response arrives, so the
     * heart-beat button refuses (below 61) until then; both gift popups also receive it.
     */
    private   int             versionCode;
    @BindView(2131362660)
    View              layout_null;
    /**
     * 音视频通话相关变量
     */
    protected Vibrator   vibrator   = null;
    /**
     * Default system ringtone, played only on the incoming path. Answer, reject, cancel, timeout
     * and releaseCall each stop it.
     */
    protected Ringtone   ringtone   = null;
    protected ITRTCAVCall         avCall           = null;
    /**
     * Taken from avCall in initData and used only to start and stop stream publishing.
     */
    protected TRTCCloud  trtcCloud               = null;

    @BindView(2131362659)
    LinearLayout layout_notify;
    @BindView(2131362948)
    TextView     notice_content;
    /**
     * 相关状态
     */
    protected int  callType;
    /**
     * Room id read from avCall in initData and sent as talkId with per-minute charges, tags and
     * stream checks.
     */
    protected int  talkId;
    /**
     * Set only by onUserEnter. hangUp uses it to choose between hanging up and rejecting,
     * onSynDate shows the fee label only while it is false, and stopTimer reports tag 12 only when
     * it is true.
     */
    protected boolean peerEntered = false;
    protected boolean micMuted    = false;
    /**
     * Starts true. initData only mirrors it on the button label; avCall.setHandsFree is called
     * only when the button is toggled.
     */
    protected boolean handsFree   = true;
    /**
     * 是否已显示充值弹窗
     */
    private   boolean rechargePopupShown = false;
    /**
     * Fee per minute, 30 until requestUserConfig replaces it with the voice fee (scene 3 keeps the
     * current value). It is the divisor in refreshBalance and the threshold for low-balance and
     * gift tips.
     */
    private       int                     coinPerMinute    = 30;
    /**
     * -1 marks "not loaded yet"; sendGift refuses on the getSex() 0 path until requestSweetData or
     * chargeCall stores a real value.
     */
    private       double                  sweetValue       = -1;
    /**
     * Pending duration tags in seconds, as strings. checkPendingTag consumes them from the head.
     */
    protected List<String> vvTagList;

    /**
     * 礼物面板
     */
    protected GiftPanel giftPanel;
    /**
     * 是否已查询过首分钟免费状态
     */
    private boolean feeChecked;
    /**
     * 1-based number of the minute the call is in, recomputed each tick and sent as "index" by
     * chargeCall.
     */
    private int     minuteIndex;
    /**
     * Main-side handler for imCheckRunnable. It exists only after startDeductionTimer and is
     * nulled by stopDeductionTimer.
     */
    private Handler deductHandler;
    /**
     * Last gift-invitation dialog shown; kept so that a new invitation first dismisses a dialog
     * that is still showing.
     */
    private InviterGiftDialog inviterGiftDialog;


    /**
     * 本地计时器
     */
    protected Handler     timerHandler;
    /**
     * Tick task posted on timerHandler; a non-null value means the timer is running, which stops
     * startTimer from starting a second chain.
     */
    protected Runnable    timerRunnable;
    /**
     * Background thread whose looper backs timerHandler, so onCallTick runs off the UI thread and
     * must post view changes with runOnUiThread.
     */
    private   HandlerThread timerThread;
    private boolean released = false; // 防止重复执行释放操作

    /**
     * 根据IM消息类型处理自定义消息
     */
    protected final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        // Handles only messages whose userID equals the peer. Gift messages (type "9") play an
        // animation, invitations ("999") open the invitation dialog, refusals ("998") show a
        // toast, and every peer message is then marked read.
        protected void handleCustomMessage(V2TIMMessage timMessage) {


            // Dereferences peerUser, so this listener depends on initData having set it.
            String peerid = peerUser.userId;

            //业务需求UI展示，需要将 v2Message 转成 MessageInfo
            MessageInfo messageInfo = MessageInfoUtil.TIM2Message2MessageInfo(timMessage);
            // Conversion can yield null for unparsable messages; those are dropped before any read
            // receipt is sent.
            if (messageInfo == null) {
                //消息解析失败
                return;
            }
            if (!TextUtils.isEmpty(timMessage.getUserID()) && peerid.equals(timMessage.getUserID())) {
                String userId = timMessage.getUserID();

                messageInfo.setRead(true);
                // 128 is the custom-message type; only these carry a JSON CustomMessage payload in
                // the custom element.
                if (messageInfo.getMsgType() == 128) {
                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                    String messageData = new String(customElem.getData());
                    CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
                    // Gift content may carry an "isLuck" flag. Lucky gifts play nothing here;
                    // others play the animation when giftCode is above 201 and not 10000. For
                    // example, code 300 plays, while codes 150 and 10000 do not.
                    if ("9".equals(customMessage.getType())) {
                        if (JSON.parseObject(customMessage.getContent()).containsKey("isLuck")) {
                            // 普通礼物动画
                            if (!JSON.parseObject(customMessage.getContent()).getBoolean("isLuck")) {
                                int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                                if (giftCode > 201 && giftCode != 10000) {
                                    SvgaUtils.playSvga(mSVGAImageView, "https://media.example/gift/" + giftCode + ".svga");
                                }
                            }
                        } else {
                            int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                            if (giftCode > 201 && giftCode != 10000) {
                                SvgaUtils.playSvga(mSVGAImageView, "https://media.example/gift/" + giftCode + ".svga");
                            }
                        }
                    } else if ("999".equals(customMessage.getType())) {
                        // The invitation's gift travels as JSON in subContent.
                        Gift gift = new Gson().fromJson(customMessage.getSubContent(), Gift.class);

                        // Only one invitation dialog is shown at a time: a visible one is
                        // dismissed first and the new one opens in its dismiss callback.
                        if (inviterGiftDialog != null && inviterGiftDialog.isShow()) {
                            inviterGiftDialog.dismissWith(new Runnable() {
                                @Override
                                public void run() {
                                    showInviterGift(messageInfo, gift);
                                }
                            });
                        } else {
                            showInviterGift(messageInfo, gift);
                        }


                    } else if ("998".equals(customMessage.getType())) {
                        ToastUtil.toastCenterMessage("对方拒绝了您的礼物邀请");
                    }


                }
                // Runs for every peer message, not just custom ones; the callbacks are
                // intentionally empty, so a failed read mark is ignored.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }

        }


        protected void onReceiveMessage(V2TIMMessage v2Message) {
            if (SingleAudioCallActivity.this != null) {
                if (SingleAudioCallActivity.this.isFinishing()) {
                    return;
                }
                handleCustomMessage(v2Message);
                // Messages from the "administrator" sender skip the intimacy refresh; all other
                // messages re-fetch sweetValue.
                if (!"administrator".equals(v2Message.getSender())) {
                    requestSweetData();
                }

            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage v2Message) {
            super.onRecvNewMessage(v2Message);
            // Typing indicators and online dialing signals are filtered out here, so they never
            // reach handleCustomMessage or trigger a sweetValue request.
            if (v2Message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {// 自定义消息
                byte[] data = v2Message.getCustomElem().getData();
                if (MessageInfoUtil.isTyping(data)) {
                    return;
                }
                if (MessageInfoUtil.isOnlineIgnoredDialing(data)) {
                    return;
                }
            }
            onReceiveMessage(v2Message);
        }

    };

    /**
     * Every 20 seconds it sends the elapsed time and room to the server. If the reply reports IM
     * status 0, the call is hung up and the screen closes. It reschedules itself on deductHandler,
     * so stopDeductionTimer ends the chain.
     */
    private Runnable imCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkImStatus();
            deductHandler.postDelayed(imCheckRunnable, 1000 * 20);
        }

        private void checkImStatus() {
            JSONObject object = new JSONObject();
            object.put("userId", UserManager.get().getId());
            object.put("time", elapsedSeconds);
            // mainId is always the caller: the local user when callType is 1, otherwise the peer.
            object.put("mainId", callType == 1 ? UserManager.get().getId() : peerUser.userId);
            object.put("oppositeId", peerUser.userId);
            object.put("roomId", avCall.getRoomId());
            object.put("type", 1);
            RetrofitHelper.getApiService()
                    .ImCheck(IdeaApi.getRequestBody(object.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(SingleAudioCallActivity.this, false, ""))
                    .subscribe(new ResponseObserver<IMStatus>() {
                        @Override
                        public void onSuccess(String message, IMStatus data) {
                            // Status 0 is treated as the peer's network being lost.
                            if (data.getIMstatus() == 0) {
                                ToastUtil.toastCenterMessage("对方网络异常，通话已断开！");
                                avCall.hangup();
                                finish();
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
        }
    };


    /**
     * 扣费设置
     */
    private VideoConfig videoConfig = new VideoConfig(true, true, "5", "2", true);
    /**
     * Seconds of talk the balance covered at the last refreshBalance. It is compared with
     * secondsSinceBilling, not with elapsedSeconds.
     */
    private int     remainingSeconds;   // 可通话总时长（秒）
    private int     elapsedSeconds;     // 总计时（主计时器）
    /**
     * Reset to 0 by each refreshBalance and incremented on each tick, so remainingSeconds minus
     * this value is the time still covered.
     */
    private int     secondsSinceBilling;   // 上次刷新余额后的秒数

    /**
     * ========== 公共工具方法 ==========
     */

    /**
     * 格式化通话时长为 MM:SS 格式
     */
    private String formatDuration(int totalSeconds) {
        // Minutes are not capped at 59: 125 seconds gives "02:05" and 6000 seconds gives "100:00".
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 发送消息统一入口：设置离线推送信息并通过 IM 发送
     */
    private void sendMessageInfo(MessageInfo messageInfo, boolean ignoreUI) {
        // Null messages and messages already in the sending state are skipped, so a message cannot
        // be sent twice while in flight.
        if (messageInfo == null) {
            return;
        }
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
            return;
        }

        // 本地消息
        messageInfo.setSelf(true);
        messageInfo.setRead(true);

        final OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        final OfflineMessageBean entity = new OfflineMessageBean();
        // The offline push payload carries the message extra as content plus the local nickname
        // and face URL from the TUIKit general config, serialized with Gson into the push ext
        // bytes.
        entity.content = messageInfo.getExtra().toString();
        entity.sender = messageInfo.getFromUser();
        entity.nickname = TUIKitConfigs.getConfigs().getGeneralConfig().getUserNickname();
        entity.faceUrl = TUIKitConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setExt(new Gson().toJson(containerBean).getBytes());
        info.setAndroidOPPOChannelID("tuikit");
        // The IM id returned synchronously by sendMessage is stored on the MessageInfo before the
        // send callback fires.
        String messageId = sendTimMessage(messageInfo, peerUser.userId, ignoreUI, info);
        messageInfo.setId(messageId);
    }

    /**
     * 上报礼物消息到服务器
     */
    private void reportGiftMessage(final MessageInfo messageInfo) {
        // Only custom messages of type "9" are reported; other messages fall through with no
        // request and are never sent.
        JSONObject object = new JSONObject();
        if (messageInfo.getMsgType() == 128) {
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            String messageData = new String(customElem.getData());
            CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
            if ("9".equals(customMessage.getType())) {
                JSONObject giftJson = JSON.parseObject(customMessage.getContent());
                JSONObject giftObj = new JSONObject();
                // giftValue is used as the count and giftprice as the unit price; both are read as
                // integers from the gift JSON and reported as message type 5.
                int giftAmount = giftJson.getInteger("giftValue");
                int giftPriceVal = giftJson.getInteger("giftprice");
                giftObj.put("giftId", giftJson.getString("giftCode"));
                giftObj.put("num", giftAmount);
                giftObj.put("giftprice", giftPriceVal);
                object.put("messageType", 5);
                object.put("messageData", giftObj.toJSONString());
                object.put("userId", UserManager.get().getId());
                object.put("oppositeId", peerUser.userId);
                // activeId is the caller, matching the convention of chargeCall and
                // reportVideoTag.
                object.put("activeId", callType == 1 ? UserManager.get().getId() : peerUser.userId);
                object.put("scene", scene);
                RetrofitHelper.getApiService()
                        .doMessage(IdeaApi.getRequestBody(object.toJSONString()))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                            @Override
                            public void onSuccess(String message, CommonResult.SweetData data) {
                                // Order matters: the server deduction is confirmed and the new
                                // coin balance stored before the IM gift message is sent, so the
                                // peer only sees gifts the server accepted.
                                UserManager.get().setGold(data.getCoin());
                                refreshBalance(false);
                                sendMessageInfo(messageInfo, false);
                                showGiftNotify(messageInfo);
                                showGiftTipAfter(messageInfo);
                                if (messageInfo.getMsgType() == 128) {
                                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                                    String messageData = new String(customElem.getData());
                                    CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
                                    if ("9".equals(customMessage.getType())) {
                                        int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                                        // Codes above 201 are also published on the
                                        // "SendKissGiftSuccess" live data for observers elsewhere
                                        // in the app.
                                        if (giftCode > 201) {
                                            LiveDataCache.getInstance()
                                                    .getLiveData("SendKissGiftSuccess", Integer.class)
                                                    .setValue(giftCode);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.toastShortMessage(message);
                                // On an insufficient-coin error the user data is re-fetched so the
                                // displayed balance catches up.
                                if ("金币不足".equals(message)) {
                                    requestUserData();
                                }
                            }
                        });
            }
        }
    }



    /**
     * Wires up the call: registers for EventBus and IM messages, grabs the shared call object,
     * starts the timer thread, builds the gift panel, then branches on callType (read earlier in
     * onPreOnCreateView) into dialing or ringing, and finally requests profile and intimacy data.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        scene = getIntent().getIntExtra("scene", 1);
        // Registered before peerUser is read from the intent below; the listener reads
        // peerUser.userId on each message.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);

        avCall = TRTCAVCallImpl.sharedInstance(this);
        trtcCloud = avCall.getTRTCCloud();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // The timer thread must be started before its looper is taken for timerHandler; startTimer
        // later posts onto this handler.
        timerThread = new HandlerThread("time-count-thread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
        // Registers this activity for TRTC callbacks such as onUserEnter and onCallEnd;
        // releaseCall removes it.
        avCall.addListener(SingleAudioCallActivity.this);
        peerUser = (UserModel) getIntent().getSerializableExtra("userModel");

        // 初始化礼物面板
        giftPanel = new GiftPanel(this, peerUser.userId, 3);
        giftPanel.attachTo(gift_parent, 2);
        giftPanel.setHideMode(false);
        // 设置礼物面板回调
        giftPanel.setCallback(new GiftPanelCallback());

        // callType 1 is the outgoing side (set by launch). Any other value rings with a repeating
        // vibration pattern: the pattern is 0 ms delay, 1000 ms on, 1000 ms off, and repeat index
        // 0 loops it.
        if (callType == 1) {
            showWaitingUi();
            // 当前是主叫，发起呼叫
            startOutgoingCall();
        } else {
            showInviteView();
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
            ringtone.play();
        }

        tv_heangfree.setSelected(handsFree);
        tv_heangfree.setText(handsFree ? "关闭免提" : "开启免提");
        tv_mic.setSelected(micMuted);
        tv_mic.setText(micMuted ? "开启麦克风" : "关闭麦克风");
        // Captured after call or invite setup, so talkId reflects the room avCall has at this
        // point.
        talkId = avCall.getRoomId();
        vvTagList = UserManager.get().getVvTag();
        // Must follow the mic and hands-free setup; for getSex() 0 it starts the IM check loop,
        // otherwise it fetches the fee configuration.
        setupByRole();
        requestUserDetail();
        requestSweetData();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height, because the status bar is made
        // transparent and the content would otherwise sit under it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Marquee scrolling needs single-line, selected and focusable state together; without
        // setSelected the text does not scroll.
        notice_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notice_content.setSingleLine(true);
        notice_content.setSelected(true);
        notice_content.setFocusable(true);
        notice_content.setFocusableInTouchMode(true);

        // The notice text differs by the local user's getSex() value.
        if (UserManager.get().getSex() == 1) {
            notice_content.setText("本平台倡导绿色交友、谨防诈骗。聊天交友严禁包含政治、招嫖卖淫、低俗色情或诱导第三方交易行为等内容。若有违反，将按平台规则给予限制功能、封禁账号，并上报上级有关部门");
        } else {
            notice_content.setText("严禁出现色情（包含但不限于淫亵性地描述性行为、性技巧）、诈骗或诱导第三方交易行为，严禁讨论涉及党政军相关话题，一经发现将封号处理，并上报上级有关部门");
        }

        // The hangup button is protected twice against repeat taps (library debounce plus
        // ClickUtils.isFastClick) and asks for confirmation before hangUp.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(iv_cencle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                PopupUtils.showCallHangupTipPopup(SingleAudioCallActivity.this, new CallHangupTipPopView.HangupListener() {
                    @Override
                    public void onConfirm() {
                        hangUp();
                    }
                });
            }
        });

    }

    @OnClick({2131363588, R.id.mTvAnaser, R.id.tv_anaser_types, R.id.ivRecharge, 2131362629, 2131362515, 2131362571, 2131363548,
            2131363575})
    public void onViewClick(View view) {
        // All bound buttons share this fast-click guard, so a second tap in quick succession is
        // dropped for every case below.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            // Closes the notice banner by making layout_notify invisible; it still keeps its
            // space.
            case 2131362515:
                layout_notify.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivRecharge:
            case 2131362629:
                // 点击充值按钮
                showRechargeDialog();
                break;
            case 2131362571:
                // Reporting needs a numeric peer id; a non-numeric id throws and the tap silently
                // does nothing.
                try {
                    PopupUtils.showReportReasonPopup(SingleAudioCallActivity.this, Integer.parseInt(peerUser.userId));
                } catch (Exception e) {

                }

                break;
            case R.id.mTvAnaser:// 开始通话
                answerCall();
                break;
            case R.id.tv_anaser_types:// 礼物
                // A partially banned user cannot open gifts. Otherwise the flow continues:
                // checkForbidStatus, then checkInvitationGift2, then the gift popup in sendGift.
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                checkForbidStatus();
                break;
            case 2131363548:
                //开启关闭免提
                handsFree = !handsFree;
                avCall.setHandsFree(handsFree);
                tv_heangfree.setSelected(handsFree);
                tv_heangfree.setText(handsFree ? "关闭免提" : "开启免提");
                break;
            case 2131363575:// 心动值
                // Heart-beat gifts need the peer on version 61 or higher. Because versionCode
                // stays 0 until requestUserDetail returns, early taps are refused.
                if (versionCode < 61) {
                    ToastUtil.toastCenterMessage("对方当前版本太低，暂无法累计心动值！");
                    return;
                }

                // Heart-beat gift messages go through reportGiftMessage, so they get the same
                // server deduction before sending.
                PopupUtils.showHeartBeatKissDialog(SingleAudioCallActivity.this, peerUser.userId, new HeartBeatKissDialog.MessageSender() {
                    @Override
                    public void sendMessage(MessageInfo messageInfo) {
                        reportGiftMessage(messageInfo);
                    }
                });
                break;
            case 2131363588:// 开启或关闭麦克风
                toggleMic();
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前页面按角色初始化
     */
    protected void setupByRole() {
        // getSex() 0 shows the coin count, hides the fee label and starts the IM status loop. The
        // other side fetches its per-minute fee without a balance check; checkBalance false makes
        // the response request user data instead of accepting.
        if (UserManager.get().getSex() == 0) {
            tv_coin.setText(UserManager.get().getGold() + "");
            tv_fee.setVisibility(View.GONE);
            startDeductionTimer();
        } else {
            requestUserConfig(false);
        }
    }

    // ==========================================
    // 网络请求
    // ==========================================

    protected void requestSweetData() {
        // A user id of 0 means no logged-in user, so no request is made.
        if (UserManager.get().getId() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("oppositeId", peerUser.userId);
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getSweetData(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // Updated here and again by each per-minute charge response; sendGift
                        // reads it to pass to the gift popup.
                        sweetValue = data.getSweetValue();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 获取用户配置并校验金币是否足够
     */
    protected void requestUserConfig(final boolean checkBalance) {
        // With checkBalance true this is the answer path for getSex() 1: it loads the fee, then
        // either blocks on a recharge popup or accepts the call. With false it only refreshes the
        // fee and user data.
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", peerUser.userId);
        RetrofitHelper.getApiService()
                .getUserConfign(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String message, UserConfig data) {
                        // In scene 3 the fee from the server is ignored and the current
                        // coinPerMinute (30 by default) stays.
                        if (scene != 3) {
                            coinPerMinute = data.getVoiceFee();
                        }
                        if (checkBalance) {
                            if (UserManager.get().getSex() == 1) {
                                // Answering is blocked only when both the gold is below one
                                // minute's fee and there are no audio cards. For example, 20 gold
                                // at 30 per minute with 0 cards shows the popup, but 20 gold with
                                // 1 card answers.
                                if (UserManager.get().getGold() < coinPerMinute &&
                                        UserManager.get().getAudioCardNum() <= 0) {
                                    XPopup.Builder builder = new XPopup.Builder(context);
                                    builder.popupAnimation(PopupAnimation.TranslateFromBottom);
                                    builder.hasNavigationBar(true);
                                    builder.enableDrag(false);
                                    builder.isLightStatusBar(true);
                                    BasePopupView popupView = new NewCoinRechargePopView(
                                            SingleAudioCallActivity.this, "金币不足", 12,
                                            peerUser.userId,
                                            isPaySuccess -> refreshAfterRecharge(isPaySuccess));
                                    builder.asCustom(popupView);
                                    popupView.show();
                                    return;
                                }
                            }
                            // 金币足够，直接接听
                            vibrator.cancel();
                            ringtone.stop();
                            avCall.accept();
                            reportStreamCheck();
                            showConnectedUi();
                        } else {
                            // Reached on the setupByRole path, where only the fee was wanted.
                            requestUserData();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /**
     * 拉取服务端的扣费配置
     */
    private void requestVideoConfig() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getVideoConfig(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<VideoConfig>() {
                    @Override
                    public void onSuccess(String message, VideoConfig data) {
                        // Once a config arrives it is marked non-default, so onCallTick stops
                        // re-requesting it at second 4 of each minute. A failure leaves the
                        // default in place and the request repeats the next minute.
                        videoConfig = data;
                        videoConfig.setDefault(false);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 上报本分钟扣费，附带是否首分钟免费
     */
    private void chargeCall(final int isFirstFree) {
        // callType 2 (the incoming default) never reports minute charges; they are reported by the
        // other call type.
        if (callType == 2) {
            return;
        }
        JSONObject object = new JSONObject();
        // speedType is 1 only in scene 3. messageType 3 with data "60" reports one billed minute.
        object.put("speedType", scene == 3 ? 1 : 0);
        object.put("messageType", 3);
        object.put("messageData", "60");
        object.put("index", minuteIndex);
        object.put("firstFree", isFirstFree);
        object.put("talkId", talkId);
        // userId is always the caller and oppositeId the callee, whichever side sends the report.
        if (callType == 1) {
            object.put("oppositeId", peerUser.userId);
            object.put("userId", UserManager.get().getId());
        } else {
            object.put("oppositeId", UserManager.get().getId());
            object.put("userId", peerUser.userId);
        }
        object.put("activeId", callType == 1 ? UserManager.get().getId() : peerUser.userId);
        object.put("scene", scene);
        LogUtils.dTag("SingleAudioCallActivity", object.toJSONString());
        RetrofitHelper.getApiService()
                .doMessage(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // The caller reads its own coin (userCoin) and the other side reads
                        // oppositeCoin, so each stores its own balance before refreshBalance
                        // recalculates the time left.
                        if (data != null) {
                            if (callType == 1) {
                                UserManager.get().setGold(data.getUserCoin());
                            } else {
                                UserManager.get().setGold(data.getOppositeCoin());
                            }
                            sweetValue = data.getSweetValue();
                            refreshBalance(false);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ErrorBean errorBean = new ErrorBean("message/messageAPI", "视频扣费失败", message, "Audio");
                        uploadErrorLog(errorBean);
                        // Every charge failure is logged. Only the "金币不足" message ends the call;
                        // the text depends on getSex() (its own message for 1, "对方金币不足"
                        // otherwise).
                        if ("金币不足".equals(message)) {
                            if (UserManager.get().getSex() == 1) {
                                ToastUtil.toastShortMessage(message);
                            } else {
                                ToastUtil.toastShortMessage("对方金币不足");
                            }
                            requestUserData();
                            // Hangs up through TRTC before closing the screen, so the peer is told
                            // the call ended.
                            avCall.hangup();
                            finish();
                        }
                    }
                });
    }

    /**
     * 上报分钟标签
     */
    private void reportMinuteTag() {
        try {
            // During the first 60 seconds, elapsedSeconds itself is matched against the
            // first-minute tag list. After that, only the second within the minute is matched: at
            // 75 seconds, "15" is looked up in the later-minute list.
            if (elapsedSeconds <= 60) {
                List<String> firstVideoMinTag = videoConfig.getFirstVideoMinTag();
                // A match is reported through deductFirstMinute with type 22 and the elapsed
                // seconds, whichever branch runs. Exceptions, such as a missing tag list, are
                // swallowed.
                if (firstVideoMinTag.contains(elapsedSeconds + "")) {
                    if (firstVideoMinTag.indexOf(elapsedSeconds + "") == 0 && videoConfig.isFirstVideoMinSwitch()) {
                        deductFirstMinute(UserManager.get().getId() + "", 22, elapsedSeconds);
                    } else {
                        deductFirstMinute(UserManager.get().getId() + "", 22, elapsedSeconds);
                    }
                }
            } else {
                List<String> notFirstVideoMinTag = videoConfig.getNotFirstVideoMinTag();
                int i = elapsedSeconds % 60;
                if (notFirstVideoMinTag.contains(i + "")) {
                    if (notFirstVideoMinTag.indexOf(i + "") == 0 && videoConfig.isLastVideoMinSwitch()) {
                        deductFirstMinute(UserManager.get().getId() + "", 22, elapsedSeconds);
                    } else {
                        deductFirstMinute(UserManager.get().getId() + "", 22, elapsedSeconds);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 发送通话状态消息到服务器
     */
    private void sendCallStatus(final int type, String content) {
        JSONObject object = new JSONObject();
        object.put("messageType", type);
        object.put("messageData", content);
        object.put("oppositeId", peerUser.userId);
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .doMessage(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // Status 10 or 11 with busyTime 1 in the reply posts EventBus code 12 for
                        // listeners elsewhere.
                        if ((type == 10 || type == 11) && data.getBusyTime() == 1) {
                            EventBus.getDefault().post(new EventBusMode(12));
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }



    /**
     * 检查通话时长相关埋点
     */
    private void checkPendingTag() {
        // Only the head entry is compared, so the tags are used in list order. With ["30","90"],
        // tag 11 goes out at second 30; the entry is removed, and at second 90 the next one
        // matches.
        if (!vvTagList.isEmpty()) {
            String str = vvTagList.get(0);
            if (str.equals(elapsedSeconds + "")) {
                vvTagList.remove(str);
                reportVideoTag(11, elapsedSeconds);
            }
        }
    }

    /**
     * 上报通用视频标签
     */
    private void reportVideoTag(int type, int data) {
        // A user id of 0 means no logged-in user, so nothing is reported.
        if (UserManager.get().getId() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", peerUser.userId);
        object.put("type", type);
        object.put("data", data);
        object.put("talkId", talkId);
        object.put("activeId", callType == 1 ? UserManager.get().getId() : peerUser.userId);
        object.put("scene", scene);
        RetrofitHelper.getApiService()
                .videoTag(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 通过 IM 发送消息，返回消息 ID
     */
    private String sendTimMessage(final MessageInfo messageInfo, String receiver, final boolean ignoreUI, V2TIMOfflinePushInfo info) {
        // Sent as a one-to-one message (null group id) at default priority, not restricted to
        // online users, with the given offline push info. The returned id is available before
        // delivery.
        V2TIMMessage v2Message = messageInfo.getTimMessage();
        return V2TIMManager.getMessageManager().sendMessage(v2Message, receiver, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        messageInfo.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        messageInfo.setMsgTime(v2TIMMessage.getTimestamp());
                        // After a successful send, a custom "999" invitation is also recorded on
                        // the server through addInviteGiftRecord.
                        if (messageInfo.getMsgType() == 128) {
                            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                            String messageData = new String(customElem.getData());
                            CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
                            if ("999".equals(customMessage.getType())) {
                                addInviteGiftRecord(messageInfo);
                            }
                        }
                        // Success and failure both post a CallEvent with flag 0 carrying the
                        // updated status, unless ignoreUI is set.
                        if (!ignoreUI) {
                            EventBus.getDefault().post(new CallEvent(messageInfo, UserManager.get().getId() + "", receiver, 0));
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        messageInfo.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (!ignoreUI) {
                            EventBus.getDefault().post(new CallEvent(messageInfo, UserManager.get().getId() + "", receiver, 0));
                        }
                    }
                });
    }

    /**
     * 记录礼物邀请
     */
    private void addInviteGiftRecord(MessageInfo messageInfo) {
        // The record uses the sent message's sender and receiver ids, not the activity's fields.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("userId", messageInfo.getTimMessage().getSender());
        requestData.put("otherPartyId", messageInfo.getTimMessage().getUserID());
        RetrofitHelper.getApiService_2()
                .addInvataGiftRecord(requestData)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }



    /**
     * 扣取首分钟并上报
     */
    private void deductFirstMinute(String activeId, int i, final long second) {
        // Reports a minute-tag event with the given type and seconds. activeId comes from the
        // caller (always the local id here), while mainId follows the caller convention.
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", peerUser.userId);
        object.put("talkId", talkId);
        object.put("time", second);
        object.put("type", i);
        object.put("activeId", activeId);
        object.put("mainId", callType == 1 ? UserManager.get().getId() : peerUser.userId);
        RetrofitHelper.getApiService()
                .doFirstMinDeduction(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {

                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 上传错误日志
     */
    private void uploadErrorLog(ErrorBean errorBean) {
        JSONObject object = new JSONObject();
        // Like chargeCall, userId is the caller and oppositeId the callee; the error bean is
        // stored as Gson JSON under "des".
        if (callType == 1) {
            object.put("userId", UserManager.get().getId());
            object.put("oppositeId", peerUser.userId);
        } else {
            object.put("userId", peerUser.userId);
            object.put("oppositeId", UserManager.get().getId());
        }
        object.put("des", new Gson().toJson(errorBean));
        RetrofitHelper.getApiService()
                .upDateErrorLog(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 查询被邀请方送礼状态
     */
    private void checkInvitationGift2() {
        // Only getSex() 0 asks the server for an invitation-gift state. Either way sendGift is
        // reached, with null when there is none or the request fails.
        if (UserManager.get().getSex() == 0) {
            Map<String, Object> requestData = new HashMap<>();
            requestData.put("userId", UserManager.get().getId());
            requestData.put("otherPartyId", peerUser.userId);
            RetrofitHelper.getApiService_2()
                    .checkInvitationGift(requestData)
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<InvitaGift>() {
                        @Override
                        public void onSuccess(String message, InvitaGift data) {
                            sendGift(data);
                        }

                        @Override
                        public void onError(String message) {
                            sendGift((InvitaGift) null);
                        }
                    });
        } else {
            sendGift((InvitaGift) null);
        }
    }



    /**
     * ========== onCreate / 页面生命周期 ==========
     */

    @Override
    protected int onCreate() {
        return 2131558449;
    }



    @Override
    protected void onPreOnCreateView() {
        super.onPreOnCreateView();
        // Runs before initData, so callType is known there; without an extra the screen is treated
        // as incoming (2).
        callType = getIntent().getIntExtra("callType", 2);
        if (callType == 2) {
            TRTCAVCallImpl trtcavCall = (TRTCAVCallImpl) (TRTCAVCallImpl.sharedInstance(this));
            // The shared call object's flag is set to true by each finish() of this screen and
            // cleared by launch(). An incoming screen created while it is still true closes at
            // once.
            if (trtcavCall.isWaitingLastActivityFinished()) {
                finish();
            }
        }
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @Override
    public void finish() {
        // Sets the shared flag before closing, so a duplicate incoming screen opened after this
        // point finishes in onPreOnCreateView.
        TRTCAVCallImpl trtcavCall = (TRTCAVCallImpl) (TRTCAVCallImpl.sharedInstance(this));
        trtcavCall.setWaitingLastActivityFinished(true);
        super.finish();
    }



    @Override
    protected void onPause() {
        super.onPause();
        giftPanel.onPause();
        // Releasing here rather than only in onDestroy stops the timers and audio as soon as the
        // screen begins closing; the released flag makes the later onDestroy call a no-op.
        if (isFinishing()) {
            releaseCall();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Home and Back are caught on key-up and consumed, and a confirmation dialog is shown.
        // Only "是" goes on to onBackPressed, which hangs up.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME || event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_UP) {
            new AlertDialog.Builder(this).setMessage("退出将自动中断当前通话，是否继续?")
                    .setPositiveButton("是", (dialog, which) -> {
                        onExitConfirmed(dialog, which);
                    }).setNegativeButton("否", (dialog, which) -> dialog.dismiss()).create().show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Closes the dialog and then takes the normal back path, so hangUp runs before the activity
     * finishes.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        giftPanel.onResume();
        // The mic is forced muted whenever the record permission is missing on resume, keeping the
        // call state and button in step with the permission.
        if (!PermissionHelper.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
            micMuted = true;
        }
        avCall.setMicMute(micMuted);
        tv_mic.setSelected(micMuted);
        tv_mic.setText(micMuted ? "开启麦克风" : "关闭麦克风");
    }

    @Override
    public void onBackPressed() {
        // hangUp already calls finish; super.onBackPressed then runs the default back handling.
        hangUp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseCall is idempotent, so it is safe even after onPause already released. The kiss
        // reward is reopened only after release.
        releaseCall();
        ReceiveNewMessageMananger.getInstance().openKissReward();

    }

    @Override
    protected void onSynDate() {
        super.onSynDate();
        tv_coin.setText(UserManager.get().getGold() + "");
        if (UserManager.get().getSex() == 1 && !peerEntered) {
            tv_fee.setVisibility(View.VISIBLE);
            // The label shows the free video card count when there are any, otherwise the
            // per-minute coin fee.
            if (UserManager.get().getVideoCardNum() > 0) {
                tv_fee.setText("剩余免费视频卡" + UserManager.get().getVideoCardNum() + "张");
            } else {
                tv_fee.setText("消耗" + coinPerMinute + "金币/一分钟");
            }
        } else {
            tv_fee.setVisibility(View.GONE);
        }
        // Passes true, so refreshBalance does a full recalculation and the recharge popup flag is
        // reset.
        onCoinUpdated(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is ignored; the mic state simply follows whether RECORD_AUDIO is
        // granted now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            applyMicState(true);
        } else {
            applyMicState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserForBid(EventBusMode mode) {
        // EventBus code 9 always hangs up. Code 6654 shows the risk-control text from the event
        // object and hangs up only when getSex() is 1.
        if (mode.getCode() == 9) {
            hangUp();
        } else if (mode.getCode() == 6654) {
            ToastUtil.toastCenterMessage("音频风控: " + (String) mode.getObject());
            if (UserManager.get().getSex() == 1) {
                hangUp();
            }
        }
    }

    // ==========================================
    // TRTC 回调
    // ==========================================

    @Override
    public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, int callScene) {
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
    }

    @Override
    public void onUserEnter(String userId) {
        // The flag is set right away, before the UI work is posted to the main thread, because the
        // connected UI touches views.
        peerEntered = true;
        // On the callee side, accept already showed the connected UI. A repeat call here does not
        // start a second timer because startTimer returns when timerRunnable is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportStreamCheck();
                showConnectedUi();
            }
        });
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
        // Null checks guard the case where the caller path never used vibration or ringing.
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        finish();
    }

    @Override
    public void onCallingTimeout() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        // Only when getSex() is not 1 is a timeout reported, as status 10 with "1".
        if (UserManager.get().getSex() != 1) {
            sendCallStatus(10, "1");
        }
        finish();
    }

    @Override
    public void onCallEnd() {
        finish();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
        // The status line is not updated for getSex() 1; for the other side it shows whether the
        // peer's audio is on.
        if (UserManager.get().getSex() == 1) {
            return;
        }
        if (isVideoAvailable) {
            tv_tag.setText("语音中...");
        } else {
            tv_tag.setText("对方关闭了麦克风");
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Error 1301 is shown as a mic-permission hint. Any error closes the screen.
        if (errorCode == 1301) {
            ToastUtil.toastLongMessage("请打开麦克风权限后在重试");
        } else {
            ToastUtil.toastLongMessage(errorMsg);
        }
        finish();
    }



    /**
     * Fetches the peer's profile only to read versionCode; failures show the server message.
     */
    protected void requestUserDetail() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", peerUser.userId);
        RetrofitHelper.getApiService()
                .getUserDetail(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String message, UserDetail data) {
                        versionCode = data.getVersionCode();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });

    }

    /**
     * Resets rechargePopupShown so the low-balance popup can appear again after a balance change,
     * then recalculates the talk time.
     */
    protected void onCoinUpdated(boolean succeeded) {
        rechargePopupShown = false;
        tv_coin.setText(UserManager.get().getGold() + "");
        refreshBalance(succeeded);
    }

    /**
     * 根据余额与通话卡重新计算可通话时长
     */
    private void refreshBalance(boolean recalculateAll) {
        // Returns when the coin view is not bound.
        if (tv_coin == null) {
            return;
        }
        // With no audio cards and getGold()/coinPerMinute not above zero, only the rest of the
        // current minute counts: at 70 seconds 50 remain, and at 120 seconds 0 remain.
        if (UserManager.get().getAudioCardNum() <= 0 && UserManager.get().getGold() / coinPerMinute <= 0.0F) {
            int elapsed = elapsedSeconds;
            remainingSeconds = elapsed % 60 == 0 ? 0 : 60 - elapsed % 60;
        } else if (recalculateAll) {
            // Full recalculation: at 90 gold, 30 per minute and 1 card, this gives 90/30*60 + 60 =
            // 240 seconds.
            remainingSeconds = (int) (UserManager.get().getGold() / coinPerMinute * 60.0F) + UserManager.get().getAudioCardNum() * 60;
        } else {
            int elapsed = elapsedSeconds;
            // Partial recalculation also keeps what is left of the minute already billed: the same
            // balance at 70 seconds elapsed gives 180 + 50 + 60 = 290 seconds.
            int leftInMinute = elapsed % 60 == 0 ? 0 : 60 - elapsed % 60;
            remainingSeconds = (int) (UserManager.get().getGold() / coinPerMinute * 60.0F + leftInMinute
                    + UserManager.get().getAudioCardNum() * 60);
        }
        // Restarting the billing counter is what makes remainingSeconds - secondsSinceBilling the
        // time still covered from now on.
        secondsSinceBilling = 0;
        tv_coin.setText(UserManager.get().getGold() + "");
    }

    /**
     * Asks for RECORD_AUDIO and unmutes only if it is granted; a denial keeps the mic muted and
     * the button marked muted.
     */
    protected void requestRecordAudioPermission() {
        PermissionHelper.requestPermissionsSafely(this, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted) {
                if (allGranted) {
                    micMuted = false;
                } else {
                    micMuted = true;
                }
                avCall.setMicMute(micMuted);
                tv_mic.setSelected(micMuted);
                tv_mic.setText(micMuted ? "开启麦克风" : "关闭麦克风");
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Both sides build the same stream id when their getSex() values differ: the getSex() 1 user's
     * id comes first. For example, users 100 (value 1) and 200 give "100_200" on both ends.
     */
    protected void startPublishing() {
        String customVideoStreamId;
        if (UserManager.get().getSex() == 1) {
            customVideoStreamId = UserManager.get().getId() + "_" + peerUser.userId;
        } else {
            customVideoStreamId = peerUser.userId + "_" + UserManager.get().getId();
        }
        trtcCloud.startPublishing(customVideoStreamId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * getSex() 1 never runs the IM check loop. The handler uses the looper of the thread that
     * calls this method, and the first check runs after 20 seconds.
     */
    protected void startDeductionTimer() {
        if (UserManager.get().getSex() == 1) {
            return;
        }
        deductHandler = new Handler();
        deductHandler.postDelayed(imCheckRunnable, 1000 * 20);
    }

    /**
     * 上报推流检测
     */
    private void reportStreamCheck() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", peerUser.userId);
        object.put("talkId", talkId);
        // Stream checks from this screen use type "2"; they run on answer and when the peer
        // enters.
        object.put("type", "2");
        RetrofitHelper.getApiService()
                .streamCheck(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Opens the gift popup that fits the local user. getSex() 0 gets the check popup with intimacy
     * and invitation state; others get the chat gift popup. Both route paid gifts through
     * reportGiftMessage.
     */
    private void sendGift(InvitaGift invitaGift) {
        if (UserManager.get().getSex() == 0) {
            // The check popup needs intimacy; sweetValue is still -1 until requestSweetData or a
            // charge response sets it.
            if (sweetValue == -1) {
                ToastUtil.toastCenterMessage("亲密度初始化未完成");
                return;
            }
            PopupUtils.showCheckGiftPopup(this, sweetValue, invitaGift, peerUser.userId, peerUser.userName, 1,versionCode, giftPanel, new ChatGiftPopView.GiftSendListener() {
                @Override
                public void onRechargeClick() {
                    showRechargeDialog();
                }

                @Override
                public void onGiftSent(Gift gift, int num, int payType) {
                    // payType 1 records the invitation time and sends the gift-send message over
                    // IM directly, with no server deduction here.
                    if (payType == 1) {
                        String userId = peerUser.userId;
                        UserManager.get().putInviteGift(userId, System.currentTimeMillis());
                        MessageInfo message = CustomMessageFactory.createGiftSendMessage(userId, gift, num);
                        sendMessageInfo(message, false);
                    } else {
                        // Shows a low-balance tip instead of sending when the gold left after the
                        // gift would be between 0 and three minutes' fee. For example, 150 gold, 3
                        // gifts of 20 and a fee of 30 leave 90, which is not above 90, so the tip
                        // is shown.
                        int totalPrice = (int) (UserManager.get().getGold() - (gift.getGiftValue() * num));
                        if (UserManager.get().getSex() == 1 && totalPrice <= coinPerMinute * 3 && totalPrice >= 0) {
                            showGiftTip(gift, num, false, null);
                            return;
                        }
                        MessageInfo customMessage = CustomMessageFactory.createGiftMessage(peerUser.userId, gift.getGiftId(), gift.getGiftName(), gift.getGiftValue(), num, false);
                        reportGiftMessage(customMessage);
                    }
                }

                @Override
                public void onGiftMessageSent(MessageInfo messageInfo) {
                    sendMessageInfo(messageInfo, false);
                    requestSweetData();
                }

                @Override
                public boolean interceptRechargeTip() {
                    showRechargeDialog();
                    return true;
                }

                @Override
                public void onGoldChanged() {
                    refreshBalance(false);
                }
            });
        } else {
            PopupUtils.showChatGiftPopup(this, 2, peerUser.userId, peerUser.userName,1, versionCode, giftPanel, new ChatGiftPopView.GiftSendListener() {
                @Override
                public void onRechargeClick() {
                    showRechargeDialog();
                }

                @Override
                public void onGiftSent(Gift gift, int num, int payType) {
                    // Same three-minute rule as above: a remainder from 0 to coinPerMinute*3 shows
                    // the tip, and a negative remainder is left to the server's insufficient-coin
                    // error.
                    int totalPrice = (int) (UserManager.get().getGold() - (gift.getGiftValue() * num));
                    if (UserManager.get().getSex() == 1 && totalPrice <= coinPerMinute * 3 && totalPrice >= 0) {
                        showGiftTip(gift, num, false, null);
                        return;
                    }
                    MessageInfo customMessage = CustomMessageFactory.createGiftMessage(peerUser.userId, gift.getGiftId(), gift.getGiftName(), gift.getGiftValue(), num, false);
                    reportGiftMessage(customMessage);
                }

                @Override
                public void onGiftMessageSent(MessageInfo messageInfo) {
                    sendMessageInfo(messageInfo, false);
                    requestSweetData();
                }

                @Override
                public boolean interceptRechargeTip() {
                    showRechargeDialog();
                    return true;
                }

                @Override
                public void onGoldChanged() {
                    refreshBalance(false);
                }
            });
        }
    }

    /**
     * For regular gifts, the whole price is checked against the gold. For backpack gifts, only the
     * quantity beyond the items held is charged. A shortfall opens recharge, and a remainder
     * within three minutes' fee opens the tip, but only when isGift is true.
     */
    public void sendGift(Gift mCurrentGift1, int num, boolean isGift, boolean isPayssss, MessageInfo message1) {
        if (!mCurrentGift1.isKnapsack()) {
            int totalPrice = (int) (UserManager.get().getGold() - (mCurrentGift1.getGiftValue() * num));
            if (totalPrice < 0) {
                showRechargeDialog();
                return;
            }
            if (isGift && UserManager.get().getSex() == 1 && totalPrice <= coinPerMinute * 3 && totalPrice >= 0) {
                showGiftTip(mCurrentGift1, num, isPayssss, message1);
                return;
            }
        } else {
            // Example: 2 items held and 5 requested means 3 are paid for. If the gift is worth 10
            // and gold is 40, then 40 - 30 = 10 remains.
            if (num > mCurrentGift1.getItemNum()) {
                int diff = num - mCurrentGift1.getItemNum();
                int totalPrice = (int) (UserManager.get().getGold() - (mCurrentGift1.getGiftValue() * diff));
                if (totalPrice < 0) {
                    showRechargeDialog();
                    return;
                }
                if (isGift && UserManager.get().getSex() == 1 && totalPrice <= coinPerMinute * 3 && totalPrice >= 0) {
                    showGiftTip(mCurrentGift1, diff, isPayssss, message1);
                    return;
                }
            }
        }
        // When paying for an invitation, the invitation message is deleted locally before the gift
        // is sent.
        if (isPayssss) {
            deleteMessage(message1);
        }
        MessageInfo customMessage = CustomMessageFactory.createGiftMessage(peerUser.userId, mCurrentGift1.getGiftId(), mCurrentGift1.getGiftName(), mCurrentGift1.getGiftValue(), num,isPayssss);
        reportGiftMessage(customMessage);
    }

    /**
     * The tip cannot be closed with Back or by tapping outside, so one of its two buttons must be
     * chosen.
     */
    public void showGiftTip(Gift mCheckGift1, int mGiftNum1, boolean isPayssss, MessageInfo message1) {
        XPopup.Builder builder = new XPopup.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.isDestroyOnDismiss(true);
        BasePopupView basePopupView = new CallGiftTipPopView(this, new CallGiftTipPopView.GiftTipListener() {
            @Override
            public void onConfirm() {
                showRechargeDialog();
            }

            @Override
            public void onCancel() {
                // Choosing to continue refreshes the gold and resends with isGift false, so the
                // same tip is not shown again.
                fetchCoinThenSendGift(mCheckGift1, mGiftNum1, false, isPayssss, message1);
            }
        });
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    /**
     * Queues a floating notification for gifts whose total value (unit price times count) is above
     * 200. For example, 50×5 = 250 is announced, while 100×2 = 200 is not. Any parse failure is
     * swallowed.
     */
    private void showGiftNotify(MessageInfo messageInfo) {
        try {
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            String messageData = new String(customElem.getData());
            CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
            int giftPrice = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftprice"));
            int giftAmount = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftValue"));
            String giftName = com.blankj.utilcode.util.EncodeUtils.urlDecode(JSON.parseObject(customMessage.getContent()).getString("giftName"));
            int totalValue = giftPrice * giftAmount;
            if (totalValue > 200) {
                GiftNotifyBean giftNotifyBean = new GiftNotifyBean();
                giftNotifyBean.senderNickName = UserManager.get().getNickName();
                giftNotifyBean.senderId = UserManager.get().getId() + "";
                giftNotifyBean.userId = peerUser.userId;
                // The peer's name is stored Base64-encoded, and the gift name is URL-decoded from
                // the payload.
                giftNotifyBean.userNickName = Base64.encodeToString(peerUser.userName.getBytes(), android.util.Base64.DEFAULT);
                giftNotifyBean.floatingScreenType = 1;
                giftNotifyBean.giftCount = giftAmount;
                giftNotifyBean.giftName = giftName;
                // The icon is looked up by gift name, first among regular gifts and then among VIP
                // gifts; if neither matches, giftUrl stays unset.
                GiftData giftData = UserManager.get().getGiftData();
                if (giftData != null) {
                    List<Gift> gifts = giftData.getGifts();
                    if (gifts != null && !gifts.isEmpty()) {
                        for (Gift gift : gifts) {
                            if (giftName.equals(gift.getGiftName())) {
                                giftNotifyBean.giftUrl = gift.getGiftIcon();
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(giftNotifyBean.giftUrl)) {
                        List<Gift> vipgifts = giftData.getVipGifts();
                        if (vipgifts != null && !vipgifts.isEmpty()) {
                            for (Gift gift : vipgifts) {
                                if (giftName.equals(gift.getGiftName())) {
                                    giftNotifyBean.giftUrl = gift.getGiftIcon();
                                    break;
                                }
                            }
                        }
                    }
                }

                // Submitted at high priority to the notification task queue.
                final GiftNotifyTask task = new GiftNotifyTask(giftNotifyBean);
                task.setPriority(TaskPriority.HIGH);
                task.submit();
            }
        } catch (Exception e) {

        }


    }

    /**
     * 礼物发送成功后播放礼物动画
     */
    private void showGiftTipAfter(MessageInfo messageInfo) {
        // Plays the animation for a gift the user just sent: lucky gifts play nothing, and others
        // play when giftCode is above 201. Unlike the incoming path, code 10000 is not excluded
        // here.
        if (messageInfo.getMsgType() == 128) {
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            String messageData = new String(customElem.getData());
            CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
            if ("9".equals(customMessage.getType())) {
                if (JSON.parseObject(customMessage.getContent()).containsKey("isLuck")) {
                    if (!JSON.parseObject(customMessage.getContent()).getBoolean("isLuck")) {
                        int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                        if (giftCode > 201) {
                            SvgaUtils.playSvga(mSVGAImageView, "https://media.example/gift/" + giftCode + ".svga");
                        }
                    }
                } else {
                    int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                    if (giftCode > 201) {
                        SvgaUtils.playSvga(mSVGAImageView, "https://media.example/gift/" + giftCode + ".svga");
                    }
                }
            }
        }
    }



    // ==========================================
    // 充值相关
    // ==========================================


    private void refreshAfterRecharge(boolean isPaySuccess) {
        // A payment result that arrives while the screen is closing is ignored.
        if (this == null || this.isFinishing()) {
            return;
        }
        // Only a successful payment continues; handleRecharge(2) then accepts the call, and a
        // cancelled payment leaves the call ringing.
        if (isPaySuccess) {
            // 充值成功，刷新余额后自动接听
            handleRecharge(2);
        }
    }

    /**
     * Reloads the coin balance, then acts by mode. Mode 1 updates the running call with a partial
     * recalculation. Mode 2 does a full recalculation and answers the incoming call. Results that
     * arrive while finishing are dropped.
     */
    private void handleRecharge(final int callback) {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getUserCoin(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<UserCoin>() {
                    @Override
                    public void onSuccess(String message, UserCoin data) {
                        if (isFinishing()) {
                            return;
                        }
                        // Mode 1 hides the recharge shortcut because the balance was just topped
                        // up.
                        if (callback == 1) {
                            // 充值后回调
                            ViewAnimations.setVisibilityAnimated(ivRecharge, View.GONE);
                            UserManager.get().setGold((int) data.getCoin());
                            onCoinUpdated(false);
                        } else if (callback == 2) {
                            // 充值成功后，自动接听电话
                            UserManager.get().setGold((int) data.getCoin());
                            onCoinUpdated(true);
                            vibrator.cancel();
                            ringtone.stop();
                            avCall.accept();
                            reportStreamCheck();
                            showConnectedUi();
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    private void deleteMessage(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // The custom payload is parsed before deletion so that the CallEvent can carry its
        // from-user and opposite ids.
        V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
        String messageData = new String(customElem.getData());
        CustomMessage customMessage = new Gson().fromJson(messageData, CustomMessage.class);
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(messageInfo.getTimMessage());
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Flag 1 in the CallEvent reports a deletion, while sends use flag 0.
                EventBus.getDefault().post(new CallEvent(messageInfo, customMessage.getFromUser(), customMessage.getOppositeId(), 1));
            }


            @Override
            public void onError(int i, String s) {
            }
        });
    }

    // ==========================================
    // UI 显示 / 隐藏相关
    // ==========================================

    private void showWaitingUi() {
        layout_anaser.setVisibility(View.GONE);
        layout_camera_statues.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        layout_mic.setVisibility(View.GONE);
        layout_heangfree.setVisibility(View.GONE);
        layout_null.setVisibility(View.GONE);
        tv_name.setText(peerUser.userName);
        tv_tag.setText("正在等待对方接受邀请...");
        AvatarLoader.loadAvatar(iv_avater, peerUser.userAvatar);
        // The background is the peer avatar, blurred and center-cropped.
        MultiTransformation multi = new MultiTransformation<>(
                new jp.wasabeef.glide.transformations.BlurTransformation(10, 3),
                new CenterCrop());
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(multi);
        // With no avatar, or a default avatar, one of two bundled images is used, chosen by the
        // local user's getSex().
        if (StringUtils.isEmpty(peerUser.userAvatar) || peerUser.userAvatar.contains(API.GrilAvater) || peerUser.userAvatar.contains(API.BoyAvater)) {
            Glide.with(this).load(UserManager.get().getSex() == 0 ? 2131231431 : 2131231432).apply(options).into(iv_cover);
        } else {
            Glide.with(this).load(peerUser.userAvatar).apply(options).into(iv_cover);
        }
    }

    protected void showConnectedUi() {
        // Publishing starts before the timer, and this method can run twice (accept and
        // onUserEnter), so everything here must tolerate a repeat.
        startPublishing();
        tv_kiss.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        tv_fee.setVisibility(View.GONE);
        layout_mic.setVisibility(View.VISIBLE);
        layout_heangfree.setVisibility(View.VISIBLE);
        layout_gift.setVisibility(View.VISIBLE);
        layout_null.setVisibility(View.VISIBLE);
        layout_anaser.setVisibility(View.GONE);
        layout_camera_statues.setVisibility(View.INVISIBLE);
        tv_tag.setText("语音中...");
        startTimer();
    }

    private void showInviteView() {
        // Asks for the mic permission as soon as the incoming screen appears, so answering does
        // not wait on a permission dialog.
        requestRecordAudioPermission();
        tv_time.setVisibility(View.GONE);
        layout_anaser.setVisibility(View.VISIBLE);
        layout_mic.setVisibility(View.GONE);
        layout_gift.setVisibility(View.GONE);
        layout_camera_statues.setVisibility(View.GONE);
        layout_heangfree.setVisibility(View.GONE);
        layout_null.setVisibility(View.GONE);
        tv_name.setText(peerUser.userName);
        tv_tag.setText("对方邀请你语音通话...");
        AvatarLoader.loadAvatar(iv_avater, peerUser.userAvatar);
        MultiTransformation multi = new MultiTransformation<>(
                new jp.wasabeef.glide.transformations.BlurTransformation(10, 3),
                new CenterCrop());
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(multi);
        if (StringUtils.isEmpty(peerUser.userAvatar) || peerUser.userAvatar.contains(API.GrilAvater) || peerUser.userAvatar.contains(API.BoyAvater)) {
            Glide.with(this).load(UserManager.get().getSex() == 0 ? 2131231431 : 2131231432).apply(options).into(iv_cover);
        } else {
            Glide.with(this).load(peerUser.userAvatar).apply(options).into(iv_cover);
        }
    }

    private void startTimer() {
        // A running timer is never restarted, so elapsedSeconds is not reset when the connected UI
        // is shown again.
        if (timerRunnable != null) {
            return;
        }
        elapsedSeconds = 0;
        tv_time.setText(formatDuration(0));
        if (timerRunnable == null) {
            // Each tick counts one second into both counters and then reschedules itself;
            // stopTimer breaks the chain by removing the callback and nulling the runnable.
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    secondsSinceBilling++;
                    // Ticks after the views are unbound only advance the counters.
                    if (tv_time != null) {
                        onCallTick(secondsSinceBilling);
                    }
                    timerHandler.postDelayed(timerRunnable, 1000);
                }
            };
        }
        // The first tick comes one second after start, so elapsedSeconds is 1 on the first
        // onCallTick.
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    /**
     * ========== 计时与状态切换 ==========
     */

    /**
     * 每秒通话计时回调：余额不足时自动挂断，每分钟开始时扣费
     */
    private void onCallTick(final int secondsSinceBilling) {
        // 当前所在的分钟序号
        minuteIndex = (elapsedSeconds / 60) + 1;

        // 时间到/余额不足：自动挂断
        if (elapsedSeconds % 60 == 0 && UserManager.get().getSex() == 1) {
            // Checked only at whole minutes (60, 120, …) and only for getSex() 1. The call ends
            // when the covered time is used up, or when the gold is below one minute's fee and
            // there are no audio cards.
            if (secondsSinceBilling >= remainingSeconds ||
                    (UserManager.get().getGold() < coinPerMinute && UserManager.get().getAudioCardNum() <= 0)) {
                ToastUtil.toastShortMessage("视频时长用完了，请您及时充值！");
                avCall.hangup();
                finish();
                return;
            }
        }

        // 每分钟的第 1 秒扣费
        if (elapsedSeconds % 60 == 1) {
            // Billing happens at seconds 1, 61, 121 and so on, so each minute is charged at its
            // start; at 61 seconds minuteIndex is 2.
            chargeMinute();
        }

        // 仍为默认配置时，在每分钟第 4 秒拉取扣费配置
        if (videoConfig.isDefault() && elapsedSeconds % 60 == 4) {
            // Runs only while the default config is in use, at the 4th second of each minute,
            // until requestVideoConfig succeeds.
            requestVideoConfig();
        }

        // 上报分钟级别标签
        reportMinuteTag();

        // 上报分钟级别视频标签
        checkPendingTag();

        // 更新 UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // secondsSinceBilling is passed as a value captured at this tick, so the UI check
                // uses that tick's count.
                updateTimeView(secondsSinceBilling);
            }
        });
    }

    /**
     * 每分钟计费
     */
    private void chargeMinute() {
        // After the first-minute check has run once, every later minute deducts locally and
        // reports with firstFree 0.
        if (feeChecked) {
            // 已校验首分钟免费，直接扣费
            if (UserManager.get().getSex() == 1) {
                // One audio card covers a minute before any gold is used: with 2 cards and 100
                // gold, this minute leaves 1 card and 100 gold.
                if (UserManager.get().getAudioCardNum() > 0) {
                    UserManager.get().setAudioCardNum(UserManager.get().getAudioCardNum() - 1);
                } else {
                    UserManager.get().setGold(UserManager.get().getGold() - coinPerMinute);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_coin != null) {
                            tv_coin.setText(UserManager.get().getGold() + "");
                            refreshBalance(false);
                        }
                    }
                });
            }
            // Reported for every local user, but chargeCall itself returns when callType is 2.
            chargeCall(0);
        } else {
            // 首次接口，校验是否首分钟免费
            JSONObject object = new JSONObject();
            object.put("userId", UserManager.get().getId());
            object.put("oppositeId", peerUser.userId);
            RetrofitHelper.getApiService()
                    .isFirstFee(IdeaApi.getRequestBody(object.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<Fee>() {
                        @Override
                        public void onSuccess(String message, Fee data) {
                            // Set on both success and error, so the free-minute query is made only
                            // for the first billed minute.
                            feeChecked = true;
                            // A free first minute (1) skips the local deduction and reports
                            // firstFree 1.
                            if (data.getIsVoiceFree() == 1) {
                                // 免费
                                chargeCall(data.getIsVoiceFree());
                            } else {
                                // 收费
                                if (UserManager.get().getSex() == 1) {
                                    // For example, at 100 gold, a fee of 30 and no cards, the
                                    // balance drops to 70 locally before the server's figure
                                    // replaces it in chargeCall's response.
                                    if (UserManager.get().getAudioCardNum() > 0) {
                                        UserManager.get().setAudioCardNum(UserManager.get().getAudioCardNum() - 1);
                                    } else {
                                        UserManager.get().setGold(UserManager.get().getGold() - coinPerMinute);
                                    }
                                    tv_coin.setText(UserManager.get().getGold() + "");
                                    refreshBalance(false);
                                }
                                chargeCall(data.getIsVoiceFree());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // If the free-minute query fails, the error is logged and the minute
                            // is billed as not free.
                            ErrorBean errorBean = new ErrorBean("message/isFirstFree", "获取是否首分钟免费失败", message, "Audio");
                            uploadErrorLog(errorBean);
                            feeChecked = true;
                            chargeCall(0);
                        }
                    });
        }
    }

    /**
     * 余额不足时显示充值弹窗
     */
    private void showRechargePopup() {
        // Shown at most once until onCoinUpdated clears the flag, even though updateTimeView asks
        // on every tick under three minutes.
        if (rechargePopupShown) {
            return;
        }
        tv_coin.setText(UserManager.get().getGold() + "");
        // The flag is set before the finishing check, so a screen that is closing does not try
        // again.
        rechargePopupShown = true;

        if (isFinishing()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupAnimation(PopupAnimation.TranslateFromBottom);
        builder.hasNavigationBar(true);
        builder.enableDrag(false);
        builder.isLightStatusBar(true);
        BasePopupView popupView = new NewCoinRechargePopView(SingleAudioCallActivity.this, "金币不足三分钟通话，请及时充值", 12, peerUser.userId,
                isPaySuccess -> onLowBalanceRechargeResult(isPaySuccess));
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * 处理余额提醒弹窗返回结果
     */
    private void onLowBalanceRechargeResult(boolean isPaySuccess) {
        // A cancelled payment brings the recharge shortcut back; a successful one reloads the
        // balance through handleRecharge(1).
        if (!isPaySuccess) {
            ViewAnimations.fadeIn(ivRecharge);
        } else {
            handleRecharge(1);
        }
    }



    /**
     * 更新通话时间显示，余额不足3分钟时弹窗
     */
    private void updateTimeView(final int secondsSinceBilling) {
        // Skipped while finishing or when the time view is not bound.
        if (isFinishing()) {
            return;
        }
        if (tv_time == null) {
            return;
        }
        tv_time.setText(formatDuration(elapsedSeconds));
        // Under three minutes of covered time (180 s) the low-balance popup is requested, for
        // example 200 s remaining with 30 s since the last billing refresh.
        if (remainingSeconds - secondsSinceBilling < 180 && UserManager.get().getSex() == 1) {
            showRechargePopup();
        }
    }
// ==========================================
    // 其他点击事件
    // ==========================================

    private void hangUp() {
        // The caller always hangs up the TRTC call, and syncQuitCalling is sent with oppositeId as
        // the peer and senderId as the local user.
        if (callType == 1) {
            avCall.hangup();
            syncQuitCalling(peerUser.userId, UserManager.get().getId() + "", 1);
            finish();
        } else {
            // Once the peer has entered, the callee just ends the call with no extra status
            // report.
            if (peerEntered) {
                avCall.hangup();
                finish();
            } else {
                // An unanswered incoming call is rejected; senderId is set to the caller (the
                // peer) and oppositeId to the local user.
                syncQuitCalling(UserManager.get().getId() + "", peerUser.userId, 1);
                vibrator.cancel();
                ringtone.stop();
                avCall.reject();
                finish();
                // getSex() 1 reports status 8 with "1" when the gold is below one minute's fee and
                // "2" otherwise. The other side reports status 10 with "2".
                if (UserManager.get().getSex() == 1) {
                    if (UserManager.get().getGold() < coinPerMinute) {
                        sendCallStatus(8, "1");
                    } else {
                        sendCallStatus(8, "2");
                    }
                } else {
                    sendCallStatus(10, "2");
                }
            }
        }
    }

    private void toggleMic() {
        // Unmuting must go through the permission request; muting takes effect at once.
        if (micMuted) {
            requestRecordAudioPermission();
        } else {
            micMuted = !micMuted;
            avCall.setMicMute(micMuted);
            tv_mic.setSelected(micMuted);
            tv_mic.setText(micMuted ? "开启麦克风" : "关闭麦克风");
        }
    }

    private void applyMicState(boolean requestAllGranted) {
        // A granted permission unmutes and a denied one mutes, applied to both the call and the
        // button.
        micMuted = !requestAllGranted;
        avCall.setMicMute(micMuted);
        tv_mic.setSelected(micMuted);
        tv_mic.setText(micMuted ? "开启麦克风" : "关闭麦克风");
    }

    private void answerCall() {
        // getSex() 1 must pass the balance check in requestUserConfig before the call is accepted;
        // the other side accepts immediately.
        if (UserManager.get().getSex() == 1) {
            requestUserConfig(true);
        } else {
            vibrator.cancel();
            ringtone.stop();
            avCall.accept();
            reportStreamCheck();
            showConnectedUi();
        }
    }

    private void syncQuitCalling(String userId, String oppositeid, int type) {
        JSONObject object = new JSONObject();
        // The first argument becomes oppositeId and the second senderId, so callers pass the
        // callee first and the caller second.
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", userId);
        object.put("senderId", oppositeid);
        object.put("type", type);
        RetrofitHelper.getApiService()
                .onSyncQuitCalling(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    private void syncCalling(UserModel userModel, int type) {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", userModel.userId);
        object.put("type", type);
        RetrofitHelper.getApiService()
                .onSyncCalling(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {

                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    private void startOutgoingCall() {
        if (peerUser == null) {
            return;
        }
        // The call is placed whether or not the permission dialog is still open; the dialog's
        // result later sets the mic through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            applyMicState(true);
        } else {
            // Asks for camera and record-audio together with request code 10000, which
            // onRequestPermissionsResult does not check.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 10000);
        }
        // Dials the peer with media type argument 1 and the current scene, then tells the server a
        // call has started.
        avCall.call(peerUser.userId, 1, scene);
        syncCalling(peerUser, 1);
    }

    /**
     * 以主叫身份打开语音通话页面
     */
    public static void launch(Context context, UserModel model, int scene) {
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(context)).setWaitingLastActivityFinished(false);
        // Clears the shared waiting flag first, so an earlier finish() cannot close this new
        // screen. The extras mark it as the caller, and FLAG_ACTIVITY_NEW_TASK allows starting it
        // from a non-activity context.
        Intent intent = new Intent(context, SingleAudioCallActivity.class);
        intent.putExtra("callType", 1);
        intent.putExtra("userModel", model);
        intent.putExtra("scene", scene);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showRechargeDialog() {
        // Redraws the coin count and hides the recharge shortcut while the recharge popup is open.
        tv_coin.setText(UserManager.get().getGold() + "");
        ViewAnimations.setVisibilityAnimated(ivRecharge, View.GONE);

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupAnimation(PopupAnimation.TranslateFromBottom);
        builder.hasNavigationBar(true);
        builder.enableDrag(false);
        builder.isLightStatusBar(true);
        BasePopupView popupView = new NewCoinRechargePopView(SingleAudioCallActivity.this, "金币不足", 12, peerUser.userId,
                isPaySuccess -> onRechargeResult(isPaySuccess));
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * 处理充值弹窗返回结果
     */
    private void onRechargeResult(boolean isPaySuccess) {
        // Payment success reloads the balance. Otherwise the shortcut reappears only if getSex() 1
        // has under three minutes covered, and stays hidden in every other case.
        if (isPaySuccess) {
            handleRecharge(1);
        } else if (remainingSeconds - secondsSinceBilling < 180 && UserManager.get().getSex() == 1) {
            ViewAnimations.fadeIn(ivRecharge);
        } else {
            ViewAnimations.setVisibilityAnimated(ivRecharge, View.GONE);
        }
    }

    private void stopTimer() {
        if (timerHandler != null) {
            // Removing the callback stops future ticks; the duration tag (type 12) is reported
            // only when the peer actually joined.
            timerHandler.removeCallbacks(timerRunnable);
            if (peerEntered){
                reportVideoTag(12, elapsedSeconds);
            }
        }
        // Nulling the runnable both ends the rescheduling chain and lets startTimer run again.
        timerRunnable = null;
    }

    private void stopDeductionTimer() {
        // getSex() 1 never started the IM loop, so there is nothing to stop.
        if (UserManager.get().getSex() == 1) {
            return;
        }
        if (deductHandler != null) {
            deductHandler.removeCallbacks(imCheckRunnable);
            deductHandler = null;
        }
    }

    private void releaseCall() {
        // The flag is set only at the end, so a run that throws part-way can run again later.
        if (released) {
            return;
        }
        // EventBus and the IM listener are removed first, so no further events reach a closing
        // screen.
        EventBus.getDefault().unregister(this);
        ReceiveNewMessageMananger.getInstance().resetBusy();
        if (giftPanel != null) {
            giftPanel.release();
        }
        // Shared video players are released only when none is playing.
        if (!com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying()) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        // Timers stop before the timer thread quits, so no tick is posted to a dead looper.
        stopTimer();
        stopDeductionTimer();
        if (avCall != null) {
            avCall.removeListener(this);
        }
        if (timerThread != null) {
            timerThread.quit();
        }
        // Publishing stops last, after all listeners and timers are down.
        trtcCloud.stopPublishing();
        released = true;
    }

    /**
     * 接收对方送的礼物邀请
     */
    private void showInviterGift(MessageInfo messageInfo, Gift gift) {
        // The dialog is kept in inviterGiftDialog so a later invitation can dismiss it first.
        inviterGiftDialog = PopupUtils.showInviterGiftDialog(SingleAudioCallActivity.this, gift, new InviterGiftDialog.GiftCallback() {
            @Override
            public void onChoice(boolean accept, Gift invitaGift) {
                // A true choice sends a notification message and deletes the invitation. Otherwise
                // the gift is checked for VIP status and then paid for, with the invitation
                // deleted inside sendGift.
                if (accept) {
                    MessageInfo message = CustomMessageFactory.createNotificationMessage(peerUser.userId);
                    sendMessageInfo(message, false);
                    deleteMessage(messageInfo);
                } else {
                    // A VIP-only gift from a non-VIP local user shows the VIP hint and goes no
                    // further.
                    if (invitaGift.isVip() && !UserManager.get().isVip()) {
                        PopupUtils.showVipHintPopup(SingleAudioCallActivity.this, "啊哦~该礼物需要<font color='#E393F4'>VIP用户</font>才能送出，快去开通VIP再来试试吧~");
                        return;
                    }
                    // isGift and isPayssss are true, so the three-minute tip can appear and the
                    // invitation message is deleted when the gift is sent.
                    fetchCoinThenSendGift(invitaGift, invitaGift.getGiftNum(), true, true, messageInfo);
                }
            }
        });
    }



    private void fetchCoinThenSendGift(Gift mCurrentGift1, int num, boolean isGift, boolean isPayssss, MessageInfo message1) {
        final JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getUserCoin(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserCoin>() {
                    @Override
                    public void onSuccess(String message, UserCoin data) {
                        // The fresh server balance is stored before sendGift checks prices against
                        // it; a failed fetch drops the send silently.
                        UserManager.get().setGold((int) data.getCoin());
                        sendGift(mCurrentGift1, num, isGift, isPayssss, message1);  // 刷新余额后发送礼物
                    }

                    @Override
                    public void onError(String message) {

                    }
                });

    }



    /**
     * 检查对方是否被限制接收礼物
     */
    private void checkForbidStatus() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        // An empty peer id is sent as 0; a non-numeric id would throw while parsing.
        object.put("targetId", TextUtils.isEmpty(peerUser.userId) ? 0 : Integer.parseInt(peerUser.userId));
        RetrofitHelper.getApiService()
                .getUserForbidStatus(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Forbid>() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.toastCenterMessage(message);
                    }

                    @Override
                    public void onSuccess(String message, Forbid data) {
                        // forbidType 0 lets the gift flow continue; any other value blocks gifting
                        // with a toast.
                        if (data.getForbidType() == 0) {
                            checkInvitationGift2();
                        } else {
                            ToastUtil.toastCenterMessage("对方账号存在风险行为，暂时不能向Ta赠送礼物");
                        }
                    }
                });
    }
}
