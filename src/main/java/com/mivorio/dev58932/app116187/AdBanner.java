/*
 * Base class for an ad banner, which a subclass defines through a layout, a show condition and a
 * setup hook for the inflated view. show inflates the view through inflateView and adds it to the
 * given layout. When the network is available, it also schedules a slide animation 20 seconds
 * later, in the direction chosen by the MenuController value. AdNetworkManager sets owner and
 * attached when it picks a banner as a fallback, and it forwards activities to the
 * onActivityAttached hook.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner {
    /**
     * AdNetworkManager sets this to itself, and sets attached to true, when it selects this banner
     * as a fallback.
     */
    AdEventListener owner;
    boolean attached = false;

    protected abstract boolean canShow();

    protected abstract int getLayoutResId();

    protected abstract boolean onViewInflated(View view);

    /**
     * Returns true only when a view was inflated and added. A null parent or layout returns false
     * without touching anything, and a false canShow leaves the layout unchanged.
     */
    public boolean show(Activity parent, ViewGroup bannerLayout, MenuController controller) {
        if (parent == null || bannerLayout == null) {
            return false;
        }

        boolean adShown = false;
        LayoutInflater inflater = parent.getLayoutInflater();
        View bannerView = inflateView(inflater);
        if (bannerView != null) {
            bannerLayout.addView(bannerView);
            adShown = true;
        }

        // Slides the banner out of view after a delay.
        if (bannerView != null) {
            switch (controller) {
                case DOWN: {
                    boolean networkAvailable = NetworkAvailability.isAvailable(parent);
                    if (networkAvailable) {
                        // new Handler() binds to the calling thread's Looper, so show must run on
                        // a thread that has one, normally the main thread.
                        Handler h = new Handler();
                        // A Y delta of 1.0 relative to self moves the banner down by its own
                        // height; the UP case uses -1.0 to move it up by the same amount.
                        TranslateAnimation translationAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f);
                        translationAnim.setDuration(500);
                        translationAnim.setInterpolator(new AccelerateInterpolator(1.0f));
                        translationAnim.setAnimationListener(new VisibilityAnimationListener(bannerView));
                        DelayedAnimationRunnable delayedRunnable
                                = new DelayedAnimationRunnable(bannerView, translationAnim);
                        // postDelayed takes milliseconds, so the slide starts 20 seconds after
                        // show; with no network the banner simply stays.
                        long delay = 20000;
                        h.postDelayed(delayedRunnable, delay);
                    }
                }
                break;
                case UP: {
                    boolean networkAvailable = NetworkAvailability.isAvailable(parent);
                    if (networkAvailable) {
                        Handler h = new Handler();
                        TranslateAnimation translationAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        translationAnim.setDuration(500);
                        translationAnim.setInterpolator(new AccelerateInterpolator(1.0f));
                        translationAnim.setAnimationListener(new VisibilityAnimationListener(bannerView));
                        DelayedAnimationRunnable delayedRunnable
                                = new DelayedAnimationRunnable(bannerView, translationAnim);
                        long delay = 20000;
                        h.postDelayed(delayedRunnable, delay);
                    }
                }
                break;
                default:
                    break;
            }
        }
        return adShown;
    }

    /**
     * Inflates only when canShow is true and an inflater is given, and returns null otherwise; the
     * boolean from onViewInflated is ignored.
     */
    public View inflateView(LayoutInflater inflater) {
        View bannerView = null;
        int layoutRes = getLayoutResId();
        boolean canShow = canShow();
        if (canShow && inflater != null) {
            // With a null root, the layout's own root params are not applied, so show adds the
            // view with the parent's default layout params.
            bannerView = inflater.inflate(layoutRes, null);
            if (bannerView != null) {
                onViewInflated(bannerView);
            }
        }
        return bannerView;
    }

    /**
     * Empty by default; AdNetworkManager.dispatchActivity calls it on each network that exists.
     */
    protected void onActivityAttached(Activity activity) {
    }
}
