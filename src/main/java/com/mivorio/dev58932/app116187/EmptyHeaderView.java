/*
 * Banner variant that never displays anything: it reports it cannot show, inflates no view, has no
 * layout id, and show returns false without touching the container.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyHeaderView extends AdBanner {
   @Override
   protected final boolean canShow() {
      return false;
   }

   @Override
   protected final boolean onViewInflated(View view) {
      return false;
   }

   @Override
   public final boolean show(Activity activity, ViewGroup container, MenuController controller) {
      return false;
   }

   @Override
   public final View inflateView(LayoutInflater inflater) {
      return null;
   }

   @Override
   protected final int getLayoutResId() {
      return 0;
   }
}
