package com.mivorio.dev58932.app116187;

/**
 * isOptedOut is true when the user opted out. Both implementations store its inverse as the
 * enabled flag.
 */
public interface OptOutCallback {
    void onResult(boolean isOptedOut);
}
