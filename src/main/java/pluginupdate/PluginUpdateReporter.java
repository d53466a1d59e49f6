/*
 * Builds WLPluginUpdateResult objects and sends update failures to a PatchCallback. newResult
 * fills the from-version fields from the running plugin's info, when that is given, and the
 * to-version fields from the update. reportError logs the failure, picks 270 for a patch update or
 * 221 for a whole update, attaches the specific error code and message, and passes the result to
 * the listener. toPluginUpdate turns a patch update into a whole-package update that carries the
 * same plugin identity.
 */
package pluginupdate;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import fenlalia.PatchCallback;

/**
 * Builds update results: 220 success, 221 whole update failed, 270 patch update failed.
 */
public final class PluginUpdateReporter {
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PluginUpdate");

    public static final int UPDATE_SUCCESS = 220;
    public static final int UPDATE_FAIL = 221;
    public static final int PATCH_UPDATE_FAIL = 270;

    private PluginUpdateReporter() {
    }

    public static WLPluginUpdateResult newResult(WLUpdateBase update, WLCGPluginInfo pluginInfo, int resultCode) {
        WLPluginUpdateResult result = new WLPluginUpdateResult(update.getPluginName(), resultCode);
        // With a null pluginInfo the from-version fields keep the values WLPluginUpdateResult
        // gives them.
        if (pluginInfo != null) {
            result.fromVersionName = pluginInfo.getPluginVersion();
            result.fromVersionCode = String.valueOf(pluginInfo.getPluginVersionCode());
        }
        result.toVersionName = update.getVersionName();
        // Version codes are stored in the result as strings, for example "12".
        result.toVersionCode = String.valueOf(update.getVersionCode());
        return result;
    }

    /**
     * The whole-package update that a patch update builds (name, tenant, versions, type); the
     * caller sets the new file's path, size and MD5.
     */
    public static WLPluginUpdate toPluginUpdate(WLPatchPluginUpdate patchUpdate) {
        WLPluginUpdate update = new WLPluginUpdate();
        update.setPluginName(patchUpdate.getPluginName());
        update.setTenantKey(patchUpdate.getTenantKey());
        update.setUpdateType(patchUpdate.getUpdateType());
        update.setVersionCode(patchUpdate.getVersionCode());
        update.setVersionName(patchUpdate.getVersionName());
        return update;
    }

    /**
     * Reports a failure of update with errorCode and msg to the listener.
     */
    public static void reportError(WLUpdateBase update, WLCGPluginInfo pluginInfo, int errorCode, String msg, PatchCallback listener) {
        WLLog.e(TAG, "update " + update.getPluginName() + " failed " + errorCode + ": " + msg);
        WLPluginUpdateResult result = newResult(update, pluginInfo,
                update instanceof WLPatchPluginUpdate ? PATCH_UPDATE_FAIL : UPDATE_FAIL);
        result.errorCode = errorCode;
        result.extraMsg = msg;
        // The listener is called on the same thread that called reportError.
        listener.onUpdateResult(result);
    }
}
