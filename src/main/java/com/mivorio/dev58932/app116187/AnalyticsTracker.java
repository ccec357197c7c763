/*
 * Singleton that holds the Google Analytics library objects created in init. The first successful
 * init also installs the opt-out callback, further library setup and a new default
 * uncaught-exception handler. The tracking methods do nothing before init, or while the static
 * enabled flag is false. Opt-out changes go to the library through setOptOut and come back through
 * the callback into saveOptOut.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;

public final class AnalyticsTracker {
    private com.google.analytics.tracking.android.ap analytics;
    private Context appContext;
    private com.google.analytics.tracking.android.bn tracker;
    private static boolean enabled = true;

    public static AnalyticsTracker getInstance() {
        return TrackerHolder.INSTANCE;
    }

    AnalyticsTracker() {
    }

    public final void init(Context context) {
        // Read before appContext is set, so only a call made while appContext is still null does
        // the one-time setup. If the first call passes a null context, appContext stays null and
        // the next call still counts as first.
        boolean doTrackerInit = (appContext == null);
        if ((context != null) && enabled) {
            appContext = context.getApplicationContext();
            analytics = com.google.analytics.tracking.android.ap.a(context);
            tracker = analytics.a("UA-00000000-0");
            tracker.a(true);
            tracker.b("3.2.0");
        }
        // The opt-out callback, dispatch period and crash reporting are set up only on the first init.
        if (doTrackerInit && (tracker != null)) {
            setCallback(new TrackerOptOutListener(this));
            com.google.analytics.tracking.android.v.a().a(300);
            // The current default handler is passed into the new one before the new one replaces
            // it process-wide.
            Thread.UncaughtExceptionHandler expHandler
                    = new com.google.analytics.tracking.android.s(tracker, com.google.analytics.tracking.android.v.a(),
                    Thread.getDefaultUncaughtExceptionHandler(), appContext);
            Thread.setDefaultUncaughtExceptionHandler(expHandler);
        }
    }

    public final void setCallback(OptOutCallback callback) {
        if (analytics != null) {
            analytics.a(new TrackerCallbackAdapter(this, callback));
        }
    }

    public final void trackScreen(String screenName) {
        if ((tracker != null) && enabled) {
            tracker.c(screenName);
        }
    }

    public final void trackEvent(String category, String action, String label, Long value) {
        if ((tracker != null) && enabled) {
            // A null label is replaced by the package name string.
            String labelValue = label == null ? "com.mivorio.dev58932.app116187" : label;
            tracker.a(category, action, labelValue, value);
        }
    }

    public final void dispatch() {
        if ((tracker != null) && enabled) {
            com.google.analytics.tracking.android.v.a().b();
        }
    }

    public final void setOptOut(boolean isOptedOut) {
        if (analytics != null) {
            analytics.b(isOptedOut);
        }
    }

    /**
     * Does nothing while appContext is null, since setAnalyticsEnabled ignores a null context.
     */
    public final void saveOptOut(boolean analyticsEnabled) {
        AnalyticsHelper.setAnalyticsEnabled(appContext, analyticsEnabled);
    }
}
