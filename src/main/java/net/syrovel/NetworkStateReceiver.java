/*
 * BroadcastReceiver that, on each broadcast, reads the active network's capabilities and reports
 * its type through the handler, cast to NetworkChangeDispatcher. It keeps no previous type, so
 * every broadcast is forwarded even when the type has not changed.
 */
package net.syrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.obrevo.solid.entity._enum.NetworkTypeEnum;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

public final class NetworkStateReceiver extends BroadcastReceiver
{
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("NetStateBroadcast");

    public final NetworkChangeHandler callback;

    public NetworkStateReceiver(NetworkChangeHandler callback)
    {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Stays NOT_CONNECTED when the manager is missing or the capabilities come back null.
        NetworkTypeEnum type = NetworkTypeEnum.NOT_CONNECTED;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null)
            {
                // Uses the same transport order as ConnectivityCallback but no internet or
                // validated check, so a WIFI network without internet still reports WIFI.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                {
                    type = NetworkTypeEnum.WIFI;

                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                {
                    type = NetworkTypeEnum.MOBILE;

                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                {
                    type = NetworkTypeEnum.ETHERNET;

                } else
                {
                    type = NetworkTypeEnum.CONNECTED;
                }
            }
        } else
        {
            WLLog.e(TAG, "ConnectivityManager is null");
        }
        // With a null handler the type is worked out and then discarded; the fixed description
        // marks events that come from this receiver.
        if (callback != null)
        {
            String analysisNetworkInfo = "analysisNetworkInfo";
            ((NetworkChangeDispatcher) callback).notifyNetworkChange(type, analysisNetworkInfo);
        }
    }
}
