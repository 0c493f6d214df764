/*
 * Plays a frame-by-frame AnimationDrawable and reports its start and end through
 * AnimationEndListener. start() posts frameRunner on a Handler, and each run checks whether the
 * last frame is showing. If it is not, the runner posts itself again; if it is, it calls onFinish
 * and stops polling. The polling delay is derived from the longest frame duration.
 */
package com.velrilix.xunban.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * 播放逐帧动画的Drawable
 */
public class FrameAnimationDrawable extends AnimationDrawable {

   private AnimationEndListener callback;
   private Handler handler = new Handler();
   private Runnable frameRunner = new Runnable() {
      @Override
      public void run() {
         // The animation counts as done when the drawable's current frame is the same object as
         // its last frame.
         int current = getNumberOfFrames() - 1;
         if (getFrame(current) != getCurrent()) {
            scheduleNextFrame();
         } else {
            finishFrames();
         }
      }
   };

   private int frameDuration; // 停留时间最长的一帧的时间(毫秒)

   /**
    * The first call stores the longest frame time in frameDuration but returns it capped at 1000.
    * Later calls to scheduleNextFrame reuse the stored field, which is not capped. Frames of 100,
    * 300 and 1500 ms give a first delay of 1000, then delays of 1500.
    */
   private int getFrameDuration() {
      // 取动画中，停留时间最大的一帧
      for (int i = 0; i < getNumberOfFrames(); i++) {
         if (frameDuration < getDuration(i)) {
            frameDuration = getDuration(i);
         }
      }
      // 返回值最多为1秒
      return frameDuration > 1000 ? 1000 : frameDuration;
   }

   private void scheduleNextFrame() {
      handler.postDelayed(frameRunner, frameDuration != 0 ? frameDuration : getFrameDuration());
   }

   private void finishFrames() {
      if (callback != null) {
         callback.onFinish();
      }
      handler.removeCallbacks(frameRunner);
   }

   public void setCallback(AnimationEndListener callback) {
      this.callback = callback;
   }

   @Override
   public void start() {
      super.start();
      scheduleNextFrame();
      if (callback != null) {
         callback.onStart();
      }
   }

   @Override
   public void stop() {
      super.stop();
      // Removing the runner means no onFinish fires after an explicit stop.
      handler.removeCallbacks(frameRunner);
   }

   /**逐帧动画开始和执行完毕的回调
    */
   public interface AnimationEndListener {
      void onStart();

      void onFinish();
   }

}
