package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void settingsOpensThePreferencesHomeTheLauncherAndAboutShowsTheDialog() {
        MivorioDashboardActivity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.preferences);
        assertEquals(MivorioPreferencesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(MivorioDashboardActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about_text),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }
}
