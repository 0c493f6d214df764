package com.velrilix.xunban.chat.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;

/**
 * One gift combo row of the gift panel: sender avatar and name, gift name and icon, and the combo
 * count "x N". The row stays while combos keep coming and tells its listener to dismiss it
 * DISMISS_TIME ms after the last one. Animations come from a GiftAnimationFactory, or slide/fade
 * defaults when there is none.
 */
public class GiftFrameLayout extends FrameLayout {
    private static final long DISMISS_TIME = 3000;

    private final View giftLayout;
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvGiftName;
    private final ImageView ivGift;
    private final TextView tvCount;
    private final TextView tvBonus;

    private GiftInfo gift;
    private int index;
    private int giftCount;
    private int mJumpCombo;
    private long sendGiftTime;
    private boolean showing;
    private boolean hideMode;
    private OnGiftAnimationListener listener;
    private AnimatorSet runningAnimation;

    private final Runnable dismissCheck = new Runnable() {
        @Override
        public void run() {
            long left = sendGiftTime + DISMISS_TIME - System.currentTimeMillis();
            if (left > 0) {
                postDelayed(this, left);
            } else if (showing && listener != null) {
                listener.onGiftDismissed(GiftFrameLayout.this);
            }
        }
    };

    public GiftFrameLayout(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_gift_frame, this, true);
        giftLayout = findViewById(R.id.layout_gift);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvGiftName = findViewById(R.id.tv_gift_name);
        ivGift = findViewById(R.id.iv_gift);
        tvCount = findViewById(R.id.tv_count);
        tvBonus = findViewById(R.id.tv_bonus);
    }

    /** Shows gift in this row; false when there is none. */
    public boolean bindGift(GiftInfo gift) {
        if (gift == null) return false;
        this.gift = gift;
        giftCount = gift.getLevel() > 0 ? gift.getLevel() : gift.getCount();
        sendGiftTime = gift.getTimestamp() == null ? System.currentTimeMillis() : gift.getTimestamp();
        tvName.setText(gift.getSubtitle());
        tvGiftName.setText("送出 " + gift.getGiftName());
        AvatarLoader.loadAvatar(ivAvatar, gift.getDescription());
        Glide.with(getContext()).load(gift.getAnimUrl()).into(ivGift);
        tvBonus.setVisibility(GONE);
        updateCount(false);
        return true;
    }

    public void playAnimation(GiftAnimationFactory factory) {
        setVisibility(VISIBLE);
        showing = true;
        AnimatorSet show = factory != null ? factory.createShowAnimation(this, giftLayout, false) : null;
        if (show == null) {
            show = new AnimatorSet();
            show.playTogether(ObjectAnimator.ofFloat(giftLayout, TRANSLATION_X, -getResources().getDisplayMetrics().widthPixels / 2f, 0f),
                    ObjectAnimator.ofFloat(giftLayout, ALPHA, 0f, 1f));
            show.setDuration(300);
        }
        start(show);
        removeCallbacks(dismissCheck);
        postDelayed(dismissCheck, DISMISS_TIME);
    }

    /** Starts and returns the hide animation. */
    public AnimatorSet dismissAnimation(GiftAnimationFactory factory) {
        AnimatorSet hide = factory != null ? factory.createHideAnimation(this, giftLayout) : null;
        if (hide == null) {
            hide = new AnimatorSet();
            hide.playTogether(ObjectAnimator.ofFloat(giftLayout, TRANSLATION_Y, 0f, -giftLayout.getHeight()),
                    ObjectAnimator.ofFloat(giftLayout, ALPHA, 1f, 0f));
            hide.setDuration(300);
        }
        start(hide);
        return hide;
    }

    private void start(AnimatorSet animation) {
        if (runningAnimation != null) runningAnimation.cancel();
        runningAnimation = animation;
        animation.start();
    }

    public void setGiftCount(int count) {
        giftCount = count;
        if (gift != null) gift.setCount(count);
        updateCount(true);
    }

    /** Combo number to show at once, for combos that skip counts. */
    public void setmJumpCombo(int jumpCombo) {
        mJumpCombo = jumpCombo;
        giftCount = Math.max(giftCount, jumpCombo);
        updateCount(true);
    }

    public void setSendGiftTime(long time) {
        sendGiftTime = time;
        if (gift != null) gift.setTimestamp(time);
    }

    private void updateCount(boolean pulse) {
        tvCount.setText("x " + giftCount);
        if (pulse) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(tvCount, SCALE_X, 1.6f, 1f), ObjectAnimator.ofFloat(tvCount, SCALE_Y, 1.6f, 1f));
            set.setDuration(200);
            set.start();
        }
    }

    /** Shows the lottery bonus won on this combo, e.g. "中奖 x10倍". */
    public void showBonus(String bonusTimes) {
        tvBonus.setText("中奖 x" + bonusTimes + "倍");
        tvBonus.setVisibility(VISIBLE);
    }

    /** Resets the row's counters and bonus; the gift stays readable for the summary. */
    public void clearState(boolean resetViews) {
        cancelTimers();
        showing = false;
        giftCount = 0;
        mJumpCombo = 0;
        if (resetViews) {
            tvBonus.setVisibility(GONE);
            giftLayout.setAlpha(1f);
            giftLayout.setTranslationX(0f);
            giftLayout.setTranslationY(0f);
        }
    }

    /** In hide mode the row is hidden once nothing more is queued. */
    public void setGiftViewEndVisibility(boolean queueEmpty) {
        setVisibility(hideMode && queueEmpty ? INVISIBLE : VISIBLE);
    }

    public void cancelTimers() {
        removeCallbacks(dismissCheck);
    }

    public void releaseAnimations() {
        if (runningAnimation != null) {
            runningAnimation.cancel();
            runningAnimation = null;
        }
        giftLayout.clearAnimation();
    }

    public GiftInfo getGift() {
        return gift;
    }

    public String getCurrentGiftId() {
        return gift == null ? "" : gift.getIconUrl();
    }

    public String getCurrentSendUserId() {
        return gift == null ? "" : gift.getLabel();
    }

    public boolean isShowing() {
        return showing;
    }

    public void setCurrentShowStatus(boolean showing) {
        this.showing = showing;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
    }

    public void setGiftAnimationListener(OnGiftAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimers();
        super.onDetachedFromWindow();
    }

    public interface OnGiftAnimationListener {
        /** The row's time is up; the panel plays its hide animation and removes it. */
        void onGiftDismissed(GiftFrameLayout layout);
    }
}
