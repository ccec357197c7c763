/*
 * Forwards auth changes to its owner, calling onAuthorized or onUnauthorized according to the
 * owner's current auth state.
 */
package com.mivorio.dev58932.app116187;

final class AuthStateListener implements AuthListener {
   final Twitter8845 owner;

   AuthStateListener(Twitter8845 owner) {
      this.owner = owner;
   }

   @Override
   public final void onAuthChanged() {
      if(this.owner.authState.isAuthorized()) {
         this.owner.onAuthorized();
      } else {
         this.owner.onUnauthorized();
      }

   }
}
