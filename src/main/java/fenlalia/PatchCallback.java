package fenlalia;

import com.eldanex.gamesdk.entity.WLApplyPatchInfo;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;
import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.log.WLLog;

import patch.PatchFallback;

/**
 * Collects one update run of the game plugin (patch details, timing) and hands its result to
 * UpdateResultDispatcher on the main thread; the plugin may update again after that.
 */
public final class PatchCallback {
    public final GamePlugin session;
    public final WLApplyPatchInfo applyPatchInfo;
    public final long begTime;
    public final WLUpdateBase update;
    public final PatchFallback fallback;
    public final WLPluginUpdateListener listener;

    public PatchCallback(GamePlugin session, WLApplyPatchInfo applyPatchInfo, long begTime, WLUpdateBase update,
                         PatchFallback fallback, WLPluginUpdateListener listener) {
        this.session = session;
        this.applyPatchInfo = applyPatchInfo;
        this.begTime = begTime;
        this.update = update;
        this.fallback = fallback;
        this.listener = listener;
    }

    /**
     * The patch and base files are known (paths, digests); kept for the result's message.
     */
    public void onPatchPrepared(WLApplyPatchInfo info) {
        // Copies into the shared applyPatchInfo instead of replacing it, so fields set elsewhere
        // stay.
        applyPatchInfo.setPatchPath(info.getPatchPath());
        applyPatchInfo.setPatchMD5(info.getPatchMD5());
        applyPatchInfo.setOldPluginMD5(info.getOldPluginMD5());
        applyPatchInfo.setNewPluginMD5(info.getNewPluginMD5());
    }

    /**
     * The new plugin file is built from the patch.
     */
    public void onPatchApplied(WLApplyPatchInfo info) {
        // The MD5 of the applied file overrides the one given when the patch was prepared.
        applyPatchInfo.setNewPluginMD5(info.getNewPluginMD5());
        applyPatchInfo.setMessage(info.getMessage());
    }

    public void onUpdateResult(WLPluginUpdateResult result) {
        // Cost is wall-clock milliseconds since begTime: begTime 1000 and now 3500 give 2500.
        long cost = System.currentTimeMillis() - begTime;
        applyPatchInfo.setApplyTime(cost);
        WLLog.i(GamePlugin.UPDATE_TAG, "update " + update.getPluginName() + " result " + result.updateResultCode
                + " in " + cost + "ms");
        // updating is cleared before dispatch, so the listener may start another update right
        // away.
        session.updating = false;
        WLCGConfigUtils.runOnMainThread(new UpdateResultDispatcher(this, result));
    }
}
