/*
 * ListView owned by a PullToRefreshListView. setEmptyView calls are sent on to the owner, while
 * setEmptyViewDirect calls ListView's own implementation and so bypasses that redirect.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class RefreshableListView extends ListView implements EmptyViewHost {
   final PullToRefreshListView owner;

   public RefreshableListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
      super(context, attrs);
      this.owner = owner;
   }

   @Override
   public final void setEmptyViewDirect(View emptyView) {
      super.setEmptyView(emptyView);
   }

   @Override
   public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
      return super.getContextMenuInfo();
   }

   @Override
   public final void setEmptyView(View emptyView) {
      this.owner.setEmptyView(emptyView);
   }
}
