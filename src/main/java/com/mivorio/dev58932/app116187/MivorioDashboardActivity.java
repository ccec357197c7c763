/*
 * Builds the dashboard list from activity_classes, leaving out its own entry, and starts the
 * chosen activity by class name. Each row carries its activity_classes index as item id, and
 * onListItemClick uses that id to find the name again. The lifecycle and menu hooks delegate to
 * ActivityHooks, AnalyticsHelper, ActivityState and ActivityNavigator in the same way as the other
 * screens.
 */
package com.mivorio.dev58932.app116187;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

/**
 * The launcher: lists every other entry of activity_classes and opens it on a tap.
 */
public class MivorioDashboardActivity extends SherlockListActivity {
    private String[] activityClasses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHooks.onCreate(this, getSupportActionBar());
        setContentView(R.layout.dashboard);

        int ownIndex = ActivityNavigator.getActivityIndex(this);
        // The dashboard expects to find itself in activity_classes.
        ActivityNavigator.assertNonNegative(ownIndex);
        activityClasses = getResources().getStringArray(R.array.activity_classes);
        ArrayList<Integer> entries = new ArrayList<Integer>();
        // With activity_classes [A, Dashboard, B] and ownIndex 1, entries become [0, 2].
        for (int i = 0; i < activityClasses.length; i++) {
            if (i != ownIndex) {
                entries.add(i);
            }
        }
        IconLoader iconLoader = new IconLoader(new LruDrawableCache(this), this);
        setListAdapter(new PanelListAdapter(this, activityClasses, entries, iconLoader));
        getListView().getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightLayoutListener(this));
    }

    /**
     * The row's id is its index in activity_classes.
     */
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The id comes from PanelListAdapter.getItemId, which returns the entry's index rather
        // than the row position; with entries [0, 2] the second row has id 2.
        String name = activityClasses[(int) id];
        AnalyticsHelper.trackEventEverywhere("Dashboard", "Open", name);
        // The intent names this app's package and the class name that ActivityNavigator derives
        // from the entry.
        startActivity(new Intent().setClassName(this, ActivityNavigator.getActivityClassName(this, name)));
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
        // The banner is cleared before the superclass tears the activity down.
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
        return ActivityNavigator.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return ActivityHooks.createDialog(this, id);
    }
}
