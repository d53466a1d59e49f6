/*
 * Handles the result of installing the game plugin and then forwards that result to an outer
 * listener. On success it publishes the plugin's game object on the service and runs the calls
 * queued while the plugin was missing. It also starts at most one auto-update request per plugin
 * hub and reports the version name, version code and base version code to the crash reporter. On
 * failure it notifies the plugin hub.
 */
package zennorio.bridge;

import android.content.Context;
import android.util.Log;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGTaskRunnable;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.bridge.WLCGGameHandle;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

import java.util.Collections;

import fenlalia.FenlaLia;
import fenlalia.GamePlugin;
import fenlalia.SetGameSdkBaseVerCodeTask;
import fenlalia.SetGameSdkVerCodeTask;
import fenlalia.SetGameSdkVerNameTask;
import plugin.update.FullPackageUpdater;
import plugin.update.PluginUpdateChecker;
import plugin.update.UpdateRequest;
import app.marker.WLCGPluginUpdateProtocol;
import app.marker.AutoUpdateProtocol;

public final class PluginInstallCallback implements WLPluginInstallListener {
    public final ZennoRioService service;
    /**
     * Outer listener, which may be null. When present, it receives every result after this class's
     * own handling.
     */
    public final WLPluginInstallListener listener;

    public PluginInstallCallback(ZennoRioService service, WLPluginInstallListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override // com.eldanex.gamesdk.listener.WLPluginInstallListener
    public void installPluginResult(WLPluginInstallResult result) {
        int installResultCode = result.installResultCode;
        if (installResultCode == WLEventConstants.CODE_INSTALL_SUCCESS) {
            ZennoRioService zennoRio = this.service;
            GamePlugin gamePlugin = zennoRio.listenerHub;
            // Assigned before the queue is drained, since queued tasks call service.game when they
            // run.
            zennoRio.game = gamePlugin.game;
            // run the calls that were queued while the plugin was not installed
            WLLog.i(GamePlugin.TAG, "delayTaskList size：" + gamePlugin.delayTaskList.size());
            // Draining holds the list's lock, so other code synchronized on this list waits until
            // every queued task has run on this thread.
            synchronized (gamePlugin.delayTaskList) {
                // Sorting uses the tasks' natural order, so every queued element must be
                // Comparable. The list is then emptied from its head with poll.
                Collections.sort(gamePlugin.delayTaskList);
                while (!gamePlugin.delayTaskList.isEmpty()) {
                    WLCGTaskRunnable runnable = (WLCGTaskRunnable) gamePlugin.delayTaskList.poll();
                    if (runnable != null) {
                        WLLog.i(GamePlugin.TAG, "run task ：" + runnable.getTaskName());
                        runnable.run();
                    }
                }
                // The key set is cleared together with the list, inside the same lock.
                gamePlugin.delayTaskKeys.clear();
            }
            GamePlugin updatePlugin = this.service.listenerHub;
            // Auto update needs autoUpdateEnabled, which StaticConfigCallback sets from
            // container_config.autoUpdate. The flag is read only here at install success, so a
            // config that arrives later starts no update from this path.
            if (!updatePlugin.autoUpdateEnabled) {
                Log.i(GamePlugin.TAG, "plugin cannot auto update,because is false!!!");
            } else if (updatePlugin.autoUpdateRequested) {
                WLLog.d(GamePlugin.TAG, "also excute autoUpdateRequest!!!!");
            } else {
                // The flag is set before the request. For example, a first success with
                // autoUpdateEnabled true starts one request, and the next success finds
                // autoUpdateRequested true, logs and skips.
                updatePlugin.autoUpdateRequested = true;
                WLLog.i(GamePlugin.TAG, "start autoUpdateRequest");
                AutoUpdateProtocol autoUpdateProtocol = WLCGProtocolService.getService(AutoUpdateProtocol.class);
                // Without an AutoUpdateProtocol service, nothing is requested or logged, and
                // autoUpdateRequested stays true.
                if (autoUpdateProtocol != null) {
                    Context context = updatePlugin.hostContext;
                    FullPackageUpdater updater = (FullPackageUpdater) autoUpdateProtocol;
                    WLCGPluginUpdateProtocol pluginUpdateProtocol = WLCGProtocolService.getService(WLCGPluginUpdateProtocol.class);
                    if (pluginUpdateProtocol != null) {
                        WLCGGameHandle gameHandle = updatePlugin.pluginInfo;
                        UpdateRequest updateRequest = new UpdateRequest(updater, updatePlugin, context);
                        ((PluginUpdateChecker) pluginUpdateProtocol).requestPluginUpdate(context, gameHandle, updateRequest);
                    } else {
                        WLLog.w(FullPackageUpdater.TAG, "WLCGPluginUpdateProtocol is null!");
                    }
                }
            }
            ZennoRioService versionService = this.service;
            FenlaLia crashReporter = versionService.crashReporter;
            GamePlugin versionPlugin = versionService.listenerHub;
            // Defaults to an empty string when the hub has no plugin info, so the crash reporter
            // still gets a version name.
            String versionName = "";
            WLCGPluginInfo pluginInfo = versionPlugin.pluginInfo;
            if (pluginInfo != null) {
                versionName = pluginInfo.getPluginVersion();
            }
            WLLog.v(GamePlugin.TAG, "gamePluginSDKVersion:" + versionName);
            ICrashCatch crashCatch = crashReporter.crashCatch;
            // Each version value goes straight to crashCatch when it exists. Otherwise it is
            // queued as a pending task on the crash reporter.
            if (crashCatch != null) {
                crashCatch.setGameSdkVerName(versionName);
            } else {
                crashReporter.addPendingTask(new SetGameSdkVerNameTask(crashReporter, versionName));
            }
            ZennoRioService verCodeService = this.service;
            FenlaLia verCodeReporter = verCodeService.crashReporter;
            String versionCode = String.valueOf(verCodeService.listenerHub.getPluginVersionCode());
            ICrashCatch verCodeCatch = verCodeReporter.crashCatch;
            if (verCodeCatch != null) {
                verCodeCatch.setGameSdkVerCode(versionCode);
            } else {
                verCodeReporter.addPendingTask(new SetGameSdkVerCodeTask(verCodeReporter, versionCode));
            }
            ZennoRioService baseVerCodeService = this.service;
            FenlaLia baseVerCodeReporter = baseVerCodeService.crashReporter;
            String baseVersionCode = String.valueOf(baseVerCodeService.listenerHub.baseVersionCode);
            ICrashCatch baseVerCodeCatch = baseVerCodeReporter.crashCatch;
            if (baseVerCodeCatch != null) {
                baseVerCodeCatch.setGameSdkBaseVerCode(baseVersionCode);
            } else {
                baseVerCodeReporter.addPendingTask(new SetGameSdkBaseVerCodeTask(baseVerCodeReporter, baseVersionCode));
            }
        } else if (installResultCode == WLEventConstants.CODE_INSTALL_FAIL) {
            // Failure is passed to the plugin hub, and result codes other than success and failure
            // skip both branches.
            this.service.listenerHub.notifyInstallFailure();
        }
        // The outer listener is called for every result code, after the handling above. Its
        // exceptions are logged with the result code and not rethrown.
        try {
            WLPluginInstallListener listener = this.listener;
            if (listener != null) {
                listener.installPluginResult(result);
            }
        } catch (Exception e) {
            WLLog.e(ZennoRioService.logTag, "installResultCode=" + result.installResultCode + " and installPluginResult has exception：" + WLCGCommonUtils.getStackFromException(e));
        }
    }

    /**
     * An instance equals only itself, matching the inherited hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }
}
