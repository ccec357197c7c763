/*
 * Writes an opt-out result back into the analytics preference and its checkbox, storing the
 * inverse as the enabled flag so the two stay in step.
 */
package com.mivorio.dev58932.app116187;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class AnalyticsPrefListener implements OptOutCallback {
    final SharedPreferences preferences;
    final CheckBoxPreference preference;

    AnalyticsPrefListener(SharedPreferences prefs, CheckBoxPreference pref) {
        preferences = prefs;
        preference = pref;
    }

    @Override
    public final void onResult(boolean optOut) {
        SharedPreferences.Editor editor = preferences.edit();
        boolean enabled = !optOut;
        editor.putBoolean("ENABLE_ANALYTICS", enabled);
        // commit writes synchronously before the checkbox is updated.
        editor.commit();
        preference.setChecked(enabled);
    }
}
