package pluginupdate;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.R;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.prototol.GameSchemeEnum;

import fenlalia.PatchCallback;

/**
 * Updates (or rolls back) a plugin with a whole plugin file; the result goes to the callback. A
 * running update does not depend on the game session, so the session events are ignored.
 */
public abstract class PluginServiceImpl implements PluginServiceApi {

    public abstract void updateWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback);

    /**
     * Rollbacks skip the version check. RemotePluginService sends them straight to applyUpdate.
     */
    public abstract void rollbackWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback);

    /**
     * Installs the update on the calling thread, with no version check.
     */
    public abstract void applyUpdate(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback);

    /**
     * Installs the update on the calling thread if it is newer than the running plugin (-1022
     * otherwise).
     */
    public void startUpdate(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        // An equal version is rejected too. With a null pluginInfo the check is skipped and any
        // version installs.
        if (pluginInfo != null && update.getVersionCode() <= pluginInfo.getPluginVersionCode()) {
            // The failure reaches the callback with error -1022, and applyUpdate is not called.
            PluginUpdateReporter.reportError(update, pluginInfo, -1022,
                    WLCGResUtils.INSTANCE.getString(R.string.wlplugin_plugin_version_not_match2), callback);
            return;
        }
        applyUpdate(context, pluginInfo, update, callback);
    }

    /**
     * These do nothing so that a running update is unaffected by the session. Subclasses may
     * override them.
     */
    @Override
    public void onGameStart(GameSchemeEnum gameScheme) {
    }

    @Override
    public void onGamePause() {
    }

    @Override
    public void onGameResume() {
    }

    @Override
    public void onGameExit(boolean forced) {
    }
}
