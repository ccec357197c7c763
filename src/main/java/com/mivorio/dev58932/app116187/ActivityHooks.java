/*
 * Shared steps for the app's activities: each one calls onCreate, getScreenName and createDialog
 * from its matching lifecycle hook, so a change here reaches every screen.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.actionbarsherlock.app.ActionBar;

/**
 * What every screen does on creation, the name it reports to analytics, and its dialogs.
 */
final class ActivityHooks {
    /**
     * Starts the analytics session, hands the activity to the ad network, then sets up the action
     * bar, in that order.
     */
    static void onCreate(Activity activity, ActionBar actionBar) {
        AnalyticsHelper.startSession(activity);
        AdNetworkManager.dispatchActivity(activity);
        ActivityNavigator.configureActionBar(actionBar);
    }

    /**
     * The activity's entry in activity_classes, or its class name when it has none.
     */
    static String getScreenName(Activity activity) {
        int index = ActivityNavigator.getActivityIndex(activity);
        if (index < 0) {
            return activity.getClass().getName();
        }
        return activity.getResources().getStringArray(R.array.activity_classes)[index];
    }

    /**
     * Dialog 0 is the About dialog; there are no others.
     */
    static Dialog createDialog(Activity activity, int id) {
        // Returning null tells the activity there is no dialog for that id; the OK button has no
        // listener and only closes the dialog.
        if (id != 0) {
            return null;
        }
        return new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setMessage(R.string.about_text).setPositiveButton(android.R.string.ok, null).create();
    }
}
