/*
 * Shows a bottom sheet offering two gift actions for a chat partner. Each action closes this sheet
 * and then opens the chat gift popup through PopupUtils, with mode 1 for tv_send or mode 2 for
 * tv_invite, passing the user, gift id, count, panel and listener through unchanged. The
 * InvitaGift, when present with its limit switched on, drives both the remaining-count label built
 * in onCreate and the checks that can block tv_send.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.InvitaGift;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CheckGiftPopView extends BottomPopupView implements View.OnClickListener {
    /**
     * Used only to gate tv_send, which needs at least 10.
     */
    private double intimacy;
    private InvitaGift gift;
    private String userId;
    private String nickname;
    private int giftId;
    private int giftNum;
    private GiftPanel sender;
    private ChatGiftPopView.GiftSendListener callback;
    private TextView countText;

    public CheckGiftPopView(@NonNull Context context, double intimacy, InvitaGift gift, String userId, String nickname, int giftId, int giftNum, GiftPanel sender, ChatGiftPopView.GiftSendListener callback) {
        super(context);
        this.callback = callback;
        this.intimacy = intimacy;
        this.gift = gift;
        this.giftId = giftId;
        this.userId = userId;
        this.nickname = nickname;
        this.giftNum = giftNum;
        this.sender = sender;
    }

    private void sendGift() {
        PopupUtils.showChatGiftPopup(getContext(),1,userId,nickname,giftId,giftNum,sender,callback);
    }

    private void inviteGift() {
        PopupUtils.showChatGiftPopup(getContext(),2,userId,nickname,giftId,giftNum,sender,callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                // dismissWith runs inviteGift after the dismissal, so the next popup opens once
                // this one is gone.
                dismissWith(this::inviteGift);
                break;
            case R.id.tv_send:
                // Checks run in order, and the first failure shows a toast and returns with the
                // sheet still open: no uses left, then isInvite() false, then intimacy below 10.
                // With a null gift or the limit off, only the intimacy check applies.
                if (gift != null && gift.isOpenLimit()) {
                    if (gift.getNums() <= 0) {
                        ToastUtil.toastCenterMessage("今天已经不能再求礼物了哦！");
                        return;
                    }else if (!gift.isInvite()) {
                        ToastUtil.toastCenterMessage("每天对一个异性只能求一次礼物哦！");
                        return;
                    }
                }
                if (intimacy < 10) {
                    ToastUtil.toastCenterMessage("亲密度达到10℃才可以邀请对方送礼哦~");
                    return;
                }
                dismissWith(this::sendGift);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_check_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        countText = findViewById(R.id.tv_count);
        // The count label shows only when the limit is on: grey with a used-up text at zero or
        // fewer, blue with the remaining number otherwise, e.g. getNums() of 3 shows 3.
        if (gift != null && gift.isOpenLimit()) {
            countText.setVisibility(View.VISIBLE);
            if (gift.getNums() <= 0) {
                countText.setText("（次数用完）");
                countText.setTextColor(Color.parseColor("#bbbbbb"));
            }else {
                countText.setText("（还剩" + gift.getNums() + "次）");
                countText.setTextColor(Color.parseColor("#0181E1"));
            }
         }else {
            countText.setVisibility(View.GONE);
        }
        // Debouncing both buttons keeps a rapid double tap from opening the gift popup twice.
        ClickUtils.applySingleDebouncing(new View[]{findViewById(R.id.tv_send), findViewById(R.id.tv_invite)}, this);
    }
}
