/*
 * Queues and displays combo gift animations in a LinearLayout of GiftFrameLayout slots, and sends
 * the current user's gifts to the receiver as IM signaling. A local gift enters through
 * addGiftQueue, which either bumps the count on a frame already showing the same gift from the
 * same sender or passes it to addToQueue; every own gift accepted there is sent as a type 1
 * signaling invite, and a successful send may raise a floating-screen notice. Gifts that arrive by
 * signaling for this roomId and scene re-enter addGiftQueue. Custom IM messages of type 992 and
 * 993 carry lottery results that credit gold, show a bonus on the matching frame or raise a
 * lottery notice. showNextGift moves the queue head into a new frame while fewer than
 * maxFrameCount frames exist, and each frame's dismissal removes it, reports the combo summary and
 * pulls the next gift; attachTo and setFrameConfig must come first, and the listeners only work
 * between onResume and onPause.
 */
package com.velrilix.xunban.chat.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.framework.common.StringUtils;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.LotteryInfo;
import com.velrilix.xunban.bean.SignalingMessage;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.chat.message.CustomMessageFactory;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.TaskPriority;
import com.qiyukf.module.log.encrypt.utils.Base64Utils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftPanel implements GiftFrameLayout.OnGiftAnimationListener {

    protected Context context;
    /**
     * Set only by a successful attachTo; isHostDestroyed treats null as a destroyed host.
     */
    private LinearLayout container;
    /**
     * Gifts waiting for a free frame, oldest first; pollGift takes index 0, and addToQueue appends
     * new entries or merges a gift into an existing one.
     */
    private ArrayList<GiftInfo> giftQueue;
    /**
     * Fixed by attachTo; showNextGift creates no new frame once the container's child count
     * reaches this value.
     */
    private int maxFrameCount;
    /**
     * Chooses where showNextGift inserts a frame; it starts at 0 and nothing in this class assigns
     * it.
     */
    private int addMode = 0;
    /**
     * Copied into each new frame in showNextGift, so changing it through setHideMode only affects
     * frames created afterwards.
     */
    private boolean hideMode;
    /**
     * Created in the constructor on the constructing thread's looper; reportSummary uses it to
     * delay the summary request by 100 ms.
     */
    private Handler handler;
    /**
     * roomId filters incoming signaling, and scene is stamped into outgoing signaling and must
     * also match on incoming signaling; the container and frame count come later from attachTo.
     */
    public GiftPanel(Context context,String roomId,int scene) {
        this.context = context;
        this.giftQueue = new ArrayList<>();
        this.roomId = roomId;
        this.scene = scene;
        handler = new Handler();
    }

    /**
     * Removes and returns the queue head, or null when the queue is empty; it shares this
     * instance's lock with isQueueEmpty, release and showNextGift.
     */
    private synchronized GiftInfo pollGift() {
        GiftInfo giftInfo = null;
        if (giftQueue.size() != 0) {
            giftInfo = giftQueue.get(0);
            giftQueue.remove(0);
            Log.i("GiftControl", "getGift---集合个数：" + giftQueue.size() + ",送出礼物---" + giftInfo.getIconUrl() + ",礼物数X" + giftInfo.getCount());
        }
        return giftInfo;
    }

    /**
     * Used when no showing frame could take the gift. With an empty queue, the gift is added,
     * signaled and handed straight to showNextGift, which polls it back out if a slot is free.
     * Otherwise a combo gift is merged into a waiting entry with the same gift id and sender, and
     * any gift not merged is signaled and appended.
     */
    private void addToQueue(GiftInfo giftInfo, boolean isCombo) {
        if (this.giftQueue != null && this.giftQueue.size() == 0) {
            this.giftQueue.add(giftInfo);
            pushGift(giftInfo);
            showNextGift();
        } else if (isCombo) {
            boolean merged = false;
            Iterator iterator = this.giftQueue.iterator();
            while (iterator.hasNext()) {
                GiftInfo queued = (GiftInfo) iterator.next();
                // iconUrl holds the gift id and label holds the sender id (see createGift), so a
                // match means the same gift from the same sender is already waiting. Example: a
                // waiting count of 3 plus an incoming count of 2 leaves one entry of 5, and the
                // incoming object is discarded.
                if (queued.getIconUrl().equals(giftInfo.getIconUrl()) && queued.getLabel().equals(giftInfo.getLabel())) {
                    queued.setCount(queued.getCount() + giftInfo.getCount());
                    merged = true;
                    // The merged entry is signaled, not the incoming one, so the receiver sees the
                    // accumulated count.
                    sendGift(queued);
                    break;
                }
            }
            if (!merged) {
                pushGift(giftInfo);
                this.giftQueue.add(giftInfo);
            }
        } else {
            // Non-combo gifts are never merged, so two identical sends queue as two separate
            // entries.
            pushGift(giftInfo);
            this.giftQueue.add(giftInfo);
        }

    }

    /**
     * Does the same as pushGift; both only forward to sendComboSignaling.
     */
    public void sendGift(GiftInfo giftInfo){
        sendComboSignaling(giftInfo);
    }

    /**
     * 发送礼物信令
     * @param giftInfo
     */
    private void sendComboSignaling(GiftInfo giftInfo){
        // Only gifts whose label is the current user's id are signaled, so gifts received from
        // other users and fed back into addGiftQueue are not sent out again.
        if(!giftInfo.getLabel().equals(""+ UserManager.get().getId())){
            return;
        }
        LogUtils.dTag("幸运礼物bug排查","单次查询中奖情况："+giftInfo.getUrl());
        LogUtils.dTag("发送信令",giftInfo.getCount()+"----"+giftInfo.getLevel());
        // Wraps the gift in a SignalingMessage of type 1 with this panel's scene;
        // signalingListener on the receiving side only acts on type 1 with a matching scene.
        String signalingData = GsonUtils.toJson(SignalingMessage.createSignaMsg(1, scene, giftInfo));
        // Invites the receiver id stored in tag. The floating-screen check runs only after the SDK
        // reports success, so a failed send raises no notice, while the local queue and frame
        // handling go ahead regardless.
        V2TIMManager.getSignalingManager().invite(giftInfo.getTag(), signalingData, true, null, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                showFloatingGift(giftInfo);
                LogUtils.dTag("幸运礼物", "连击相关信令 发送成功");

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.dTag("幸运礼物", "连击相关信令 发送失败" + desc);
            }
        });
    }


    /**
     * Treats the host as gone when no container is attached, when the container's context is not
     * an Activity instance, or when that Activity is finishing; incoming signaling is ignored in
     * all three cases.
     */
    private boolean isHostDestroyed() {
        if (container == null) return true;
        Context ctx = container.getContext();
        return !(ctx instanceof Activity) || ((Activity) ctx).isFinishing();
    }


    //礼物变成浮屏
    private void showFloatingGift(GiftInfo giftInfo) {
        try {
            // The threshold is amount times level, and createGift sets level to the send count.
            // Amount 50 with level 5 gives 250 and raises a notice; amount 20 with level 10 gives
            // exactly 200 and does not.
            int amount = giftInfo.getAmount();
            int count = giftInfo.getLevel();

            String giftName = giftInfo.getGiftName();
            if (amount * count > 200) {
                GiftNotifyBean giftNotifyBean = new GiftNotifyBean();
                giftNotifyBean.senderNickName = UserManager.get().getNickName();
                giftNotifyBean.senderId = UserManager.get().getId() + "";
                giftNotifyBean.userId = giftInfo.getTag();
                // The receiver's name from note is Base64-encoded into userNickName, while
                // senderNickName is copied as UserManager stores it.
                giftNotifyBean.userNickName = Base64Utils.encode(StringUtils.str2Byte(giftInfo.getNote()));
                giftNotifyBean.floatingScreenType = 1;
                giftNotifyBean.giftCount = count;
                giftNotifyBean.giftName = giftName;
                // The icon is looked up by gift name, first among regular gifts and then among VIP
                // gifts only if the first search found nothing. If there is no gift data or no
                // name matches, the notice is still submitted with giftUrl unset.
                GiftData giftData = UserManager.get().getGiftData();
                if (giftData != null) {
                    List<Gift> gifts = giftData.getGifts();
                    if (gifts != null && !gifts.isEmpty()) {
                        Iterator iterator = gifts.iterator();

                        while (iterator.hasNext()) {
                            Gift gift = (Gift) iterator.next();
                            if (giftName.equals(gift.getGiftName())) {
                                giftNotifyBean.giftUrl = gift.getGiftIcon();
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(giftNotifyBean.giftUrl)) {
                    } else {
                        gifts = giftData.getVipGifts();
                        if (gifts != null && !gifts.isEmpty()) {
                            Iterator vipIterator = gifts.iterator();

                            while (vipIterator.hasNext()) {
                                Gift gift = (Gift) vipIterator.next();
                                if (giftName.equals(gift.getGiftName())) {
                                    giftNotifyBean.giftUrl = gift.getGiftIcon();
                                    break;
                                }
                            }
                        }

                    }
                }

                // The notice is displayed through a high-priority GiftNotifyTask; any exception
                // while building it makes the notice silently disappear.
                GiftNotifyTask giftNotifyTask = new GiftNotifyTask(giftNotifyBean);
                giftNotifyTask.setPriority(TaskPriority.HIGH);
                giftNotifyTask.submit();
            }

        } catch (Exception e) {
        }
    }


    private void showLotteryFloating(LotteryInfo lotteryInfo) {
        // Only the exact string "0" suppresses the notice; any other value, including null, lets
        // it through.
        if ("0".equals(lotteryInfo.getIsShowFloatingScreen())) {
            return;
        }
        try {
            GiftNotifyBean giftNotifyBean = new GiftNotifyBean();
            giftNotifyBean.senderNickName = UserManager.get().getNickName();
            giftNotifyBean.senderId = UserManager.get().getId() + "";
            giftNotifyBean.userId = lotteryInfo.getSendId();
            giftNotifyBean.userNickName = "";
            giftNotifyBean.floatingScreenType = 4;
            // giftCount arrives as text; a value that does not parse throws inside the try, so no
            // notice is submitted.
            giftNotifyBean.giftCount = Integer.parseInt(lotteryInfo.getGiftCount());
            giftNotifyBean.giftName = lotteryInfo.getGiftName();
            giftNotifyBean.giftName = lotteryInfo.getGiftName();
            giftNotifyBean.bonusTimeSum = lotteryInfo.getBonusTimes();
            giftNotifyBean.winningAmountSum = lotteryInfo.getWinningAmount();
            GiftNotifyTask giftNotifyTask = new GiftNotifyTask(giftNotifyBean);
            giftNotifyTask.setPriority(TaskPriority.HIGH);
            giftNotifyTask.submit();

        } catch (Exception e) {

        }
    }
    /**
     * Compared with the second argument of each incoming invitation; invitations for other rooms
     * are dropped.
     */
    private String roomId;
    /**
     * Sent as the scene of outgoing signaling, and required to equal the scene of incoming type 1
     * signaling.
     */
    private int scene;
    /**
     * Handles custom IM messages that carry lottery outcomes, registered in onResume and removed
     * in onPause. Type 992 is a per-combo result and type 993 a floating-screen announcement, both
     * sent as URL-encoded JSON in subContent.
     */
    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {

        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            try {
                // Only custom elements carry this payload; text and other element types return
                // here.
                if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    return;
                }

                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();

                CustomMessage customMessage = CustomMessageFactory.parseCustomMessage(customElem.getData());

                if (customMessage == null) {
                    return;
                }
                LogUtils.dTag("幸运礼物", EncodeUtils.urlDecode(customMessage.getSubContent()));
                if("992".equals(customMessage.getType())) {
                    LotteryInfo lotteryInfo = GsonUtils.fromJson(EncodeUtils.urlDecode(customMessage.getSubContent()), LotteryInfo.class);
                    if (lotteryInfo != null) {
                        // Gold is credited only for a combo the current user sent. winningAmount
                        // is parsed from text, so a non-numeric value throws, is caught below, and
                        // also skips the bonus display.
                        if (("" + UserManager.get().getId()).equals(lotteryInfo.getSendId())) {
                            UserManager.get().setGold(UserManager.get().getGold() + Integer.parseInt(lotteryInfo.getWinningAmount()));
                            if(callback != null){
                                callback.onBalanceChanged();
                            }
                        }
                        // The result is matched to a showing frame by combo id, which createGift
                        // stores in the gift's url. Only the first match gets the bonus, and a
                        // result for a frame that has already been dismissed shows nothing.
                        List<GiftFrameLayout> giftFrameLayouts = getActiveLayouts();
                        for (GiftFrameLayout giftframe : giftFrameLayouts) {
                                LogUtils.dTag("幸运礼物", "连击id--" + giftframe.getGift().getUrl() + "------" + lotteryInfo.getComboId());
                                if (giftframe.getGift().getUrl().equals(lotteryInfo.getComboId())) {
                                    giftframe.showBonus(lotteryInfo.getBonusTimes());
                                    break;
                                }
                        }
                    }
                }else if("993".equals(customMessage.getType())){
                    LotteryInfo lotteryInfo = GsonUtils.fromJson(EncodeUtils.urlDecode(customMessage.getSubContent()), LotteryInfo.class);
                    showLotteryFloating(lotteryInfo);
                }

            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Reports the outcome of a finished combo for gifts the current user sent: it builds a gift
     * chat message for the callback, then requests the server summary for the combo id. It is
     * called when a frame is dismissed and, in release, for every gift still queued or on screen.
     */
    private void reportSummary(GiftInfo giftInfo){
        if (giftInfo == null) {
            return;
        }
        if(!giftInfo.getLabel().equals(""+ UserManager.get().getId())){
            return;
        }
        LogUtils.dTag("幸运礼物bug排查","中奖汇总数据上报："+giftInfo.getUrl());
        try{
            // iconUrl holds the gift id as text, so a non-numeric value throws here; the exception
            // is caught and logged, and the summary request below still goes out.
            MessageInfo messageInfo = CustomMessageFactory.createGiftMessage(giftInfo.getTag(), Integer.parseInt(giftInfo.getIconUrl()), giftInfo.getGiftName(), giftInfo.getAmount(),
                    giftInfo.getCount(), false);
            if(callback != null){
                callback.onLotteryMessage(messageInfo);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("comboId",giftInfo.getUrl());
        // The request runs 100 ms later on handler's looper. params is final so the posted
        // Runnable can capture it, and the result is only logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RetrofitHelper.getApiService_2()
                        .getLotteryResultSummaryMess(params)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new ResponseObserver() {
                            @Override
                            public void onError(String msg) {
                                LogUtils.dTag("幸运礼物", "汇总中奖上报失败" + msg);
                            }

                            @Override
                            public void onSuccess(String msg, Object data) {
                                LogUtils.dTag("幸运礼物", "汇总中奖上报成功");
                            }
                        });
            }
        }, 100);

    }

    /**
     * Receives gift combos from other clients. An invitation is ignored when the host is gone or
     * when its second argument differs from roomId; its last argument is parsed as a
     * SignalingMessage whose content is a GiftInfo.
     */
    private final V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String callID, String applicationData, String inviter, List<String> inviteeList, String data) {
            super.onReceiveNewInvitation(callID, applicationData, inviter, inviteeList, data);
            LogUtils.dTag("幸运礼物", "收到信令消息" + callID + "---" + applicationData + "------");
            //如果页面销毁了不需要继续处理数据
            if (isHostDestroyed()) {
                return;
            }
            if(!applicationData.equals(roomId)){
                return;
            }
            SignalingMessage<GiftInfo> msg = GsonUtils.fromJson(data, new TypeToken<SignalingMessage<GiftInfo>>(){}.getType());
            if(msg == null){
                return;
            }
            //信令是连击
            if(msg.getType() == 1){
                LogUtils.dTag("幸运礼物", "收到连击信令消息");
                // Combos from another scene are ignored even when they come from the same room.
                if(msg.getScene() == scene) {
                    LogUtils.dTag("接收信令",msg.getContent().getCount()+"----"+msg.getContent().getLevel());
                    // Received gifts are marked enabled, while createGift marks local ones
                    // disabled. They then take the same combo path as a local send, where the
                    // signaling step returns early because the label is not the current user's id.
                    msg.getContent().setEnabled(true);
                    addGiftQueue(msg.getContent(),true);
                }
            }
        }
    };



    @Override
    public void onGiftDismissed(final GiftFrameLayout layout) {
        // Called by a frame when its display time ends; the frame's index is passed along only for
        // logging.
        this.animateDismiss(layout, layout.getIndex());
    }

    /**
     * Runs the frame's dismiss animation from frameConfig. When it ends, the frame is cleared and
     * removed from the container, the combo summary is reported, and showNextGift fills the freed
     * slot. If the factory returns no animator set, none of this end handling is attached.
     */
    private void animateDismiss(final GiftFrameLayout layout, final int index) {
        // The frame is marked not showing first, so addGiftQueue, hasActiveCombo and
        // getActiveLayouts stop treating it as an active combo while it animates out.
        layout.setCurrentShowStatus(false);
        AnimatorSet dismissAnimatorSet = layout.dismissAnimation(frameConfig);
        if (dismissAnimatorSet != null) {
            dismissAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.i("GiftControl", "礼物动画dismiss: index = " + index);
                    layout.clearState(true);
                    // Tells the frame whether more gifts are waiting; this is checked before
                    // showNextGift may take one from the queue.
                    layout.setGiftViewEndVisibility(isQueueEmpty());
                    container.removeView(layout);
                    reportSummary(layout.getGift());
                    // Apart from the empty-queue case in addToQueue, this is the only caller of
                    // showNextGift, so gifts queued while every frame is busy wait here for a
                    // dismissal.
                    showNextGift();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                }
            });
        }
    }

    /**
     * Tears down the panel: reports a summary for every gift still waiting and every frame still
     * attached, stops those frames' timers and animations, then empties the queue and the
     * container. The container must have been set by attachTo.
     */
    public synchronized void release(){
        if (giftQueue != null) {
            LogUtils.dTag("幸运礼物bug排查", "清除数据，未显示的礼物数量" + giftQueue.size());
            for (GiftInfo giftInfo : giftQueue) {
                reportSummary(giftInfo);
            }
            giftQueue.clear();
        }
        LogUtils.dTag("幸运礼物bug排查","清除数据，显示中未消失的礼物数"+container.getChildCount());
        for (int i = 0; i < this.container.getChildCount(); ++i) {
            GiftFrameLayout giftFrameLayout = (GiftFrameLayout) this.container.getChildAt(i);
            if (giftFrameLayout != null) {
                reportSummary(giftFrameLayout.getGift());
                giftFrameLayout.cancelTimers();
                giftFrameLayout.releaseAnimations();
            }
        }
        container.removeAllViews();
    }

    /**
     * Builds a GiftInfo for the current user sending count units of gift to receiverId. Fields are
     * reused for other data: iconUrl holds the gift id, label the sender id, tag the receiver id,
     * note the receiver name, subtitle the sender name, description the sender's avatar address
     * and url the combo id.
     */
    public GiftInfo createGift(Gift gift, int count,String receiverId,String receiverName){
        LogUtils.dTag("幸运礼物bug排查","创建礼物");
        GiftInfo giftInfo = new GiftInfo();
        // Uses the Base64-decoded nickname when decoding yields text; if decoding gives an empty
        // result, the raw stored value is used instead.
        String name = com.blankj.utilcode.util.StringUtils.isEmpty(DeviceInfo.decodeBase64(UserManager.get().getNickName()))
                ? UserManager.get().getNickName()
                : DeviceInfo.decodeBase64(UserManager.get().getNickName());
        giftInfo.setIconUrl(gift.getGiftId()+"");
        giftInfo.setAnimUrl("http://cdn.example/app/gift/" + gift.getGiftIcon());
        giftInfo.setGiftName(gift.getGiftName());
        giftInfo.setCount(count);
        giftInfo.setAmount(gift.getGiftValue());
        giftInfo.setSubtitle(name);
        giftInfo.setDescription("http://cdn.example" + UserManager.get().getIcon());
        giftInfo.setTimestamp(System.currentTimeMillis());
        giftInfo.setLabel(UserManager.get().getId()+"");
        giftInfo.setEnabled(false);
        giftInfo.setTag(receiverId);
        giftInfo.setNote(receiverName);
        // level starts equal to count; addGiftQueue uses level in place of count whenever level is
        // above zero.
        giftInfo.setLevel(count);
        // Combo id of the form sender_receiver_millis_giftId. For example, sender 101, receiver
        // 202 and gift 7 give 101_202_<millis>_7; lottery results and the summary request find the
        // combo by this value.
        giftInfo.setUrl( UserManager.get().getId()+"_"+receiverId+"_"+System.currentTimeMillis()+"_"+gift.getGiftId());
        return giftInfo;
    }


    /**
     * Returns the frames currently marked showing, in container order; every child must be a
     * GiftFrameLayout, because each one is cast.
     */
    public List<GiftFrameLayout> getActiveLayouts() {
        List<GiftFrameLayout> layouts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            GiftFrameLayout giftframe = (GiftFrameLayout) container.getChildAt(i);
            if (giftframe.isShowing()) {
                layouts.add(giftframe);
            }
        }
        return layouts;
    }

    public synchronized boolean isQueueEmpty() {
        return giftQueue == null || giftQueue.size() == 0;
    }

    /**
     * Returns whether the first frame holding this gift id from this sender is still showing, and
     * false when no frame holds it; a matching frame that is in its dismiss animation also reports
     * false.
     */
    public boolean hasActiveCombo(String giftId, String sendUserId){
        for (int i = 0; i < container.getChildCount(); i++) {
            GiftFrameLayout giftframe = (GiftFrameLayout) container.getChildAt(i);
            if (giftId.equals(giftframe.getGift().getIconUrl())
                    && sendUserId.equals(giftframe.getGift().getLabel())) {
               return giftframe.isShowing();
            }
        }
        return false;
    }


    /**
     * Entry point for both local sends and received combos. For a combo, it first looks for a
     * showing frame with the same gift id and sender and updates that frame's counter in place;
     * only when none is found does the gift go to addToQueue. Nothing happens when giftQueue is
     * null.
     */
    public void addGiftQueue(GiftInfo gift, boolean isCombo) {
        if (this.giftQueue != null) {
            if (isCombo) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    GiftFrameLayout giftframe = (GiftFrameLayout) container.getChildAt(i);
                    if (giftframe.isShowing() && giftframe.getCurrentGiftId().equals(gift.getIconUrl())
                            && giftframe.getCurrentSendUserId().equals(gift.getLabel())) {
                        Log.i("GiftControl", "addGiftQueue: ========giftFrameLayout(" + giftframe.getIndex() + ")连击========礼物：" + gift.getIconUrl() + ",连击X" + gift.getCount());
                        // A positive level is taken as a combo jump, so the frame's count is set
                        // to level; otherwise count is used. Example: a local send created with
                        // count 10 has level 10 and moves the frame straight to 10.
                        if (gift.getLevel() > 0) {
                            giftframe.setmJumpCombo(gift.getLevel());
                            giftframe.setGiftCount(gift.getLevel());
                        } else {
                            giftframe.setGiftCount(gift.getCount());
                        }
                        giftframe.setSendGiftTime(gift.getTimestamp());
                        // An in-place update is still signaled, but only for the current user's
                        // own gifts.
                        sendGift(gift);
                        return;
                    }
                }
            }
            addToQueue(gift, isCombo);
            return;
        }
    }


    private GiftAnimationFactory frameConfig;

    /**
     * Supplies the animation factory used by both the play and dismiss animations; it must be set
     * before the first gift is shown.
     */
    public GiftPanel setFrameConfig(GiftAnimationFactory frameConfig) {
        this.frameConfig = frameConfig;
        return this;
    }
    /**
     * The listeners are registered here and removed in onPause, so lottery results and remote
     * combos that arrive while the host is paused are not handled.
     */
    public void onResume() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
    }
    public void onPause() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
    }

    /**
     * Binds the panel to an empty layout with room for count frames. A count of zero or less
     * throws; a layout that already has children is left as it is, and the panel is returned
     * without being bound to it.
     */
    public GiftPanel attachTo(final LinearLayout layout, @NonNull final int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("GiftFrameLayout数量必须大于0");
        } else if (layout.getChildCount() > 0) {
            return this;
        } else {
            container = layout;
            maxFrameCount = count;
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setAnimator(0, layoutTransition.getAnimator(0));
            layoutTransition.setAnimator(2, layoutTransition.getAnimator(2));
            // Animators are copied by index: after this line index 3 holds index 0's animator, so
            // the next line also gives index 1 index 0's animator. The two lines above set indexes
            // 0 and 2 back to their own animators.
            layoutTransition.setAnimator(3, layoutTransition.getAnimator(0));
            layoutTransition.setAnimator(1, layoutTransition.getAnimator(3));
            container.setLayoutTransition(layoutTransition);
            return this;
        }
    }

    /**
     * Receives the summary chat message from reportSummary and a notice when gold changes after a
     * winning lottery result; it may be null, and both places that use it check for that.
     */
    public GiftPopCallback callback;
    public void setCallback(GiftPopCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加礼物回调
     */
    public interface GiftPopCallback{
        //中奖提示信息上报
        void onLotteryMessage(MessageInfo messageInfo);
        //金币变换
        void onBalanceChanged();
    }


    public GiftPanel setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        return this;
    }

    /**
     * Signals the gift without queuing it; addToQueue calls this for each gift it appends.
     */
    public void pushGift( GiftInfo giftInfo) {
        sendComboSignaling(giftInfo);
    }

    /**
     * Shows the queue head in a new frame when the container has a free slot; when all slots are
     * taken, the gift stays queued. The container's layout params are cast to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    public synchronized void showNextGift() {
        if(isQueueEmpty()){
            return;
        }

        if (this.container.getChildCount() < this.maxFrameCount) {
            GiftFrameLayout giftFrameLayout = new GiftFrameLayout(this.context);
            // Every frame gets index 0, so the index that animateDismiss logs does not tell frames
            // apart.
            giftFrameLayout.setIndex(0);
            giftFrameLayout.setGiftAnimationListener(this);
            giftFrameLayout.setHideMode(this.hideMode);
            // addMode stays 0, so this first branch is the one that runs: it sets a rule on the
            // container and appends the frame after the existing ones. Branch 1 would clear the
            // bottom-alignment rule and insert the frame at the top.
            if (this.addMode == 0) {
                ((RelativeLayout.LayoutParams) container.getLayoutParams()).addRule(12);
                this.container.addView(giftFrameLayout);
            } else if (this.addMode == 1) {
                ((RelativeLayout.LayoutParams) container.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                container.addView(giftFrameLayout, 0);
            } else {
                ((RelativeLayout.LayoutParams) container.getLayoutParams()).addRule(12);
                this.container.addView(giftFrameLayout);
            }
            // The head is removed from the queue here whatever bindGift returns, and the animation
            // starts only when binding reports true.
            if (giftFrameLayout.bindGift(pollGift())) {
                giftFrameLayout.playAnimation(this.frameConfig);
            }

        }
    }
}
