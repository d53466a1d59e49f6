/*
 * Handles a failed patch update by switching to a full-package update through FullPackageUpdater,
 * reusing the context, plugin info and log tag of the original UpdateRequest.
 */
package plugin.update;

import com.obrevo.utils.log.WLLog;
import com.eldanex.gamesdk.entity.WLPluginUpdate;

import callback.FullUpdateCallback;
import patch.PatchFallback;

/**
 * 补丁包更新失败时的降级处理器，尝试回退到整包更新
 */
public final class PatchFallbackHandler implements PatchFallback {

    public final UpdateRequest updateRequest;
    public final WLPluginUpdate pluginUpdate;

    public PatchFallbackHandler(UpdateRequest updateRequest, WLPluginUpdate pluginUpdate) {
        this.updateRequest = updateRequest;
        this.pluginUpdate = pluginUpdate;
    }

    @Override
    public final boolean fallbackToFullUpdate() {
        WLLog.v(FullPackageUpdater.logTag, "补丁包更新失败...");

        // Without the WLPluginUpdate given at construction there is nothing to fall back to, so
        // false is returned and no update starts.
        if (pluginUpdate == null) {
            WLLog.v(FullPackageUpdater.logTag, "未获取到整包信息，返回更新失败");
            return false;
        }

        FullPackageUpdater.startFullUpdate(updateRequest.context, updateRequest.pluginInfo,
                updateRequest.logTag, pluginUpdate, 4,
                new FullUpdateCallback());
        // True only means startFullUpdate was called with the value 4 and a new
        // FullUpdateCallback; how that update ends is not reflected here.
        return true;
    }
}
