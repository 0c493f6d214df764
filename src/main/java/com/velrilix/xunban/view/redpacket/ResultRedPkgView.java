/*
 * Shows a red-packet result card that compares the user's own amount with the other side's, then
 * pops itself in with a scale animation. show() picks the win or loss background from the two
 * stored amounts, so setMoney() and setResult() must run before it for that comparison to mean
 * anything. The isOpened flag lets show() run only once per reset(). The isAnimationStarted flag
 * holds back the open and close callbacks until the pop-in has begun, and hide() clears only that
 * second flag. A button in the result panel swaps that panel for the pay panel.
 */
package com.velrilix.xunban.view.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.SoundPlayer;

import java.util.Locale;

/**
 * 类描述 红包结果View
 */
public class ResultRedPkgView extends RelativeLayout {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_other_side)
    TextView tvOtherSide;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.cl_result)
    ConstraintLayout clResult;
    /**
     * Receives open and close taps; while it is null, those taps do nothing.
     */
    private JumpListener jumpListener;

    /**
     * Set when the show() animation starts and cleared by hide(); while false, close and open taps
     * are not forwarded.
     */
    private boolean isAnimationStarted = false;

    /**
     * Set by show() and cleared only by reset(), so a second show() without reset() returns early,
     * even after hide().
     */
    private boolean isOpened = false;

    /**
     * Own amount after rounding to two decimals in setMoney().
     */
    private float money;

    private float otherSideMoney;

    private SoundPlayer effectHelper;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    public ResultRedPkgView(Context context) {
        this(context, null);
    }

    public ResultRedPkgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultRedPkgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this view as root returns this view, so ButterKnife binds the layout's
        // children into this object's fields and click handler.
        View view = inflate(getContext(), R.layout.include_result_red_package, this);
        ButterKnife.bind(view);
        // Registers the clip under the key "open", the same key show() plays.
        SoundPlayer soundPlayer = new SoundPlayer(4, 3);
        soundPlayer.configure(4);
        soundPlayer.load(getContext(), "open", R.raw.open);
        effectHelper = soundPlayer;
    }

    public void hide() {
        setVisibility(GONE);
        isAnimationStarted = false;
    }

    public void reset() {
        isOpened = false;
        money = 0;
        otherSideMoney = 0;
        tvOtherSide.setText("对方抢到0.0个金币");
        tvMoney.setText(String.format("%.2f", (double) 0));
    }

    public void show(boolean isSendPacket) {
        if (isOpened) return;
        isOpened = true;
        effectHelper.play("open", false);

        // Ties count as a win: with money 2.00 and otherSideMoney 2.0, the win image is used.
        if (money < otherSideMoney) { // 对方抢的多
            Glide.with(this).load(R.drawable.ic_rp_loss).into(ivBg);
        } else {
            Glide.with(this).load(R.drawable.ic_rp_win).into(ivBg);
        }

        if (isSendPacket) {// 是否是发包的结果
            clPay.setVisibility(View.VISIBLE);
            clResult.setVisibility(View.GONE);
        } else {
            clPay.setVisibility(View.GONE);
            clResult.setVisibility(View.VISIBLE);
        }


        // Both axes grow from 0 to full size together over 600 ms; the overshoot tension of 1.2
        // makes the card briefly pass full size before settling.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorX.setInterpolator(new OvershootInterpolator(1.2f));
        animatorY.setInterpolator(new OvershootInterpolator(1.2f));
        animatorSet.setDuration(600);

        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Taps are forwarded from the moment the animation starts, not only after it ends.
                isAnimationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animatorSet.start();
        setVisibility(VISIBLE);
    }

    @OnClick({R.id.tv_btn, R.id.iv_close, R.id.tv_open})
    public void onViewClicked(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // Close and open are ignored until the pop-in has started, so taps before show()
                // or after hide() never reach the listener.
                if (jumpListener != null && isAnimationStarted) jumpListener.onClose();
                break;
            case R.id.tv_open:
                if (jumpListener != null && isAnimationStarted) jumpListener.onOpen();
                break;
            // Switching to the pay panel does not depend on the animation flag.
            case R.id.tv_btn:
                clResult.setVisibility(View.GONE);
                clPay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    public void setMoney(float money) {
        // Formatting with Locale.US guarantees a '.' separator that Float.parseFloat accepts, so
        // 3.456 is stored as 3.46. The label on the next line uses the default locale, so its
        // separator may differ.
        this.money = Float.parseFloat(String.format(Locale.US, "%.2f", (float) money));
        tvMoney.setText(String.format("%.2f", (float) money));
    }

    public void setOnJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void setResult(float totalPrice) {
        // Switches to the result panel only when it is hidden, and hides the pay panel in that
        // case.
        if (clResult.getVisibility() == GONE) {
            clPay.setVisibility(GONE);
            clResult.setVisibility(VISIBLE);
        }
        // The amount appears in Float's own string form (1.5 shows as 1.5) and is stored unrounded
        // for the comparison in show().
        tvOtherSide.setText("对方抢到" + totalPrice + "个金币");
        otherSideMoney = totalPrice;
    }


    /**
     * Callbacks for the open and close taps, delivered only after the show() animation has
     * started.
     */
    public interface JumpListener {

        void onOpen();

        void onClose();
    }
}
