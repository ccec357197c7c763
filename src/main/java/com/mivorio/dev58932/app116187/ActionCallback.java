/*
 * Single yes-or-no query that ShareProviderCallback uses to decide whether sharing can be shown.
 */
package com.mivorio.dev58932.app116187;

public interface ActionCallback {
   boolean isAvailable();
}
