package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void theShareSubmenuListsEachTargetAndSendsTheAppsName() {
        MivorioDashboardActivity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.NoteActivity";
        notes.nonLocalizedLabel = "Notes";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        SubMenu targets = menu.addSubMenu("targets");
        provider.onPrepareSubMenu(targets);
        assertEquals(1, targets.size());
        assertEquals("Notes", targets.getItem(0).getTitle().toString());

        targets.performIdentifierAction(0, 0);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.notes.NoteActivity", shared.getComponent().getClassName());
        assertEquals("Mivorio", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
