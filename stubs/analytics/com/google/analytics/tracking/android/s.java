/*
 * Stand-in for the analytics library's crash reporter (obfuscated name s): an uncaught exception
 * becomes a hit of the tracker, then goes on to the handler that was in place before.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler next;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler next, Context context) {
        this.tracker = tracker;
        this.next = next;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        tracker.send("exception " + thread.getName() + ": " + error);
        if (next != null) {
            next.uncaughtException(thread, error);
        }
    }
}
