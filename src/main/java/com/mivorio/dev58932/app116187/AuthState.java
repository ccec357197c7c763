/*
 * Holds one authorization flag, recomputed on every setCredentials call, which then notifies the
 * single registered listener synchronously.
 */
package com.mivorio.dev58932.app116187;

/**
 * Whether the Twitter consumer key and secret are set. Setting them tells the listener.
 */
final class AuthState {
    private boolean authorized = false;
    private AuthListener listener;

    boolean isAuthorized() {
        return authorized;
    }

    void setListener(AuthListener listener) {
        this.listener = listener;
    }

    void setCredentials(String consumerKey, String consumerSecret) {
        // Both strings must be non-empty; a key with an empty secret gives false.
        authorized = (consumerKey.length() > 0) && (consumerSecret.length() > 0);
        if (listener != null) {
            listener.onAuthChanged();
        }
    }
}
