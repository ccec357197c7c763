package com.mivorio.dev58932.app116187;

/**
 * False unless the provider holds a callback whose isAvailable() returns true.
 */
final class ShareProviderCallback implements VisibilityProvider {
   final ShareActionProvider provider;

   private ShareProviderCallback(ShareActionProvider provider) {
      this.provider = provider;
   }

   /**
    * The byte argument only selects this constructor; its value is ignored.
    */
   ShareProviderCallback(ShareActionProvider provider, byte ignored) {
      this(provider);
   }

   @Override
   public final boolean canShowShare() {
      boolean available = false;
      if(this.provider.e != null) {
         ActionCallback callback = this.provider.e;
         ShareActionProvider owner = this.provider;
         available = callback.isAvailable();
      }

      return available;
   }
}
