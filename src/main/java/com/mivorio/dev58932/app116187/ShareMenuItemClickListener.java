/*
 * Handles a tap on a share menu item. It asks ShareIntentFactory, built from the provider's
 * context and history file name, for the intent tied to the item id, and starts that intent when
 * one exists.
 */
package com.mivorio.dev58932.app116187;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   final ShareActionProvider provider;

   ShareMenuItemClickListener(ShareActionProvider provider) {
      this.provider = provider;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent;
      if((intent = ShareIntentFactory.create(this.provider.context, this.provider.shareHistoryFileName).intentForItem(item.getItemId())) != null) {
         this.provider.context.startActivity(intent);
      }

      // The click is reported as handled even when no intent was found.
      return true;
   }
}
