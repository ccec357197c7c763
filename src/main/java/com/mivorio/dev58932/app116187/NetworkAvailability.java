/*
 * Asks the connectivity service for the active network; a missing service or no active network
 * both count as unavailable.
 */
package com.mivorio.dev58932.app116187;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkAvailability {
    /**
     * True when the device has a connected network.
     */
    static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting gives false.
        return (info != null) && info.isConnected();
    }
}
