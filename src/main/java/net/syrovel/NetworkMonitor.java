/*
 * Registers a ConnectivityCallback with the system ConnectivityManager and holds the state it
 * shares with that callback: the handler to notify, the last seen network and the manager.
 * register must run before any event can be forwarded; unregister detaches both the handler and
 * the callback. On Android N and later the callback follows the default network. Earlier versions
 * use a request matching any of the WIFI, cellular, Bluetooth, VPN or Ethernet transports.
 */
package net.syrovel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

public final class NetworkMonitor
{
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("NetworkCallback");

    /**
     * Written by the callback on availability and capability events; onLost reports only when the
     * lost network equals this value.
     */
    public Network activeNetwork;

    public NetworkChangeHandler callback;

    public ConnectivityManager connectivityManager;

    public ConnectivityCallback networkCallback;

    public void register(Context ctx, NetworkChangeDispatcher callback)
    {
        WLLog.d(TAG, "init");
        // Stored before the manager lookup, so the handler stays set even if the lookup below
        // throws.
        this.callback = callback;

        networkCallback = new ConnectivityCallback(this);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectivityManager = connectivityManager;
        // A null manager throws IllegalArgumentException after the handler and networkCallback are
        // already assigned, and nothing gets registered.
        if (connectivityManager == null)
        {
            WLLog.e(TAG, "init:ConnectivityManager is null");
            throw new IllegalArgumentException("ConnectivityManager is null");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // registerDefaultNetworkCallback exists from API 24, and this path tracks only the
            // system default network.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else
        {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
            NetworkRequest request = builder.build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    public void unregister(Context ctx)
    {
        // Clearing the handler first means any callback event still in flight finds null and sends
        // nothing.
        callback = null;
        activeNetwork = null;
        WLLog.d(TAG, "unUnit");
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks the manager up again from ctx instead of using the stored field. A second
        // unregister finds networkCallback null and only logs an error; the next register builds a
        // new callback with a fresh currentType.
        if (connectivityManager != null && networkCallback != null)
        {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            this.networkCallback = null;
        } else
        {
            WLLog.e(TAG, "init:ConnectivityManager is null");
        }
    }

}
