package com.mivorio.dev58932.app116187;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   final ShareActionProvider provider;

   private ShareMenuItemClickListener(ShareActionProvider provider) {
      this.provider = provider;
   }

   /**
    * The byte argument only selects this constructor; its value is ignored.
    */
   ShareMenuItemClickListener(ShareActionProvider provider, byte ignored) {
      this(provider);
   }

   /**
    * Always returns true, so the click counts as handled even when no intent exists for the item
    * id.
    */
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent;
      if((intent = ShareIntentFactory.create(this.provider.c, this.provider.d_2).intentForItem(item.getItemId())) != null) {
         this.provider.c.startActivity(intent);
      }

      return true;
   }
}
