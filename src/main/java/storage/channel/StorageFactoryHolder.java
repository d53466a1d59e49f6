/*
 * Caches the WLStorageFactory singleton in a static field when this class loads.
 */
package storage.channel;

import com.obrevo.storage.WLStorageFactory;

public abstract class StorageFactoryHolder
{
    public static final WLStorageFactory factory = WLStorageFactory.getInstance();
}
