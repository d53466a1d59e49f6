/*
 * Classifies the active network by its transport through ConnectivityManager, using one shared
 * instance that holds no state. The checks run in a fixed order, so a network that reports both
 * Wi-Fi and cellular transports gives "wifi".
 */
package com.kr.android.base.tool.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Reports the kind of the active network.
 */
public class CpNetUtils {
    private static final CpNetUtils INSTANCE = new CpNetUtils();

    private CpNetUtils() {
    }

    public static CpNetUtils getInstance() {
        return INSTANCE;
    }

    /**
     * "wifi", "mobile", "ethernet", "other", or "none" without an active network.
     */
    public String getCurrentNetType(Context context) {
        // A null context gives "none" rather than throwing.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "none";
        }
        Network network = cm.getActiveNetwork();
        // A network that has just gone away may have no capabilities; that counts as none.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
