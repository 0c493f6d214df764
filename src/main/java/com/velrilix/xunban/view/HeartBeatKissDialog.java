/*
 * Bottom sheet for the kiss level between the current user and one target user: it shows the
 * grade, progress, both avatars and a three-column gift grid. Sending a gift runs a chain of
 * steps, each started only by the previous one's success: a partial-ban check, the target's forbid
 * status, the blacklist, a balance sync, a gold check, and finally a gift message passed to the
 * supplied MessageSender. The detail is loaded when the popup is created and loaded again whenever
 * an Integer arrives on the "SendKissGiftSuccess" LiveData key. Every request casts the context to
 * RxAppCompatActivity, so the popup must be shown from such an activity or the cast throws
 * ClassCastException.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.adapter.KissGiftAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.bean.KissDetail;
import com.velrilix.xunban.bean.KissGift;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.chat.message.CustomMessageFactory;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 心动之吻
 */
public class HeartBeatKissDialog extends BottomPopupView {
    private RoundTextView gradeText;
    private TextView gradeNameText;
    private TextView kissTipText;
    private RoundedImageView manAvatar;
    private TextView manNameText;
    private RoundedImageView ladyAvatar;
    private TextView ladyNameText;
    private ProgressBar manProgress;
    private ProgressBar ladyProgress;
    private TextView manValueText;
    private TextView ladyValueText;
    private RecyclerView giftRecyclerView;
    private KissGiftAdapter giftAdapter;
    /**
     * Null until the first detail request succeeds; the kiss-record link checks it before use.
     */
    private KissDetail kissDetail;
    /**
     * Kept as a String but turned into an int for the forbid-status request, so a non-numeric id
     * would throw NumberFormatException there.
     */
    private String targetUserId;
    /**
     * Gift taps are ignored while this is null; sendGiftMessage calls it with no check of its own.
     */
    private MessageSender messageSender;

