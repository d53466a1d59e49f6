/*
 * Sends a new network type to each non-null callback in the factory's list, passing the previous
 * type stored on the factory and the new one, then stores the new type on the factory.
 */
package net.syrovel;

import com.obrevo.solid.entity._enum.NetworkTypeEnum;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.network.NetworkChangeCallback;
import com.obrevo.utils.network.NetworkFactory;

public final class NetworkChangeDispatcher implements NetworkChangeHandler
{
    public final NetworkFactory factory;

    public NetworkChangeDispatcher(NetworkFactory factory)
    {
        this.factory = factory;
    }

    public void notifyNetworkChange(NetworkTypeEnum networkTypeEnum, String description)
    {
        WLLog.d(NetworkFactory.TAG, factory.mNetworkChangeCallbackList.size() + " onUpdate: "
                + networkTypeEnum.toString() + " " + description);
        for (NetworkChangeCallback callback : factory.mNetworkChangeCallbackList)
        {
            // Null entries in the shared list are skipped rather than removed.
            if (callback != null)
            {
                callback.networkChange(factory.mActivityNetworkType, networkTypeEnum);
            }
        }
        // Updated only after the loop, so every callback sees the same old value; if a callback
        // throws, the stored type stays old.
        factory.mActivityNetworkType = networkTypeEnum;
    }
}
