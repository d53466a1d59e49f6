/*
 * Downloads a whole plugin apk from its URL on a network background task, then installs it through
 * the inherited install methods. Updates go through startUpdate, which rejects a version that is
 * not newer than the running plugin with -1022. Rollbacks go through applyUpdate, which skips that
 * check and so lets an older version be installed. A download that throws is reported as -3102.
 */
package remote;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.obrevo.file_downloader.download.FileDownload;
import com.obrevo.utils.WLCGAsyncTask;

import java.io.File;
import java.io.IOException;

import fenlalia.PatchCallback;
import local.LocalPluginService;
import pluginupdate.PluginUpdateReporter;

/**
 * Whole-file update from a URL: downloaded first, then installed like a local file.
 */
public class RemotePluginService extends LocalPluginService {

    @Override
    public void updateWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndInstall(context, pluginInfo, update, callback, true), WLCGAsyncTask.NETWORK_WORK);
    }

    @Override
    public void rollbackWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndInstall(context, pluginInfo, update, callback), WLCGAsyncTask.NETWORK_WORK);
    }

    /**
     * This overload is used by rollbacks; it installs without the version check.
     */
    private void downloadAndInstall(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        downloadAndInstall(context, pluginInfo, update, callback, false);
    }

    private void downloadAndInstall(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback, boolean checkVersion) {
        File file;
        try {
            // The downloaded file is named <pluginName>_<versionCode>.apk, for example game_12.apk
            // for version 12 of a plugin named game.
            file = FileDownload.getInstance().download(update.getPluginPath(),
                    update.getPluginName() + "_" + update.getVersionCode() + ".apk");
        } catch (IOException e) {
            // Because update is a whole-package update, the result code here is 221.
            PluginUpdateReporter.reportError(update, pluginInfo, -3102, e.getMessage(), callback);
            return;
        }
        // Only the object returned by cloneOne gets the local path; the update that was passed in
        // keeps its URL.
        WLPluginUpdate local = update.cloneOne();
        local.setPluginPath(file.getAbsolutePath());
        if (checkVersion) {
            startUpdate(context, pluginInfo, local, callback);
        } else {
            applyUpdate(context, pluginInfo, local, callback);
        }
    }
}
