package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twitterapi.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private static void touch(PullToRefreshListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void aPullPastTheHeaderRefreshesTheTimelineAndTheHeaderSlidesBack() throws Exception {
        TwitterApiStandIn standIn = TestSupport.startTwitterApi("mivorio-consumer-key", 180, 429);
        try {
            Twitter8845 activity = Robolectric.buildActivity(Twitter8845.class).setup().get();
            PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.twitter_list);
            TestSupport.runUntil(() -> view.getRefreshableView().getChildCount() == 4);
            TextView header = (TextView) view.getChildAt(0);
            int headerHeight = header.getHeight();

            touch(view, MotionEvent.ACTION_DOWN, 10);
            touch(view, MotionEvent.ACTION_MOVE, 40);
            touch(view, MotionEvent.ACTION_MOVE, 10 + 3 * headerHeight);
            assertEquals("Release to refresh", header.getText().toString());
            touch(view, MotionEvent.ACTION_UP, 10 + 3 * headerHeight);
            assertEquals("Refreshing…", header.getText().toString());

            // The reload's result ends the refresh.
            TestSupport.runUntil(() -> view.getScrollY() == 0);
            assertEquals("Pull to refresh", header.getText().toString());
        } finally {
            standIn.stop();
        }
    }
}
