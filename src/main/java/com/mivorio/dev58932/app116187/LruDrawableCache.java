/*
 * Stores drawables as bitmaps in Picasso's LruCache, keyed by the decimal string of the icon
 * index, so 5 becomes "5". Non-bitmap drawables are drawn into a new bitmap on the way in. Each
 * read wraps the bitmap in a new BitmapDrawable, using resources from a weakly held context.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
    private final LruCache cache;
    private WeakReference contextRef = null;

    public LruDrawableCache(Context ctx) {
        cache = new LruCache(ctx);
        contextRef = new WeakReference(ctx);
    }

    @Override
    public final Drawable getDrawable(int idx) {
        Bitmap bitmap = cache.get(Integer.toString(idx));
        Resources resources = null;
        if (contextRef != null) {
            Context ctx = (Context) contextRef.get();
            if (ctx != null) {
                resources = ctx.getResources();
            }
        }
        // Null when the bitmap is missing or the context has been collected.
        return ((bitmap != null) && (resources != null))
                ? new BitmapDrawable(resources, bitmap) : null;
    }

    @Override
    public final void putDrawable(int idx, Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // An intrinsic size of zero or less, such as -1 for a drawable without one, falls back
            // to 1 so createBitmap gets a valid size.
            int width = drawable.getIntrinsicWidth();
            if (width <= 0) {
                width = 1;
            }
            int height = drawable.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }

            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // This changes the bounds of the drawable that was passed in.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = b;
        }

        if (bitmap != null) {
            cache.set(Integer.toString(idx), bitmap);
        }
    }

    @Override
    public final boolean containsDrawable(int idx) {
        return (cache.get(Integer.toString(idx)) != null);
    }
}
