package remote;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.obrevo.file_downloader.download.FileDownload;
import com.obrevo.utils.WLCGAsyncTask;

import java.io.File;
import java.io.IOException;

import fenlalia.PatchCallback;
import local.PluginSession;
import pluginupdate.PluginUpdateReporter;

/**
 * Patch update from a URL: the patch is downloaded first, then handled like a local patch.
 */
public class RemotePatchService extends PluginSession {

    @Override
    public void updateWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndApply(pluginInfo, update, callback), WLCGAsyncTask.NETWORK_WORK);
    }

    @Override
    public void rollbackWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndApply(pluginInfo, update, callback), WLCGAsyncTask.NETWORK_WORK);
    }

    private void downloadAndApply(WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        File file;
        try {
            file = FileDownload.getInstance().download(update.getPatchPath(),
                    update.getPluginName() + "_" + update.getVersionCode() + ".patch");
        } catch (IOException e) {
            PluginUpdateReporter.reportError(update, pluginInfo, -3102, e.getMessage(), callback);
            return;
        }
        WLPatchPluginUpdate local = update.cloneOne();
        local.setPatchPath(file.getAbsolutePath());
        apply(local, pluginInfo, callback);
    }
}
