/*
 * Shows a user timeline in a pull-to-refresh list, fetching pages through UserTimelineTask and
 * receiving the results through the TimelineCallback methods. onCreate wires the list, adapter and
 * listeners, then sets the credentials, which reports authorization to the listener. A refresh
 * loads from the newest status and replaces the rows; reaching the end loads statuses from the
 * oldest row down and appends them. The loading flag stops scrolling from starting a load-more
 * while a load is under way, and every result or message path clears it and ends the refresh
 * animation.
 */
package com.mivorio.dev58932.app116187;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * The timeline of the configured screen name: pull to refresh, more at the end of the list.
 */
public class Twitter8845 extends SherlockActivity
        implements TimelineCallback, PullToRefreshBase.OnRefreshListener, AbsListView.OnScrollListener {
    private static final String RETRY_TIME = "retry_time";
    final AuthState authState = new AuthState();
    /** The shown items by status id. */
    private final ConcurrentHashMap cache = new ConcurrentHashMap();
    private PullToRefreshListView listView;
    private TweetListAdapter adapter;
    private TextView emptyView;
    private boolean loading = false;
    /** The row count at the last load-more, so that one that brought nothing is not repeated. */
    private int loadMoreCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHooks.onCreate(this, getSupportActionBar());
        setContentView(R.layout.twitter);
        listView = (PullToRefreshListView) findViewById(R.id.twitter_list);
        ListView list = listView.getRefreshableView();
        emptyView = (TextView) findViewById(R.id.twitter_empty);
        // The empty view stands in for the list while it has no rows, which is where showMessage's
        // text appears.
        list.setEmptyView(emptyView);
        adapter = new TweetListAdapter(this, new ArrayList(), list);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        listView.setOnRefreshListener(this);
        // The listener is set before setCredentials, because setCredentials calls only a listener
        // already present; the reverse order would drop that first notification.
        authState.setListener(new AuthStateListener(this));
        authState.setCredentials(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
    }

    void onAuthorized() {
        loadTimeline(null, false);
    }

    void onUnauthorized() {
        showMessage(getString(R.string.twitter_credentials_missing));
    }

    private void loadTimeline(Paging paging, boolean loadMore) {
        // Set before the task starts so onScroll cannot start another load-more meanwhile;
        // onTweetsLoaded or showMessage clears it.
        loading = true;
        new UserTimelineTask(cache, this, getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret), getString(R.string.twitter_access_token),
                getString(R.string.twitter_access_token_secret), paging, loadMore)
                .execute((Object[]) new String[]{getString(R.string.twitter_screen_name)});
    }

    @Override
    public void onRefresh() {
        // Without credentials a pull shows the missing-credentials message, which also ends the
        // refresh.
        if (authState.isAuthorized()) {
            loadTimeline(null, false);
        } else {
            onUnauthorized();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 rows and rows 15 to 19 visible, 15 + 5 >= 20; with loadMoreCount 0 the load runs
        // and records 20. If it adds nothing the total stays 20, and no repeat follows until the
        // count changes or a refresh resets it.
        if (!loading && (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && (totalItemCount != loadMoreCount)) {
            loadMoreCount = totalItemCount;
            TweetItem oldest = (TweetItem) adapter.getItem(totalItemCount - 1);
            loadTimeline(new Paging().maxId(oldest.getStatusId()), true);
        }
    }

    /**
     * A refresh replaces the rows; a load-more appends those not shown yet (max_id is inclusive, so
     * the last row comes back first). Null keeps the list as it is.
     */
    @Override
    public void onTweetsLoaded(List tweets, HashMap cachedMap, boolean loadMore, Paging paging) {
        if (tweets != null) {
            if (!loadMore) {
                adapter.clear();
                // The cache is cleared along with the rows so it holds only what is shown.
                cache.clear();
                // Reset so the first load-more after a refresh is not taken for a repeat.
                loadMoreCount = 0;
            }
            for (Object tweet : tweets) {
                TweetItem item = (TweetItem) tweet;
                // On load-more, items whose status id is a key of cachedMap are skipped, which
                // drops the repeated boundary row; a refresh adds everything.
                if (!loadMore || !cachedMap.containsKey(item.getStatusId())) {
                    adapter.add(item);
                    cache.put(item.getStatusId(), item);
                }
            }
        }
        loading = false;
        // Runs even when tweets is null, so the header always slides back.
        listView.onRefreshComplete();
    }

    @Override
    public String getRetryTime() {
        // Kept under retry_time in the private "twitter" preferences; the default is returned when
        // nothing is stored.
        return getSharedPreferences("twitter", MODE_PRIVATE).getString(RETRY_TIME, "");
    }

    @Override
    public void setRetryTime(String retryTime) {
        SharedPreferences.Editor editor = getSharedPreferences("twitter", MODE_PRIVATE).edit();
        editor.putString(RETRY_TIME, retryTime);
        // commit writes to disk before returning.
        editor.commit();
    }

    @Override
    public void onRateLimitWait(Date retryDate) {
        // The time follows the device's 12 or 24 hour setting.
        showMessage(getString(R.string.twitter_rate_limit, DateFormat.getTimeFormat(this).format(retryDate)));
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    private void showMessage(String message) {
        emptyView.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Clearing loading and the refresh here means any error or rate-limit wait also ends the
        // pull.
        loading = false;
        listView.onRefreshComplete();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.startActivity(this, ActivityHooks.getScreenName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityState.logActivityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.stopActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is cleared before the superclass teardown, as in the other activities.
        ActivityState.clearBanner();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ActivityState.logBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActivityNavigator.inflateOptionsMenu(getSupportMenuInflater(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigator handles the item first; the superclass handles only what the navigator
        // declines.
        return ActivityNavigator.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return ActivityHooks.createDialog(this, id);
    }
}
