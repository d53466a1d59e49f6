package pluginupdate;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;

import fenlalia.PatchCallback;

/**
 * Updates (or rolls back) a plugin with a patch file; the result goes to the callback.
 */
public interface PatchServiceApi extends PluginServiceApi {
    /**
     * The result arrives only through callback.
     */
    void updateWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback);

    /**
     * Same arguments as updateWithPatch. Only the direction differs.
     */
    void rollbackWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback);
}
