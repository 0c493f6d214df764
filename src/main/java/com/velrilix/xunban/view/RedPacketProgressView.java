/*
 * A frame that inflates a progress bar and a help bubble, with the bubble's fields and help click
 * bound through the generated binding class. The first progress update while the view is visible
 * fades the bubble in automatically, and tapping help shows it again. A shown bubble fades out
 * after five seconds. The bar's max starts at 180 and can be changed with positive values only.
 */
package com.velrilix.xunban.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.utils.FadeUtils;
import com.velrilix.xunban.utils.FastClickUtils;

public class RedPacketProgressView extends FrameLayout {

    @BindView(R.id.ll_bubble)
    LinearLayout llBubble;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Limits the automatic bubble to the first visible progress update. Help taps are not affected
     * by it.
     */
    private boolean bubbleShown;

    public RedPacketProgressView(Context context) {
        this(context, null);
    }

    public RedPacketProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this view as parent returns this view, so bind fills the fields of this
        // instance.
        View root = inflate(getContext(), R.layout.view_red_packet_progress, this);
        ButterKnife.bind(root);

        // The default maximum before any setMax call. For example, a progress of 90 shows the bar
        // half full.
        progress.setMax(180);

    }

    public void setProgress(int progress1) {
        if (progress != null) {
            progress.setProgress(progress1);
        }
        // If the view is hidden on the first update, the bubble is not marked as shown, so a later
        // update while visible still brings it up.
        if (!bubbleShown && getVisibility() == VISIBLE) {
            showBubble();
            bubbleShown = true;
        }
    }

    private void showBubble() {
        // Only acts while the bubble is GONE. It becomes VISIBLE straight away, so taps during the
        // fade-in or the five-second wait do nothing.
        if (llBubble.getVisibility() == GONE) {
            llBubble.setVisibility(VISIBLE);
            FadeUtils.fadeIn(llBubble).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The five-second hold starts after the fade-in ends. The bubble is set back
                    // to GONE only after the fade-out finishes, and from then on it can be shown
                    // again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeUtils.fadeOut(llBubble).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    llBubble.setVisibility(GONE);
                                }
                            });
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and keep the current max.
        if (progress != null && max > 0) {
            progress.setMax(max);
        }
    }

    @OnClick({R.id.imv_help//帮助
    })
    public void onViewClicked(View view) {
        // Quick repeat taps are dropped by the shared fast-click check before the id switch.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imv_help:
                showBubble();
                break;
        }
    }
}
