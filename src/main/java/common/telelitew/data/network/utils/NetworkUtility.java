/*
 * Keeps one ConnectivityManager taken from the application context and reports whether the active
 * network, if there is one, is connected.
 */
package common.telelitew.data.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtility {
    private static NetworkUtility instance;
    private final ConnectivityManager connectivityManager;

    private NetworkUtility(Context context) {
        // The application context keeps the singleton from holding on to whichever activity first
        // called getInstance.
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized NetworkUtility getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtility(context);
        }
        return instance;
    }

    public boolean isConnectingToInternet() {
        // No manager and no active network both count as offline.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
