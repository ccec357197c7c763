/*
 * Downloads bitmaps by URL on background threads and keeps them in a process-wide map, so later
 * requests are answered at once. loadDrawable must be called on the main thread: it checks the
 * kept bitmaps, then the waiting map, and only then starts a thread. That thread stores the bitmap
 * and posts back to the main thread, which removes the URL's waiting list and hands each target a
 * drawable of its own.
 */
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Avatars by URL, kept in memory once downloaded. Each caller gets a drawable of its own over the
 * shared bitmap.
 */
final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();
    /**
     * Written from download threads and read on the main thread, hence the concurrent map; entries
     * are never removed.
     */
    private final ConcurrentHashMap<String, Bitmap> bitmaps = new ConcurrentHashMap<String, Bitmap>();
    /** The targets waiting for each download under way; touched on the main thread only. */
    private final HashMap<String, List<DrawableTarget>> waiting = new HashMap<String, List<DrawableTarget>>();
    /**
     * Bound to the main looper, so the completion step runs on the thread that owns waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a kept avatar at once. Otherwise downloads it on a background thread, hands it to the
     * target on the main thread and returns null; a URL already downloading gets no second
     * download. "" loads nothing.
     */
    Drawable loadDrawable(final String url, final DrawableTarget target) {
        if (url.equals("")) {
            return null;
        }
        // Checked before waiting: once a download thread has stored its bitmap, a request that
        // arrives before the posted removal already gets the drawable here.
        Bitmap kept = bitmaps.get(url);
        if (kept != null) {
            return new BitmapDrawable(Resources.getSystem(), kept);
        }
        // A second request for a URL that is already downloading joins its list; two rows asking
        // for one avatar cause a single download and two callbacks.
        List<DrawableTarget> targets = waiting.get(url);
        if (targets != null) {
            targets.add(target);
            return null;
        }
        targets = new ArrayList<DrawableTarget>();
        targets.add(target);
        waiting.put(url, targets);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream in = new URL(url).openStream()) {
                    loaded = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap bitmap = loaded;
                if (bitmap != null) {
                    bitmaps.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removed either way, so after a failed download the next request tries again.
                        List<DrawableTarget> done = waiting.remove(url);
                        // A failed decode or an IOException leaves bitmap null, so the waiting
                        // targets are dropped without being called.
                        if (bitmap != null) {
                            for (DrawableTarget waitingTarget : done) {
                                waitingTarget.onDrawableLoaded(new BitmapDrawable(Resources.getSystem(), bitmap));
                            }
                        }
                    }
                });
            }
        }).start();
        return null;
    }
}
