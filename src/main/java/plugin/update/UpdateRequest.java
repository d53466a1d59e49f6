package plugin.update;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import callback.FullUpdateCallback;
import fenlalia.GamePlugin;

/**
 * One automatic update check of the game plugin; notifyResult ends it, starting the update that
 * was found (the patch first, the whole package as its fallback).
 */
public final class UpdateRequest {
    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("UpdateRequest");
    public final FullPackageUpdater updater;
    public final GamePlugin plugin;
    public final Context context;
    public final WLCGPluginInfo pluginInfo;

    public UpdateRequest(FullPackageUpdater updater, GamePlugin plugin, Context context) {
        this.updater = updater;
        this.plugin = plugin;
        this.context = context;
        // Read once here, so reassigning plugin.pluginInfo later is not seen.
        this.pluginInfo = plugin.pluginInfo;
    }

    /**
     * code 1: an update was found; anything else: nothing to do (message says why, may be null).
     */
    public void notifyResult(int code, WLPluginUpdate wholeUpdate, WLPatchPluginUpdate patchUpdate, String message) {
        // Code 1 with both updates null counts as no update. Then message may be null in the log.
        if (code != 1 || (wholeUpdate == null && patchUpdate == null)) {
            WLLog.i(logTag, "no plugin update: " + message);
            return;
        }
        if (patchUpdate != null) {
            // The patch goes first. The whole package is its fallback only when both exist;
            // without one, a failed patch has none.
            plugin.updatePlugin(patchUpdate, new FullUpdateCallback(),
                    wholeUpdate != null ? new PatchFallbackHandler(this, wholeUpdate) : null);
        } else {
            // Source 1 marks an update-task update in the log.
            FullPackageUpdater.startFullUpdate(context, pluginInfo, logTag, wholeUpdate, 1, new FullUpdateCallback());
        }
    }
}
