package local;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.obrevo.utils.WLCGAsyncTask;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.prototol.GameSchemeEnum;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import fenlalia.PatchCallback;
import pluginupdate.PatchServiceApi;
import pluginupdate.PluginUpdateReporter;

/**
 * Patch update from a local patch file. The patch file is checked (readable, MD5); applying it
 * needs the native patch engine, which this build does not carry, so the update then fails with
 * -3104 and the caller's fallback (the whole package) takes over.
 */
public class PluginSession implements PatchServiceApi {
    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("LocalPatchUpdate");
    /** One patch is applied at a time. */
    public final ReentrantLock lock = new ReentrantLock();
    public File patchFile;

    @Override
    public void updateWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> apply(update, pluginInfo, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    @Override
    public void rollbackWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(() -> apply(update, pluginInfo, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    protected void apply(WLPatchPluginUpdate update, WLCGPluginInfo pluginInfo, PatchCallback callback) {
        lock.lock();
        try {
            patchFile = new File(update.getPatchPath());
            if (!WLCGFileUtils.isAccessableFile(patchFile)) {
                PluginUpdateReporter.reportError(update, pluginInfo, -3102,
                        WLCGResUtils.INSTANCE.getString(R.string.wlplugin_access_patchfile_fail), callback);
            } else if (!WLCGFileUtils.checkMd5(patchFile, update.getPatchMD5())) {
                PluginUpdateReporter.reportError(update, pluginInfo, -3103,
                        WLCGResUtils.INSTANCE.getString(R.string.wlplugin_patchfile_md5_nor_match), callback);
            } else {
                PluginUpdateReporter.reportError(update, pluginInfo, -3104, "no patch engine to apply " + patchFile.getName(), callback);
            }
        } finally {
            lock.unlock();
        }
    }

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
