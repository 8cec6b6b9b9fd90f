/*
 * Reports whether the device has an active network that is connected or still connecting, via
 * ConnectivityManager.
 */
package com.valnetro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
        // This utility class is not publicly instantiable
    }

    public static boolean isNetworkConnected(Context context) {
        // Starts false, so a missing ConnectivityManager or no active network both give false.
        boolean isNetworkConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                isNetworkConnected = true;
            }
        }
        return isNetworkConnected;
    }
}
