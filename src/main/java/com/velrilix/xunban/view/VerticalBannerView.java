/*
 * Scrolls adapter items upward in a fixed-height strip using only two child views. After
 * setAdapter binds the first two items, a self-reposting ScrollTask moves both children up by one
 * item height every intervalTime. When that animation ends, the child that left the top is rebound
 * to the next item and moved below the other. Attaching to a window restarts the task if items
 * exist and detaching stops it, while the running flag keeps the task from being posted twice.
 */
package com.velrilix.xunban.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.velrilix.xunban.R;

public class VerticalBannerView extends LinearLayout implements VerticalBannerAdapter.Listener {
    /**
     * banner独立view。从下到上滚动。
     */
    private float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private View firstItem;
    private View secondItem;

    private int intervalTime = 4000;//间隔时间
    private int animDuration = 1000;

    private Paint paint;
    private boolean running;

    private ScrollTask scrollTask = new ScrollTask();
    private VerticalBannerAdapter adapter;

    /**
     * Adapter index of the item in the lower child; it only grows and is reduced modulo the item
     * count when binding.
     */
    private int currentIndex;

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalBannerView);
        this.intervalTime = a.getInteger(R.styleable.VerticalBannerView_interval_time, intervalTime);
        this.animDuration = a.getInteger(R.styleable.VerticalBannerView_anim_duration, animDuration);

        // A pause no longer than the animation would start a scroll before the last one ends, so
        // both values fall back to 4000 and 1000 ms; for example, 800 and 1000 become 4000 and
        // 1000.
        if (intervalTime <= animDuration) {
            intervalTime = 4000;
            animDuration = 1000;
        }

        a.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when items exist and no task is pending, so re-attaching does not stack a
        // second task.
        if (firstItem != null && !running) {
            running = true;
            postDelayed(scrollTask, intervalTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {//帮助在xml中调试时把view画出来
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText("banner is here", 20, getHeight() * 2 / 3, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A wrap_content height is replaced by one item height, which starts at 40 dp; otherwise
        // the measured height becomes the item height. Each child is then sized to it, so one item
        // fills the strip.
        if (LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
            getLayoutParams().height = (int) itemHeight;
        } else {
            itemHeight = getMeasuredHeight();
        }
        if (isInEditMode()) {
            this.setBackgroundColor(Color.GRAY);
            return;
        }

        if (firstItem != null) {
            firstItem.getLayoutParams().height = (int) itemHeight;
        }
        if (secondItem != null) {
            secondItem.getLayoutParams().height = (int) itemHeight;
        }
    }

    /**
     * 设置数据适配器。
     */
    public void setAdapter(VerticalBannerAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null");
        }
        // An adapter may be set only once; a second call throws instead of rebuilding the views.
        if (this.adapter != null) {
            throw new RuntimeException("you have already set an Adapter");
        }
        this.adapter = adapter;
        this.adapter.setListener(this);
        populateViews();
    }

    /**
     * 初始化2个view，实现无间隔滚动播放。
     */
    private void populateViews() {
        removeAllViews();
        // With a single item, both children show item 0 so the scroll still has something to move;
        // with none, no children are added and nothing is scheduled.
        if (adapter.getCount() == 1) {
            firstItem = adapter.createView(this);
            secondItem = adapter.createView(this);
            adapter.bindView(firstItem, adapter.getItem(0));
            adapter.bindView(secondItem, adapter.getItem(0));
            addView(firstItem);
            addView(secondItem);
            currentIndex = 1;
            if (!running) {
                running = true;
                postDelayed(scrollTask, intervalTime);
            }
        } else if (adapter.getCount() > 1) {
            firstItem = adapter.createView(this);
            secondItem = adapter.createView(this);
            adapter.bindView(firstItem, adapter.getItem(0));
            adapter.bindView(secondItem, adapter.getItem(1));
            addView(firstItem);
            addView(secondItem);
            currentIndex = 1;
            if (!running) {
                running = true;
                postDelayed(scrollTask, intervalTime);
            }
        }
    }

    /**
     * 开始动画
     */
    private void animateScroll() {
        // Each animation targets the current translation minus one item height, moving both
        // children up by one slot together.
        ObjectAnimator firstAnim = ObjectAnimator.ofFloat(firstItem, "translationY", firstItem.getTranslationY() - itemHeight);
        ObjectAnimator secondAnim = ObjectAnimator.ofFloat(secondItem, "translationY", secondItem.getTranslationY() - itemHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(firstAnim, secondAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (adapter.getCount() <= 0) {
                    return;
                }
                // Translations are reset and child 0 moves to index 1, putting the lower item back
                // in the top slot at the position the animation left it. With 3 items the strip
                // shows 0 and 1 with currentIndex 1; after one scroll the old top is rebound to 2
                // % 3 = 2, and the next scroll binds 3 % 3 = 0.
                firstItem.setTranslationY(0);
                secondItem.setTranslationY(0);

                View v = getChildAt(0);
                currentIndex = currentIndex + 1;
                adapter.bindView(v, adapter.getItem(currentIndex % adapter.getCount()));
                removeView(v);
                addView(v, 1);
            }
        });
        set.setDuration(animDuration);
        set.start();
    }

    /**
     * 停止动画
     */
    public void stopScroll() {
        // Removing the pending task ends the loop, since ScrollTask only continues by reposting
        // itself.
        removeCallbacks(scrollTask);
        running = false;
    }


    /**
     * 拿到适配器
     */
    public VerticalBannerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Each run scrolls once and then posts itself again, repeating every intervalTime until
     * stopScroll removes it.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            animateScroll();
            postDelayed(this, intervalTime);
        }
    }
}
