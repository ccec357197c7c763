package com.mivorio.dev58932.app116187;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.bn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void listsTheTwitterPageAsOnePanelAndOpensItOnATap() {
        MivorioDashboardActivity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        ListView list = activity.getListView();
        TestSupport.runUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Twitter", ((TextView) row.findViewById(R.id.dashboard_label)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.dashboard_icon);
        TestSupport.runUntil(() -> icon.getDrawable() != null);

        // One row fits, so the list is one panel with margins and the row has no panel of its own.
        int margin = activity.getResources().getDimensionPixelOffset(R.dimen.dashboard_list_panel_padding_top_bottom);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).topMargin);
        assertNull(list.getChildAt(0).getBackground());

        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Twitter8845.class.getName(), started.getComponent().getClassName());
        assertTrue(bn.hits.get(bn.hits.size() - 1).endsWith("event Dashboard/Open/Twitter8845/null"));
    }
}
