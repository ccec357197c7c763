/*
 * Supplies a RefreshableListView as the pullable child and judges readiness by the list's first
 * visible row; setEmptyView puts the empty view beside the list in the shared frame.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Pull to refresh over a RefreshableListView. The list's empty view is shown in the list's place.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        RefreshableListView list = new RefreshableListView(this, context, attrs);
        // The attributes carry this view's id; the inner list takes the usual one.
        list.setId(android.R.id.list);
        return list;
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // An empty list with no child views is always ready; otherwise row 0 must be visible with
        // its top not above the list's top padding.
        return (first == null) || ((list.getFirstVisiblePosition() == 0) && (first.getTop() >= list.getPaddingTop()));
    }

    public void setEmptyView(View emptyView) {
        // A view may have only one parent, so it is detached first; addView would throw otherwise.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        // Filling the frame puts the empty view over the list's area; the cast below relies on the
        // list built above implementing EmptyViewHost.
        refreshableViewWrapper.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((EmptyViewHost) refreshableView).setEmptyViewDirect(emptyView);
    }
}
