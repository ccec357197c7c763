/*
 * A single callback, which AuthState calls after every setCredentials.
 */
package com.mivorio.dev58932.app116187;

/**
 * Told when an AuthState changes.
 */
interface AuthListener {
    void onAuthChanged();
}
