package plugin.update;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import app.marker.AutoUpdateProtocol;
import fenlalia.GamePlugin;

/**
 * Starts whole-package updates of the game plugin (an update task's package, or the fallback of a
 * failed patch).
 */
public final class FullPackageUpdater implements AutoUpdateProtocol {
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("AutoUpdate");
    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("FullUpdate");

    /**
     * source says why (1: update task, 4: patch fallback); it is only logged.
     */
    public static void startFullUpdate(Context context, WLCGPluginInfo pluginInfo, String requestTag,
                                       WLPluginUpdate update, int source, WLPluginUpdateListener listener) {
        // pluginInfo may be null, and then the logged name comes from update. update must not be
        // null, because its name and version are always read.
        WLLog.i(logTag, "[" + requestTag + "] full update of " + (pluginInfo == null ? update.getPluginName() : pluginInfo.getPluginName())
                + " to " + update.getVersionCode() + ", source " + source);
        // context, pluginInfo and requestTag only shape the log. The third argument stays null,
        // where UpdateRequest passes its patch fallback handler.
        GamePlugin.getInstance().updatePlugin(update, listener, null);
    }
}
