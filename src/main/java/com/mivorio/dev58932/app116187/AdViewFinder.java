/*
 * A thin wrapper over View.findViewById, which searches owner and its descendants.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;

final class AdViewFinder {
    /**
     * The view under owner with that id, or null.
     */
    static View findAdView(View owner, int id) {
        return owner.findViewById(id);
    }
}
