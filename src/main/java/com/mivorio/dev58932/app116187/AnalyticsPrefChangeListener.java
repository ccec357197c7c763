/*
 * Turns a change of the analytics checkbox into the tracker's opt-out flag, the inverse of the
 * checked state.
 */
package com.mivorio.dev58932.app116187;

import android.preference.Preference;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isOptedOut = (!(Boolean) newValue);
        AnalyticsTracker.getInstance().setOptOut(isOptedOut);
        // Returning true lets the checkbox keep the new value.
        return true;
    }
}
