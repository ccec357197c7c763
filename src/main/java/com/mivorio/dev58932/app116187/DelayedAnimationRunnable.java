/*
 * Starts an animation on a view when run. The view is held weakly, so a delayed post does not keep
 * it alive.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationRunnable implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public DelayedAnimationRunnable(View view, Animation animation) {
        viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = (View) viewRef.get();
        if ((view != null) && (animation != null)) {
            int visibility = view.getVisibility();
            // A view already hidden with GONE is not animated.
            if (visibility != View.GONE) {
                view.startAnimation(animation);
            }
        }
    }
}
