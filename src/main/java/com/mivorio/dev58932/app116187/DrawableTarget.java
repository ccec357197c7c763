package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;

/**
 * Runs on the handler's thread. The callers never pass null.
 */
public interface DrawableTarget {
    void onDrawableLoaded(Drawable drawable);
}
