/*
 * NestedScrollView that detects the start and end of a scroll burst. The first scroll change after
 * idle fires onScrollStart and posts a checker. Each change refreshes lastScrollTime, and the
 * checker keeps rescheduling itself until 100 ms pass with no change, then fires onScrollStop.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class XNestedScrollView extends NestedScrollView {
   private long scrollCheckDelay = 100;
   /**
    * -1 means no burst is in progress; any other value is the wall-clock time of the latest scroll
    * change.
    */
   private long lastScrollTime = -1;
   private Runnable scrollChecker = new Runnable() {
      @Override
      public void run() {
         // If the last change was at 1000 ms, a check at 1100 ms sees exactly 100, which is not
         // greater, so it reposts. A check at 1200 ms stops the burst.
         if (System.currentTimeMillis() - lastScrollTime > 100) {
            // Resetting to -1 lets the next scroll change begin a new burst.
            lastScrollTime = -1;
            onScrollStop();
         } else {
            postDelayed(this, scrollCheckDelay);
         }
      }
   };

   public XNestedScrollView(@NonNull Context context) {
      super(context);
   }

   public XNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   public XNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      // Only the first change of a burst posts the checker, so at most one checker is pending at a
      // time.
      if (lastScrollTime == -1) {
         onScrollStart();
         postDelayed(scrollChecker, scrollCheckDelay);
      }
      lastScrollTime = System.currentTimeMillis();
   }

   private void onScrollStart() {

   }

   private void onScrollStop() {

   }
}
