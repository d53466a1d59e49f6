/*
 * Tracks one plugin, named "wl_game", through install, load, update and rollback. install() starts
 * a load through pluginLoader, and PluginLoadCallback reports back through onInstallResult or
 * onInstallFail, which retries until installCount reaches 3 and then stores failedResult.
 * checkReady lets work proceed only once game is set; otherwise it tells the caller's listener
 * why. updatePlugin runs updatePluginReal at once, or queues it through offerTask until the plugin
 * is ready. updatePluginReal picks a local or remote service for a whole-file or patch update, or
 * a rollback from an MD5-checked cache, and hands every outcome to one PatchCallback.
 * notifyInstallFailure replays a stored failure to the waiting listeners.
 */
package fenlalia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTaskRunnable;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.GameSchemeEnum;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.bridge.WLCGGame;
import com.eldanex.bridge.WLCGGameHandle;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;
import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.WLApplyPatchInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.entity.WLPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;

import app.plugin.util.PluginReportUtils;
import app.plugin.util.PluginUtils;
import pluginupdate.PatchServiceApi;
import pluginupdate.PluginServiceApi;
import pluginupdate.PluginServiceImpl;
import pluginupdate.PluginSourceType;
import pluginupdate.PluginUpdateReporter;
import local.LocalPluginService;
import local.PluginSession;
import plugin.host.TaskDispatcher;
import patchcallback.PatchErrorListener;
import patch.PatchFallback;
import remote.RemotePatchService;
import remote.RemotePluginService;
import config.CacheDirConfig;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * The name and version getters answer FenlaLiaInfo with fixed values, except baseVersionCode,
 * which PluginLoadCallback overwrites once a load succeeds.
 */
public final class GamePlugin implements FenlaLiaInfo {
    private static final String PLUGIN_NAME = "wl_game";
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("GamePlugin");
    public static final String UPDATE_TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("updatePlugin");
    /**
     * Reported as currentVersion in every install result PluginLoadCallback builds.
     */
    public final int versionCode = 206080;
    /**
     * Starts equal to versionCode and is replaced by the loaded plugin's own base version code
     * when a load succeeds.
     */
    public int baseVersionCode = 206080;

    /**
     * install() calls loadPlugin on this, so it must be assigned before the first install.
     */
    public TaskDispatcher pluginLoader;
    /**
     * Used for the update-process check in updatePlugin and for install result reporting.
     */
    public Context hostContext;

    /**
     * Set to the loaded plugin's application context by PluginLoadCallback, even when the load
     * then fails validation.
     */
    public Context pluginContext;
    /**
     * Non-null only after a successful load; checkReady returns true exactly when this is set.
     */
    public WLCGGame game;

    /**
     * Work queued by offerTask while the plugin is not ready. offerTask recreates the list if it
     * is null, and exit or install failure drops it without running anything.
     */
    public LinkedList<WLCGTaskRunnable> delayTaskList = new LinkedList<>();
    /**
     * Names of the task kinds queued since the last drain; PluginInstallCallback clears them with
     * the queue.
     */
    public final HashSet<String> delayTaskKeys = new HashSet<>();
    /**
     * Listeners waiting on install, keyed by name. notifyInstallFailure calls each
     * ResultCallBackListener or WLCGListener value with the stored failure, then removes it.
     */
    public final HashMap<String, Object> pendingCallbacks = new HashMap<>();

    /**
     * The loaded plugin's application context viewed as a WLCGGameHandle; null until a load gets
     * that far.
     */
    public WLCGGameHandle pluginInfo;
    /**
     * Success result. Once set, install() replays it to the listener instead of loading again.
     */
    public WLPluginInstallResult installResult;
    /**
     * Set only after the final failed attempt. It then blocks offerTask and makes checkReady
     * report the failure.
     */
    public WLPluginInstallResult failedResult;

