/*
 * Android network callback that turns connectivity events into NetworkTypeEnum values and sends
 * each change through the monitor's handler, cast to NetworkChangeDispatcher. It records the
 * latest network on the shared monitor. It keeps currentType so that a type equal to the last one
 * delivered is dropped. onCapabilitiesChanged ignores updates lacking both the internet and the
 * validated capability, then picks a type by transport. onLost reports NOT_CONNECTED only for the
 * network the monitor last recorded.
 */
package net.syrovel;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.obrevo.solid.entity._enum.NetworkTypeEnum;
import com.obrevo.utils.log.WLLog;

/**
 * 当前 ConnectivityCallback 只在网络发生变化时去通知
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback
{
    public final NetworkMonitor monitor;

    /**
     * Last type actually delivered; it starts null, so the first classified event always passes
     * the duplicate check. It is set only when a handler exists, so with no handler the same type
     * is tried again on the next event.
     */
    public NetworkTypeEnum currentType;

    public ConnectivityCallback(NetworkMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network)
    {
        //目前设定是：只要有网络连接上了，就会触发回调
        WLLog.d(NetworkMonitor.TAG, "onAvailable" + network);
        super.onAvailable(network);

        // Only records the network; classification and notification wait for
        // onCapabilitiesChanged.
        monitor.activeNetwork = network;
        ConnectivityManager connectivityManager = monitor.connectivityManager;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
    {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Recorded before the internet check, so even a network without internet becomes the one
        // onLost compares against.
        monitor.activeNetwork = network;

        boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean hasValidatedCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        WLLog.d(NetworkMonitor.TAG, "[" + network + "]" + "onCapabilitiesChanged hasInternet->" + hasInternet + " hasValidatedCapability->" + hasValidatedCapability);
        // Returns only when both flags are missing, so a network that has internet but is not yet
        // validated is still classified.
        if (!hasInternet && !hasValidatedCapability)
        {
            //这里没有网络连接
            return;
        }

        String desc = "[" + network + "]" + "onCapabilitiesChanged";
        NetworkTypeEnum type;
        // Transports are tested in the order WIFI, CELLULAR, ETHERNET. For example, a network
        // reporting both WIFI and CELLULAR is treated as WIFI, and one with none of these three
        // falls to CONNECTED.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        {
            type = NetworkTypeEnum.WIFI;
            // For example, two WIFI capability updates in a row notify once; the second returns
            // here.
            if (currentType == type)
            {
                return;
            }
            NetworkChangeHandler callback = monitor.callback;
            if (callback != null)
            {
                ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, desc);
                // Set only after the dispatcher returns, so if notification throws, the same type
                // is sent again on the next event.
                currentType = type;
            }


        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        {
            type = NetworkTypeEnum.MOBILE;
            if (currentType == type)
            {
                return;
            }
            NetworkChangeHandler callback = monitor.callback;
            if (callback != null)
            {
                ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, desc);
                currentType = type;
            }

        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        {
            type = NetworkTypeEnum.ETHERNET;
            if (currentType == type)
            {
                return;
            }
            NetworkChangeHandler callback = monitor.callback;
            if (callback != null)
            {
                ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, desc);
                currentType = type;
            }

        } else
        {
            type = NetworkTypeEnum.CONNECTED;
            if (currentType == type)
            {
                return;
            }
            NetworkChangeHandler callback = monitor.callback;
            if (callback != null)
            {
                ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, desc);
                currentType = type;
            }
        }
    }

    @Override
    public void onLost(Network network)
    {
        super.onLost(network);
        WLLog.d(NetworkMonitor.TAG, "onLost" + network + " activityNetwork:" + monitor.activeNetwork);
        Network activeNetwork = monitor.activeNetwork;
        // Loss of any network other than the recorded one is ignored. A null activeNetwork, as
        // left by unregister or before any event, also skips reporting.
        if (activeNetwork != null && network.equals(activeNetwork))
        {
            String desc = "[" + network + "]" + "onLost";
            NetworkTypeEnum type = NetworkTypeEnum.NOT_CONNECTED;
            // A second loss after NOT_CONNECTED is dropped; activeNetwork is not cleared here, so
            // it still equals the lost network.
            if (currentType == type)
            {
                return;
            }
            NetworkChangeHandler callback = monitor.callback;
            if (callback != null)
            {
                ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, desc);
                currentType = type;
            }
        }
    }

}
