/*
 * Shows one gift headline at a time: who sent how many of which gift to whom, with a countdown and
 * the sender's avatar, driven by HeadLinesManager through the gift-listener callbacks. Each
 * constructor inflates the layout and registers the view with the manager. onStart builds the
 * styled message, records the headline as played and shows the view. onTick refreshes the seconds
 * left, and onNext hides the view again. The overridden setVisibility attaches an enter or exit
 * animation only when visibility really changes, so repeated show or hide calls do not restart it.
 * A debounced tap anywhere opens a web page.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.bean.home.HeadlinesInfo;
import com.velrilix.xunban.helper.HeadLinesManager;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.MarginImageSpan;

/**
 * Headline banner announcing a gift sent from one user to another.
 */
public class HeadLines1View extends FrameLayout implements HeadLinesManager.OnHeadGiftListener {
    private RoundedImageView avatarView;
    private TextView contentText;
    private ImageView iconView;
    /**
     * Kept from the constructor and used to inflate the layout and load both animations.
     */
    private Context context;
    private Animation exitAnimation;
    private Animation enterAnimation;
    /**
     * Headline last shown; onTick uses it only to tell whether any message text has been built
     * yet.
     */
    private HeadlinesInfo currentInfo;
    private RoundTextView timeText;

    /**
     * All three constructors end in initView, so every instance inflates its layout and registers
     * as a gift listener, whether built in code or from XML.
     */
    public HeadLines1View(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HeadLines1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HeadLines1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Builds one styled line from a headline by concatenating separately coloured, bold pieces,
     * with a small image placed on each side of a smaller closing line. A fresh builder is
     * returned on every call, and nothing in the view is changed here.
     */
    @SuppressLint("SetTextI18n")
    private SpannableStringBuilder buildMessageText(HeadlinesInfo headlines) {
        // Names longer than 6 characters keep their first 5 plus "... ", so "ABCDEFGH" becomes
        // "ABCDE... ", while a 6-character name is kept whole; an empty or null name falls back to
        // the fixed prefix followed by the user id.
        String content1 = TextUtils.isEmpty(headlines.getFromName()) ? "聊友:" + headlines.getFromId() :
                (headlines.getFromName().length() > 6 ? headlines.getFromName().substring(0, 5) + "... " : headlines.getFromName());
        SpannableString fromNameText = new SpannableString(content1);
        fromNameText.setSpan(new ForegroundColorSpan(Color.parseColor("#0778FA")), 0, fromNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fromNameText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fromNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString from = new SpannableString("赠送了");
        from.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, from.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        from.setSpan(new StyleSpan(Typeface.BOLD), 0, from.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The receiver's name follows the same rule as the sender's: truncate above 6 characters,
        // or use the prefix plus the id when the name is empty.
        String content2 = (TextUtils.isEmpty(headlines.getToName()) ? "聊友:" + headlines.getToId() :
                (headlines.getToName().length() > 6 ? headlines.getToName().substring(0, 5) + "... " : headlines.getToName()));

        SpannableString toNameText = new SpannableString(content2);
        toNameText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD462")), 0, toNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toNameText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, toNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The count comes first and the measure word after it, e.g. 3 becomes "3个".
        SpannableString giftNumText = new SpannableString(headlines.getGiftCount() + "个");
        giftNumText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, giftNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftNumText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, giftNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString giftNameText = new SpannableString(headlines.getGiftName());
        giftNameText.setSpan(new ForegroundColorSpan(Color.parseColor("#B571FC")), 0, giftNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftNameText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, giftNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString giftnameText = new SpannableString("一起祝福他们吧");
        giftnameText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, giftnameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftnameText.setSpan(new StyleSpan(Typeface.NORMAL), 0, giftnameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // dp2px turns 12dp into pixels for AbsoluteSizeSpan, so the closing phrase renders smaller
        // than the 13sp base text set in initView.
        giftnameText.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(12.0f)), 0, giftnameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text itself never appears: the image span laid over its whole length draws the gift
        // drawable in its place.
        SpannableString iconLeft = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_gif_gift);
        // A Drawable starts with empty bounds, and an ImageSpan draws it at its bounds, so without
        // this call the icon would take no space.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        MarginImageSpan imageSpan1 = new MarginImageSpan(drawable1, 10, 10);
        iconLeft.setSpan(imageSpan1, 0, iconLeft.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString iconRight = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_gif_gift);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        MarginImageSpan imageSpan2 = new MarginImageSpan(drawable2, 10, 10);
        iconRight.setSpan(imageSpan2, 0, iconRight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the right-hand placeholder gets an explicit 13dp size; the left one keeps the
        // TextView's size.
        iconRight.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(13.0f)), 0, iconRight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Pieces are appended as sender, verb, receiver, gift name, count, left icon, closing
        // phrase, right icon, so the gift name comes before its count even though the count is
        // built first.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fromNameText);

        spannableString.append(from);
        spannableString.append(toNameText);
        spannableString.append(giftNameText);
        spannableString.append(giftNumText);
        spannableString.append(iconLeft);
        spannableString.append(giftnameText);
        spannableString.append(iconRight);
        return spannableString;

    }

    private void initView() {
        // Passing this as the parent attaches the inflated children straight into this
        // FrameLayout, so root is this view.
        View root = LayoutInflater.from(this.context).inflate(R.layout.headlines_layout_1, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText = root.findViewById(R.id.timeText);
        contentText = root.findViewById(R.id.contentText);
        iconView = root.findViewById(R.id.iconView);
        avatarView = root.findViewById(R.id.avatarView);
        // The gif loops in iconView for as long as Glide keeps the request, separately from the
        // text updates.
        Glide.with(getContext()).asGif().load(R.drawable.ico_headline_1).into(iconView);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        // Adds 10 pixels to every line and then multiplies the spacing by 1.1, leaving room for
        // the taller image spans.
        contentText.setLineSpacing(10.0f, 1.1f);
        // Debouncing drops rapid repeat taps, so a double tap opens the page once.
        ClickUtils.applyGlobalDebouncing(this, v -> openWebPage(v));
        // From here on the manager can call onStart, onTick and onNext on this instance.
        HeadLinesManager.get().addGiftListener(this);
    }

    private void openWebPage(View view) {
        // The target address is read from DoMainManager's h5 settings at tap time, not stored in
        // the view.
        NoTitleWebActivity.start(getContext(), DoMainManager.get().h5.TV);
    }

    private void playExitAnimation() {
        // setAnimation only attaches the animation; it starts when the view is next drawn, and a
        // new Animation is loaded on every call.
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.float_fast_exit_anim2);
        setAnimation(exitAnimation);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void playEnterAnimation() {
        // Loaded again on each show, so every appearance plays from the start.
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.float_fast_enter_anim2);
        setAnimation(enterAnimation);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //  当控件绑定到屏幕时会执行


    }

    @Override
    public void onNext() {
        // Goes through the overridden setVisibility, which attaches the exit animation before
        // hiding.
        setVisibility(GONE);

    }

    @Override
    public void onStart(HeadlinesInfo info, long remain) {
        // Stored before the text is built so later onTick calls skip rebuilding the message.
        currentInfo = info;
        SpannableStringBuilder label = buildMessageText(info);
        contentText.setText(label);
        // remain is in milliseconds and integer division drops the fraction: 4500 shows "4s" and
        // 999 shows "0s".
        timeText.setText(remain / 1000 + "s");
        AvatarLoader.loadAvatar(avatarView, info.getFromUserHandImg());
        // The headline is reported back to the manager as played as soon as it is shown.
        HeadLinesManager.get().addPlayedList(info);
        setVisibility(VISIBLE);
    }

    @Override
    public void onTick(HeadlinesInfo info, long remain) {
        // Fills in the message when ticks arrive and onStart has never run for this view; after
        // that, ticks only update the countdown.
        if (currentInfo == null) {
            SpannableStringBuilder label = buildMessageText(info);
            contentText.setText(label);
            currentInfo = info;
        }
        timeText.setText(remain / 1000 + "s");
    }

    @Override
    public void setVisibility(int visibility) {
        // Skipping an unchanged value keeps a running enter or exit animation from being replaced.
        if (getVisibility() == visibility) {
            return;
        }
        // VISIBLE plays the enter animation and GONE the exit one; INVISIBLE is applied with no
        // animation.
        if (visibility == View.VISIBLE) {
            playEnterAnimation();
        } else if (visibility == View.GONE) {
            playExitAnimation();
        }
        // The animation is attached before the real visibility change, so it is in place when the
        // view is next drawn.
        super.setVisibility(visibility);
    }
}