    public WLPluginInstallListener installListener;
    /**
     * Counts load attempts and is never reset in this class. onInstallFail retries while it is
     * below 3, so at most three loads are attempted.
     */
    public int installCount = 0;
    /**
     * Guards against overlapping loads; onInstallResult clears it.
     */
    public boolean installing = false;
    public boolean updating = false;
    /**
     * canInit and initCalled are read by offerTask and checkReady but not assigned in this class.
     */
    public boolean canInit = false;
    public boolean initCalled = false;
    public boolean gameStarted = false;
    public boolean rollbackPending = false;
    /**
     * Set from the static config (container_config.autoUpdate); PluginInstallCallback checks for an
     * update after install only when it is true, and only once (autoUpdateRequested).
     */
    public boolean autoUpdateEnabled = false;
    public boolean autoUpdateRequested = false;

    /**
     * Game start, pause and resume need no work in this class.
     */
    @Override
    public void onGameStart(GameSchemeEnum scheme) {
    }

    @Override
    public final void onGamePause() {
    }

    @Override
    public final void onGameResume() {
    }

    /**
     * Queued tasks and pending callbacks are discarded without running or notifying them, whether
     * or not the exit is forced.
     */
    @Override
    public final void onGameExit(boolean forced) {
        delayTaskList.clear();
        delayTaskKeys.clear();
        pendingCallbacks.clear();
    }

