package pluginupdate;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.obrevo.utils.prototol.GameSchemeEnum;

import fenlalia.PatchCallback;

/**
 * Updates (or rolls back) a plugin with a whole plugin file; the result goes to the callback. A
 * running update does not depend on the game session, so the session events are ignored.
 */
public abstract class PluginServiceImpl implements PluginServiceApi {

    public abstract void updateWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback);

    public abstract void rollbackWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback);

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
