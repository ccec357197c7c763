/*
 * Applies a loaded avatar to one ImageView only while the view's tag still equals this URL, which
 * the caller must set before loading.
 */
package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a downloaded avatar only while the ImageView still waits for that URL, then clears the tag,
 * so a row recycled for another tweet keeps its own image.
 */
final class ImageLoadCallback implements DrawableTarget {
    private final ImageView imageView;
    private final String url;

    ImageLoadCallback(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        if (url.equals(imageView.getTag())) {
            // Clearing the tag means a second delivery for the same URL is ignored.
            imageView.setTag(null);
            imageView.setImageDrawable(drawable);
        }
    }
}
