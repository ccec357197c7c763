/*
 * Background loop that drains IconLoader's request queue. A request is answered from the cache
 * when it can be. Otherwise the drawable is read from the icon TypedArray, which is reloaded if
 * its weak reference was cleared, then cached and posted to the handler for delivery.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadWorker implements Runnable {
    final IconLoader owner;

    IconLoadWorker(IconLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // loadIcon takes the same monitor to add requests, so a new request waits until the whole
        // drain finishes.
        synchronized (this) {
            while (owner.requestQueue.size() > 0) {
                IconLoadRequest request = (IconLoadRequest) owner.requestQueue.remove(0);
                if (request == null) {
                    continue;
                }

                // On a hit the drawable is not passed on; IconRetryRunnable reads the cache again
                // on the handler's thread.
                if (owner.cache.containsDrawable(request.iconIndex)) {
                    Drawable drawable = owner.cache.getDrawable(request.iconIndex);
                    if (drawable != null) {
                        owner.handler.post(new IconRetryRunnable(this, request));
                        continue;
                    }
                }

                Context context = null;
                if (owner.contextRef != null) {
                    context = (Context) owner.contextRef.get();
                }
                TypedArray icons = null;
                if (owner.iconsRef != null) {
                    icons = (TypedArray) owner.iconsRef.get();
                }
                // The weakly held TypedArray may have been collected; it is reloaded only while
                // the context is still alive.
                if ((icons == null) && (context != null)) {
                    owner.reloadIcons(context.getResources());
                    icons = null;
                    if (owner.iconsRef != null) {
                        icons = (TypedArray) owner.iconsRef.get();
                    }
                }
                // Invalid requests are dropped with no callback, such as index 8 in an array of
                // length 8, or index -1.
                if ((context == null) || (icons == null)
                        || (request == null) || (request.iconIndex < 0)
                        || (request.iconIndex >= 0x00FFFFFF)
                        || (request.iconIndex >= icons.length())) {
                    continue;
                }
                // A missing resource is skipped silently, like an invalid index.
                try {
                    Drawable drawable = icons.getDrawable(request.iconIndex);
                    if (drawable != null) {
                        owner.cache.putDrawable(request.iconIndex, drawable);
                        owner.handler.post(new IconDeliverRunnable(this, request, drawable));
                    }
                } catch (Resources.NotFoundException exp) {
                }
            }
        }
    }
}
