/*
 * Answers whether sharing can be shown by asking the provider's ActionCallback; with no callback
 * set the answer is false.
 */
package com.mivorio.dev58932.app116187;

final class ShareProviderCallback implements VisibilityProvider {
   final ShareActionProvider provider;

   ShareProviderCallback(ShareActionProvider provider) {
      this.provider = provider;
   }

   @Override
   public final boolean canShowShare() {
      boolean available = false;
      if(this.provider.actionCallback != null) {
         ActionCallback callback = this.provider.actionCallback;
         available = callback.isAvailable();
      }

      return available;
   }
}
