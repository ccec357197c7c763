/*
 * Shows the settings screen with the same action bar, analytics, banner and menu hooks as the
 * other activities; AnalyticsHelper.setupPreferences runs right after the common onCreate step.
 */
package com.mivorio.dev58932.app116187;

import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The settings screen: the analytics checkbox, kept in step with the analytics opt-out.
 */
public class MivorioPreferencesActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHooks.onCreate(this, getSupportActionBar());
        AnalyticsHelper.setupPreferences(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics starts here and stops in onStop, so it covers only the time the screen is
        // visible.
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
        // Cleared before super.onDestroy, as in the other activities.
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
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigator gets the first chance at the item; the superclass handles only what the
        // navigator declines.
        return ActivityNavigator.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return ActivityHooks.createDialog(this, id);
    }
}
