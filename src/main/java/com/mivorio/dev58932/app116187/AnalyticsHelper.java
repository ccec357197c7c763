/*
 * Static front for analytics that sends lifecycle calls, screens and events to the Google
 * Analytics library and to the AnalyticsTracker singleton, each path gated by its own static flag.
 * The user's choice is kept as ENABLE_ANALYTICS in the default shared preferences.
 * setupPreferences ties the settings checkbox to the tracker's opt-out in both directions.
 * startSession should run first, because AnalyticsTracker ignores screens, events and dispatch
 * until init has created its tracker.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public final class AnalyticsHelper {
    private static boolean analyticsEnabled = true;
    private static boolean trackerEnabled = true;

    /**
     * Both flags start true and nothing here changes them, so this returns true.
     */
    static boolean isEnabled() {
        return (analyticsEnabled || trackerEnabled);
    }

    static void startActivity(Activity activity, String activityName) {
        if (analyticsEnabled) {
            com.google.analytics.tracking.android.n.a().a(activity);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackScreen(activityName);
        }
    }

    static void startSession(Context context) {
        if (analyticsEnabled) {
            com.google.analytics.tracking.android.n.a().a(context);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().init(context);
        }
    }

    static void stopActivity(Activity activity) {
        if (analyticsEnabled) {
            com.google.analytics.tracking.android.n.a().b(activity);
        }
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().dispatch();
        }
    }

    /**
     * Unlike startActivity, only the library path gets the screen name; AnalyticsTracker is not
     * told.
     */
    static void trackScreen(String activityName) {
        if (analyticsEnabled) {
            com.google.analytics.tracking.android.n.a();
            com.google.analytics.tracking.android.n.b().c(activityName);
        }
    }

    /**
     * Goes to the library path only, with a null value; trackEventEverywhere also routes the event
     * to AnalyticsTracker.
     */
    static void trackEvent(String eventCategory, String eventAction, String eventLabel) {
        if (analyticsEnabled) {
            com.google.analytics.tracking.android.n.a().b().a(eventCategory, eventAction, eventLabel, null);
        }
    }

    static void trackEventEverywhere(String eventCategory, String eventAction, String eventLabel) {
        trackEvent(eventCategory, eventAction, eventLabel);
        sendEvent(eventCategory, eventAction, eventLabel);
    }

    /**
     * AnalyticsTracker replaces a null label with the package name.
     */
    static void sendEvent(String eventCategory, String eventAction, String eventLabel) {
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackEvent(eventCategory, eventAction, eventLabel, null);
        }
    }

    /**
     * A null context does nothing; commit writes synchronously.
     */
    static void setAnalyticsEnabled(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ENABLE_ANALYTICS", enabled);
                editor.commit();
            }
        }
    }

    /**
     * Defaults to true when the key was never written, and returns false for a null context.
     */
    static boolean isAnalyticsEnabled(Context context) {
        boolean enabled = false;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                enabled = prefs.getBoolean("ENABLE_ANALYTICS", true);
            }
        }
        return enabled;
    }

    static void setupPreferences(SherlockPreferenceActivity activity) {
        if (!isEnabled()) {
            return;
        }

        // The cast below requires the ENABLE_ANALYTICS key in this XML to be a CheckBoxPreference.
        activity.addPreferencesFromResource(R.xml.analytics_prefs);
        CheckBoxPreference analyticsEnabledPref = (CheckBoxPreference) activity.findPreference("ENABLE_ANALYTICS");
        if (analyticsEnabledPref != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            if (prefs != null) {
                // Opt-out results are written back to the preference and the checkbox; setCallback
                // does nothing before init has created the analytics object.
                AnalyticsPrefListener optOutCallback
                        = new AnalyticsPrefListener(prefs, analyticsEnabledPref);
                AnalyticsTracker.getInstance().setCallback(optOutCallback);
            }
            // Clicks on the checkbox go the other way, from the checkbox to the tracker's opt-out.
            analyticsEnabledPref.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
        }
    }
}
