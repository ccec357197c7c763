/*
 * Two void callbacks; the second names the view that owns the banner.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;

/**
 * Told by a banner's network when to start over or to try the next network.
 */
interface AdEventListener {
    void resetFallbackIndex();

    void showNextFallbackNetwork(View owner);
}
