/*
 * One-time layout listener that compares the list's height with the summed natural height of its
 * rows. It then switches the PanelListAdapter between single-panel and normal drawing and
 * refreshes it.
 */
package com.mivorio.dev58932.app116187;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

final class ListHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MivorioDashboardActivity activity;

    ListHeightLayoutListener(MivorioDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ListView list = activity.getListView();
        if (list == null) {
            return;
        }
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }

        // Each row is built fresh and measured with unspecified specs to get its natural height;
        // for example, three 60 px rows sum to 180.
        int totalHeight = 0;
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View curItem = adapter.getView(i, null, list);
            curItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += curItem.getMeasuredHeight();
        }

        // A 400 px list holding 180 px of rows has extra space, while equal heights count as none.
        // In both branches the adapter must be a PanelListAdapter, or the casts throw.
        boolean hasExtraSpace = list.getMeasuredHeight() > totalHeight;
        if (hasExtraSpace) {
            list.setBackgroundResource(R.drawable.panel_list_single);
            Resources appResources = activity.getResources();
            int topBottomPadding = appResources.
                    getDimensionPixelOffset(R.dimen.dashboard_list_panel_padding_top_bottom);
            ViewGroup.MarginLayoutParams curParams
                    = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
            // Only the top and bottom margins change, both set to the panel padding; left and
            // right are kept.
            curParams.setMargins(curParams.leftMargin, topBottomPadding, curParams.rightMargin, topBottomPadding);
            ((PanelListAdapter) adapter).setSinglePanel(true);
            ((PanelListAdapter) adapter).notifyDataSetChanged();
        } else {
            ((PanelListAdapter) adapter).setSinglePanel(false);
            ((PanelListAdapter) adapter).notifyDataSetChanged();
        }

        // The listener is removed only here, so the early returns above leave it registered and it
        // runs again on the next layout.
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
