/*
 * Runs patch updates and patch rollbacks whose patch file lives at a URL. Both entry points move
 * the work onto a network background task. That task downloads the patch and reports -3102 to the
 * callback if the download throws. Otherwise it runs LocalPatchUpdater on an update object that
 * points at the downloaded file.
 */
package remote;

import android.content.Context;
import android.net.Uri;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.obrevo.file_downloader.download.FileDownload;
import com.obrevo.utils.WLCGAsyncTask;

import java.io.File;
import java.io.IOException;

import fenlalia.PatchCallback;
import local.PluginSession;
import patch.LocalPatchUpdater;
import pluginupdate.PluginUpdateReporter;

/**
 * Patch update from a URL: the patch is downloaded first, then handled like a local patch.
 */
public class RemotePatchService extends PluginSession {

    @Override
    public void updateWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndApply(context, pluginInfo, update, false, callback), WLCGAsyncTask.NETWORK_WORK);
    }

    @Override
    public void rollbackWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> downloadAndApply(context, pluginInfo, update, true, callback), WLCGAsyncTask.NETWORK_WORK);
    }

    /**
     * The download keeps the URL's file name: its prefix names the patch type.
     */
    private void downloadAndApply(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, boolean rollback, PatchCallback callback) {
        File file;
        try {
            String url = update.getPatchPath();
            // The file name is the URL's last path segment, so a patch URL ending in hdiff_...
            // keeps the hdiff_ prefix that marks type 1.
            file = FileDownload.getInstance().download(url, Uri.parse(url).getLastPathSegment());
        } catch (IOException e) {
            // A download failure is reported with result code 270, because update is a patch
            // update.
            PluginUpdateReporter.reportError(update, pluginInfo, -3102, e.getMessage(), callback);
            return;
        }
        // The local path is set on the object returned by cloneOne, not on the update that was
        // passed in.
        WLPatchPluginUpdate local = update.cloneOne();
        local.setPatchPath(file.getAbsolutePath());
        // run() is called directly, so the patch is applied on this same background thread.
        new LocalPatchUpdater(this, context, local, pluginInfo, rollback, callback).run();
    }
}