    public HeartBeatKissDialog(@NonNull Context context, String targetUserId, MessageSender sender) {
        super(context);
        this.messageSender = sender;
        this.targetUserId = targetUserId;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at eight tenths of the app height using integer division, so 2000 gives
        // 1600 and 1999 gives 199 * 8 = 1592.
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) / 10 * 8;
    }

    private String formatLevel(int level) {
        // Turns 3 into "Lv3", both for the current grade and for the next one in the tip.
        return "Lv" + level;
    }

    /**
     * Blacklist step of the send chain: a value of 1 from isBlack blocks the send with a toast,
     * and any other value sends one of the gift.
     */
    private void checkBlacklist(final KissGift gift) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("otherPartyId", targetUserId);
        RetrofitHelper.getApiService_2().checkBlackListNew(map)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String msg, BlackAndTeenagerListBean data) {
                        // Only exactly 1 blocks; any other value goes on to the send.
                        if (data.isBlack() == 1) {
                            //不能发送
                            ToastUtil.toastCenterMessage("对方已将您拉黑，不能操作！");
                        } else {
                            sendGiftMessage(gift, 1);

                        }

                    }
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastCenterMessage(msg);
                    }
                });
    }

    /**
     * Forbid-status step of the send chain; a forbidType of 0 moves on to the blacklist check, and
     * a request error shows its message and stops the chain.
     */
    private void checkForbidStatus(final KissGift gift) {
        JSONObject params = new JSONObject();
        params.put("userId", Integer.valueOf(UserManager.get().getId()));
        // An empty target id is sent as the string "0", and any other as a parsed int: "" gives
        // "0" and "123" gives 123.
        params.put("targetId", TextUtils.isEmpty(targetUserId) ? "0" : Integer.parseInt(targetUserId));
        RetrofitHelper.getApiService().getUserForbidStatus(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<Forbid>() {
                    @Override
                    public void onSuccess(String msg, Forbid data) {
                        if (data.getForbidType() == 0) {//0-没有风险行为
                            checkBlacklist(gift);
                        } else {
                            ToastUtil.toastCenterMessage("对方账号存在风险行为，暂时不能向Ta赠送礼物");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastCenterMessage(msg);
                    }
                });
    }

    /**
     * Copies a KissDetail into the views and replaces the gift grid's items with its gift list.
     */
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    private void showKissDetail(KissDetail info) {
        gradeText.setText(formatLevel(info.getKissGrade()));
        gradeNameText.setText(info.getKissGradeName());

        // Grade 5 is treated as the top level; below it the tip shows kisses left as max minus
        // count, e.g. max 20 and count 13 give "7" before "Lv" plus the next grade.
        if (info.getKissGrade() >= 5) {
            kissTipText.setText("恭喜您已升至最高等级");
        } else {
            kissTipText.setText(Html.fromHtml("再亲亲<font color='#FE97BF'>" + (info.getKissMaxNum() - info.getKissCount()) + "</font>次可升级" + formatLevel(info.getKissGrade() + 1)));
        }
        // Each side gets a placeholder matching its sex while the avatar loads or if it fails.
        AvatarLoader.loadAvatarWithPlaceholder(manAvatar, info.getManHandImg(), false, R.drawable.ico_male);
        manNameText.setText(info.getManNickName());

        AvatarLoader.loadAvatarWithPlaceholder(ladyAvatar, info.getLadyHandImg(), false, R.drawable.ico_female);
        ladyNameText.setText(info.getLadyNickName());
        // Both bars and both labels show the same shared value, written against 100.
        manProgress.setProgress(info.getKissValueCurrent());
        ladyProgress.setProgress(info.getKissValueCurrent());
        manValueText.setText(info.getKissValueCurrent() + "/100");
        ladyValueText.setText(info.getKissValueCurrent() + "/100");
        giftAdapter.setList(info.getKissGiftList());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        bindListeners();
        loadKissDetail();
    }

    /**
     * Reloads the detail after a reported success so counts, grade and per-gift limits show the
     * new state.
     */
    private void onKissGiftSent(final Integer ret) {
        LogUtils.dTag("SendKissGiftSuccess", ret);
        ToastUtil.toastCenterMessage("赠送成功，你们又靠近了一点~");
        loadKissDetail();
    }

    private void initViews() {
        gradeText = findViewById(R.id.gradeText);
        gradeNameText = findViewById(R.id.gradeNameText);
        kissTipText = findViewById(R.id.kissTipText);
        manAvatar = findViewById(R.id.manAvatar);
        manNameText = findViewById(R.id.manNameText);
        ladyAvatar = findViewById(R.id.ladyAvatar);
        ladyNameText = findViewById(R.id.ladyNameText);
        manProgress = findViewById(R.id.manProgress);
        ladyProgress = findViewById(R.id.ladyProgress);
        manValueText = findViewById(R.id.manValueText);
        ladyValueText = findViewById(R.id.ladyValueText);
        ImageView helpIcon = findViewById(R.id.helpIcon);
        giftRecyclerView = findViewById(R.id.giftRecyclerView);
        giftAdapter = new KissGiftAdapter();
        // Three gifts per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        giftRecyclerView.setLayoutManager(gridLayoutManager);
        giftRecyclerView.setAdapter(giftAdapter);
    }

    /**
     * Fetches the detail for the pair with no loading indicator; a failure is silent and leaves
     * kissDetail unchanged.
     */
    private void loadKissDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        // Sex 1 places the current user as the man and the target as the lady, otherwise the
        // reverse: with sex 1, own id "42" and target "7", manId is the Integer 42 and ladyId the
        // String "7".
        map.put("manId", UserManager.get().getSex() == 1 ? Integer.valueOf(UserManager.get().getId()) : targetUserId);
        map.put("ladyId", UserManager.get().getSex() == 1 ? targetUserId : Integer.valueOf(UserManager.get().getId()));
        map.put("userSex", UserManager.get().getSex());
        RetrofitHelper.getApiService_2().getKissDetail(map)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<KissDetail>() {
                    @Override
                    public void onSuccess(String msg, KissDetail data) {

                        kissDetail = data;
                        showKissDetail(data);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * First step of the send chain; a partially banned user gets a toast and no request is made.
     */
    private void trySendGift(final KissGift gift) {
        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }
        checkForbidStatus(gift);
    }

    @SuppressLint("NonConstantResourceId")
    private void bindListeners() {
        findViewById(R.id.treasureDetailText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtils.showKissRewardListDialog(getContext());
            }
        });

        findViewById(R.id.rewardRuleText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtils.showKissRuleDialog(getContext());
            }
        });

        findViewById(R.id.kissRecordText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record dialog needs the current kiss count, so it only opens after a detail
                // has loaded.
                if (kissDetail == null) {
                    ToastUtil.toastCenterMessage("数据初始化未完成，请稍后重试！");
                    return;
                }
                PopupUtils.showKissRecordDialog(getContext(), targetUserId, kissDetail.getKissCount());
            }
        });
        findViewById(R.id.closeIcon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        giftAdapter.setOnItemClickListener(new KissGiftAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(KissGift item, int position) {
                // Ignores taps while the grid has no items.
                if (giftAdapter.getItems().isEmpty()) {
                    return;
                }
                if (messageSender == null) {
                    return;
                }
                // Blocks once today's count reaches the daily limit: 3 sent with a limit of 3
                // shows the limit toast.
                if (item.getSendedNum() >= item.getGiftEverydayNum()) {
                    ToastUtil.toastCenterMessage("今日赠送已达上限！");
                    return;
                }
                trySendGift(item);
            }
        });

        // The dialog is the lifecycle owner here, so the observer follows the popup's lifecycle;
        // sendGiftMessage itself posts nothing to this key.
        LiveDataCache.getInstance().getLiveData("SendKissGiftSuccess", Integer.class).observe(this, this::onKissGiftSent);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.heartbeat_kiss_dialog;
    }

    /**
     * Supplied by the host, which decides how the gift message built in sendGiftMessage is
     * actually sent.
     */
    public interface MessageSender {
        void sendMessage(MessageInfo message);
    }

    /**
     * Syncs the balance from the server first, so the gold check uses fresh numbers, then builds a
     * gift message for num items and passes it to messageSender.
     */
    public void sendGiftMessage(KissGift gift, int num) {
        JSONObject params = new JSONObject();
        params.put("userId", Integer.valueOf(UserManager.get().getId()));
        RetrofitHelper.getApiService()
                .onSynData(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue data) {
                        // Both balances are written to UserManager before the check, so they
                        // update even when the send stops for lack of gold.
                        UserManager.get().setCowry(data.getCowry());
                        UserManager.get().setGold(data.getCoin());
                        // Cost is the gift value times the count: a value of 10 and num 1 against
                        // 5 gold opens the recharge prompt and sends nothing.
                        if (gift.getGiftValue() * num > UserManager.get().getGold()) {
                            PopupUtils.showRechargeTipPopup(getContext(),2,targetUserId);
                            return;
                        }
                        MessageInfo message = CustomMessageFactory.createGiftMessage(targetUserId,
                                gift.getGiftId(),
                                gift.getGiftName(),
                                gift.getGiftValue(),
                                num, false);
                        messageSender.sendMessage(message);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed sync ends the chain with a short toast, and no message is sent.
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }
}
