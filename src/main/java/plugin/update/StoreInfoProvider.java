package plugin.update;

import android.content.Context;

import com.obrevo.storage.StorageProtol;
import com.obrevo.storage.WLStorageFactory;

import app.marker.WLCGStoreProtocol;

/**
 * The plugin host's settings store (tenant key, last game parameters, device id, app package and
 * environment), shared with the plugin.
 */
public final class StoreInfoProvider implements WLCGStoreProtocol {
    /**
     * Every accessor opens this one name. Renaming it would leave values that were already stored
     * behind in the old store.
     */
    public static final String STORE_NAME = "wlcg_sdk_setting";

    public StorageProtol getStorage(Context context) {
        return WLStorageFactory.getInstance().getStorageProtocol(context, STORE_NAME);
    }

    /**
     * Same as getStorage. Each call asks the factory again.
     */
    public StorageProtol getStore(Context context) {
        return getStorage(context);
    }

    /**
     * "" when the key was never stored.
     */
    public String getStoreValue(Context context, String key) {
        // A value stored as an empty string reads the same as a missing key.
        return getStorage(context).getString(key, "");
    }
}
