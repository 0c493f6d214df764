/*
 * Lays adapter items out as a centred stack of cards, where each card further back is scaled down
 * by a fixed step and shifted by a fraction of its size in the configured direction. Views are
 * added from the back of the stack to the front, so position 0 is drawn on top. Only that front
 * card gets the swipe listener or touch listener passed in. With more items than the visible
 * limit, one extra card is placed hidden behind the last visible one, and every item root must
 * then be a SwipeTouchLayout.
 */
package com.velrilix.xunban.view.cardlib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Read on every layout pass for scale, offset, visible count and direction.
     */
    private CardConfig cardConfig;
    private SwipeTouchLayout.SwipeTouchListener swipeListener;
    private View.OnTouchListener touchListener;

    public CardLayoutManager(CardConfig cardConfig, SwipeTouchLayout.SwipeTouchListener swipeListener,
                             View.OnTouchListener touchListener) {
        this.cardConfig = cardConfig;
        this.swipeListener = swipeListener;
        this.touchListener = touchListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts by scrapping all attached views, so the stack is rebuilt from scratch
        // on each layout.
        detachAndScrapAttachedViews(recycler);
        View childAt = null;
        int itemCount = getItemCount();
        int maxVisibleCount = this.cardConfig.getMaxVisibleCount();
        float scaleStep = this.cardConfig.getScaleStep();
        if (itemCount > maxVisibleCount) {
            // This covers maxVisibleCount + 1 positions. For a limit of 3 it lays out 3, 2, 1, 0,
            // with 0 added last so it sits on top.
            for (int i = maxVisibleCount; i >= 0; i--) {
                childAt = recycler.getViewForPosition(i);
                if (childAt instanceof SwipeTouchLayout) {
                    childAt.setClickable(true);
                    addView(childAt);
                    measureChildWithMargins(childAt, 0, 0);
                    // The card is centred; for example, a width of 1080 and a card width of 900
                    // give left = 90.
                    int widthSpace = getWidth() - getDecoratedMeasuredWidth(childAt);
                    int heightSpace = getHeight() - getDecoratedMeasuredHeight(childAt);
                    int left = widthSpace / 2;
                    int top = heightSpace / 2;
                    layoutDecoratedWithMargins(childAt, left, top, left + getDecoratedMeasuredWidth(childAt), top + getDecoratedMeasuredHeight(childAt));
                    // The extra back card copies the scale and offset of the card in front of it.
                    // With a limit of 3 and a step of 0.1, both positions 3 and 2 get scale 0.8,
                    // so the extra card stays hidden until the stack advances.
                    if (i == maxVisibleCount) {
                        childAt.setScaleX(1.0f - (((float) (i - 1)) * scaleStep));
                        childAt.setScaleY(1.0f - (((float) (i - 1)) * scaleStep));
                        // Direction 1 shifts cards up, 4 shifts them left, 8 shifts them right,
                        // and any other value shifts them down. The shift is integer math: i-1 =
                        // 2, height 600 and divisor 14 give -1200/14 = -85.
                        switch (this.cardConfig.getStackDirection()) {
                            case 1:
                                childAt.setTranslationY(-(i - 1) * childAt.getMeasuredHeight() / this.cardConfig.getOffsetDivisor());
                                break;
                            case 4:
                                childAt.setTranslationX(-(i - 1) * childAt.getMeasuredWidth() / this.cardConfig.getOffsetDivisor());
                                break;
                            case 8:
                                childAt.setTranslationX((i - 1) * childAt.getMeasuredWidth() / this.cardConfig.getOffsetDivisor());
                                break;
                            default:
                                childAt.setTranslationY((i - 1) * childAt.getMeasuredHeight() / this.cardConfig.getOffsetDivisor());
                                break;
                        }
                    } else if (i > 0) {
                        childAt.setScaleX(1.0f - (((float) i) * scaleStep));
                        childAt.setScaleY(1.0f - (((float) i) * scaleStep));
                        switch (this.cardConfig.getStackDirection()) {
                            case 1:
                                // For the cards behind the front one, deeper means smaller and
                                // further shifted. For example, i = 2 with a step of 0.1 gives
                                // scale 0.8.
                                childAt.setTranslationY(-i * childAt.getMeasuredHeight() / this.cardConfig.getOffsetDivisor());
                                continue;
                            case 4:
                                childAt.setTranslationX(-i * childAt.getMeasuredWidth() / this.cardConfig.getOffsetDivisor());
                                continue;
                            case 8:
                                childAt.setTranslationX(childAt.getMeasuredWidth() * i / this.cardConfig.getOffsetDivisor());
                                continue;
                            default:
                                childAt.setTranslationY(childAt.getMeasuredHeight() * i / this.cardConfig.getOffsetDivisor());
                                continue;
                        }
                    } else {
                        // Only position 0, the card on top, receives swipe callbacks.
                        SwipeTouchLayout swipeTouchLayout = (SwipeTouchLayout) childAt;
                        swipeTouchLayout.setSwipeTouchListener(this.swipeListener);
                    }
                } else {
                    throw new IllegalArgumentException("pls use SwipeTouchLayout as root on your item xml");
                }
            }
        } else {
            // When all items fit, every position from the last down to 0 is shown, and
            // SwipeTouchLayout roots are optional.
            for (int i2 = itemCount - 1; i2 >= 0; i2--) {
                childAt = recycler.getViewForPosition(i2);
                childAt.setClickable(true);
                addView(childAt);
                measureChildWithMargins(childAt, 0, 0);
                int widthSpace2 = getWidth() - getDecoratedMeasuredWidth(childAt);
                int heightSpace2 = getHeight() - getDecoratedMeasuredHeight(childAt);
                int left2 = widthSpace2 / 2;
                int top2 = heightSpace2 / 2;
                layoutDecoratedWithMargins(childAt, left2, top2, left2 + getDecoratedMeasuredWidth(childAt), top2 + getDecoratedMeasuredHeight(childAt));
                if (i2 > 0) {
                    childAt.setScaleX(1.0f - (((float) i2) * scaleStep));
                    childAt.setScaleY(1.0f - (((float) i2) * scaleStep));
                    switch (this.cardConfig.getStackDirection()) {
                        case 1:
                            childAt.setTranslationY(-i2 * childAt.getMeasuredHeight() / this.cardConfig.getOffsetDivisor());
                            continue;
                        case 4:
                            childAt.setTranslationX(-i2 * childAt.getMeasuredWidth() / this.cardConfig.getOffsetDivisor());
                            continue;
                        case 8:
                            childAt.setTranslationX(childAt.getMeasuredWidth() * i2 / this.cardConfig.getOffsetDivisor());
                            continue;
                        default:
                            childAt.setTranslationY(childAt.getMeasuredHeight() * i2 / this.cardConfig.getOffsetDivisor());
                            continue;
                    }
                } else if (childAt instanceof SwipeTouchLayout) {
                    SwipeTouchLayout swipeTouchLayout2 = (SwipeTouchLayout) childAt;
                    swipeTouchLayout2.setSwipeTouchListener(this.swipeListener);
                } else {
                    // A front card that is not a SwipeTouchLayout gets the plain touch listener
                    // instead of swipe callbacks.
                    childAt.setOnTouchListener(this.touchListener);
                }
            }
        }
    }
}
