/*
 * Shows one gift-related notice as a floating banner over the app. It is a queued task whose
 * duration stays 0, so the executor blocks in waitSignal until this task calls signalDone. onStart
 * checks the current activity and inflates the banner for allowed screens. showGiftView then fills
 * the banner's marquee text according to floatingScreenType: type 1 is a gift, with an optional
 * icon loaded by Glide, and types 2 to 4 are other events, with type 4 adding prize amounts.
 * animateView drives the banner's whole time on screen and ends with signalDone, which lets the
 * next queued notice start.
 */
package com.velrilix.xunban.utils.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.view.MyMarqueeTextView;

/**
 * 礼物通知任务
 */
public class GiftNotifyTask extends BaseTask {
    /**
     * May be null; in that case showOnCurrentActivity signals done without showing anything.
     */
    GiftNotifyBean gift;

    public GiftNotifyTask(GiftNotifyBean item) {
        gift = item;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        // super.onStart sets startTime and CurrentTask first. This method runs on the main thread
        // through the executor's handler, which the view and animator work below relies on.
        super.onStart();
        showOnCurrentActivity();
    }

    private void showGiftView(View destView) {
        MyMarqueeTextView marqueeText = destView.findViewById(R.id.tv_gift_message);
        // Names are Base64-decoded, cut to their first char by maskNickname, then HTML-escaped, so
        // characters like < or & show as text inside the fromHtml markup. A null name becomes the
        // text "null" through String.valueOf.
        String decodeBase64Send = htmlText(maskNickname(DeviceInfo.decodeBase64(gift.senderNickName)));
        String decodeBase64User = htmlText(maskNickname(DeviceInfo.decodeBase64(gift.userNickName)));
        String giftName = htmlText(gift.giftName);
        if (gift.floatingScreenType == 1) { //礼物
            // Without an icon URL the text is shown at once. With a URL, the text and icon are set
            // only when Glide delivers the drawable, while animateView below starts straight away.
            if (TextUtils.isEmpty(gift.giftUrl)) {
                marqueeText.setText(Html.fromHtml("<font color='#F6F700'>" + decodeBase64Send + "</font> 送给 <font color='#F6F700'>" +
                        decodeBase64User + "</font> " + gift.giftCount + "个<font color='#ffffff'>" + giftName + "</font>"));
                startMarquee(marqueeText);
            } else {
                Glide.with(LBApplication.getInstance()).asDrawable().load(Backend.media("http://cos.example/app/gift/" + gift.giftUrl))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // startMarquee posts its settings to the view, so they still take effect
                        // after the setText that follows.
                        startMarquee(marqueeText);
                        marqueeText.setText(Html.fromHtml("<font color='#F6F700'>" + decodeBase64Send + "</font> 送给 <font color='#F6F700'>" + decodeBase64User + "</font> "
                                + gift.giftCount + "个<font color='#ffffff'>" + giftName + "</font> "));
                        // The 5-char placeholder "image" is appended and fully covered by an
                        // ImageSpan, where 2 is ALIGN_CENTER and 17 is SPAN_INCLUSIVE_EXCLUSIVE,
                        // so the icon shows after the text.
                        SpannableString span = new SpannableString("image");
                        // Icon is sized 20x20 via SizeUtils.dp2px before being placed inline.
                        resource.setBounds(0, 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(20.0F));
                        span.setSpan(new ImageSpan(resource, 2), 0, 5, 17);
                        marqueeText.append(span);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
            // Each branch calls animateView, which eventually signals done; a floatingScreenType
            // outside 1-4 shows nothing and signals done at once.
            animateView(destView, 3000);
        } else if (gift.floatingScreenType == 3) { //开通守护
            marqueeText.setText(Html.fromHtml("<font color='#F6F700'>" + decodeBase64Send + "</font> 向 <font color='#F6F700'>" + decodeBase64User + "</font> 开通了 甜蜜守护"));
            startMarquee(marqueeText);
            animateView(destView, 3000);
        } else if (gift.floatingScreenType == 2) {  //甜蜜告白
            marqueeText.setText(Html.fromHtml("<font color='#F6F700'>" + decodeBase64Send + "</font> 向 <font color='#F6F700'>" + decodeBase64User + "</font> 发起了 甜蜜告白"));
            startMarquee(marqueeText);
            animateView(destView, 3000);
        } else if (gift.floatingScreenType == 4) {   //中奖消息
            marqueeText.setText(Html.fromHtml("<font color='#F6F700'>" + decodeBase64Send + "</font> 送出 <font color='#F6F700'>" +
                    giftName + "x" + gift.giftCount + "</font> 中得" + gift.bonusTimeSum + "倍大奖，收入" + gift.winningAmountSum + "金币"));
            startMarquee(marqueeText);
            // Win notices hold on screen for 5000 ms instead of 3000.
            animateView(destView, 5000);
        } else {
            signalDone();
        }
    }

    /**
     * Posting defers these settings until the view's queue runs them. setSelected(true) is what
     * lets a single-line TextView scroll, and -1 repeats the marquee without limit.
     */
    private void startMarquee(MyMarqueeTextView marqueeText) {
        marqueeText.post(() -> {
            marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
            marqueeText.setMarqueeRepeatLimit(-1);
        });
    }

    private void showOnCurrentActivity() {
        Activity currentActivity = LBApplication.getInstance().getCurrentActivity();
        // A null activity or gift ends the task at once, because the executor stays blocked in
        // waitSignal until signalDone is called.
        if (currentActivity == null || gift == null) {
            signalDone();
            return;
        }
        if (currentActivity instanceof MainActivity || currentActivity instanceof SingleVideoCallActivity || currentActivity instanceof SingleAudioCallActivity
                || currentActivity instanceof UserDetailsActivity
                || currentActivity instanceof MyUserDetailActivity || currentActivity instanceof ChatActivity) {
            // Inflated without a parent; animateView attaches it to the window through
            // LBApplication.
            View destView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_gift_notify, null);
            showGiftView(destView);
        } else {
            // 当前页面不展示，直接结束任务，避免队列阻塞
            signalDone();
        }
    }

