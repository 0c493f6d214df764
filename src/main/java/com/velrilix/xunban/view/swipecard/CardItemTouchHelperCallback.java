/*
 * Drives the swipe animation of a card stack. While the top card is dragged, it tilts that card
 * and grows and lifts the cards beneath so each moves toward the slot above. When a swipe
 * completes, it removes the item from the BaseQuickAdapter's data and reports it. Swipes are
 * offered only under CardLayoutManager, and the RecyclerView captured in getMovementFlags() is
 * what onSwiped() uses to reach the adapter. An optional SwipeListener can veto a swipe, receives
 * progress and results, and hears when no items remain.
 */
package com.velrilix.xunban.view.swipecard;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
  /**
   * Captured by getMovementFlags(); onSwiped() relies on it having been set.
   */
  private RecyclerView recyclerView;
  private SwipeListener<T> listener;

  /**
   * Drag distance at which tilt and stack movement reach their maximum: width times swipe
   * threshold, e.g. 1000 px * 0.5 = 500 px with the default threshold.
   */
  private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // The rotation applied in onChildDraw is cleared here so a recycled view starts upright.
    viewHolder.itemView.setRotation(0);
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    this.recyclerView = recyclerView;
    int dragFlag = 0;
    if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
      // Passed below as swipe flags, with no drag flags; under any other layout manager the item
      // cannot be swiped.
      dragFlag |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }
    return makeMovementFlags(0, dragFlag);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                        RecyclerView.ViewHolder target) {
    return false;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    View view = viewHolder.itemView;

    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

      // Example: dX of 250 px over a 500 px distance gives 0.5, so the card tilts 7.5 degrees.
      // Past the distance, the ratio is capped at ±1, which is 15 degrees.
      float ratio = dX / getSwipeDistance(recyclerView, viewHolder);
      if (ratio > 1) {
        ratio = 1;
      } else if (ratio < -1) {
        ratio = -1;
      }

      view.setRotation(ratio * 15);

      int childCount = recyclerView.getChildCount();
      // CardLayoutManager adds the deepest card first, so child 0 is at the back and the last
      // child is the one being swiped. With four children, the deepest is skipped because it
      // already shares the third card's slot.
      if (childCount > 3) {
        for (int position = 1; position < childCount - 1; position++) {//从第二张卡片开始布局
          View childView = recyclerView.getChildAt(position);
          int postionDiff = childCount - position - 1;
          float baseScale = 1 - postionDiff * 0.1f;
          childView.setScaleX(baseScale + 0.1f * Math.abs(ratio));
          childView.setScaleY(baseScale + 0.1f * Math.abs(ratio));
          // At ratio 1, each card reaches the scale and offset of the slot above; for child 1 of
          // 4, scale goes from 0.8 to 0.9 and offset from -2h/17 to -h/17.
          childView.setTranslationY(-(postionDiff - Math.abs(ratio)) * view.getMeasuredHeight() / 17.0f);
        }
      } else {
        for (int position = 0; position < childCount - 1; position++) {
          View childView = recyclerView.getChildAt(position);
          int postionDiff = childCount - position - 1;
          float baseScale = 1 - postionDiff * 0.1f;
          childView.setScaleX(baseScale + 0.1f * Math.abs(ratio));
          childView.setScaleY(baseScale + 0.1f * Math.abs(ratio));
          childView.setTranslationY(-(postionDiff - Math.abs(ratio)) * view.getMeasuredHeight() / 17.0f);
        }
      }


      if (listener != null) {
        if (ratio != 0) {
          listener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        } else {
          // 1: 未向任何方向滑动
          listener.onSwiping(viewHolder, ratio, 1);
        }

      }
    }
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {


    viewHolder.itemView.setOnTouchListener(null);

    @SuppressWarnings("all")
    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();

    // A veto keeps the item in the data; refreshing the adapter lays the stack out again so the
    // card returns.
    if (listener != null && listener.shouldInterceptSwipe()) {
      // 如果拦截，则更新界面
      adapter.notifyDataSetChanged();
      return;
    }

    // The layout position is used directly as the index into the adapter's data list.
    int position = viewHolder.getLayoutPosition();
    @SuppressWarnings("unchecked")
    T remove = (T) adapter.getData().remove(position);
    adapter.notifyDataSetChanged();
    if (listener != null) {
      // LEFT maps to direction code 1 and any other direction to 4.
      listener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? 1 : 4);
    }

    // Checked after removal, so the listener gets onSwiped() for the last card before
    // onAllSwiped().
    if (adapter.getItemCount() == 0) {
      if (listener != null) {
        listener.onAllSwiped();
      }

    }
  }
}
