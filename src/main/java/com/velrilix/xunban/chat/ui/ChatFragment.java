/*
 * Runs the one-to-one chat screen: it reads the partner's ChatInfo from the fragment arguments,
 * binds it to ChatView, and starts loading notices, the sweet value, the partner's profile,
 * operation banners, guard data and fee config. ChatView calls back through the listener methods
 * here. Before a message goes out, onCallbackSet returns a status code built from bans, the
 * partner's forbid state, sex, follow state, chat cards and gold. Sends are reported to the server
 * through doMessage, and the returned SweetData updates the balances held in UserManager and the
 * shared sweetValue field. refreshSweetState then decides which guard, red-bag and video entries
 * show. Gifts and calls always pass checkForbidStatus and then checkBlackListAndCall before a
 * panel or call screen opens, and releaseResources tears down the listeners at most once.
 */
package com.velrilix.xunban.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DynamicDetailsActivity;
import com.velrilix.xunban.activity.KJCallActivity;
import com.velrilix.xunban.activity.MonthlyCardActivity;
import com.velrilix.xunban.activity.MyCoinActivity;
import com.velrilix.xunban.activity.MyPhotoActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.activity.UpdateUserDetailActivity;
import com.velrilix.xunban.activity.UserDynamicActivity;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.banner.BannerClickRouter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BaseRes;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.CallEvent;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.InvitaGift;
import com.velrilix.xunban.bean.NoticeBean;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.call.ui.CustomCallActivity;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.OnStatusChangeListener;
import com.velrilix.xunban.chat.message.CustomMessageFactory;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.KeyboardHeightObserver;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.chat.gift.GiftPanelCallback;
import com.velrilix.xunban.chat.view.ChatView;
import com.velrilix.xunban.chat.view.MessageSendListener;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.helper.ImNotifyManager;
import com.velrilix.xunban.helper.UserDetailsIdManager;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.home.ui.VideoRingActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.SvgaUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.TaskPriority;
import com.velrilix.xunban.view.ChatGiftPopView;
import com.velrilix.xunban.view.GiftHitView;
import com.velrilix.xunban.view.SweetDialogPopup;
import com.velrilix.xunban.view.TipPopView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * C2C聊天界面
 * 
 * 负责处理聊天消息的发送和接收，包括文本、图片、语音、视频等多种消息类型
 * 提供礼物系统、音视频通话、红包等高级功能的集成
 */
public class ChatFragment extends BaseFragment implements ChatView2, MessageSendListener, GiftHitView.GiftHitListener, ConversationManager.MessageUnreadWatcher {

    /** 聊天信息，包含对方用户的基本信息 */
    private ChatInfo chatInfo;
    /** 核心聊天界面组件，负责消息列表和输入框的显示 */
    private ChatView chatView;
    /** 礼物面板助手类，处理礼物发送和显示逻辑 */
    protected GiftPanel giftHelper;
    /** 键盘高度监听器，绑定到聊天界面 */
    private KeyboardHeightObserver messageHelper;

    /** 文本消息发送费用（金币） */
    private float textFee = 2;
    /** 语音通话费用（金币） */
    private int voiceFee = 30;
    /** 视频通话费用（金币） */
    private int videoFee = 50;
    /** 甜蜜值，影响界面显示和功能权限 */
    private double sweetValue = -1;
    /** 对方在线状态 */
    private int isOnline;
    /** 是否首次加载聊天界面 */
    private boolean firstLoad = true;
    /** 对方App版本号，低于56时无法邀请对方开通守护 */
    private int versionCode;
    /** 守护功能状态：1.未开通 2.已开通 */
    private int guardState = 1;
    /** 封禁状态信息，包含用户当前的限制情况 */
    private Forbid forbid;
    /** 守护配置列表，包含不同等级的守护选项 */
    private List<GuardDetailsBean.GuardConfigListBean> guardConfigList;
    /** 用户详细信息，包含对方用户的详细资料 */
    private UserDetail userDetail;
    /** 悬浮礼物动画显示控件 */
    private SVGAImageView giftAnimView;
    /** 礼物面板所在的底部布局容器 */
    private LinearLayout bottomLayout;

    /** 邀请开通守护的时间间隔（分钟） */
    private int inviteGuardInterval = 0;

    /** 是否已关注对方用户 */
    private boolean isFollow;
    /** 是否已显示过红包 */
    private boolean redBagShown;
    /** 页面是否已销毁 */
    private boolean destroyed;
    /** Fragment可见性状态 */
    private boolean visible = false;