    /**
     * Timeline traced for delayMillis 3000. The view is added to the window and grows in over 350
     * ms: translationY goes from 330 to 290, and scaleX and alpha go from 0.5 to 1, with
     * overshoot. It then holds for 3000 ms, fades to alpha 0 over 500 ms and is removed.
     * signalDone fires 3000 ms after that, so the next task starts about 6850 ms after this one
     * began.
     */
    private void animateView(final View target, long delayMillis) {
        ObjectAnimator alphaDismis = ObjectAnimator.ofFloat(target, "alpha", 1f, 0).setDuration(500);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(target, "translationY", 330f, 290f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.5f, 1f);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(translateY, scaleX, alpha); // 合并播放
        animationSet.setDuration(350L);

        animationSet.setInterpolator(new OvershootInterpolator());// 使用插值器
        AnimatorSet animationSetChild = new AnimatorSet();
        animationSetChild.play(animationSet);
        animationSetChild.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Handler() binds to the calling thread's looper. Animator callbacks run on the
                // thread that started the animation, here the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alphaDismis.start();
                        // The listener is added right after start and still receives the end
                        // callback, because the 500 ms fade ends on a later frame.
                        alphaDismis.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                LBApplication.getInstance().removeViewFromWindow(target);
                                new Handler().postDelayed(GiftNotifyTask.this::signalDone, 3000);
                            }
                        });
                    }
                }, delayMillis);
            }
        });
        LBApplication.getInstance().addViewToWindow(target);
        animationSetChild.start();
    }

    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Keeps only the first char, e.g. "Alice" becomes "A***"; StringUtils.isEmpty decides which values
     * are returned unchanged.
     */
    public static String maskNickname(String nickname) {
        if (StringUtils.isEmpty(nickname)) {
            return nickname;
        }
        char firstChar = nickname.charAt(0);
        return firstChar + "***";
    }
}
