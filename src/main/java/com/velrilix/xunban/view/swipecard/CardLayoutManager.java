/*
 * Lays out at most the first four adapter items as a centred stack, scrapping every attached view
 * first on each call. Cards further back shrink by 10% per step and are lifted by a seventeenth of
 * their height per step. Views are added from the back to position 0, so position 0 is drawn on
 * top. Only position 0 receives the SwipeTouchLayout listener, which requires that item's view to
 * be a SwipeTouchLayout.
 */
package com.velrilix.xunban.view.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.view.cardlib.SwipeTouchLayout;

public class CardLayoutManager extends RecyclerView.LayoutManager {
  private SwipeTouchLayout.SwipeTouchListener swipeTouchListener;

  public CardLayoutManager(SwipeTouchLayout.SwipeTouchListener swipeTouchListener) {
    this.swipeTouchListener = swipeTouchListener;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);

    int itemCount = getItemCount();

    if (itemCount > 3) {
      // Only positions 3 down to 0 are laid out, even when more items exist.
      for (int position = 3; position >= 0; position--) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);

        // Centres the card: with a 1080 px width and a 900 px card, the left edge is 90.
        int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
        int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

        layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                widthSpace / 2 + getDecoratedMeasuredWidth(view),
                heightSpace / 2 + getDecoratedMeasuredHeight(view));
        // The fourth card takes the third card's scale (0.8) and offset, so it stays hidden behind
        // it until the stack advances.
        if (position == 3) {
          view.setScaleX(1 - 0.1f * (position - 1));
          view.setScaleY(1 - 0.1f * (position - 1));
          view.setTranslationY(-(position - 1) * view.getMeasuredHeight() / 17);
        } else if (position > 0) {
          view.setScaleX(1 - 0.1f * position);
          view.setScaleY(1 - 0.1f * position);
          // Integer arithmetic: for a card height of 850 px, position 1 gives -50 px and position
          // 2 gives -100 px.
          view.setTranslationY(-position * view.getMeasuredHeight() / 17);
        } else {
          ((SwipeTouchLayout) view).setSwipeTouchListener(swipeTouchListener);
        }
      }
    } else {
      // With three or fewer items, all of them are stacked; with zero, the loop is skipped and
      // nothing is laid out.
      for (int position = itemCount - 1; position >= 0; position--) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);

        int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
        int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

        layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                widthSpace / 2 + getDecoratedMeasuredWidth(view),
                heightSpace / 2 + getDecoratedMeasuredHeight(view));
        if (position > 0) {
          view.setScaleX(1 - 0.1f * position);
          view.setScaleY(1 - 0.1f * position);
          view.setTranslationY(-position * view.getMeasuredHeight() / 17);
        } else {
          ((SwipeTouchLayout) view).setSwipeTouchListener(swipeTouchListener);
        }
      }
    }
  }


}
