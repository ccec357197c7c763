/*
 * PullToRefreshListView casts its inner list to this and calls it from setEmptyView.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;

/**
 * A list whose own setEmptyView is handed elsewhere; this sets it on the list itself.
 */
interface EmptyViewHost {
    void setEmptyViewDirect(View emptyView);
}
