/*
 * RecyclerView whose state restoration does not let exceptions escape.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
   public XRecyclerView(@NonNull Context context) {
      super(context);
   }

   public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onRestoreInstanceState(Parcelable state) {
      // Any exception thrown while the superclass restores saved state is caught and discarded.
      // The view then continues with whatever state it had, and nothing is rethrown to the caller.
      try {
         super.onRestoreInstanceState(state);
      } catch (Exception e) {

      }
   }
}
