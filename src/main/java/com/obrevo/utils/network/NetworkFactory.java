/*
 * Tracks process connectivity and holds the NetworkChangeCallback listeners. init builds a
 * NetworkChangeDispatcher around this factory and first registers it through a NetworkMonitor. If
 * that registration throws, it registers a CONNECTIVITY_ACTION broadcast receiver instead.
 * forceUseNetStateBroadcast records which path was taken so that unInit undoes the matching one.
 * The current network type and the callback list are public fields, so code outside the class,
 * such as the dispatcher that holds this factory, can read or change them. init and unInit are
 * guarded by isInit, so a repeated call only logs a warning.
 */
package com.obrevo.utils.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.obrevo.solid.entity._enum.NetworkTypeEnum;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import net.syrovel.NetworkChangeDispatcher;
import net.syrovel.NetworkChangeHandler;
import net.syrovel.NetworkFactoryHolder;
import net.syrovel.NetworkMonitor;
import net.syrovel.NetworkStateReceiver;

import java.util.ArrayList;
import java.util.List;

public class NetworkFactory {

    public static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG(NetworkFactory.class.getSimpleName());
    private boolean isInit = false;
    /**
     * Starts as CONNECTED, so isNetworkConnected reports true until something sets NOT_CONNECTED.
     */
    public NetworkTypeEnum mActivityNetworkType = NetworkTypeEnum.CONNECTED;
    public List<NetworkChangeCallback> mNetworkChangeCallbackList = new ArrayList<>();
    private Context mContext;
    private NetworkMonitor mNetworkCallback;
    private NetworkStateReceiver mNetStateBroadcast;
    /**
     * True only after NetworkMonitor registration threw in init. unInit reads it to choose between
     * unregistering the monitor and unregistering the receiver.
     */
    private boolean forceUseNetStateBroadcast = false;

    public static NetworkFactory getInstance() {
        return NetworkFactoryHolder.factory;
    }

    public NetworkFactory() {

    }

    public void addNetworkChangeCallback(NetworkChangeCallback networkChangeCallback) {
        if (networkChangeCallback == null) {
            WLLog.w(TAG, "addNetworkChangeCallback: networkChangeCallback is null");
            return;
        }
        // No duplicate check: a callback added twice is held twice, and each
        // removeNetworkChangeCallback call drops only one occurrence.
        mNetworkChangeCallbackList.add(networkChangeCallback);
    }


    public void init(Context context) {
        if (context == null) {
            WLLog.e(TAG, "init: context is null");
            return;
        }

        if (isInit) {
            WLLog.w(TAG, "already has init!!!!");
            return;
        }

        WLLog.d(TAG, "start init");

        isInit = true;

        this.mContext = context;

        // Reset on every init, including a re-init after unInit, so a stale NOT_CONNECTED from an
        // earlier session does not carry over.
        this.mActivityNetworkType = NetworkTypeEnum.CONNECTED;

        NetworkChangeDispatcher networkChangeDispatcher = new NetworkChangeDispatcher(this);

        if (useNetworkCallback()) {
            try {
                mNetworkCallback = new NetworkMonitor();
                mNetworkCallback.register(context, networkChangeDispatcher);
                forceUseNetStateBroadcast = false;
            } catch (Exception e) {
                e.printStackTrace();
                forceUseNetStateBroadcast = true;
                initNetStateBroadcast(context, networkChangeDispatcher);
            }

        } else {
            initNetStateBroadcast(context, networkChangeDispatcher);
        }
    }

    /**
     * Returns true, so init tries the NetworkMonitor first and reaches the broadcast receiver only
     * through the catch block.
     */
    private boolean useNetworkCallback() {
        return true;
    }

    private void initNetStateBroadcast(Context context, NetworkChangeHandler listener) {
        mNetStateBroadcast = new NetworkStateReceiver(listener);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The overload taking RECEIVER_EXPORTED exists from API 33 (Android 13); older devices use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(mNetStateBroadcast, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mNetStateBroadcast, filter);
        }
    }

    public void unInit(Context context) {
        if (context == null) {
            WLLog.e(TAG, "unInit: context is null");
            return;
        }

        if (!isInit) {
            WLLog.w(TAG, "already has unInit!!!!");
            return;
        }

        WLLog.d(TAG, "start unInit");
        isInit = false;

        // Mirrors the choice made in init, so only the mechanism that was actually registered is
        // unregistered.
        if (useNetworkCallback() && !forceUseNetStateBroadcast) {
            if (mNetworkCallback != null) {
                mNetworkCallback.unregister(context);
            }
        } else {
            if (mNetStateBroadcast != null) {
                context.unregisterReceiver(mNetStateBroadcast);
            }
        }
    }

    public void removeNetworkChangeCallback(NetworkChangeCallback networkChangeCallback) {
        boolean remove = mNetworkChangeCallbackList.remove(networkChangeCallback);
        // The boolean result is passed to debug_d, which discards it.
        WLLog.debug_d(TAG, "remove:" + remove);
    }

    public boolean isNetworkConnected() {
        // Any type other than NOT_CONNECTED counts as connected.
        return this.mActivityNetworkType != NetworkTypeEnum.NOT_CONNECTED;
    }

    public NetworkTypeEnum getActivityNetworkType() {
        return mActivityNetworkType;
    }
}
