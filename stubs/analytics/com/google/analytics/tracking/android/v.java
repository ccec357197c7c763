/*
 * Stand-in for the analytics library's dispatch manager (obfuscated name v). Hits are kept in
 * memory, so there is nothing to dispatch; it keeps the period it is given.
 */
package com.google.analytics.tracking.android;

public class v {
    private static final v INSTANCE = new v();
    private int dispatchPeriod;

    public static v a() {
        return INSTANCE;
    }

    /** The dispatch period in seconds. */
    public void a(int seconds) {
        dispatchPeriod = seconds;
    }

    /** Dispatches the hits held; they are kept and logged as they come, so none are left. */
    public void b() {
    }
}
