/*
 * Holds one shared NetworkFactory, created when this class first loads.
 */
package net.syrovel;

import com.obrevo.utils.network.NetworkFactory;

public abstract class NetworkFactoryHolder
{
    public static final NetworkFactory factory = new NetworkFactory();
}
