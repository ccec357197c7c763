/*
 * IconLoadWorker posts this to the loader's handler, so a freshly loaded drawable reaches its
 * target on the handler's thread rather than on the worker thread.
 */
package com.mivorio.dev58932.app116187;

import android.graphics.drawable.Drawable;

final class IconDeliverRunnable implements Runnable {
    final IconLoadRequest request;
    final Drawable drawable;
    final IconLoadWorker worker;

    IconDeliverRunnable(IconLoadWorker worker, IconLoadRequest request, Drawable drawable) {
        this.worker = worker;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.target != null) {
            request.target.onDrawableLoaded(drawable);
        }
    }
}
