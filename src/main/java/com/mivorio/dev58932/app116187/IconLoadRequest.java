/*
 * One queued icon load: the index into activity_icons and the target that receives the drawable.
 */
package com.mivorio.dev58932.app116187;

final class IconLoadRequest {
    public DrawableTarget target;
    public int iconIndex;
    final IconLoader owner;

    IconLoadRequest(IconLoader owner) {
        this.owner = owner;
    }
}
