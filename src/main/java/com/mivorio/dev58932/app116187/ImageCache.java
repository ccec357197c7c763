package com.mivorio.dev58932.app116187;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Avatars by URL, kept in memory once downloaded. Each caller gets a drawable of its own over the
 * shared bitmap.
 */
final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();
    private final ConcurrentHashMap<String, Bitmap> bitmaps = new ConcurrentHashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a kept avatar at once. Otherwise downloads it on a background thread, hands it to the
     * target on the main thread and returns null. "" loads nothing.
     */
    Drawable loadDrawable(final String url, final DrawableTarget target) {
        if (url.equals("")) {
            return null;
        }
        Bitmap kept = bitmaps.get(url);
        if (kept != null) {
            return new BitmapDrawable(Resources.getSystem(), kept);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        bitmaps.put(url, bitmap);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                target.onDrawableLoaded(new BitmapDrawable(Resources.getSystem(), bitmap));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return null;
    }
}
