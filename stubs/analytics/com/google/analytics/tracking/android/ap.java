/*
 * Stand-in for the analytics library's entry point, which the app names by its obfuscated name and
 * no registry serves. It hands out trackers and keeps the app's opt-out flag in its own
 * SharedPreferences. No network.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ap {
    private static ap instance;
    private final HashMap<String, bn> trackers = new HashMap<String, bn>();
    private Context context;

    /** The one instance, bound to the context's application. */
    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    static synchronized ap instance() {
        return instance;
    }

    /** The tracker for that tracking id. */
    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(this, trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** Answers the callback with the stored opt-out flag. */
    public void a(as callback) {
        callback.a(isOptedOut());
    }

    /** Stores the opt-out flag. */
    public void b(boolean optOut) {
        preferences().edit().putBoolean("opt_out", optOut).commit();
    }

    boolean isOptedOut() {
        return preferences().getBoolean("opt_out", false);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
    }
}
