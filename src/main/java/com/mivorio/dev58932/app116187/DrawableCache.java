/*
 * Cache of drawables keyed by icon index, used by IconLoader and implemented by LruDrawableCache.
 */
package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
    Drawable getDrawable(int i);

    void putDrawable(int i, Drawable drawable);

    boolean containsDrawable(int i);
}
