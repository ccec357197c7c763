/*
 * Loads icons from the activity_icons array on a background thread. loadIcon queues a request and
 * starts a worker thread if none is running. IconLoadWorker drains the queue using the
 * DrawableCache and the weakly held context and TypedArray, then posts results to the handler.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    final DrawableCache cache;
    final ArrayList requestQueue;
    /**
     * Bound to the constructing thread's Looper, so targets are called on that thread.
     */
    final Handler handler = new Handler();
    final IconLoadWorker loaderRunnable = new IconLoadWorker(this);
    WeakReference contextRef = null;
    WeakReference iconsRef = null;
    private int iconArrayRes = 0;
    Thread loaderThread = new Thread(loaderRunnable);

    IconLoader(DrawableCache cache, Context ctx) {
        this.cache = cache;
        requestQueue = new ArrayList();
        iconArrayRes = R.array.activity_icons;
        contextRef = new WeakReference(ctx);
        Resources res = ctx.getResources();
        if (res != null) {
            iconsRef = new WeakReference(res.obtainTypedArray(R.array.activity_icons));
        }
    }

    /**
     * Queues a request for the icon at that index of activity_icons and starts a loader thread
     * unless one is still running.
     */
    public final void loadIcon(int iconIndex, DrawableTarget target) {
        IconLoadRequest request = new IconLoadRequest(this);
        request.iconIndex = iconIndex;
        request.target = target;
        synchronized (loaderRunnable) {
            requestQueue.add(request);
        }
        if (!loaderThread.isAlive()) {
            // A Thread can be started only once, so a finished one is replaced before start.
            if (loaderThread.getState() != Thread.State.NEW) {
                loaderThread = new Thread(loaderRunnable);
            }
            loaderThread.start();
        }
    }

    /**
     * Recycles the TypedArray only if the weak reference still holds it; reloadIcons calls this
     * before obtaining a new one.
     */
    public final void recycleIcons() {
        if (iconsRef != null) {
            TypedArray icons = (TypedArray) iconsRef.get();
            if (icons != null) {
                icons.recycle();
            }
        }
    }

    public final void reloadIcons(Resources res) {
        recycleIcons();
        if (res != null) {
            iconsRef = new WeakReference(res.obtainTypedArray(iconArrayRes));
        }
    }
}
