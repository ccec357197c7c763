/*
 * Hides a view with GONE when its animation ends. The view is held weakly, so a view released
 * before then is not kept alive and is simply skipped.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {
   final int goneVisibility;
   final WeakReference viewRef;

   public VisibilityAnimationListener(View view) {
      this.viewRef = new WeakReference(view);
      this.goneVisibility = View.GONE;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      View view;
      if((view = (View)this.viewRef.get()) != null) {
         view.setVisibility(this.goneVisibility);
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
