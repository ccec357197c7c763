package com.mivorio.dev58932.app116187;

/**
 * Asked before a share target is chosen; true means the choice was handled elsewhere.
 */
interface VisibilityProvider {
    boolean canShowShare();
}
