/*
 * Rotates a view about the Y axis with Android's Camera, moving it along z and pivoting it on a
 * given center. The angle is interpolated from fromDegrees to toDegrees. Before the pivot
 * translations are applied, the camera matrix has its x-perspective term divided by the screen
 * density.
 */
package com.velrilix.xunban.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
   private final float fromDegrees;
   private final float toDegrees;
   private final float centerX;
   private final float centerY;
   private final float depth;
   private final boolean reverse;
   private Camera camera;
   float density = 1f;

   public Rotate3dAnimation(ContextThemeWrapper context, float fromDegrees, float toDegrees,
                            float centerX, float centerY, float depth, boolean reverse) {
      this.fromDegrees = fromDegrees;
      this.toDegrees = toDegrees;
      this.centerX = centerX;
      this.centerY = centerY;
      this.depth = depth;
      this.reverse = reverse;
      // The display density is read once here and is used later only to scale the perspective
      // term.
      density = context.getResources().getDisplayMetrics().density;
      Log.e("scale", density + "");
   }

   @Override
   public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      // The Camera is created in initialize, so applyTransformation depends on the framework
      // calling initialize first.
      camera = new Camera();
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation t) {
      final float fromDegrees = this.fromDegrees;
      // The angle is linear in interpolated time; from 0 to 90 at time 0.5 it gives 45.
      float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

      final float centerX = this.centerX;
      final float centerY = this.centerY;
      final Camera camera = this.camera;

      final Matrix matrix = t.getMatrix();

      camera.save();
      // With reverse set, the z offset grows from 0 to depth, so the view recedes. Otherwise it
      // shrinks from depth to 0, so the view approaches.
      if (reverse) {
         camera.translate(0, 0, depth * interpolatedTime);
      } else {
         camera.translate(0, 0, depth * (1.0f - interpolatedTime));
      }
      camera.rotateY(degrees);
      camera.getMatrix(matrix);
      camera.restore();

      float[] f = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
      //get current matrix value
      matrix.getValues(f);
      //process values
      f[6] = f[6] / density;
      //set back to matrix
      matrix.setValues(f);

      // Shifting the center to the origin before rotating and back afterwards makes the rotation
      // pivot on (centerX, centerY) instead of the view's top-left corner.
      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
   }
}
