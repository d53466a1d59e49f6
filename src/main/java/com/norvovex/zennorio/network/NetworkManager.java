/*
 * Reports whether the device is online and which transport it uses. Init must run first, because
 * it stores the Context that every query uses. On Android 10 and later it also registers a
 * default-network callback that keeps a static flag current. Older versions ask
 * ConnectivityManager on every call instead. getNetworkMode checks connectivity first and then
 * classifies the active network.
 */
package com.norvovex.zennorio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * @Description: 获取网络状态工具类
 */
public class NetworkManager {
    /**
     * Must be set by Init before any query method is called.
     */
    private static Context mContext;
    /**
     * Starts false and only changes once the callback reports the default network as available or
     * lost.
     */
    private static boolean isConnected;

    public static void Init(Context context){
        mContext = context;

        registerDefaultNetworkCallback();
    }

    private static void registerDefaultNetworkCallback(){
        // Registration is limited to API 29 and later, which matches getIsConnected reading the
        // flag only there.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    isConnected = true;
                }

                @Override
                public void onLost(Network network) {
                    isConnected = false;
                }
            });
        }
    }

    public static boolean getIsConnected(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Treats connecting as connected; having no active network gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }else{
            return isConnected;
        }
    }

    /**
     * 获取当前网络可用状态
     * @return 网络状态
     */
    public static ENetworkMode getNetworkMode() {
        if(!getIsConnected()){
            return ENetworkMode.NotConnect;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo mobNetInfo = connectivityManager.getActiveNetworkInfo();
            // Ethernet is reported as Mobile, and any other legacy type counts as NotConnect.
            switch (mobNetInfo.getType()){
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_MOBILE:
                    return ENetworkMode.Mobile;
                case ConnectivityManager.TYPE_WIFI:
                    return ENetworkMode.Wifi;
                default:
                    return ENetworkMode.NotConnect;
            }
        }else {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // Null capabilities, for example when there is no active network, mean NotConnect.
            if (networkCapabilities == null) {
                return ENetworkMode.NotConnect;
            } else {

                // Wi-Fi is tested first, so a network with both transports reports Wifi.
                // Ethernet-only networks report NotConnect here, unlike the older branch.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return ENetworkMode.Wifi;
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return ENetworkMode.Mobile;
                } else {
                    return ENetworkMode.NotConnect;
                }
            }
        }

    }
}
