/*
 * Sets a loaded drawable on an ImageView only if the view's Integer tag still matches the tag
 * given at creation. A view reused for another item therefore ignores a stale result.
 */
package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingDrawableTarget implements DrawableTarget {
    /**
     * Held softly, so a pending load does not keep the view alive.
     */
    private final SoftReference imageViewRef;
    private final int tagId;

    public TagCheckingDrawableTarget(ImageView target, int tag) {
        imageViewRef = new SoftReference(target);
        tagId = tag;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView target = (ImageView) imageViewRef.get();
        if (target != null) {
            Object tag = target.getTag();
            if ((tag != null) && (tag instanceof Integer)) {
                Integer tagId = (Integer) tag;
                if (tagId == this.tagId) {
                    // Clearing the tag stops a later delivery with the same tag from setting the
                    // image again.
                    target.setTag(null);
                    target.setImageDrawable(drawable);
                }
            }
        }
    }
}
