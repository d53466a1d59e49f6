package local;

import android.content.Context;

import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.obrevo.utils.WLCGAsyncTask;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.GameSchemeEnum;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import fenlalia.PatchCallback;
import patch.LocalPatchUpdater;
import pluginupdate.PatchServiceApi;

/**
 * Patch update from a local patch file: patch.LocalPatchUpdater checks it (version, readable, MD5),
 * applies it to the base plugin and installs the result as a whole-package update.
 */
public class PluginSession implements PatchServiceApi {
    public final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("LocalPatchUpdate");
    /** One patch is applied at a time. */
    public final ReentrantLock lock = new ReentrantLock();
    public File patchFile;
    /** Whether the last patch run built a non-empty new plugin file. */
    public boolean succeeded;

    @Override
    public void updateWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        // false keeps the version check for a normal update.
        WLCGAsyncTask.run(new LocalPatchUpdater(this, context, update, pluginInfo, false, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    /**
     * A rollback patch leads to an older version, so the version check is skipped.
     */
    @Override
    public void rollbackWithPatch(Context context, WLCGPluginInfo pluginInfo, WLPatchPluginUpdate update, PatchCallback callback) {
        WLCGAsyncTask.run(new LocalPatchUpdater(this, context, update, pluginInfo, true, callback), WLCGAsyncTask.LOCAL_WORK);
    }

    /**
     * Ends one patch run: logs its outcome and forgets the patch file.
     */
    public static void release(PluginSession session) {
        // patchFile may already be null, so the name is read only when it is set.
        WLLog.i(session.logTag, "patch " + (session.patchFile == null ? null : session.patchFile.getName())
                + (session.succeeded ? " applied" : " not applied"));
        // Both fields are reset so the next run starts with no file and no success.
        session.patchFile = null;
        session.succeeded = false;
    }

    /**
     * Game lifecycle events need no action here.
     */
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
