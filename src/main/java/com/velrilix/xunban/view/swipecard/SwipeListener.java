package com.velrilix.xunban.view.swipecard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听卡片滑动
 */
public interface SwipeListener<T> {

  /**
   * 卡片正在滑动时触发的事件
   */
  void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction);

  /**
   * 卡片完成了一次滑动时触发的事件
   */
  void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

  /**
   * 所有卡片都滑动完成时触发的事件
   */
  void onAllSwiped();

  /**
   * 是否拦截滑动事件
   */
  boolean shouldInterceptSwipe();

}
