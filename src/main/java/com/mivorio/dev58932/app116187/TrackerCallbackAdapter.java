/*
 * Adapts the library interface it implements to an OptOutCallback, passing the boolean straight
 * through.
 */
package com.mivorio.dev58932.app116187;

final class TrackerCallbackAdapter implements com.google.analytics.tracking.android.as {
    final AnalyticsTracker owner;
    final OptOutCallback callback;

    TrackerCallbackAdapter(AnalyticsTracker owner, OptOutCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void a(boolean isOptedOut) {
        callback.onResult(isOptedOut);
    }
}
