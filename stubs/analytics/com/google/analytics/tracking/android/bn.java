/*
 * Stand-in for the analytics library's tracker (obfuscated name bn). Screen views, events and
 * uncaught exceptions become hits kept in memory and written to the log, none while the app is
 * opted out. No network.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class bn {
    /** Every hit kept, oldest first. */
    public static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private final ap analytics;
    private final String trackingId;
    private boolean startSession;
    private String appVersion;

    bn(ap analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    /** Whether the next hit starts a session. */
    public void a(boolean startSession) {
        this.startSession = startSession;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public void c(String screenName) {
        send("screen " + screenName);
    }

    public void a(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit) {
        if (analytics.isOptedOut()) {
            return;
        }
        String line = trackingId + " " + appVersion + (startSession ? " session-start " : " ") + hit;
        startSession = false;
        hits.add(line);
        Log.i("AnalyticsStandIn", line);
    }
}
