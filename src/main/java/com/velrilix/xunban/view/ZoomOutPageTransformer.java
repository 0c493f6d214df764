/*
 * ViewPager transformer that scales each page between 1.0 at the center and 0.8 at one page away,
 * and nudges side pages slightly toward the center.
 */
package com.velrilix.xunban.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
   private static final float MIN_SCALE = 0.8f;

   @Override
   public void transformPage(View page, float position) {

      // This branch covers every position up to 1, including those below -1. A page at -2, for
      // example, gets scale 0.8 + (1 - 2) × 0.2 = 0.6.
      if (position <= 1) {
         // 从中间的1.0线性缩小到两侧的0.8
         float scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);

         page.setScaleX(scale);

         if (position > 0) {
            // The shift is only twice the scale, at most 2 px. Right-side pages move left and
            // left-side pages move right.
            page.setTranslationX(-scale * 2);
         } else if (position < 0) {
            page.setTranslationX(scale * 2);
         }

         page.setScaleY(scale);
      } else {
         // Pages beyond one position to the right stay at the minimum scale.
         page.setScaleX(0.8f);
         page.setScaleY(0.8f);
      }


   }
}
