/*
 * Saves a tracker opt-out result into the analytics preference as its inverse, going through the
 * singleton rather than owner.
 */
package com.mivorio.dev58932.app116187;

final class TrackerOptOutListener implements OptOutCallback {
    final AnalyticsTracker owner;

    TrackerOptOutListener(AnalyticsTracker tracker) {
        owner = tracker;
    }

    @Override
    public final void onResult(boolean optOut) {
        AnalyticsTracker.getInstance().saveOptOut(!optOut);
    }
}
