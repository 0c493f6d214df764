/*
 * Contract for an item holder: create an item's view, then bind each position's data to it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

public interface ItemViewHolder<T> {
   View createItemView(Context context);

   void bindData(Context context, int position, T data);
}
