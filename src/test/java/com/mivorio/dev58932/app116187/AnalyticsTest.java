package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.analytics.tracking.android.bn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static CheckBoxPreference analyticsBox(MivorioPreferencesActivity settings) {
        return (CheckBoxPreference) settings.findPreference("ENABLE_ANALYTICS");
    }

    @Test
    public void pagesAreRecordedUntilTheUserOptsOutInSettings() {
        bn.hits.clear();
        ActivityController<MivorioDashboardActivity> dashboard
                = Robolectric.buildActivity(MivorioDashboardActivity.class).setup();
        assertTrue(bn.hits.get(0).endsWith("screen MivorioDashboardActivity"));
        // A stop dispatches what is held and records nothing of its own.
        int screenHits = bn.hits.size();
        dashboard.pause().stop();
        assertEquals(screenHits, bn.hits.size());

        MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        assertTrue(analyticsBox(settings).isChecked());
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(analyticsBox(settings).isChecked());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertFalse(prefs.getBoolean("ENABLE_ANALYTICS", true));

        int recorded = bn.hits.size();
        Robolectric.buildActivity(MivorioDashboardActivity.class).setup();
        assertEquals(recorded, bn.hits.size());

        // The opt-out comes back from the analytics store, over the checkbox's own stored value.
        prefs.edit().putBoolean("ENABLE_ANALYTICS", true).commit();
        MivorioPreferencesActivity again = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        assertFalse(analyticsBox(again).isChecked());
    }
}
