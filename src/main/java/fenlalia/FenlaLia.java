/*
 * Installs the crash-catching plugin and forwards game events and settings to its crash SDK once
 * it has loaded. startInstall asks the installer to load the plugin with an InstallLoadCallback.
 * On success that callback fills crashCatch and installResult, then runDelayedTasks drains the
 * tasks that addPendingTask queued. On failure handleInstallFailure posts an InstallRetryTask that
 * calls startInstall again. The installing flag and installResult together allow one load at a
 * time and none after success, and lifecycle calls do nothing until crashCatch is set.
 */
package fenlalia;

import android.content.Context;
import android.util.Log;

import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTaskRunnable;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.GameSchemeEnum;
import com.eldanex.bridge.crashsdk.CrashCatchHandle;
import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;

import java.util.Collections;
import java.util.LinkedList;

import patch.PatchFallback;
import plugin.host.TaskDispatcher;
import app.plugin.util.PluginReportUtils;

public final class FenlaLia implements FenlaLiaInfo {
    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("FenlaLia");
    public Context application;
    // Tasks queued until the crash SDK is loaded
    public LinkedList delayedTasks;
    /**
     * Both stay null until onError finds that the plugin application is a CrashCatchHandle with a
     * non-null crash catch; every forwarder and setter task reads crashCatch.
     */
    public CrashCatchHandle crashCatchHandle;
    public ICrashCatch crashCatch;
    /**
     * Non-null only after a successful load, and from then on startInstall declines every new
     * attempt.
     */
    public WLPluginInstallResult installResult;
    public Context hostContext;
    public TaskDispatcher installer;
    /**
     * Fixed at 150 and copied into each install result as currentVersion, unlike
     * pluginBaseVersionCode, which a successful install replaces.
     */
    public final int pluginVersionCode;
    /**
     * Counts load attempts across retries and is never reset, so the retry limit applies once for
     * this object's lifetime.
     */
    public int installCount;
    public boolean installing;
    public int pluginBaseVersionCode;

    public FenlaLia() {
        this.delayedTasks = new LinkedList();
        this.installCount = 0;
        this.installing = false;
        this.pluginBaseVersionCode = 150;
        this.pluginVersionCode = 150;
    }

    public static FenlaLia getInstance() {
        return FenlaLiaHolder.instance;
    }

    @Override
    public int getPluginBaseVersionCode() {
        return this.pluginBaseVersionCode;
    }

    @Override
    public String getPluginName() {
        return "wl_catchcrash";
    }

    @Override
    public int getPluginVersionCode() {
        return this.pluginVersionCode;
    }

    @Override
    public void updatePlugin(WLUpdateBase updateBase, WLPluginUpdateListener listener, PatchFallback fallback) {
    }

    @Override
    public void onGameExit(boolean exit) {
        // Lifecycle calls made before the crash SDK loads are dropped, not queued like the setter
        // tasks.
        if (this.crashCatch != null) {
            this.crashCatch.onGameExit(exit);
        }

    }

    @Override
    public void onGamePause() {
        if (this.crashCatch != null) {
            this.crashCatch.onGamePause();
        }

    }

    @Override
    public void onGameResume() {
        if (this.crashCatch != null) {
            this.crashCatch.onGameResume();
        }

    }

    @Override
    public void onGameStart(GameSchemeEnum gameScheme) {
        if (this.crashCatch != null) {
            this.crashCatch.onGameStart(gameScheme);
        }

    }

    public void startInstall(WLPluginInstallListener listener) {
        if (this.installResult != null) {
            Log.i(TAG, "initPlugin already done！");
        } else if (this.installing) {
            WLLog.w(TAG, "initPlugin ing...,please wait");
        } else {
            this.installing = true;
            // The count rises before loading, so the first attempt runs with installCount 1.
            ++this.installCount;
            WLLog.v(TAG, "start install GamePlugin,current install count=" + this.installCount);
            // installer must be assigned before the first call; the callback carries the listener
            // so that failures can retry with it.
            this.installer.loadPlugin(new InstallLoadCallback(this, listener));
        }
    }

    // Retries the install after a second, up to three attempts in total
    public void handleInstallFailure(WLPluginInstallResult result, WLPluginInstallListener listener) {
        result.installCount = this.installCount;
        // Cleared before the retry is posted, so the startInstall made by InstallRetryTask isn't
        // turned away as still in progress.
        this.installing = false;
        // Trace: failures at counts 1, 2 and 3 each post a retry; the attempt started at count 4
        // ends here as a final failure, reported with the result's own code.
        if (this.installCount <= 3) {
            WLLog.v(TAG, Thread.currentThread().getName() + " install fail will retry,current install count=" + this.installCount);
            PluginReportUtils.reportInstallResult(this.hostContext, WLEventConstants.CODE_INSTALL_FAIL_RETRY, result, false);
            WLCGConfigUtils.postDelay(new InstallRetryTask(this, listener), 1000L);
        } else {
            WLLog.w(TAG, Thread.currentThread().getName() + " install fail,already install count=" + this.installCount + " max install count=" + 3);
            PluginReportUtils.reportInstallResult(this.hostContext, result.installResultCode, result, false);
        }

    }

    /**
     * Called by onError after a successful install; holds the list's lock while it sorts the queue
     * by WLCGTaskRunnable's natural ordering and runs each task in turn on the calling thread.
     */
    public void runDelayedTasks() {
        WLLog.i(TAG, "delayTaskList size：" + this.delayedTasks.size());
        synchronized(this.delayedTasks) {
            Collections.sort(this.delayedTasks);

            while(!this.delayedTasks.isEmpty()) {
                // poll removes each task before running it, so a task that throws leaves the later
                // tasks queued.
                WLCGTaskRunnable task = (WLCGTaskRunnable)this.delayedTasks.poll();
                if (task != null) {
                    WLLog.i(TAG, "run task ：" + task.getTaskName());
                    task.run();
                }
            }

        }
    }

    public void addPendingTask(WLCGTaskRunnable task) {
        if (this.delayedTasks == null) {
            this.delayedTasks = new LinkedList();
        }

        Log.i(TAG, "off to task:" + task.getTaskName());
        this.delayedTasks.offer(task);
    }
}
