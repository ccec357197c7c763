/*
 * Stand-in for the analytics library's activity tracker (obfuscated name n): it binds the library
 * to the app and serves its default tracker. No network.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class n {
    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    /** Binds the library to the context's application; called when a session or activity starts. */
    public void a(Context context) {
        ap.a(context);
    }

    /** Called when an activity stops; hits are already kept, so nothing is left to send. */
    public void b(Activity activity) {
    }

    /** The default tracker. */
    public static bn b() {
        return ap.instance().a("default");
    }
}
