/*
 * Animates a pull-to-refresh header's scroll from a start offset to a target offset over 190 ms,
 * reposting itself on the handler every 16 ms. The first run only records the start time; each
 * later run maps the elapsed time through an accelerate-decelerate curve and passes the result to
 * setHeaderScroll. stop() ends the animation by clearing running and by removing any pending post.
 */
package com.mivorio.dev58932.app116187;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderSmoothScroller implements Runnable {
   private final Interpolator interpolator;
   private final int targetScroll;
   private final int startScroll;
   final PullToRefreshBase scrollTarget;
   private final Handler handler;
   private long startTime = -1L;
   private int currentScroll = -1;
   private boolean running = true;

   public HeaderSmoothScroller(PullToRefreshBase scrollTarget, Handler handler, int startScroll, int targetScroll) {
      this.scrollTarget = scrollTarget;
      this.startScroll = startScroll;
      this.targetScroll = targetScroll;
      this.interpolator = new AccelerateDecelerateInterpolator();
      this.handler = handler;
   }

   public final void stop() {
      this.running = false;
      this.handler.removeCallbacks(this);
   }

   @Override
   public final void run() {
      if(this.startTime == -1L) {
         this.startTime = System.currentTimeMillis();
      } else {
         // progress through the 190 ms animation, clamped to 0..1000
         long progress = Math.max(Math.min(1000L * (System.currentTimeMillis() - this.startTime) / 190L, 1000L), 0L);
         int distance = this.startScroll - this.targetScroll;
         int offset = Math.round(distance * this.interpolator.getInterpolation(progress / 1000.0F));
         this.currentScroll = this.startScroll - offset;
         this.scrollTarget.setHeaderScroll(this.currentScroll);
      }

      // Example: start 100, target 0. At 95 ms progress is 500, the curve gives 0.5 and the scroll
      // is 50; from 190 ms on, the scroll is 0 and reposting stops.
      if(this.running && this.targetScroll != this.currentScroll) {
         this.handler.postDelayed(this, 16L);
      }

   }
}
