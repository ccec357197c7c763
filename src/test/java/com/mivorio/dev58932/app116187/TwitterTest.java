package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

import twitterapi.TwitterApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    private TwitterApiStandIn standIn;

    @After
    public void stopTwitterApi() {
        standIn.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTimelineOfTheScreenName() throws Exception {
        standIn = TestSupport.startTwitterApi("mivorio-consumer-key", 180, 429);
        Twitter8845 activity = Robolectric.buildActivity(Twitter8845.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.twitter_list)).getRefreshableView();
        TestSupport.runUntil(() -> list.getChildCount() == 4);

        View newest = list.getChildAt(0);
        assertEquals("Mivorio Team", text(newest, R.id.twitter_name));
        assertEquals("@mivorio", text(newest, R.id.twitter_screenname));
        assertEquals("12 minutes ago", text(newest, R.id.twitter_date));
        Spanned tweet = (Spanned) ((TextView) newest.findViewById(R.id.twitter_description)).getText();
        assertTrue(tweet.toString().startsWith("Welcome @alice and @bob!"));
        ForegroundColorSpan mention = tweet.getSpans(0, tweet.length(), ForegroundColorSpan.class)[0];
        assertEquals(8, tweet.getSpanStart(mention));
        assertEquals(activity.getResources().getColor(R.color.secondary_color), mention.getForegroundColor());
        // A retweet shows the original author.
        assertEquals("Alice Walker", text(list.getChildAt(1), R.id.twitter_name));
        ImageView avatar = (ImageView) newest.findViewById(R.id.thumbnail);
        TestSupport.runUntil(() -> avatar.getDrawable() != null);

        // A load-more brings the oldest shown row back first: it is not shown twice.
        TweetItem oldest = (TweetItem) list.getAdapter().getItem(3);
        HashMap shown = new HashMap();
        shown.put(oldest.getStatusId(), oldest);
        activity.onTweetsLoaded(Collections.singletonList(oldest), shown, true, null);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void wrongCredentialsShowTheCredentialsMessage() throws Exception {
        standIn = TestSupport.startTwitterApi("another-consumer-key", 180, 429);
        Robolectric.buildActivity(Twitter8845.class).setup();
        TestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Missing or invalid Twitter OAuth credentials."));
    }

    @Test
    public void waitsOutTheRateLimit() throws Exception {
        // One call per window: the first page passes, the load-more after it gets 420 with Retry-After,
        // or 429 with the time the window resets.
        for (int limitStatus : new int[] {420, 429}) {
            standIn = TestSupport.startTwitterApi("mivorio-consumer-key", 1, limitStatus);
            Twitter8845 activity = Robolectric.buildActivity(Twitter8845.class).setup().get();
            TestSupport.runUntil(() -> !activity.getRetryTime().equals(""));

            activity.onRefresh();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Twitter asks us to wait."));
            activity.setRetryTime("");
            standIn.stop();
        }
    }
}
