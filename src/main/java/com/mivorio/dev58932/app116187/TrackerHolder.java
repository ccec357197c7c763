/*
 * Holds the single AnalyticsTracker, created when this class is first used.
 */
package com.mivorio.dev58932.app116187;

final class TrackerHolder {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
}
