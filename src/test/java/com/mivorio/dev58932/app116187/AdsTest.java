package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A network that has an ad: the header layout stands for its banner. */
    private static final class ShowingBanner extends AdBanner {
        @Override
        protected boolean canShow() {
            return true;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.pull_to_refresh_header;
        }

        @Override
        protected boolean onViewInflated(View view) {
            return true;
        }
    }

    private static View showBanner(Activity activity, FrameLayout container) {
        assertTrue(new ShowingBanner().show(activity, container, MenuController.DOWN));
        View banner = container.getChildAt(container.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return banner;
    }

    @Test
    public void aShownBannerSlidesAwayAfter20SecondsOnlyWithANetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        assertEquals(View.GONE, showBanner(activity, container).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, showBanner(activity, container).getVisibility());

        // Every network is off in the app's configuration: no fallback shows anything.
        new AdNetworkManager().showNextFallbackNetwork(container);
        assertEquals(2, container.getChildCount());
    }
}
