/*
 * Runs a whole-file plugin update or rollback on the LOCAL_WORK background queue. Both paths end
 * in applyUpdate, which checks the file, copies it into the versioned whole cache with its MD5,
 * and reports through PluginUpdateReporter or the PatchCallback. updateWithWhole goes through the
 * inherited startUpdate first, while rollbackWithWhole calls applyUpdate directly. Each failure
 * reports one error code and returns before the success result is built.
 */
package local;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.obrevo.utils.WLCGAsyncTask;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import config.CacheDirConfig;
import fenlalia.PatchCallback;
import pluginupdate.PluginServiceImpl;
import pluginupdate.PluginUpdateReporter;

/**
 * Whole-file update from a local plugin file: the file must be readable and match the update's
 * MD5; it is then kept as the whole cache of its version (whole_cache.dat + md5.dat), which is
 * what the next load and a later rollback use.
 */
public class LocalPluginService extends PluginServiceImpl {
    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("LocalPluginUpdate");

    @Override
    public void updateWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> startUpdate(context, pluginInfo, update, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    @Override
    public void rollbackWithWhole(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        // A rollback skips startUpdate and goes straight to the checks and caching in applyUpdate.
        WLCGAsyncTask.run(() -> applyUpdate(context, pluginInfo, update, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    @Override
    public void applyUpdate(Context context, WLCGPluginInfo pluginInfo, WLPluginUpdate update, PatchCallback callback) {
        File pluginFile = new File(update.getPluginPath());
        if (!WLCGFileUtils.isAccessableFile(pluginFile)) {
            PluginUpdateReporter.reportError(update, pluginInfo, -3102,
                    WLCGResUtils.INSTANCE.getString(R.string.wlplugin_access_patchfile_fail), callback);
            return;
        }
        // The digest is checked before anything is copied, so a file with the wrong MD5 never
        // reaches the cache; -3102 means the file cannot be accessed and -3103 a digest mismatch.
        if (!WLCGFileUtils.checkMd5(pluginFile, update.getPluginMD5())) {
            PluginUpdateReporter.reportError(update, pluginInfo, -3103,
                    WLCGResUtils.INSTANCE.getString(R.string.wlplugin_patchfile_md5_nor_match), callback);
            return;
        }
        // The folder sits next to the cache folder, under the app's data folder, for example
        // <data>/wl_plugin_whole_cache/<versionCode>, one folder per version.
        File cacheDir = new File(context.getCacheDir().getParentFile(),
                CacheDirConfig.WHOLE_CACHE_DIR + File.separator + update.getVersionCode());
        try {
            if (!WLCGFileUtils.createOrExistsDir(cacheDir)) {
                throw new IOException("cannot create " + cacheDir);
            }
            File cacheFile = new File(cacheDir, "whole_cache.dat");
            // Skips the copy when the update file already is this cache file, because opening the
            // output stream would truncate the input before it is read.
            if (!pluginFile.getCanonicalPath().equals(cacheFile.getCanonicalPath())) {
                try (InputStream in = new FileInputStream(pluginFile); OutputStream out = new FileOutputStream(cacheFile)) {
                    WLCGFileUtils.copyFile(in, out);
                }
            }
            // md5.dat is written only after the copy has finished without an exception.
            if (!WLCGFileUtils.writeInfo2File(new File(cacheDir, "md5.dat"), update.getPluginMD5())) {
                throw new IOException("cannot write md5.dat in " + cacheDir);
            }
        } catch (IOException e) {
            PluginUpdateReporter.reportError(update, pluginInfo, -3104, e.getMessage(), callback);
            return;
        }
        WLLog.i(logTag, update.getPluginName() + " " + update.getVersionCode() + " is ready in " + cacheDir);
        // onUpdateResult clears the plugin's updating flag and dispatches the result on the main
        // thread.
        WLPluginUpdateResult result = PluginUpdateReporter.newResult(update, pluginInfo, PluginUpdateReporter.UPDATE_SUCCESS);
        callback.onUpdateResult(result);
    }
}