    /**
     * 发送邀请礼物记录到服务器
     *
     * @param msgInfo 消息信息对象
     */
    private void sendInviteGiftRecord(MessageInfo msgInfo) {
        // Both user ids are read from the IM message itself, not from chatInfo or UserManager: the
        // sender becomes userId and the message's user id becomes otherPartyId. Both callbacks are
        // empty, so the outcome of this record request never changes the chat screen.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", msgInfo.getTimMessage().getSender());
        params.put("otherPartyId", msgInfo.getTimMessage().getUserID());
        
        RetrofitHelper.getApiService_2().addInvataGiftRecord(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String msg, Object o) {

                    }
                });
    }

    /**
     * 发送视频消息到聊天界面
     * 提取视频信息并生成缩略图，构建完整的视频消息对象
     * 
     * @param uri 视频文件的URI地址
     */
    private void sendVideoMessage(Uri uri) {
        try {
            // The retriever works on the picked content Uri. It reports the duration in
            // milliseconds as a string, which is parsed on the next line.
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(getActivity(), uri);
            // Long.parseLong throws NumberFormatException when the duration metadata is missing or
            // not numeric. That class extends IllegalArgumentException, so such a clip lands in
            // the catch block below and no message is built.
            long duration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            // getFrameAtTime takes microseconds, so the millisecond offset is multiplied by 1000.
            // For a 9000 ms clip, 9000 / 3 + 1 = 3001, giving 3,001,000 µs, about a third of the
            // way in. OPTION_CLOSEST_SYNC returns the nearest sync frame to that time.
            Bitmap bitmap = metadataRetriever.getFrameAtTime(1000 * ((int) duration / 3 + 1), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                // When no frame is found at the one-third mark, the nearest sync frame to the very
                // start is tried instead.
                bitmap = metadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            // A video message needs a thumbnail, so a clip with no decodable frame is dropped
            // without any message or toast.
            if (bitmap == null) {
                return;
            }

            // The thumbnail is written to disk under the "JCamera" name through
            // FileUtil.saveBitmap. Its width and height become the message's dimensions, and the
            // message is handed to chatView the same way as the other locally built messages in
            // this fragment.
            MessageInfo msgInfo = MessageInfoUtil.buildVideoMessage(FileUtil.saveBitmap("JCamera", bitmap), uri, bitmap.getWidth(), bitmap.getHeight(), duration);
            chatView.onMessageLongPress(msgInfo, false, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查黑名单状态并根据操作类型执行相应操作
     * 支持三种类型：礼物(1)、视频通话(2)、语音通话(3)
     *
     * @param callType 操作类型标识
     * @param position 传给通话的参数
     */
    private void checkBlackListAndCall(int callType, int position, int type) {
        // The third parameter is not read here: callType alone picks the action and position is
        // passed to the call starters unchanged. Callers reach this method only after
        // checkForbidStatus has approved the partner, except for the close path of the sweet
        // dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("otherPartyId", chatInfo.getId());

        // The cast requires the host activity to be an RxAppCompatActivity, which the scheduler
        // helper uses. Any other host throws ClassCastException before the request is made.
        RetrofitHelper.getApiService_2().checkBlackListNew(params)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getActivity(), true, ""))
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastCenterMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, BlackAndTeenagerListBean data) {
                        // A blacklist flag of 1 blocks all three actions with the same toast,
                        // whatever callType asked for.
                        if (data.isBlack() == 1) {
                            ToastUtil.toastCenterMessage("对方已将您拉黑，不能操作！");
                        } else {
                            // callType 1 opens the gift flow, 2 starts a video call and 3 starts a
                            // voice call. Any other value passes the blacklist check and then does
                            // nothing.
                            switch (callType) {
                                case 1:
                                    loadInvitationGift();
                                    break;
                                case 2:
                                    // The youngsters flag stops calls only. Gifts in case 1 go
                                    // ahead even when it is set.
                                    if (data.isEnableYoungsters() == 1) {
                                        ToastUtil.toastCenterMessage("对方当前正忙，请稍后再试！", 2131559047);
                                    } else {
                                        startVideoCall(position);
                                    }
                                    break;
                                case 3:
                                    if (data.isEnableYoungsters() == 1) {
                                        ToastUtil.toastCenterMessage("对方当前正忙，请稍后再试！", 2131559047);
                                    } else {
                                        startAudioCall(position);
                                    }
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * 加载邀请礼物信息
     * 检查用户性别，只有女性用户才能使用邀请礼物功能
     */
    private void loadInvitationGift() {
        // Only users with sex 0 ask the server for an invitation gift. Success and failure both
        // end in showGiftPanel, so the panel always opens and a failed request only means the
        // popup gets no invitation data.
        if (UserManager.get().getSex() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.get().getId());
            params.put("otherPartyId", chatInfo.getId());

            RetrofitHelper.getApiService_2().checkInvitationGift(params)
                    .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                    .subscribe(new ResponseObserver<InvitaGift>() {

                        @Override
                        public void onSuccess(String msg, InvitaGift invitaGift) {
                            showGiftPanel(invitaGift);
                        }

                        @Override
                        public void onError(String msg) {
                            showGiftPanel(null);
                        }
                    });
        } else {
            showGiftPanel(null);
        }
    }

    /**
     * 释放页面资源
     * 停止音频播放、取消监听器注册、释放事件总线订阅
     */
    private void releaseResources() {
        // The destroyed flag makes teardown run at most once. onPause calls this when the activity
        // is finishing and onDestroy calls it again, so the second call returns here.
        if (destroyed) {
            return;
        }
        if (chatView != null) {
            chatView.stopAudioAndRecord();
        }
        // Removes the watcher that onTypingChanged registers, so a closed chat no longer gets
        // unread updates.
        ConversationManager.getInstance().removeUnreadWatcher(this);
        if (giftHelper != null) {
            giftHelper.release();
        }
        // Pairs with the register call in initChatInfo. After this the three @Subscribe handlers
        // no longer get events.
        EventBus.getDefault().unregister(this);
        destroyed = true;
    }


    /**
     * 向服务器上报消息并同步金币和甜蜜值
     * 
     * @param oppositeId 对方用户ID
     * @param messageType 消息类型
     * @param content 消息内容
     * @param payType 消息类型为2时上报的flag
     * @param extraData 是否含联系方式
     */
    private void sendCustomMessage(final String oppositeId, String messageType, String content, final int payType, int extraData) {
        // This reports an event that is already in the chat. Unlike sendChatMessage, it never
        // sends or inserts the message itself. Callers pass "5" for gift combos, "14" after an IM
        // send failure, "1" for in-call events, and the raw status code from onSendProgress.
        JSONObject params = new JSONObject();
        params.put("oppositeId", oppositeId);
        params.put("userId", UserManager.get().getId());
        params.put("messageType", messageType);
        params.put("messageData", content);
        params.put("contactWay", extraData);
        // flag is added only for message type "2". That type can arrive here only through
        // onSendProgress with code 2, and every caller passes payType 0.
        if ("2".equals(messageType)) {
            params.put("flag", payType);
        }

        RetrofitHelper.getApiService().doMessage(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData comData) {
                        if (comData != null) {
                            // Server balances are applied only when the returned coin count is not
                            // above the local gold. For example, local 100 and server 98 sets gold
                            // to 98 and updates cowry. Local 100 and server 120 leaves gold and
                            // cowry unchanged, so this path can only lower the local balance.
                            if (comData.getCoin() <= UserManager.get().getGold()) {
                                UserManager.get().setCowry(comData.getCowry());
                                UserManager.get().setGold(comData.getCoin());
                            }
                            // The chat card count is always replaced, even when the gold update
                            // above was skipped.
                            UserManager.get().setChatCardNum(comData.getChatCardNum());
                            chatView.collapseInputPanel();
                            // The raw value is stored first and refreshSweetState then rounds it
                            // to two decimals in place. Both fields and UI stay in step as long as
                            // the two calls stay in this order.
                            sweetValue = comData.getSweetValue();
                            refreshSweetState();
                            handleTaskReward(comData);

                            // Only for users with sex 1 in a speed match: the threshold is 50 gold
                            // when getCurType() is 2, otherwise 30. For example, type 2 with 40
                            // gold left gives 40 < 50, so the running call is stopped. These
                            // thresholds are fixed numbers, not voiceFee or videoFee.
                            if (UserManager.get().getSex() == 1) {
                                if (AVCallManager.getInstance().isSpeedMatch()) {
                                    int goldNum = AVCallManager.getInstance().getCurType() == 2 ? 50 : 30;
                                    if (UserManager.get().getGold() < goldNum) {
                                        AVCallManager.getInstance().onStopCall();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Error code "2001" opens the recharge tip with type 4 for this partner.
                        // Every other coded error is shown as a toast, and the one-argument
                        // onError above does nothing.
                        if ("2001".equals(code)) {
                            PopupUtils.showRechargeTipPopup(mContext, 4, chatInfo.getId());
                        } else {
                            ToastUtil.toastCenterMessage(msg);
                        }
                    }
                });
    }

    /**
     * 发送礼物消息
     * 解析礼物信息并向服务器发送赠送请求
     * 
     * @param msgInfo 包含礼物信息的消息对象
     */
    private void sendGiftMessage(MessageInfo msgInfo) {
        // Only custom messages whose JSON type is "9" are reported, so any other message makes
        // this method do nothing. The chat sees the gift only after the server accepts it, because
        // the message is handed to chatView inside onSuccess.
        JSONObject params = new JSONObject();
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
            if ("9".equals(customMessage.getType())) {
                JSONObject msgBody = JSON.parseObject(customMessage.getContent());
                JSONObject msgData = new JSONObject();
                // getInteger returns an Integer that is unboxed into an int. The content must
                // therefore carry both giftValue and giftprice, or a NullPointerException is
                // thrown before any request is sent.
                int giftValue = msgBody.getInteger("giftValue");
                int giftPrice = msgBody.getInteger("giftprice");
                // In the server payload, giftCode becomes giftId and giftValue becomes num. For
                // example, content {giftCode:"205", giftValue:3, giftprice:20} is sent as
                // {giftId:"205", num:3, giftprice:20, type:"0"}.
                msgData.put("giftId", msgBody.getString("giftCode"));
                msgData.put("num", giftValue);
                msgData.put("giftprice", giftPrice);
                // The invite flag on the custom message becomes type "1"; every other gift is type
                // "0".
                msgData.put("type", customMessage.isInvite() ? "1" : "0");
                params.put("messageType", 5);
                params.put("messageData", msgData.toJSONString());
                params.put("userId", UserManager.get().getId());
                params.put("oppositeId", chatInfo.getId());
                RetrofitHelper.getApiService().doMessage(IdeaApi.getRequestBody(params.toJSONString()))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                            @Override
                            public void onSuccess(String msg, CommonResult.SweetData comData) {
                                // The received-cowry amount from the server is written into the
                                // message content before the message reaches chatView, so the
                                // shown item carries it. The animation and floating notice then
                                // read the same content.
                                CustomMessageFactory.addContentField(msgInfo, "giftReceiveCowry", comData.getGiftReceiveCowry());
                                chatView.onMessageLongPress(msgInfo, false, false);
                                //播放动画
                                playGiftAnimation(msgInfo);
                                //超高悬浮
                                showGiftFloatingNotice(msgInfo);
                                // Same rule as in sendCustomMessage: gold and cowry are taken from
                                // the server only when its coin count is not above the local one.
                                if (comData.getCoin() <= UserManager.get().getGold()) {
                                    UserManager.get().setCowry(comData.getCowry());
                                    UserManager.get().setGold(comData.getCoin());
                                }
                                UserManager.get().setChatCardNum(comData.getChatCardNum());
                                chatView.collapseInputPanel();
                                sweetValue = comData.getSweetValue();
                                refreshSweetState();

                                handleTaskReward(comData);
                                // The content is parsed a second time here to publish kiss-gift
                                // events. Any gift code above 201 is posted to the
                                // "SendKissGiftSuccess" LiveData with setValue, which needs the
                                // main thread where this observer runs.
                                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                                    V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
                                    String data = new String(elem.getData());
                                    CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
                                    //kiss 动画
                                    if ("9".equals(customMessage.getType())) {
                                        JSONObject msgBody = JSON.parseObject(customMessage.getContent());
                                        // Integer.parseInt needs giftCode to be a numeric string.
                                        // Because this runs after the message and balances were
                                        // already updated, a bad code throws only after those
                                        // steps are done.
                                        int giftId = Integer.parseInt(msgBody.getString("giftCode"));
                                        if (giftId > 201) {
                                            LiveDataCache.getInstance().getLiveData("SendKissGiftSuccess", Integer.class).setValue(giftId);
                                        }
                                    }
                                }

                                if (UserManager.get().getSex() == 1) {
                                    if (AVCallManager.getInstance().isSpeedMatch()) {
                                        int goldNum = AVCallManager.getInstance().getCurType() == 2 ? 50 : 30;
                                        if (UserManager.get().getGold() < goldNum) {
                                            AVCallManager.getInstance().onStopCall();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.toastShortMessage(msg);
                                "金币不足".equals(msg);
                            }
                        });
            }
        }
    }

    /**
     * 发送图片消息
     * 构建图片消息对象并添加到聊天界面
     * 
     * @param imageUri 图片文件URI
     * @param realPath 图片文件真实路径
     */
    private void sendImageMessage(Uri imageUri, String realPath) {
        // Image messages pass true as the last flag to chatView, while video, gift and guard
        // messages pass false.
        MessageInfo msgInfo = MessageInfoUtil.buildImageMessage(imageUri, realPath, true);
        chatView.onMessageLongPress(msgInfo, false, true);
    }

    /**
     * 加载对方用户详细信息
     * 
     * @param defaultUI 是否同时刷新首条资料消息
     */
    private void loadUserDetail(final boolean defaultUI) {
        // With defaultUI true, the first adapter row also gets the loaded profile attached, and
        // charm data is loaded for it. With false, only the video entry is updated.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", chatInfo.getId());
        RetrofitHelper.getApiService().getUserDetail(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String msg, UserDetail userDetailVo) {
                        // The profile is stored before the finishing check. Later handlers such as
                        // onChatInfoLoaded, openGuard2 and refreshSweetState can use it even if
                        // the screen is closing.
                        userDetail = userDetailVo;
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        if (defaultUI) {
                            // Assumes the adapter already holds at least one row. Row 0 is the
                            // profile item whose extra is the UserDetail that loadCharmType later
                            // edits.
                            chatView.getAdapter().getItem(0).setExtra(userDetailVo);
                            chatView.getAdapter().notifyItemChanged(0);
                            loadCharmType();
                        }
                        chatView.updateVideoEntry(userDetail);
                    }

                    @Override
                    public void onError(String msg) {
                        // Every failure of this request shows the same cancelled-account text,
                        // whatever the real cause was.
                        ToastUtil.toastCenterMessage("提示: " + "该用户已注销 您已无法与TA聊天");
                    }
                });
    }

    /**
     * 加载甜蜜值数据
     * 获取用户与对方的甜蜜度信息，影响界面显示和功能权限
     */
    private void loadSweetData() {
        // The response updates sweetValue. On the first successful load it also loads the chat
        // history, because ChatView takes the sweet value as an argument to loadHistoryMessages.
        JSONObject params = new JSONObject();
        params.put("oppositeId", chatInfo.getId());
        params.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService().getSweetData(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData data) {
                        sweetValue = data.getSweetValue();
                        // firstLoad makes the history load only once per initChatInfo. Later
                        // reloads, for example after each sent message or a new guard, only
                        // refresh the sweet state.
                        if (firstLoad) {
                            firstLoad = false;
                            chatView.loadHistoryMessages(null, data.getSweetValue());
                            chatView.setNotice2(data.getSweetValue());
                            // At or below zero the KJ call texts are fetched. refreshSweetState
                            // clears them again once the value turns positive.
                            if (sweetValue <= 0) {
                                loadKJCallList();
                            }
                        }
                        refreshSweetState();
                    }

                    @Override
                    public void onError(String msg) {
                        // When the first sweet request fails, history is still loaded, with 1 used
                        // as the sweet value. No state refresh runs in this case.
                        if (firstLoad) {
                            firstLoad = false;
                            chatView.loadHistoryMessages(null, 1);
                        }
                    }
                });

    }

    /**
     * 加载用户魅力等级信息
     * 获取对方的等级和称号，更新首条资料消息
     */
    private void loadCharmType() {

        // Charm data is fetched only after a profile exists and only when the partner's sex is not
        // 0.
        if (userDetail == null) return;
        if (userDetail.getSex() == 0) return;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userDetail.getUserId());
        RetrofitHelper.getApiService_2().getOtherCharmType(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CharmBean>() {
                    @Override
                    public void onSuccess(String msg, CharmBean charmBean) {

                        // Both grade objects must be present even though only pluteGrade is
                        // applied below, so a response without charmGrade changes nothing.
                        if (charmBean == null || charmBean.charmGrade == null || charmBean.pluteGrade == null) {
                            return;
                        }

                        List<MessageInfo> list = chatView.getAdapter().getData();
                        if (list == null || list.isEmpty()) return;

                        MessageInfo messageInfo = list.get(0);
                        // Only the UserDetail attached to row 0 is changed. If row 0 holds some
                        // other extra, the response is dropped.
                        if (messageInfo.getExtra() != null && messageInfo.getExtra() instanceof UserDetail) {
                            UserDetail detail = (UserDetail) messageInfo.getExtra();
                            detail.setPluteGrade(charmBean.pluteGrade.pluteGrade);
                            detail.setPluteTitle(charmBean.pluteGrade.pluteTitle);
                            chatView.getAdapter().notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 收到类型为2的自定义消息时，重新获取用户配置信息
     * 
     * @param msgInfo 消息对象
     */
    private void refreshConfigOnMessage(MessageInfo msgInfo) {
        // A sent custom message of type "2" makes the fee and online config reload, since that
        // message can change what the next send costs.
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
            if ("2".equals(customMessage.getType())) {
                loadUserConfig();
            }
        }
    }

    /**
     * 观察守护功能结果变化
     */
    private void observeGuardResult() {
        // The observer is tied to this fragment's lifecycle. handleGuardInvite also ignores values
        // that arrive while the page is not marked visible.
        LiveDataCache.getInstance().getLiveData("update_guard_result", GuardDetailsBean.GuardConfigListBean.class).observe(this, this::handleGuardInvite);
    }

    /**
     * 加载好友关系状态
     * 检查当前用户与对方用户是否互为好友
     */
    private void loadFriendStatus() {
        // The result feeds isFollow. onCallbackSet lets users with sex 1 send freely (code 2) when
        // it is true, so this runs on each onResume to keep the flag current.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", chatInfo.getId());
        RetrofitHelper.getApiService().isMyFriends(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<BaseRes>() {
                    @Override
                    public void onSuccess(String msg, BaseRes baseRes) {
                        isFollow = baseRes.isFollow();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 加载聊天页面运营配置数据
     */
    private void loadOperationConfig() {

        // Type 2 selects the chat-page operation entries. The list goes to chatView, and taps on
        // an entry return through onClearResult.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getHtmlConfigList(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<OperationClearResult>>() {

                    @Override
                    public void onSuccess(String msg, List<OperationClearResult> list) {
                        chatView.setActivityList(mContext, list);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 初始化聊天信息
     * 从Fragment参数中获取聊天对象信息，并进行相关初始化设置
     */
    private void initChatInfo() {
        // Reset so the next sweet response loads history again. chatInfo must be present in the
        // arguments, because nearly every request below reads its id.
        firstLoad = true;
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");

        // Halves the default fee for VIP users, for example 2 to 1. This only covers the time
        // before loadUserConfig replaces textFee with the server value.
        if (UserManager.get().isVip()) {
            textFee = textFee / 2;
        }
        // Registration must come before any event is expected. It is undone only in
        // releaseResources.
        EventBus.getDefault().register(this);
        // Follow changes made elsewhere update the cached profile's follow value, not the isFollow
        // field that onCallbackSet reads.
        LiveDataCache.getInstance().getLiveData("attention", Integer.class).observe(this, this::updateFollowState);
    }

    /**
     * 处理守护邀请事件
     * 根据守护类型和发送频率限制处理守护邀请请求
     * 
     * @param bean 守护配置信息
     */
    private void handleGuardInvite(GuardDetailsBean.GuardConfigListBean bean) {
        // Ignored while the page is paused, when the value is null, or when the current user still
        // needs real-person certification.
        if (!visible) return;
        if (bean == null) return;
        if (PopupUtils.needsCertification(getActivity())) {
            return;
        }

        // Guard type 1 is opened and paid for by the current user straight away. Any other type
        // sends an invitation message asking the partner to open it.
        if (bean.getGuardType() == 1) {
            openGuard2(bean, null);
        } else {
            // versionCode comes from loadUserConfig. Until that response arrives it is 0, so
            // invitations are refused as coming from too old a version.
            if (versionCode < 56) {
                ToastUtil.toastCenterMessage("对方当前版本太低，无法邀对方开通守护");
            } else {
                // The last invite time is stored per partner, and a stored 0 means no invite is
                // pending. For example, an interval of 30 minutes is 1,800,000 ms, so an invite
                // sent 10 minutes ago is refused. With the default interval of 0, a later invite
                // is allowed almost at once.
                long l = UserManager.get().getInviteGuard(chatInfo.getId());
                if (l != 0 && (System.currentTimeMillis() - l) <= (inviteGuardInterval * 1000L * 60L)) {
                    ToastUtil.toastCenterMessage("您已发出邀请，请等待对方同意");
                    return;
                }

                ToastUtil.toastCenterMessage("邀请成功");
                // The timestamp is saved before the invite message is built, so a second tap right
                // away hits the throttle. playGiftAnimation resets it to 0 when a guard message of
                // type "994" arrives.
                UserManager.get().putInviteGuard(chatInfo.getId(), System.currentTimeMillis());

                MessageInfo msgInfo = CustomMessageFactory.createGuardInviteMessage(chatInfo.getId(), bean);
                chatView.onMessageLongPress(msgInfo, false, false);
            }
        }
    }

    /**
     * 更新关注状态
     * 
     * @param follow 是否关注
     */
    private void updateFollowState(Integer follow) {
        if (userDetail != null) {
            userDetail.setIsFollow(follow);
        }
    }


    /**
     * 发送聊天消息(离线消息推送)
     * 先向服务器上报扣费，成功后再发送消息并更新状态
     * 
     * @param oppositeId 对方用户ID
     * @param messageType 消息类型
     * @param content 消息内容
     * @param payType 消息类型为2时上报的flag
     * @param extraData 是否含联系方式
     * @param msgInfo 消息信息对象
     * @param pushInfo 推送信息
     * @param listener 发送监听器
     * @param tag 标签
     */
    private void sendChatMessage(final String oppositeId, String messageType, String content,
                                 final int payType, int extraData, final MessageInfo msgInfo,
                                 final V2TIMOfflinePushInfo pushInfo, final MessageSendListener listener, String tag) {
        // Unlike sendCustomMessage, the IM message goes out only after the server accepts the
        // charge. On failure it is kept as a local message instead.
        JSONObject params = new JSONObject();
        params.put("oppositeId", oppositeId);
        params.put("userId", UserManager.get().getId());
        params.put("messageType", messageType);
        params.put("messageData", content);
        params.put("contactWay", extraData);
        // Audio messages carry soundFlag 1 so the server can tell them apart from text sent with
        // the same message type "2".
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
            params.put("soundFlag", 1);
        }
        if ("2".equals(messageType)) {
            params.put("flag", payType);
        }

        RetrofitHelper.getApiService().doMessage(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String code, CommonResult.SweetData comData) {
                        // The IM send happens before the balance update and does not depend on
                        // comData being non-null.
                        chatView.sendWithOfflinePush(msgInfo, pushInfo, listener, tag);
                        if (comData != null) {
                            // Same balance rule as the other doMessage handlers: coin and cowry
                            // are applied only when the server's coin count does not exceed the
                            // local gold.
                            if (comData.getCoin() <= UserManager.get().getGold()) {
                                UserManager.get().setCowry(comData.getCowry());
                                UserManager.get().setGold(comData.getCoin());
                            }
                            UserManager.get().setChatCardNum(comData.getChatCardNum());
                            chatView.collapseInputPanel();
                            sweetValue = comData.getSweetValue();
                            refreshSweetState();
                            handleTaskReward(comData);

                            if (UserManager.get().getSex() == 1) {
                                if (AVCallManager.getInstance().isSpeedMatch()) {
                                    int goldNum = AVCallManager.getInstance().getCurType() == 2 ? 50 : 30;
                                    if (UserManager.get().getGold() < goldNum) {
                                        AVCallManager.getInstance().onStopCall();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // A refused charge keeps the message in the chat as a local item with
                        // status 13, the same code onCallbackSet uses when gold is short.
                        // onSendProgress does not report that code back to the server.
                        chatView.insertLocalMessage(msgInfo, chatInfo.getId(), "" + UserManager.get().getId(), ChatFragment.this, 13);
                        // The recharge tip opens when the error text mentions insufficient gold or
                        // the code is "2001". The text check comes first, so either condition
                        // alone is enough.
                        if (!TextUtils.isEmpty(msg) && msg.contains("金币不足")) {
                            PopupUtils.showRechargeTipPopup(getActivity(), 4, chatInfo.getId());
                        } else if ("2001".equals(code)) {
                            PopupUtils.showRechargeTipPopup(mContext, 4, chatInfo.getId());
                        } else {
                            ToastUtil.toastCenterMessage(msg);
                        }

                    }
                });
    }

    /**
     * 刷新聊天适配器
     * 通知适配器数据已更改
     * 
     * @param obj 刷新参数
     */
    private void refreshChatAdapter(Object obj) {
        // The posted value is not read. Any "ChatTop" event redraws every row.
        chatView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 更新备注名称
     * 修改对方用户的显示昵称
     *
     * @param obj 包含新名称的数据对象
     */
    private void updateRemarkName(Map obj) {
        // The map must carry the new name under "newName". Only the profile row at position 0 is
        // redrawn.
        if (userDetail == null) return;
        userDetail.settRemarkName((String) obj.get("newName"));
        chatView.getAdapter().notifyItemChanged(0);
    }


    /**
     * 加载守护功能数据
     * 获取用户的守护状态和配置信息
     */
    private void loadGuardData() {

        // The server keys guard pairs by role rather than by caller, so the branch fills ladyId
        // and manId according to the current user's sex.
        HashMap<String, Object> params = new HashMap<>();

        if (UserManager.get().getSex() == 1) {
            // 男性用户：ladyId 为聊天对象，manId 为自己
            params.put("ladyId", chatInfo.getId());
            params.put("manId", UserManager.get().getId());
        } else {
            // 女性用户：ladyId 为自己，manId 为聊天对象
            params.put("ladyId", UserManager.get().getId());
            params.put("manId", chatInfo.getId());
        }

        RetrofitHelper.getApiService_2().getGuardData(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<GuardDetailsBean>() {
                    @Override
                    public void onSuccess(String msg, GuardDetailsBean data) {
                        if (data != null) {
                            // The invite interval and config list are stored before the empty-list
                            // check. handleGuardInvite's throttle therefore uses the server value
                            // even when no guard options come back.
                            inviteGuardInterval = data.getInviteGuardInterval();
                            guardConfigList = data.getGuardConfigList();
                            // A missing guard record means state 1, not opened. Any record means
                            // state 2.
                            if (data.getUserGuardRecord() == null) {
                                guardState = 1;
                            } else {
                                guardState = 2;
                            }

                            // The guard entry is refreshed only when there are configs to offer.
                            if (guardConfigList == null || guardConfigList.isEmpty()) {
                                return;
                            }
                            chatView.updateGuardEntry(sweetValue, data.getUserGuardRecord());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 开通守护功能
     * 处理守护开通请求，包括金币检查和状态更新
     * 
     * @param guard 守护配置信息
     * @param msgInfo 消息信息对象
     */
    private void openGuard2(GuardDetailsBean.GuardConfigListBean guard, MessageInfo msgInfo) {

        // The local gold check comes before any request. For example, a cost of 520 with 300 gold
        // opens the recharge popup and sends nothing.
        if (guard.getCost() > UserManager.get().getGold()) {
            PopupUtils.showRechargePopup(mContext, chatInfo.getId());
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        if (UserManager.get().getSex() == 1) {
            // 男性用户：ladyId 为聊天对象，manId 为自己
            params.put("ladyId", chatInfo.getId());
            params.put("manId", UserManager.get().getId());
        } else {
            // 女性用户：ladyId 为自己，manId 为聊天对象
            params.put("ladyId", UserManager.get().getId());
            params.put("manId", chatInfo.getId());
        }
        params.put("guardConfigId", guard.getId());

        RetrofitHelper.getApiService_2().openGuard(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // The response body is a status string: "200" is success, "2001" opens the
                        // recharge tip with type 2, and anything else is shown in a toast.
                        if (data.equals("200")) {
                            if (UserManager.get().getSex() == 1) {
                                if (guard.getExtendGuard() == 1) {
                                    ToastUtil.toastShortMessage("守护成功！恭喜你们现已成为守护伴侣");
                                } else {
                                    ToastUtil.toastShortMessage("延长守护成功！恭喜你们现已成为守护伴侣");
                                }
                            }

                            // The guard entry is switched only on the first opening. An extension
                            // while already in state 2 leaves it alone.
                            if (guardState == 1) {
                                chatView.updateGuardEntry(sweetValue, new GuardDetailsBean.UserGuardRecordBean());
                            }
                            guardState = 2;
                            // Gold is reduced locally by the config cost instead of being read
                            // back from the server. For example, 800 gold minus a 520 cost leaves
                            // 280.
                            UserManager.get().setGold(UserManager.get().getGold() - guard.getCost());
                            // msgInfo is non-null when the guard was chosen from a chat message,
                            // through onGuardConfigSelect. That message is then replaced by the
                            // new guard message. From handleGuardInvite no message is removed.
                            if (msgInfo != null) {
                                MessageInfo guardMsg = CustomMessageFactory.createCallMessage(chatInfo.getId(), guard.getExtendGuard(), true);
                                chatView.onMessageLongPress(guardMsg, false, false);
                                chatView.deleteMessage(msgInfo);
                            } else {
                                MessageInfo guardMsg = CustomMessageFactory.createCallMessage(chatInfo.getId(), guard.getExtendGuard(), true);
                                chatView.onMessageLongPress(guardMsg, false, false);
                            }
                            loadSweetData();

                            GiftNotifyBean notifyBean = new GiftNotifyBean();
                            notifyBean.senderNickName = UserManager.get().getNickName();
                            notifyBean.senderId = "" + UserManager.get().getId();
                            notifyBean.userId = chatInfo.getId();
                            // userDetail must already be loaded here. Its nickname is read without
                            // a null check.
                            notifyBean.userNickName = userDetail.getNickName();
                            // Guard openings use floating-screen type 3, while large gifts in
                            // showGiftFloatingNotice use type 1. Both are submitted at high
                            // priority.
                            notifyBean.floatingScreenType = 3;

                            GiftNotifyTask task = new GiftNotifyTask(notifyBean);
                            task.setPriority(TaskPriority.HIGH);
                            task.submit();
                        } else if (data.equals("2001")) {
                            PopupUtils.showRechargeTipPopup(mContext, 2, chatInfo.getId());
                        } else {
                            ToastUtil.toastShortMessage("请求异常，" + data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * 加载用户配置信息
     * 获取费用配置、在线状态等基础设置信息
     */
    private void loadUserConfig() {
        // Runs on every onResume and after a custom message of type "2" is sent. Fees, online
        // state and the partner's version all come from this one response.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", chatInfo.getId());
        RetrofitHelper.getApiService().getUserConfign(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String msg, UserConfig vo) {
                        // VIP users pay half the configured text fee as a float. For example, a
                        // fee of 3 becomes 1.5, which onCallbackSet compares with gold.
                        textFee = UserManager.get().isVip() ? (vo.getTextFee() / 2.0F) : vo.getTextFee();
                        voiceFee = vo.getVoiceFee();
                        videoFee = vo.getVideoFee();
                        isOnline = vo.getIsOnline();
                        versionCode = vo.getVersionCode();
                        chatView.updateTitleBarState(vo.getIsLatelyOnline(), vo.getIsOnline());
                        // A relative avatar path is prefixed with the image host before the title
                        // is refreshed. An empty path leaves the current logo in place.
                        if (!StringUtils.isEmpty(vo.getHandImg())) {
                            chatInfo.setLogo("http://img.example" + vo.getHandImg());
                            chatView.setTitleInfo(chatInfo);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // An empty error message shows no toast.
                        if (!msg.equals("")) {
                            ToastUtil.toastLongMessage("提示: " + msg);
                        }
                    }
                });
    }

    /**
     * 加载卡聊文案
     */
    private void loadKJCallList() {
        // Requested only from the first sweet response when the value is at most zero. Errors
        // clear the content through setKJCallContent(null).
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", chatInfo.getId());
        RetrofitHelper.getApiService_2().getKJCallList(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<String>>() {

                    @Override
                    public void onError(String msg) {
                        chatView.setKJCallContent(null);

                    }

                    @Override
                    public void onSuccess(String msg, List<String> modelBean) {
                        chatView.setKJCallContent(modelBean);
                    }
                });
    }

    /**
     * 加载公告列表
     */
    private void loadNoticeList() {
        // The notice list is keyed only by the current user. Errors pass null so chatView clears
        // its notice area.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getNoticeList(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<NoticeBean>>() {

                    @Override
                    public void onError(String msg) {
                        chatView.setNoticeData(null);

                    }

                    @Override
                    public void onSuccess(String msg, List<NoticeBean> modelBean) {
                        chatView.setNoticeData(modelBean);
                    }
                });
    }

    /**
     * 显示甜蜜值弹窗
     * 
     * @param type 弹窗类型
     */
    private void showSweetDialog(final int type) {
        // Closing the popup, not confirming it, leads into the gift flow. It runs the blacklist
        // check with callType 1, which ends in the gift panel.
        PopupUtils.showSweetDialogPopup(getActivity(), type, new SweetDialogPopup.DialogListener() {
            @Override
            public void onClose() {
                checkBlackListAndCall(1, -1, 0);
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * 处理聊天公告消息
     * 收到类型为8或150的自定义消息时，更新聊天界面的公告内容
     * 
     * @param msgInfo 消息信息对象
     */
    private void handleNoticeMessage(MessageInfo msgInfo) {
        // Notice messages of type "8" or "150" set the notice with the fixed value 10 instead of
        // the current sweet value.
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
            if ("8".equals(customMessage.getType()) || "150".equals(customMessage.getType())) {
                chatView.setNotice2(10);
            }
        }
    }

    /**
     * 处理任务奖励（任务中心）
     * 当完成相关任务时，弹出奖励领取弹窗
     * 
     * @param sweetData 甜蜜度数据，包含任务ID等信息
     */
    private void handleTaskReward(CommonResult.SweetData sweetData) {
        // Returns quietly when the screen is gone or not yet bound.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (chatView == null) {
            return;
        }

        // Only a positive task id for a user with sex 1 opens the reward popup, using index 0.
        if (sweetData.getTaskId() > 0) {
            if (UserManager.get().getSex() == 1) {
                PopupUtils.sendSweetDataResultWithIndex(getActivity(), sweetData, 0, null);
            }
        }
    }

    /**
     * 刷新甜蜜状态
     * 更新甜蜜度显示，控制红包、守护等功能的可用性
     */
    private void refreshSweetState() {
        
        // Rounds half-up to two decimals from the exact binary value of the double. For example,
        // 0.125 becomes 0.13, but 1.005 becomes 1.0 because the stored double is just below 1.005.
        sweetValue = new BigDecimal(sweetValue).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        // Once any sweet value is present, the KJ call texts loaded for a zero-sweet chat are
        // cleared.
        if (sweetValue > 0) {
            chatView.setKJCallContent(null);
        }

        // sweetValue is already rounded above even when the activity is finishing. Only the UI
        // updates are skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        chatView.updateTitleBarRatio(sweetValue);

        // The red-bag branch runs once per fragment because of redBagShown, and only when chatView
        // reports that its popup should be visible. If red-bag rain is not allowed, the reward
        // icon is hidden and the video entry is refreshed.
        if (chatView.updatePopupVisibility(sweetValue)) {
            if (!redBagShown) {
                if (!UserManager.get().isAllowRedBagRain()) {
                    chatView.updateRewardIcon(false);
                    if (userDetail != null) {
                        chatView.updateVideoEntry(userDetail);
                    }
                }

                redBagShown = true;
            }
        }

        // Guard data is requested again on every refresh that chatView allows, for example after
        // each charged message.
        if (chatView.isOperationAvailable(sweetValue)) {
            loadGuardData();
        }
    }

    /**
     * 启动视频通话
     * 处理视频通话的发起逻辑，包括费用检查、权限验证等
     * 
     * @param position 传给通话页面的参数
     */
    private void startVideoCall(int position) {
        // The checks run in a fixed order: certification, an ongoing call, balance for users with
        // sex 1, the sweet threshold, and finally permissions. The first one that fails stops the
        // call.
        if (PopupUtils.needsCertification(getActivity())) {
            return;
        }
        if (TRTCAVCallImpl.sharedInstance(getContext()).isCalling()) {
            ToastUtil.toastCenterMessage("您正在通话中，请稍后再试！", 2131559047);
            return;
        }
        // For users with sex 1, a video card lets the call through without gold. For example, with
        // videoFee 50, gold 40 and one card the call continues; with no cards a recharge tip
        // opens.
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getGold() < videoFee && UserManager.get().getVideoCardNum() <= 0) {
                PopupUtils.showRechargeTipPopup(getActivity(), 3, chatInfo.getId());
                return;
            }
        }

        // The sweet threshold depends on sex: below 0.5 for sex 0, otherwise below 0.2. For
        // example, 0.2 passes for sex 1 and 0.49 fails for sex 0.
        if (UserManager.get().getSex() == 0) {
            if (sweetValue < 0.5) {
                showSweetDialog(0);
                return;
            }
        } else {
            if (sweetValue < 0.2) {
                showSweetDialog(0);
                return;
            }
        }

        {
            // Both microphone and camera must be granted, otherwise nothing happens. forbid,
            // filled by the checkForbidStatus call that led here, is passed on to the call screen.
            PermissionHelper.requestPermissionsSafely(getActivity(), new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean allGranted) {
                    if (allGranted) {
                        IMHelper.toChatVideoCall(getActivity(), chatInfo.getChatName(), chatInfo.getId(), chatInfo.getLogo(), 1, position, forbid);
                    }
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }

    /**
     * 显示礼物面板
     * 展示礼物选择界面，根据用户性别显示不同的礼物面板
     * 
     * @param invitaGift 邀请礼物信息
     */
    private void showGiftPanel(InvitaGift invitaGift) {
        // For sex 0 the popup also gets the sweet value and any invitation gift. A gift sent with
        // type 1 records an invite timestamp and builds an invite-gift message without a server
        // report. Any other type goes through sendGiftMessage.
        if (UserManager.get().getSex() == 0) {
            PopupUtils.showCheckGiftPopup(getContext(), sweetValue, invitaGift, chatInfo.getId(), chatInfo.getChatName(),
                    isOnline, versionCode, giftHelper, new ChatGiftPopView.GiftSendListener() {
                        @Override
                        public void onRechargeClick() {
                            Intent intent = new Intent(mContext, MyCoinActivity.class);
                            intent.putExtra("toUserId", chatInfo.getId());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onGiftSent(Gift gift, int giftCount, int type) {
                            // Type 1 is the invitation path. The timestamp is stored per partner
                            // before the message is built.
                            if (type == 1) {
                                UserManager.get().putInviteGift(chatInfo.getId(), System.currentTimeMillis());

                                MessageInfo msgInfo = CustomMessageFactory.createGiftSendMessage(chatInfo.getId(), gift, giftCount);
                                chatView.onMessageLongPress(msgInfo, false, false);
                            } else {
                                MessageInfo msgInfo = CustomMessageFactory.createGiftMessage(chatInfo.getId(), gift.getGiftId(), gift.getGiftName(), gift.getGiftValue(), giftCount, false);
                                sendGiftMessage(msgInfo);
                            }
                        }

                        @Override
                        public boolean interceptRechargeTip() {
                            return false;
                        }

                        @Override
                        public void onGiftMessageSent(MessageInfo msgInfo) {
                            // Messages the popup has already sent are handed to chatView, and the
                            // sweet value is reloaded so the state reflects the gift.
                            chatView.onMessageLongPress(msgInfo, false, false);
                            loadSweetData();
                        }

                        @Override
                        public void onGoldChanged() {
                        }
                    });
        } else {
            // Users who are not sex 0 get the chat gift popup with type 2. Every gift there is
            // charged through sendGiftMessage.
            PopupUtils.showChatGiftPopup(getActivity(), 2, chatInfo.getId(), chatInfo.getChatName(), isOnline, versionCode, giftHelper, new ChatGiftPopView.GiftSendListener() {

                @Override
                public void onRechargeClick() {
                    Intent intent = new Intent(mContext, MyCoinActivity.class);
                    intent.putExtra("toUserId", chatInfo.getId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onGoldChanged() {
                }

                @Override
                public void onGiftSent(Gift gift, int giftCount, int type) {
                    MessageInfo msgInfo = CustomMessageFactory.createGiftMessage(chatInfo.getId(), gift.getGiftId(), gift.getGiftName(), gift.getGiftValue(), giftCount, false);
                    sendGiftMessage(msgInfo);
                }

                @Override
                public boolean interceptRechargeTip() {
                    return false;
                }

                @Override
                public void onGiftMessageSent(MessageInfo msgInfo) {
                    chatView.onMessageLongPress(msgInfo, false, false);
                    loadSweetData();
                }
            });
        }
    }

    /**
     * 启动音频通话
     * 处理音频通话的发起逻辑，包括费用检查、权限验证等
     * 
     * @param position 传给通话页面的参数
     */
    private void startAudioCall(int position) {
        // Same order of checks as startVideoCall. The balance check uses voiceFee and audio cards,
        // and only microphone permission is requested.
        if (PopupUtils.needsCertification(getActivity())) {
            return;
        }
        if (TRTCAVCallImpl.sharedInstance(getContext()).isCalling()) {
            ToastUtil.toastCenterMessage("您正在通话中，请稍后再试！", 2131559047);
            return;
        }
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getGold() < voiceFee && UserManager.get().getAudioCardNum() <= 0) {
                PopupUtils.showRechargeTipPopup(getActivity(), 3, chatInfo.getId());
                return;
            }
        }
        if (UserManager.get().getSex() == 0) {
            if (sweetValue < 0.5) {
                showSweetDialog(0);
                return;
            }
        } else {
            if (sweetValue < 0.2) {
                showSweetDialog(0);
                return;
            }
        }

        {
            PermissionHelper.requestPermissionsSafely(getActivity(), new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean allGranted) {
                    if (allGranted) {
                        IMHelper.toChatAudioCall(getActivity(), chatInfo.getChatName(), chatInfo.getId(), chatInfo.getLogo(), 1, position, forbid);
                    }
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 检查对方封禁状态
     * 验证对方是否被限制某些功能，并根据不同操作类型处理
     * 
     * @param callbackType 操作回调类型
     *                     -1.只刷新封禁状态
     *                     1.赠送礼物
     *                     2.视频通话
     *                     3.语音通话
     * @param position 传给通话的参数
     */
    private void checkForbidStatus(final int callbackType, final int position) {

        // An empty partner id is sent as 0. A non-numeric id makes Integer.parseInt throw before
        // any request.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("targetId", TextUtils.isEmpty(chatInfo.getId()) ? 0 : Integer.parseInt(chatInfo.getId()));

        RetrofitHelper.getApiService().getUserForbidStatus(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<Forbid>() {
                    @Override
                    public void onSuccess(String msg, Forbid forbidData) {
                        // The result is cached for onCallbackSet and passed to the call screens,
                        // even when the caller only wanted a refresh.
                        forbid = forbidData;

                        // callbackType -1 comes from onResume. It only refreshes the cache and
                        // also keeps errors silent.
                        if (callbackType == -1) {
                            return;
                        }
                        // Each action goes ahead only when forbidType is 0. Gifts, video and voice
                        // move on to the blacklist check with callType 1, 2 and 3.
                        if (callbackType == 1) {
                            if (forbid.getForbidType() == 0) {
                                checkBlackListAndCall(1, -1, 2);
                            } else {
                                ToastUtil.toastCenterMessage("对方账号存在风险行为，暂时不能向Ta赠送礼物");
                            }
                        } else if (callbackType == 2) {
                            if (forbid.getForbidType() == 0) {
                                checkBlackListAndCall(2, position, -1);
                            } else {
                                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
                            }
                        } else if (callbackType == 3) {
                            if (forbid.getForbidType() == 0) {
                                checkBlackListAndCall(3, position, -1);
                            } else {
                                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {

                        if (callbackType == -1) {
                            return;
                        }
                        ToastUtil.toastCenterMessage(msg);
                    }
                });
    }

    /**
     * 处理超高悬浮效果
     * 当礼物价格和数量达到一定阈值时，显示悬浮动画效果
     * 
     * @param msgInfo 礼物消息信息
     */
    private void showGiftFloatingNotice(MessageInfo msgInfo) {
        // Everything runs inside one catch-all block, so a message with missing or non-numeric
        // fields just shows no floating notice.
        try {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
            int giftprice = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftprice"));
            int giftValue = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftValue"));

            String giftName = EncodeUtils.urlDecode(JSON.parseObject(customMessage.getContent()).getString("giftName"));

            // The total price, price times count, must exceed 200. For example, 52 × 5 = 260 shows
            // a notice, while 20 × 10 = 200 does not.
            if (giftprice * giftValue > 200) {
                GiftNotifyBean notifyBean = new GiftNotifyBean();
                notifyBean.senderNickName = UserManager.get().getNickName();
                notifyBean.senderId = "" + UserManager.get().getId();
                notifyBean.userId = chatInfo.getId();
                // The partner's chat name is Base64-encoded for the notice, while the sender's
                // nickname is passed as it is.
                notifyBean.userNickName = Base64.encodeToString(chatInfo.getChatName().getBytes(), Base64.DEFAULT);
                notifyBean.floatingScreenType = 1;
                notifyBean.giftCount = giftValue;
                notifyBean.giftName = giftName;

                // The icon is looked up by decoded gift name, first among the regular gifts and
                // then among the VIP gifts. It stays empty when neither list has a match.
                GiftData giftData = UserManager.get().getGiftData();
                if (giftData != null) {
                    List<Gift> giftList = giftData.getGifts();
                    if (giftList != null && !giftList.isEmpty()) {
                        for (Gift gift : giftList) {
                            if (giftName.equals(gift.getGiftName())) {
                                notifyBean.giftUrl = gift.getGiftIcon();
                                break;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(notifyBean.giftUrl)) {
                        List<Gift> giftList1 = giftData.getVipGifts();
                        if (giftList1 != null && !giftList1.isEmpty()) {
                            for (Gift gift : giftList1) {
                                if (giftName.equals(gift.getGiftName())) {
                                    notifyBean.giftUrl = gift.getGiftIcon();
                                    break;
                                }
                            }
                        }
                    }
                }

                GiftNotifyTask task = new GiftNotifyTask(notifyBean);
                task.setPriority(TaskPriority.HIGH);
                task.submit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 处理礼物动画
     * 收到礼物消息时播放相应的SVGA动画效果，收到守护消息时更新守护状态
     * 
     * @param msgInfo 消息信息对象
     */
    private void playGiftAnimation(MessageInfo msgInfo) {
        // Gift messages of type "9" play an SVGA file only for gift codes above 201. If isLuck is
        // present, the animation plays only when it is false; if the key is absent, it plays.
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
            if ("9".equals(customMessage.getType())) {
                if (JSON.parseObject(customMessage.getContent()).containsKey("isLuck")) {
                    if (!JSON.parseObject(customMessage.getContent()).getBoolean("isLuck")) {
                        int giftId = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                        if (giftId > 201) {
                            SvgaUtils.playSvga(giftAnimView, "http://img.example/gift/" + giftId + ".svga");
                        }
                    }
                } else {
                    int giftId = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                    if (giftId > 201) {
                        SvgaUtils.playSvga(giftAnimView, "http://img.example/gift/" + giftId + ".svga");
                    }
                }
            }

            // 守护消息：清除邀请记录并更新守护状态
            if ("994".equals(customMessage.getType())) {
                if (UserManager.get().getInviteGuard(chatInfo.getId()) > 0) {
                    UserManager.get().putInviteGuard(chatInfo.getId(), 0);
                }
                try {
                    String[] split = customMessage.getSubContent().split(",");
                    if (guardState == 1 && split[1].equals("1")) {
                        guardState = 2;
                        chatView.updateGuardEntry(sweetValue, new GuardDetailsBean.UserGuardRecordBean());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 打开个人资料更新页面
     * 获取当前用户信息并跳转到详细信息编辑页面
     */
    private void openProfileUpdate() {
        // The current user's own profile is fetched first so the editor opens already filled in. A
        // failed request shows a toast and no page opens.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String msg, UserDetail data) {
                        MobclickAgent.onEvent(getActivity(), "event_10054");
                        Intent intent = new Intent(getActivity(), UpdateUserDetailActivity.class);
                        intent.putExtra("userDetail", data);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 刷新未读消息数量
     * 统计并更新未读消息总数，控制下一位按钮的显示状态
     */
    private void refreshUnreadCount() {

        // Counts unread messages in every conversation except "administrator" and this one. For
        // example, A with 3 unread, this chat with 2 and administrator with 5 gives 3.
        int chatNum = 0;
        List<ConversationInfo> allChat = ConversationManager.getInstance().getAllConversationInfo();
        for (ConversationInfo chat : allChat) {
            if (chat.getUnRead() > 0 && !"administrator".equals(chat.getId())) {
                if (chatInfo.getId().equals(chat.getId())) {
                    continue;
                }
                chatNum = chatNum + chat.getUnRead();
            }
        }
        chatView.setUnreadCount(chatNum);

        // The next-chat button is always hidden for users with sex 1. For others it shows only
        // when another conversation has unread messages.
        if (UserManager.get().getSex() == 1) {
            chatView.getNextChat().setVisibility(View.GONE);
        } else {
            if (chatNum <= 0) {
                chatView.getNextChat().setVisibility(View.GONE);
            } else {
                chatView.getNextChat().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理消息推送（带联系方式检测）
     * 消息中可能含联系方式时，根据甜蜜值进行相应处理
     *
     * @param msgInfo 消息信息对象
     * @param pushInfo 推送信息
     */
    @Override
    public void onPushMessage(MessageInfo msgInfo, V2TIMOfflinePushInfo pushInfo) {
        // The contact-info sweet limit decides the path. Below it, the message is kept only as a
        // local item with status 15. At or above it, the user confirms in a dialog, and confirming
        // sends it through onPushWithExtra tagged "Contact".
        double myLevel = UserManager.get().getContactWaySweetLimit();

        if (sweetValue < myLevel) {
            PopupUtils.showLxfsPopup(getActivity());
            chatView.insertLocalMessage(msgInfo, chatInfo.getId(), "" + UserManager.get().getId(), ChatFragment.this, 15);
        } else {
            PopupUtils.showMultiLineTipPopup(getActivity(), "您发送的内容中可能涉及个人联系方式等隐私信息！" +
                            "平台提醒：如聊天中提及送礼解锁联系方式等内容请勿相信！平台" + UserManager.get().getContactWaySweetLimit() + "亲密度之后不会屏蔽用户发送联系方式，更不会以送礼为条件解锁任何内容，请核实情况，谨防诈骗。",
                    "温馨提示", "取消发送", "继续发送", new TipPopView.TipCallback() {
                        @Override
                        public void onConfirm() {
                            onPushWithExtra(msgInfo, pushInfo, "Contact");
                        }

                        @Override
                        public void onCancel() {
                            chatView.insertLocalMessage(msgInfo, chatInfo.getId(), "" + UserManager.get().getId(), ChatFragment.this, 15);
                        }
                    });
        }
    }

    @Override
    public void onAttach() {
        // Opens the recharge tip with type 4 for this partner, the same popup used when a text
        // send runs short of gold.
        PopupUtils.showRechargeTipPopup(getActivity(), 4, chatInfo.getId());
    }

    @Override
    public void onMoreClick() {
        // Toggles the extra input panel of the chat input layout.
        chatView.getInputLayout().toggleMoreInput();
    }

    @Override
    public void onInputHide() {
        // The partner id must parse as an integer for the report popup to open. A parse failure is
        // swallowed, so nothing happens.
        try {
            int i = Integer.parseInt(chatInfo.getId());
            PopupUtils.showReportReasonPopup(getActivity(), i);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSendCancel() {
        // Opens the KJ call page for this partner, using chatUserId as the key.
        Intent intent = new Intent(getActivity(), KJCallActivity.class);
        intent.putExtra("chatUserId", chatInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onTextChanged(final String url) {
        // Opens the given url in a web page without a title bar.
        NoTitleWebActivity.start(getContext(), url);
    }

    @Override
    public void onVoiceStart() {

        // A partial ban blocks this action at once. Otherwise the forbid check with type 1 leads
        // into the gift flow.
        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }
        checkForbidStatus(1, -1);
    }

    @Override
    public void onTextSend(String userId) {
        // userId must be numeric, because the extra is stored as an int.
        Intent intent = new Intent(getActivity(), UserDynamicActivity.class);
        intent.putExtra("userId", Integer.parseInt(userId));
        startActivity(intent);
    }

    @Override
    public void onVoiceEnd() {

        // After certification, users with sex 1 need a sweet value of at least 0.2 to continue.
        // Below that, sweet dialog type 1 opens. The photo permission flow follows.
        if (PopupUtils.needsCertification(getActivity())) {
            return;
        }

        if (UserManager.get().getSex() == 1) {
            if (sweetValue < 0.2) {
                showSweetDialog(1);
                return;
            }
        }
        checkPhotoPermission();
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The local data path is used first. Otherwise the first image of the image element is
        // used, with the image host added to relative paths. The loop breaks after one entry, and
        // an empty list leaves the url as "". The clicked view must be an ImageView.
        String url;
        if (!StringUtils.isEmpty(messageInfo.getDataPath())) {
            url = messageInfo.getDataPath();
        } else {
            V2TIMImageElem imageElem = messageInfo.getTimMessage().getImageElem();
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();
            url = "";
            for (V2TIMImageElem.V2TIMImage image : imageList) {
                url = image.getUrl();
                if (url.startsWith("http")) {
                } else {
                    url = "http://img.example" + url;
                }
                break;
            }

        }
        ImageViewerUtils.showSingleImage(getContext(), (ImageView) view, url);
    }

    @Override
    public void onChatInfoLoaded(ChatInfo chatInfo) {
        // The settings page opens only once a profile has loaded, because the remark name comes
        // from it. The chatInfo passed on is the argument of this method, not the field. Any
        // exception is swallowed.
        try {
            if (userDetail == null) return;

            Intent intent = new Intent(getActivity(), ChatSettingActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("RemarkName", userDetail.gettRemarkName());
            intent.putExtra("sweet", sweetValue);

            if (userDetail != null) {
                intent.putExtra("attention", userDetail.getIsFollow());
            }
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onTypingChanged(boolean isTyping) {
        // Recomputes the unread count and registers this fragment as an unread watcher.
        // releaseResources removes it.
        if (isTyping) {
            refreshUnreadCount();
            ConversationManager.getInstance().addUnreadWatcher(ChatFragment.this);
        }
    }

    /**
     * 处理消息推送（带额外标签）
     * 支持自定义标签的消息推送处理，包括音频消息、邀请礼物消息等特殊类型
     *
     * @param msgInfo 消息信息对象
     * @param pushInfo 推送信息
     * @param tag 消息标签
     */
    @Override
    public void onPushWithExtra(MessageInfo msgInfo, V2TIMOfflinePushInfo pushInfo, String tag) {
        // Custom messages of type "999" only send the invitation record. Other custom messages do
        // nothing here.
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(elem.getData());
            CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);

            if ("999".equals(customMessage.getType())) {
                //邀请礼物
                sendInviteGiftRecord(msgInfo);
            }

        } else if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
            // Audio messages report their local sound path, or the text built from the IM message
            // when the path is empty, as Base64 in message type "2". sendChatMessage then sends
            // the message after the server accepts.
            V2TIMSoundElem soundElem = msgInfo.getTimMessage().getSoundElem();
            String path = soundElem.getPath();
            if (TextUtils.isEmpty(path)) {
                path = ImNotifyManager.getMessageContent(msgInfo.getTimMessage());
            }
            sendChatMessage(chatInfo.getId(), "2", Base64Utils.encode(path.getBytes()), 0, 0, msgInfo, pushInfo, null, tag);
        } else {
            // The contact flag comes from the message's cloud custom data, not from the tag
            // argument. The tag is only forwarded to the offline-push send, and getCloudCustomData
            // must not return null.
            int cloudCustomData = msgInfo.getTimMessage().getCloudCustomData().equals("Contact") ? 1 : 0;
            String content = ImNotifyManager.getMessageContent(msgInfo.getTimMessage());
            sendChatMessage(chatInfo.getId(), "2", Base64Utils.encode(content.getBytes()), 0, cloudCustomData, msgInfo, pushInfo, null, tag);
            // The input state is reset and the panel collapsed right away, before the server
            // answers the charge request.
            chatView.updateInputState(0, 0, 0);
            chatView.collapseInputPanel();
        }
    }

    /**
     * 跳转到任务中心页面
     */
    @Override
    public void onPhotoClick() {
        // Opens the task center page.
        startActivity(new Intent(getActivity(), TaskActivity.class));
    }

    /**
     * 检查封禁状态后发起视频通话
     * 
     * @param resId 传给通话的参数
     */
    @Override
    public void onEmojiSelected(int resId) {
        // The forbid check with type 2 leads to startVideoCall. resId is passed through as the
        // call's position argument.
        checkForbidStatus(2, resId);
    }

    @Override
    public void onCameraClick() {
        // Shows the chat sweet dialog with the current sweet value and the partner's avatar.
        PopupUtils.showChatSweetDialog(getActivity(), sweetValue, chatInfo.getLogo());
    }

    @Override
    public void onFileClick() {
        // Opens the monthly card page.
        startActivity(new Intent(getActivity(), MonthlyCardActivity.class));
    }

    @Override
    public void onLocationClick() {
        // Opens the VIP details page.
        startActivity(new Intent(getActivity(), VipDetailsActivity.class));
    }

    /**
     * 处理礼物击中效果
     * 礼物消息时，把数值写入消息的自定义数据并刷新该条
     * 
     * @param msgInfo 消息信息对象
     * @param keyPress 写入自定义数据的数值
     */
    @Override
    public void onGiftHit(MessageInfo msgInfo, int keyPress) {
        // The message must hold a custom element. Only gift messages of type "9" get the number
        // stored as their cloud custom data, after which their row is redrawn.
        V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
        String data = new String(elem.getData());
        CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
        if ("9".equals(customMessage.getType())) {
            msgInfo.getTimMessage().setCloudCustomData(keyPress + "");
            chatView.getAdapter().notifyItemChanged(chatView.getAdapter().getItemPosition(msgInfo));
        }
    }

    /**
     * 发送新的通知消息并删除原消息
     * 
     * @param msgInfo 原消息信息
     */
    @Override
    public void onMessageResend(MessageInfo msgInfo) {
        // The new notification message is handed to chatView before the original is deleted.
        MessageInfo messageInfo = CustomMessageFactory.createNotificationMessage(chatInfo.getId());
        chatView.onMessageLongPress(messageInfo, false, false);
        chatView.deleteMessage(msgInfo);
    }

    /**
     * 处理守护配置点击事件（本地消息）
     * 
     * @param msgInfo 消息信息对象
     * @param guard 守护配置信息
     */
    @Override
    public void onGuardConfigClick(MessageInfo msgInfo, GuardDetailsBean.GuardConfigListBean guard) {
        // Builds the guard message with false as its last flag, where openGuard2 uses true. No
        // server request is made, and the original message is removed.
        MessageInfo messageInfo = CustomMessageFactory.createCallMessage(chatInfo.getId(), guard.getExtendGuard(), false);
        chatView.onMessageLongPress(messageInfo, false, false);
        chatView.deleteMessage(msgInfo);
    }

    /**
     * 女性用户直接返回，其余情况当前无处理
     * 
     * @param msgInfo 消息信息对象
     * @param progress 进度值
     */
    @Override
    public void onUploadProgress(MessageInfo msgInfo, int progress) {
        if (UserManager.get().getSex() == 0) {
            return;
        }
    }

    /**
     * 处理礼物连击结束
     * 按连击次数向服务器上报礼物消息
     * 
     * @param msgInfo 消息信息对象
     * @param clickCount 点击次数
     */
    @Override
    public void onGiftEnd(MessageInfo msgInfo, int clickCount) {
        // Reports a finished combo as message type "5" with num set to the click count. Unlike
        // sendGiftMessage, no type field is sent and the message is not sent again.
        V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
        String data = new String(elem.getData());
        CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
        if ("9".equals(customMessage.getType())) {
            JSONObject msgBody = JSON.parseObject(customMessage.getContent());
            JSONObject msgData = new JSONObject();
            msgData.put("giftId", msgBody.getString("giftCode"));
            msgData.put("num", clickCount);
            msgData.put("giftprice", msgBody.getInteger("giftprice"));
            sendCustomMessage(chatInfo.getId(), "5", msgData.toJSONString(), 0, 0);
        }
    }

    /**
     * 处理守护配置选择事件（服务器消息）
     * 
     * @param msgInfo 消息信息对象
     * @param guard 守护配置信息
     */
    @Override
    public void onGuardConfigSelect(MessageInfo msgInfo, GuardDetailsBean.GuardConfigListBean guard) {
        // Passes the message so openGuard2 replaces it with the guard result on success.
        openGuard2(guard, msgInfo);
    }

    /**
     * 打开费用设置页面
     * 
     * @param type 费用类型
     */
    @Override
    public void onUnreadChanged(int type) {
        // Opens the fee settings page with the current user id, pass token and type appended as
        // query parameters.
        NoTitleWebActivity.start(getActivity(), DoMainManager.get().h5.FeeSet + "?userId=" + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken() + "&type=" + type);
    }

    /**
     * 发起真人认证邀请
     * 
     * @param dataId 对方用户ID
     * @param id 消息类型
     * @param content 消息内容
     */
    @Override
    public void onSystemNotice(String dataId, String id, String content) {
        // Reports a real-person certification invite through doMessage with the given type and
        // content. Balances and the sweet value are not updated.
        JSONObject params = new JSONObject();
        params.put("oppositeId", dataId);
        params.put("userId", UserManager.get().getId());
        params.put("messageType", id);
        params.put("messageData", content);
        RetrofitHelper.getApiService().doMessage(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, "邀请中..."))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object o) {
                        ToastUtil.toastShortMessage("成功发起邀请真人认证");
                    }
                });
    }

    /**
     * 跳转到视频铃声页面
     */
    @Override
    public void onScrollToBottom() {
        // Opens the video ring page with an empty short-video extra, started from the fragment's
        // context.
        Intent intent = new Intent(getContext(), VideoRingActivity.class);
        intent.putExtra("user_short_video", "");
        getContext().startActivity(intent);
    }

    /**
     * 打开个人资料编辑页面
     */
    @Override
    public void onHistoryLoaded() {
        // Delegates to openProfileUpdate, which fetches the current user's profile before opening
        // the editor.
        openProfileUpdate();
    }

    /**
     * 处理消息发送进度
     * 状态码不属于本地状态时向服务器上报，然后收起输入面板
     * 
     * @param msgInfo 消息信息对象
     * @param code 状态码
     */
    @Override
    public void onSendProgress(MessageInfo msgInfo, int code) {
        // Codes -2, 13 and 15 come from local paths here: certification, short gold and contact
        // info. These are not reported, and neither is 12. Any other code is sent with the code as
        // message type, so code 0 becomes type "0".
        if (code != -2 && code != 13 && code != 12 && code != 15) {
            String content = ImNotifyManager.getMessageContent(msgInfo.getTimMessage());
            sendCustomMessage(chatInfo.getId(), "" + code, content, 0, 0);
        }
        chatView.collapseInputPanel();
    }

    /**
     * 跳转到动态详情页面
     * 
     * @param id 动态ID
     */
    @Override
    public void onAudioPlay(String id) {
        // Opens the dynamic details page for the given id.
        Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
        intent.putExtra("dynamic_id", id);
        startActivity(intent);
    }

    /**
     * 举报对方发送联系方式
     */
    @Override
    public void onRecordStart() {
        // The partner is sent as the respondent and the current user as the complainant.
        Map<String, Object> params = new HashMap<>();
        params.put("tRespondentId", chatInfo.getId());
        params.put("tComplainantId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().onContactReport(params)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastCenterMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object o) {
                        ToastUtil.toastCenterMessage("举报成功");
                    }
                });
    }

    /**
     * 重新赠送消息中的礼物，包含VIP权限检查
     * 
     * @param msgInfo 礼物消息信息
     */
    @Override
    public void onMessageDelete(MessageInfo msgInfo) {
        // The gift is read from the message's subContent. A VIP-only gift from a non-VIP user
        // shows a hint and stops. Otherwise it is sent again with its stored count, and the old
        // message is removed once the balance check passes.
        V2TIMCustomElem elem = msgInfo.getTimMessage().getCustomElem();
        String data = new String(elem.getData());
        CustomMessage customMessage = new Gson().fromJson(data, CustomMessage.class);
        Gson gson = new Gson();
        Gift currTop = gson.fromJson(customMessage.getSubContent(), Gift.class);

        if (currTop.isVip() && !UserManager.get().isVip()) {
            PopupUtils.showVipHintPopup(getContext(), "啊哦~该礼物需要<font color='#E393F4'>VIP用户</font>才能送出，快去开通VIP再来试试吧~");
            return;
        }
        syncAndSendGift(currTop, currTop.getGiftNum(), true, msgInfo);
    }

    /**
     * 处理运营位点击
     * 
     * @param operationResult 运营配置信息
     */
    @Override
    public void onClearResult(OperationClearResult operationResult) {
        // The router handles the tap. Opening the guard popup needs both a loaded profile and a
        // non-empty config list, otherwise the tap does nothing.
        BannerClickRouter.handleClick(getActivity(), operationResult, chatInfo.getId(), versionCode, new BannerClickRouter.ClickCallback() {
            @Override
            public void onOpenGuard() {
                if (userDetail == null || guardConfigList == null || guardConfigList.isEmpty()) {
                    return;
                }
                PopupUtils.showGuardPopup(getContext(), guardState, chatInfo.getId(), userDetail.getHandImg(),
                        userDetail.getNickName(), guardConfigList);
            }

            @Override
            public void onSendGift(MessageInfo messageInfo) {
                sendGiftMessage(messageInfo);
            }
        });
    }

    /**
     * 处理消息发送成功
     * 消息发送成功后执行后续的处理逻辑，并延迟刷新甜蜜值
     * 
     * @param msgInfo 发送成功的消息信息
     */
    @Override
    public void onSendSuccess(MessageInfo msgInfo) {

        // Order does not matter between these three handlers: each one parses the message itself
        // and acts only on its own message types.
        playGiftAnimation(msgInfo);
        refreshConfigOnMessage(msgInfo);
        handleNoticeMessage(msgInfo);

        // The sweet value is reloaded one second later on the main thread through the view's
        // message queue.
        chatView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSweetData();
            }
        }, 1000);
    }

    /**
     * 跳转到实名认证页面
     */
    @Override
    public void onKeyboardShow() {
        // Opens the real-person certification page.
        startActivity(new Intent(getActivity(), RealAuthActivity.class));
    }

    /**
     * 处理消息发送失败
     * 错误码为20007时按类型14上报，否则提示错误信息
     * 
     * @param msgInfo 发送失败的消息信息
     * @param code 错误码
     * @param desc 错误描述
     */
    @Override
    public void onSendFailed(MessageInfo msgInfo, int code, String desc) {
        // Error code 20007 is reported to the server as message type "14" and the input panel
        // collapses. Any other code shows a long toast with the code and description.
        if (code == 20007) {
            String content = ImNotifyManager.getMessageContent(msgInfo.getTimMessage());
            sendCustomMessage(chatInfo.getId(), "14", content, 0, 0);
            chatView.collapseInputPanel();
        } else {
            ToastUtil.toastLongMessage("sendMessageError ->   code :  "
                    + code + " ;  desc :  " + desc);
        }
    }

    /**
     * 获取未读会话并跳转到相应的聊天页面
     */
    @Override
    public void onKeyboardHide() {
        // Jumps to the first conversation with unread messages, skipping "administrator" and this
        // chat. Nothing happens when there is none.
        List<ConversationInfo> allChat = ConversationManager.getInstance().getAllConversationInfo();
        for (ConversationInfo chat : allChat) {
            if (chat.getUnRead() > 0 && !"administrator".equals(chat.getId())) {
                if(chatInfo.getId().equals(chat.getId())) {
                    continue;
                }
                String cover;
                // Only single chats with a non-empty icon list use an icon. A relative first url
                // gets the image host prefix, and group chats use an empty cover.
                if (chat.getIconUrlList() != null && !chat.getIconUrlList().isEmpty() && !chat.isGroup()) {
                    cover = (String) chat.getIconUrlList().get(0);
                    if (TextUtils.isEmpty(cover) || cover.startsWith("http")) {
                    } else {
                        cover = "http://img.example" + cover;
                    }
                } else {
                    cover = "";
                }

                // Open ChatActivity instances are closed before the new chat opens, so only one
                // chat screen is left on the stack.
                ActivityStack.getInstance().finishActivityByClass(ChatActivity.class);
                IMHelper.toChat(mContext, chat.getTitle(), chat.getId(), cover);

                break;
            }
        }

    }

    /**
     * 跳转到我的照片页面
     */
    @Override
    public void onMenuShow() {
        // Opens the user's own photo page.
        startActivity(new Intent(getActivity(), MyPhotoActivity.class));
    }

    /**
     * 判断当前消息能否发送，并回调状态码
     * 
     * @param msgInfo 消息信息
     * @param listener 状态变化监听器
     */
    @Override
    public void onCallbackSet(MessageInfo msgInfo, OnStatusChangeListener listener) {

        // Exactly one status code is sent to the listener on every path. For example, an
        // unfollowed user with sex 1, no chat cards, 1 gold and a VIP fee of 1 gets 0. The same
        // user without VIP, at a fee of 2, gets the recharge tip and 13.
        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            listener.onStatusChange(16);
            return;
        }

        // forbid is null until the first checkForbidStatus response, so messages sent before then
        // skip this check.
        if (forbid != null && forbid.getForbidType() != 0) {
            ToastUtil.toastCenterMessage("对方账号存在风险行为，暂时不能跟Ta聊天啦！");
            listener.onStatusChange(17);
            return;
        }

        // 男性用户
        if (UserManager.get().getSex() == 1) {
            // For users with sex 1, following gives code 2 for any message. Otherwise custom
            // messages get 3, and other messages use a chat card (1) before gold is checked.
            if (isFollow) {// 互为好友 可以发送
                listener.onStatusChange(2);
            } else {
                if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {// 自定义消息
                    listener.onStatusChange(3);
                } else {
                    // 有聊天卡时使用卡券
                    if (UserManager.get().getChatCardNum() > 0) {
                        listener.onStatusChange(1);
                        return;
                    }

                    Log.d("gyTest",UserManager.get().getGold()+"  *****  "+textFee);
                    // 金币支付
                    if (UserManager.get().getGold() >= textFee) {
                        listener.onStatusChange(0);
                    } else {// 金币不够 弹框充值
                        PopupUtils.showRechargeTipPopup(getActivity(), 4, chatInfo.getId());
                        listener.onStatusChange(13);
                    }
                }
            }
            // 女性用户
        } else if (UserManager.get().getSex() == 0) {
            // 检查是否进行了真人认证
            if (PopupUtils.needsCertification(getActivity())) {
                listener.onStatusChange(-2);
                return;
            }
            listener.onStatusChange(0);
        } else { // 未设置性别
            listener.onStatusChange(-1);
        }
    }

    /**
     * 检查用户真人认证状态，未认证则跳转到认证页面
     */
    @Override
    public void onMenuHide() {
        // Identification 1 means already certified. Any other value opens the certification page.
        if (UserManager.get().getIdentification() == 1) {
            ToastUtil.toastShortMessage("真人认证已通过，无需重新认证！");
        } else {
            startActivity(new Intent(getContext(), RealAuthActivity.class));
        }
    }

    /**
     * 显示消息弹窗
     * 
     * @param position 消息位置
     * @param msgInfo 消息信息
     * @param view 点击的视图
     */
    @Override
    public void onMessageAvatarClick(int position, MessageInfo msgInfo, View view) {
        // Shows the message action popup anchored to the clicked view.
        chatView.showMessagePopup(position, msgInfo, view);
    }

    /**
     * 跳转到自定义通话页面
     */
    @Override
    public void onRetry() {
        // Opens the custom call page.
        startActivity(new Intent(getActivity(), CustomCallActivity.class));
    }

    /**
     * @param inCall 为真时上报类型1的消息
     * @param changed 为真时刷新首条资料消息
     */
    @Override
    public void onNetworkState(boolean inCall, boolean changed) {

        // inCall reports message type "1" with empty content.
        if (inCall) {
            sendCustomMessage(chatInfo.getId(), "1", "", 0, 0);
        }

        // Row 0 must exist. With no cached profile, loadUserDetail(true) fills the row when the
        // response arrives; otherwise the cached profile is attached at once.
        if (changed) {
            if (userDetail == null) {
                // 获取用户详情并刷新
                loadUserDetail(true);
            } else {
                // 刷新首条资料
                chatView.getAdapter().getItem(0).setExtra(userDetail);
                chatView.getAdapter().notifyItemChanged(0);
                loadCharmType();
            }
        }
    }

    /**
     * 检查封禁状态后发起语音通话
     *
     * @param position 传给通话的参数
     */
    @Override
    public void onTabSelected(int position) {
        // The forbid check with type 3 leads to startAudioCall with this position.
        checkForbidStatus(3, position);
    }

    /**
     * 打开媒体消息预览
     *
     * @param messageInfo 消息信息
     */
    @Override
    public void onMessageImageClick(View view, MessageInfo messageInfo) {
        // Uses the file path resolved from the data Uri, or the Uri's own path when that is empty,
        // as the preview image next to the data path.
        String picPath = FileUtil.getPathFromUri(messageInfo.getDataUri());
        if (StringUtils.isEmpty(picPath)) {
            picPath = messageInfo.getDataUri().getPath();
        }
        ImageViewerUtils.openVideoDetails(getActivity(), view, messageInfo.getDataPath(), picPath);
    }

    /**
     * 跳转到用户详情页面
     *
     * @param id 用户ID
     */
    @Override
    public void onTitleChanged(String id) {
        // The id must be numeric. For users with sex 1, the details id manager is seeded with page
        // size 1 and this user.
        if (id != null && !id.isEmpty()) {
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            int userId = Integer.parseInt(id);
            intent.putExtra("userId", userId);
            startActivity(intent);

            if (UserManager.get().getSex() == 1) {
                UserDetailsIdManager.get().initPageSizeAndUser(1, userId);
            }
        }
    }


    /**
     * 返回页面布局
     */
    @Override
    protected int initLayout() {
        return 2131558662;
    }

    @Override
    protected void initView(View layout, Bundle savedInstanceState) {
        // initChatInfo must come first: it sets chatInfo and registers for events, and every
        // request and view call below reads chatInfo.
        super.initView(layout, savedInstanceState);

        initChatInfo();

        bottomLayout = layout.findViewById(R.id.chat_view_bottom_layout);
        chatView = layout.findViewById(R.id.chat_view);
        giftAnimView = layout.findViewById(R.id.fg_chat_gift_view_bg);

        // chatView is bound before any request starts, because the sweet, notice and profile
        // responses all write into it.
        chatView.bindChatInfo(chatInfo, this);
        chatView.setMessageActionListener(this);
        loadNoticeList();
        // This sweet request is the one that loads the chat history, because firstLoad was just
        // reset.
        loadSweetData();
        loadUserDetail(false);
        messageHelper = new KeyboardHeightObserver();
        messageHelper.attachTo(chatView);
        loadOperationConfig();

        //礼物
        giftHelper = new GiftPanel(getActivity(), chatInfo.getId(), 1);
        giftHelper.attachTo(bottomLayout, 2);
        giftHelper.setHideMode(false);
        giftHelper.setCallback(new GiftPanelCallback());

        // "remark" and "ChatTop" events are observed with this lifecycle, so they stop with the
        // fragment.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, obj -> {
            updateRemarkName(obj);
        });

        LiveDataCache.getInstance().getLiveData("ChatTop", Object.class).observe(this, obj -> {
            refreshChatAdapter(obj);
        });

        observeGuardResult();

        // When the arguments ask for a gift, the forbid check with type 1 opens the gift flow
        // right after setup.
        if (getArguments().getBoolean("sendGift")) {
            checkForbidStatus(1, -1);
        }
    }

    /**
     * 检查照片权限
     * 请求访问外部存储和相机权限
     */
    public void checkPhotoPermission() {

        // Storage and camera permissions must all be granted, otherwise nothing happens. On the
        // first grant for each user id, a hint popup opens and the picker opens when it is
        // dismissed. Later calls go straight to the picker.
        PermissionHelper.requestPermissionsSafely(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted) {
                if (allGranted) {
                    String isFirstOpen = SPUtils.getInstance().getString("isFirstOpenChatPhoto" + UserManager.get().getId());
                    if (StringUtils.isEmpty(isFirstOpen) ||
                            !"OpenPhotoValue".equals(isFirstOpen)) {

                        PopupUtils.showPhotoHintPopup(getActivity(), new com.lxj.xpopup.interfaces.SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                openPhotoSelector();
                            }
                        });

                        // The first-open flag is saved as soon as the hint is shown, not on
                        // dismiss, so the hint appears at most once per user id.
                        SPUtils.getInstance().put("isFirstOpenChatPhoto" + UserManager.get().getId(), "OpenPhotoValue");
                    } else {
                        openPhotoSelector();
                    }
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * 同步金币数据后赠送礼物
     * 金币不足时弹出充值提示
     *
     * @param gift 礼物
     * @param giftCount 赠送数量
     * @param fromMessage 是否由消息触发，为真时删除原消息
     * @param msgInfo 原消息
     */
    public void syncAndSendGift(Gift gift, int giftCount, boolean fromMessage, MessageInfo msgInfo) {
        // Balances are synced from the server before the check. Unlike the doMessage handlers,
        // gold, cowry and chat cards are all overwritten here without conditions.
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue value) {
                        UserManager.get().setCowry(value.getCowry());
                        UserManager.get().setGold(value.getCoin());
                        UserManager.get().setChatCardNum(value.getChatCardNum());
                        // Shop gifts are checked at full price, backpack gifts only for the
                        // shortfall. For example, at value 10: a count of 5 from the shop costs 50
                        // against 40 gold and fails. A count of 5 with 3 in the backpack lacks 2,
                        // costs 20 and passes.
                        if (!gift.isKnapsack()) {
                            if (gift.getGiftValue() * giftCount > UserManager.get().getGold()) {
                                PopupUtils.showRechargeTipPopup(mContext, 2, chatInfo.getId());
                                return;
                            }
                        } else if (giftCount > gift.getItemNum()) {
                            int lack = giftCount - gift.getItemNum();
                            if (gift.getGiftValue() * lack > UserManager.get().getGold()) {
                                PopupUtils.showRechargeTipPopup(mContext, 2, chatInfo.getId());
                                return;
                            }
                        }
                        // The original message is removed only after the balance checks pass.
                        if (fromMessage) {
                            chatView.deleteMessage(msgInfo);
                        }
                        // fromMessage is passed to the message factory as well, so a gift sent
                        // from a message is built differently from a panel gift.
                        MessageInfo giftMsg = CustomMessageFactory.createGiftMessage(chatInfo.getId(), gift.getGiftId(),
                                gift.getGiftName(), gift.getGiftValue(), giftCount, fromMessage);
                        sendGiftMessage(giftMsg);
                    }
                });
    }

    /**
     * 打开照片选择器
     * 使用PictureSelector打开图片选择界面
     */
    public void openPhotoSelector() {
        // Single-image picking with a camera option, no GIFs and no crop. Images are compressed
        // through ImageCompressEngine, and request code 10001 must match the check in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageSpanCount(4)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .compressEngine(new ImageCompressEngine())
                .isOriginalImageControl(false)
                .isMaxSelectEnabledMask(true)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(10001);
    }

    @Override
    public void onPageReset() {
        // Opens the current user's own detail page.
        startActivity(new Intent(getActivity(), MyUserDetailActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 10001 is handled, and only the first picked item is
        // used.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }

            LocalMedia media = mediaList.get(0);
            // An empty path or a detached fragment stops here with the unsupported-format toast.
            if (TextUtils.isEmpty(media.getPath()) || getContext() == null) {
                ToastUtil.toastShortMessage("格式不支持！");
                return;
            }

            if (PictureMimeType.isHasImage(media.getMimeType())) {
                String realPath;
                Uri uri;
                // The compressed file is used when there is one, for both the real path and the
                // content Uri. If no content Uri can be resolved, nothing is sent.
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    realPath = media.getRealPath();
                    uri = FileUtil.getImageContentUri(getContext(), media.getPath());
                } else {
                    realPath = media.getCompressPath();
                    uri = FileUtil.getImageContentUri(getContext(), media.getCompressPath());
                }
                if (uri != null) {
                    sendImageMessage(uri, realPath);
                }
            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                // Videos follow the same choice between compressed and original path before
                // thumbnail extraction in sendVideoMessage.
                Uri uri;
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    uri = FileUtil.getImageContentUri(getContext(), media.getPath());
                } else {
                    uri = FileUtil.getImageContentUri(getContext(), media.getCompressPath());
                }
                if (uri != null) {
                    sendVideoMessage(uri);
                }
            } else {
                ToastUtil.toastShortMessage("格式不支持！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the hosting activity directly.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {

        // Type 0 adds the event's message when it is addressed to this partner. Type 1 removes it
        // when it came from this partner. Events for other chats are ignored.
        if (event.getType() == 0) {
            if (event.getMsgInfo() != null) {
                if (event.getToId().equals(chatInfo.getId())) {
                    chatView.getAdapter().addData(event.getMsgInfo());
                }
            }
        } else if (event.getType() == 1) {
            if (event.getMsgInfo() != null) {
                if (event.getFromId().equals(chatInfo.getId())) {
                    chatView.getAdapter().removeMessage(event.getMsgInfo());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown may already have run in onPause. The destroyed flag makes this second call do
        // nothing.
        super.onDestroy();
        releaseResources();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageInfo msgInfo) {
        // Any custom message posted on the bus is appended, with no check on which conversation it
        // belongs to.
        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            chatView.getAdapter().addData(msgInfo);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the gift panel and audio playback. A sweet value of 1 or more marks this
        // chat as the current one.
        super.onPause();
        if (giftHelper != null) {
            giftHelper.onPause();
        }

        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        if (sweetValue >= 1) {
            ConversationManager.getInstance().setCurChatInfo(chatInfo);
        }

        // Posts whatever chat ConversationManager currently holds, which may be one set earlier.
        // visible is cleared so guard invites are ignored while paused.
        LiveDataCache.getInstance().getLiveData("ChatSmallWindow", ConversationInfo.class).postValue(ConversationManager.getInstance().getCurChatInfo());
        visible = false;

        // A finishing activity releases listeners here, before onDestroy.
        if (getActivity().isFinishing()) {
            releaseResources();
        }
    }

    @Override
    public void onResume() {
        // Each resume reloads fees and online state, clears the input state, and refreshes follow
        // and forbid status. The forbid refresh uses -1, so it changes no UI.
        super.onResume();

        if (giftHelper != null) {
            giftHelper.onResume();
        }
        visible = true;

        loadUserConfig();

        chatView.clearInputState();
        loadFriendStatus();
        checkForbidStatus(-1, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDegree(EventBusMode bean) {

        // Code 8 sends the event's object, which must be a String, as a text message. Code 17
        // resets to the first message, and code 18 closes the screen unless it is already
        // finishing.
        if (bean.getCode() == 8) {
            MessageInfo msgInfo = MessageInfoUtil.buildTextMessage((String) bean.getObject());
            chatView.onMessageLongPress(msgInfo, false, true);
        } else if (bean.getCode() == 17) {
            chatView.resetToFirstMessage();
        } else if (bean.getCode() == 18) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            getActivity().finish();
        }
    }

    @Override
    public void updateUnread(int unreadNum) {
        // The count argument is not used. The total is recomputed across all conversations,
        // without this one.
        refreshUnreadCount();
    }
}