    /**
     * Walks every pending callback under a lock on the shared instance and removes each one. If
     * failedResult is still null, entries are removed without being called.
     */
    public void notifyInstallFailure() {
        try {
            synchronized (PluginUpdaterHolder.instance) {
                WLLog.d(TAG, "WLCGResultListener will call error ");
                Iterator<Map.Entry<String, Object>> iterator = pendingCallbacks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    WLLog.v(TAG, "key:" + entry.getKey());
                    Object callback = entry.getValue();
                    if (callback != null && failedResult != null) {
                        // The message embeds failedResult.errorCode, while the code passed to the
                        // listener is installResultCode.
                        String errorMsg = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_fail, failedResult.errorCode);
                        if (callback instanceof ResultCallBackListener) {
                            ((ResultCallBackListener) callback).error(failedResult.installResultCode, errorMsg);
                        } else if (callback instanceof WLCGListener) {
                            ((WLCGListener) callback).startGameError(failedResult.installResultCode, "", errorMsg);
                        }
                    }
                    // Removing through the iterator lets the map shrink while it is being walked.
                    iterator.remove();
                }
                // Tasks queued for a ready plugin can no longer run, so they are dropped together
                // with the callbacks.
                delayTaskList.clear();
                delayTaskKeys.clear();
            }
        } catch (Exception e) {
            // If a listener throws, the loop stops: later entries stay in the map and the task
            // queue is not cleared.
            WLLog.e(TAG, "installFailCallback has exception", e);
        }
    }

    /**
     * Every caller shares this one instance, which is also the lock object in
     * notifyInstallFailure.
     */
    public static GamePlugin getInstance() {
        return PluginUpdaterHolder.instance;
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }

    @Override
    public int getPluginVersionCode() {
        return versionCode;
    }

    @Override
    public int getPluginBaseVersionCode() {
        return baseVersionCode;
    }

    @Override
    public final void updatePlugin(WLUpdateBase update, final WLPluginUpdateListener updateListener, final PatchFallback fallback) {
        if (PluginUtils.isUpdateProcess(hostContext, update)) {
            if (checkReady(null)) {
                updatePluginReal(update, updateListener, fallback);
            } else {
                offerTask(new UpdatePluginTask(this, update, updateListener, fallback));
            }
        }
    }

    /**
     * Runs one update or rollback at a time. A second call while updating is true is ignored, not
     * queued. updating is reset in this method only when no update or rollback starts.
     */
    public void updatePluginReal(final WLUpdateBase update, final WLPluginUpdateListener updateListener, final PatchFallback fallback) {
        Log.i(TAG, "updatePluginReal");
        if (updating) {
            WLLog.w(UPDATE_TAG, "updatePlugin ing...,please wait");
        } else {
            updating = true;
            // Captured before any service work so that PatchCallback receives the start time of
            // the whole attempt.
            long begTime = System.currentTimeMillis();
            final WLApplyPatchInfo applyPatchInfo = new WLApplyPatchInfo();
            Context context = hostContext;
            WLCGPluginInfo pluginInfo = this.pluginInfo;
            final long finalBegTime = begTime;

            // One callback instance serves every branch below: update, rollback, patch and skip.
            final PatchCallback callback = new PatchCallback(this, applyPatchInfo, finalBegTime, update, fallback, updateListener);
            final String updateLogTAG = PluginUpdateReporter.TAG;
            WLLog.v(updateLogTAG, "start update plugin\uff0cupdate info:");
            WLLog.printJson(updateLogTAG, WLCGCommonUtils.toJSONString(update));
            // Update type 2 only clears updating and starts nothing; type 3 selects rollback; any
            // other type is a normal update.
            if (update.getUpdateType() != 2) {
                if (update instanceof WLPluginUpdate) {
                    WLPluginUpdate wlPluginUpdate = (WLPluginUpdate) update;
                    PluginServiceImpl service;
                    final boolean rollback = wlPluginUpdate.getUpdateType() == 3;
                    if (rollback) {
                        WLLog.v(updateLogTAG, "will rollback plugin by PreRollbackWithWhole");
                        String logTAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("RollbackWhole");
                        ZennoRioService zennoRioService = ZennoRioService.getInstance();
                        Context context1 = zennoRioService.getApplication();
                        String tenantKey = zennoRioService.getTenantKeyOrEmpty();
                        WLLog.i(logTAG, "start!!!");
                        // With nothing loaded there is nothing to roll back, so updating is
                        // cleared and the listener gets no callback.
                        if (pluginInfo == null) {
                            WLLog.w(logTAG, "mUpdatePlugin is null!!!");
                            updating = false;
                        } else {
                            WLPluginUpdate rbInfo = new WLPluginUpdate();
                            rbInfo.setPluginName(pluginInfo.getPluginName());
                            rbInfo.setVersionCode(wlPluginUpdate.getVersionCode());
                            rbInfo.setTenantKey(tenantKey);
                            String newVersion = String.valueOf(wlPluginUpdate.getVersionCode());
                            // The cache sits beside the app cache directory. For a target
                            // versionCode of 206090 it is the WHOLE_CACHE_DIR folder under the app
                            // data directory, subfolder "206090".
                            File patchCacheDir = new File(context1.getCacheDir().getParentFile(), CacheDirConfig.WHOLE_CACHE_DIR + File.separator + newVersion);
                            File patchCacheFile = null;
                            boolean isLocalPlugin = true;
                            String localPluginMD5 = null;
                            // The cached whole file is used only if the folder, whole_cache.dat
                            // and md5.dat all exist, the file's MD5 equals the first line of
                            // md5.dat, and that value equals the update's MD5. Any miss sets
                            // isLocalPlugin to false.
                            if (!patchCacheDir.exists()) {
                                WLLog.w(logTAG, "checkLocalWholeCahceFile:patchCacheDir is not exists!!!");
                                isLocalPlugin = false;
                            } else {
                                patchCacheFile = new File(patchCacheDir, "whole_cache.dat");
                                if (!patchCacheFile.exists()) {
                                    WLLog.w(logTAG, "checkLocalWholeCahceFile:patchCacheFile is not exists!!!");
                                    isLocalPlugin = false;
                                } else {
                                    File md5File = new File(patchCacheDir, "md5.dat");
                                    if (!md5File.exists()) {
                                        WLLog.w(logTAG, "checkLocalWholeCahceFile:md5File is not exists!!!");
                                        isLocalPlugin = false;
                                    } else {
                                        WLLog.i(logTAG, "checkLocalWholeCahceFile:start check md5");
                                        localPluginMD5 = WLCGFileUtils.readFileFirstLineContent(md5File);
                                        if (WLCGFileUtils.checkMd5(patchCacheFile, localPluginMD5)) {
                                            WLLog.i(logTAG, "checkLocalWholeCahceFile: file&md5 match success");
                                            if (TextUtils.equals(localPluginMD5, wlPluginUpdate.getPluginMD5())) {
                                                WLLog.i(logTAG, "checkLocalWholeCahceFile: pluginUpdate&md5 match success");
                                            } else {
                                                WLLog.w(logTAG, "checkLocalWholeCahceFile: pluginUpdate&md5 match fail");
                                                isLocalPlugin = false;
                                            }
                                        } else {
                                            WLLog.w(logTAG, "checkLocalWholeCahceFile: file&md5 match fail!!");
                                            isLocalPlugin = false;
                                        }
                                    }
                                }
                            }

                            // A verified cache takes priority. Otherwise the update's own path is
                            // used, fetched remotely when it is a URL and read locally when it is
                            // not.
                            if (isLocalPlugin) {
                                rbInfo.setPluginPath(patchCacheFile.getAbsolutePath());
                                rbInfo.setPluginMD5(localPluginMD5);
                                service = new LocalPluginService();
                            } else {
                                rbInfo.setPluginMD5(wlPluginUpdate.getPluginMD5());
                                String pluginPath = wlPluginUpdate.getPluginPath();
                                rbInfo.setPluginPath(pluginPath);
                                if (WLCGCommonUtils.isNetUrl(pluginPath)) {
                                    service = new RemotePluginService();
                                } else {
                                    service = new LocalPluginService();
                                }
                            }
                            WLLog.i(logTAG, "will start rollbackPluginWithWholeFile");
                            // Unlike the update path below, the rollback service is not registered
                            // with WLCGProtocolService.
                            service.rollbackWithWhole(context1, pluginInfo, rbInfo, callback);
                        }
                    } else {
                        WLLog.v(updateLogTAG, "will update plugin by UpdateWithWhole");
                        PluginSourceType sourceType;
                        if (WLCGCommonUtils.isNetUrl(wlPluginUpdate.getPluginPath())) {
                            sourceType = PluginSourceType.REMOTE;
                        } else {
                            sourceType = PluginSourceType.LOCAL;
                        }
                        // The default case falls through to LOCAL, so any source that is not a URL
                        // is treated as a local file.
                        switch (sourceType) {
                            default:
                            case LOCAL:
                                service = new LocalPluginService();
                                break;
                            case REMOTE:
                                service = new RemotePluginService();
                                break;
                        }
                        // Registers the chosen service before the update starts, replacing any
                        // earlier registration under this key.
                        WLCGProtocolService.registerService(PluginServiceApi.class, service);
                        service.updateWithWhole(context, pluginInfo, wlPluginUpdate, callback);
                    }
                } else if (update instanceof WLPatchPluginUpdate) {
                    WLPatchPluginUpdate wlPatchPluginUpdate = (WLPatchPluginUpdate) update;
                    PatchServiceApi service;
                    boolean rollback = wlPatchPluginUpdate.getUpdateType() == 3;
                    if (rollback) {
                        WLLog.v(updateLogTAG, "will rollback plugin by PreRollbackWithPatch");
                        String logTAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("RollbackPatch");
                        ZennoRioService zennoRioService = ZennoRioService.getInstance();
                        Context context1 = zennoRioService.getApplication();
                        String tenantKey = zennoRioService.getTenantKeyOrEmpty();
                        WLLog.i(logTAG, "start!!!");
                        if (pluginInfo == null) {
                            WLLog.w(logTAG, "mUpdatePlugin is null!!!");
                            updating = false;
                        } else {
                            WLPatchPluginUpdate rbInfo = new WLPatchPluginUpdate();
                            rbInfo.setPluginName(pluginInfo.getPluginName());
                            rbInfo.setVersionCode(wlPatchPluginUpdate.getVersionCode());
                            rbInfo.setTenantKey(tenantKey);
                            String newVersion = String.valueOf(wlPatchPluginUpdate.getVersionCode());
                            // For a target versionCode of 206090 this resolves to the
                            // PATCH_CACHE_DIR folder under the app data directory, subfolder
                            // "206090".
                            File patchCacheDir = new File(context1.getCacheDir().getParentFile(), CacheDirConfig.PATCH_CACHE_DIR + File.separator + newVersion);
                            File patchCacheFile = null;
                            boolean isLocalPatch = true;
                            String localPatchFileMD5 = null;
                            if (!patchCacheDir.exists()) {
                                WLLog.w(logTAG, "checkLocalPatchCahceFile:patchCacheDir is not exists!!!");
                                isLocalPatch = false;
                            } else {
                                patchCacheFile = new File(patchCacheDir, "patch_cache.dat");
                                if (!patchCacheFile.exists()) {
                                    WLLog.w(logTAG, "checkLocalPatchCahceFile:patchCacheFile is not exists!!!");
                                    isLocalPatch = false;
                                } else {
                                    File md5File = new File(patchCacheDir, "md5.dat");
                                    if (!md5File.exists()) {
                                        WLLog.w(logTAG, "checkLocalPatchCahceFile:md5File is not exists!!!");
                                        isLocalPatch = false;
                                    } else {
                                        WLLog.i(logTAG, "checkLocalPatchCahceFile:start check md5");
                                        localPatchFileMD5 = WLCGFileUtils.readFileFirstLineContent(md5File);
                                        if (WLCGFileUtils.checkMd5(patchCacheFile, localPatchFileMD5)) {
                                            WLLog.i(logTAG, "checkLocalPatchCahceFile: file&md5 match success");
                                            if (TextUtils.equals(localPatchFileMD5, wlPatchPluginUpdate.getPatchMD5())) {
                                                WLLog.i(logTAG, "checkLocalPatchCahceFile: patchUpdate&md5 match success");
                                            } else {
                                                WLLog.w(logTAG, "checkLocalPatchCahceFile: patchUpdate&md5 match fail");
                                                isLocalPatch = false;
                                            }
                                        } else {
                                            WLLog.w(logTAG, "checkLocalPatchCahceFile: file&md5 match fail!!");
                                            isLocalPatch = false;
                                        }
                                    }
                                }
                            }


                            // A verified patch cache takes priority; otherwise a URL path goes to
                            // RemotePatchService and any other path to PluginSession.
                            if (isLocalPatch) {
                                rbInfo.setPatchPath(patchCacheFile.getAbsolutePath());
                                rbInfo.setPatchMD5(localPatchFileMD5);
                                service = new PluginSession();
                            } else {
                                rbInfo.setPatchMD5(wlPatchPluginUpdate.getPatchMD5());
                                String patchPath = wlPatchPluginUpdate.getPatchPath();
                                rbInfo.setPatchPath(patchPath);
                                if (WLCGCommonUtils.isNetUrl(patchPath)) {
                                    service = new RemotePatchService();
                                } else {
                                    service = new PluginSession();
                                }
                            }
                            WLLog.i(logTAG, "will start rollbackPluginWithPatchFile");
                            service.rollbackWithPatch(context1, pluginInfo, rbInfo, callback);
                        }
                    } else {
                        WLLog.v(updateLogTAG, "will update plugin by UpdateWithPatch");
                        PluginSourceType sourceType;
                        if (WLCGCommonUtils.isNetUrl(wlPatchPluginUpdate.getPatchPath())) {
                            sourceType = PluginSourceType.REMOTE;
                        } else {
                            sourceType = PluginSourceType.LOCAL;
                        }
                        switch (sourceType) {
                            default:
                            case LOCAL:
                                service = new PluginSession();
                                break;
                            case REMOTE:
                                service = new RemotePatchService();
                                break;
                        }
                        // The patch service is registered under the same PluginServiceApi key as
                        // whole-file services.
                        WLCGProtocolService.registerService(PluginServiceApi.class, service);
                        service.updateWithPatch(context, pluginInfo, wlPatchPluginUpdate, callback);
                    }
                } else {
                    // The update is neither a whole-file nor a patch update. A skipped result goes
                    // to the shared callback, with from-versions filled in only when a plugin is
                    // loaded.
                    String skipReason = WLCGResUtils.INSTANCE.getString(R.string.wlplugin_update_type_not_conformance);
                    Log.i(updateLogTAG, "update GamePlugin---->skip this update:" + skipReason);
                    WLPluginUpdateResult result = new WLPluginUpdateResult(update.getPluginName(), WLEventConstants.CODE_UPDATE_SKIPPED);
                    if (pluginInfo != null) {
                        result.fromVersionName = pluginInfo.getPluginVersion();
                        result.fromVersionCode = String.valueOf(pluginInfo.getPluginVersionCode());
                    }
                    result.toVersionName = update.getVersionName();
                    result.toVersionCode = String.valueOf(update.getVersionCode());
                    result.extraMsg = skipReason;
                    callback.onUpdateResult(result);
                }
            } else {
                // Type 2 starts nothing, so the flag is cleared here to allow the next update.
                updating = false;
            }
        }
    }

    public void install(WLPluginInstallListener listener) {
        // A retry passes null; the listener stored by the earlier call is kept and still receives
        // the result.
        if (listener == null) {
            WLLog.w(TAG, "maybe retry install GamePlugin,so WLPluginInstallListener is null!!");
        }

        // A second real listener replaces the first, and the first is never notified.
        if (installListener != null && listener != null) {
            WLLog.w(TAG, "mWLPluginInstallListener not null,has Multiple calls init !!!");
            installListener = null;
        }

        if (listener != null) {
            installListener = listener;
        }

        // A load that already succeeded is replayed to the current listener rather than run again.
        if (installResult != null) { // already success do it
            WLLog.i(TAG, "initPlugin already done\uff01");
            onInstallResult(installResult);
        } else {
            // While a load is running, the call only records the listener, which receives the
            // running load's result.
            if (installing) {
                WLLog.w(TAG, "initPlugin ing...,please wait");
            } else {
                installing = true;
                installCount++;
                WLLog.v(TAG, "start install GamePlugin,current install count=" + installCount);
                // The outcome arrives through PluginLoadCallback, which calls onInstallResult or
                // onInstallFail.
                pluginLoader.loadPlugin(new PluginLoadCallback(this));
            }
        }
    }

    /**
     * Clears installing for both success and final failure. The listener is notified on the main
     * thread through InstallNotifyTask.
     */
    public void onInstallResult(WLPluginInstallResult result) {
        installing = false;
        if (result == null) {
            WLLog.w(TAG, "pluginInstallCallback installResult is null!!!");
        } else {
            if (installListener != null) {
                WLCGConfigUtils.runOnMainThread(new InstallNotifyTask(this, result));
            } else {
                WLLog.w(TAG, "mWLPluginInstallListener is null");
            }
        }
    }

    /**
     * Counting attempts: on the first failure installCount is 1, so a retry is scheduled after
     * 1000 ms; on the third failure it is 3, so the result becomes final. installing is not
     * cleared on the retry path, so install() calls made during the delay start no load.
     */
    public void onInstallFail(WLPluginInstallResult result) {
        WLLog.e(TAG, "installFail: " + installCount);
        // Records the attempt count in the result so that reports show which attempt failed.
        result.installCount = installCount;
        if (installCount < 3) {
            WLLog.v(TAG, Thread.currentThread().getName() + " install fail will retry,current install count=" + installCount);
            PluginReportUtils.reportInstallResult(hostContext, WLEventConstants.CODE_INSTALL_FAIL_RETRY, result, true);
            WLCGConfigUtils.postDelay(new ResetInstallStateTask(this), 1000L);
        } else {
            WLLog.w(TAG, Thread.currentThread().getName() + " install fail,already install count=" + installCount + " max install count=3");
            // Stored before notifying, so offerTask and checkReady see the failure from now on.
            failedResult = result;
            PluginReportUtils.reportInstallResult(hostContext, result.installResultCode, result, true);
            onInstallResult(failedResult);
        }
    }

    /**
     * Accepts a task only when init was called, this process may init, and install has not finally
     * failed. Otherwise the task is logged and dropped, not run.
     */
    public void offerTask(WLCGTaskRunnable task) {
        if (initCalled && canInit && failedResult == null) {
            if (delayTaskList == null) {
                delayTaskList = new LinkedList<>();
            }
            Log.i(TAG, "off to task:" + task.getTaskName());
            delayTaskList.offer(task);
            // The list keeps every task, duplicates included; the set keeps each task name once.
            delayTaskKeys.add(task.getTaskName());
        } else {
            WLLog.v(TAG, "install plugin fail or cannot offer,[" + task.getTaskName() + "]didnot offer2Task");
        }
    }

    public int getGamePluginVersionCode() {
        // Returns -1 until a plugin is loaded.
        int wlGameVersion = -1;
        if (pluginInfo != null) {
            wlGameVersion = pluginInfo.getPluginVersionCode();
        }
        WLLog.v(TAG, "gamePluginVersionCode:" + wlGameVersion);
        return wlGameVersion;
    }

    /**
     * Returns true only when game is set. Otherwise it returns false and reports the reason to
     * callback. PatchErrorListener is tested first, then ResultCallBackListener, then
     * WLCGListener. A null callback or any other type only produces log lines.
     */
    public boolean checkReady(Object callback) {
        if (game != null) return true;
        // Init was never called, so the listener gets CODE_NOT_CALL_SDK_INIT.
        if (!initCalled) {
            String msg = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_not_call_init);
            WLLog.e(TAG, msg);
            WLLog.e(TAG, "throw2Listener: " + callback);
            if (callback != null) {
                if (callback instanceof PatchErrorListener) {
                    ((PatchErrorListener) callback).error(WLEventConstants.CODE_NOT_CALL_SDK_INIT, msg);
                } else if (callback instanceof ResultCallBackListener) {
                    ((ResultCallBackListener) callback).error(WLEventConstants.CODE_NOT_CALL_SDK_INIT, msg);
                } else if (callback instanceof WLCGListener) {
                    ((WLCGListener) callback).startGameError(WLEventConstants.CODE_NOT_CALL_SDK_INIT, "", msg);
                }
            }
        } else if (canInit) {
            WLLog.w(TAG, "WLCGGame is null ,is install plugin success\uff1f:" + (failedResult != null));
            // A load is still running, so no error is reported; the caller is expected to queue
            // its work.
            if (installing) {
                WLLog.w(TAG, "initPlugin ing...,please wait");
            } else {
                // If neither running nor finally failed (for example during a retry delay), false
                // is returned without telling the listener.
                if (failedResult != null) {
                    WLLog.e(TAG, "initPlugin fail...!");
                    String errorMsg = WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_fail, failedResult.errorCode);
                    int installResultCode = failedResult.installResultCode;
                    WLLog.e(TAG, "throw2Listener: " + callback);
                    if (callback != null) {
                        if (callback instanceof PatchErrorListener) {
                            ((PatchErrorListener) callback).error(installResultCode, errorMsg);
                        } else if (callback instanceof ResultCallBackListener) {
                            ((ResultCallBackListener) callback).error(installResultCode, errorMsg);
                        } else if (callback instanceof WLCGListener) {
                            ((WLCGListener) callback).startGameError(installResultCode, "", errorMsg);
                        }
                    }
                }
            }
        } else {
            // In a process that may not init, false is returned and no listener is called.
            WLLog.v(TAG, "current process cannot init plugin... so do nothing");
        }
        return false;
    }
}
