/*
 * Delivers a cached icon on the handler's thread by reading it again from the cache.
 */
package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;

final class IconRetryRunnable implements Runnable {
    final IconLoadRequest request;
    final IconLoadWorker worker;

    IconRetryRunnable(IconLoadWorker worker, IconLoadRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.target != null) {
            // If the entry was evicted after the worker's check, this is null and the target is
            // not called.
            Drawable drawable = worker.owner.cache.getDrawable(request.iconIndex);
            if (drawable != null) {
                request.target.onDrawableLoaded(drawable);
            }
        }
    }
}
