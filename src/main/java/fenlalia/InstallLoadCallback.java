/*
 * Turns the outcome of one plugin load started by FenlaLia.startInstall into an install result.
 * onException builds a failure with error code -1018 from the timing log and stack trace, then
 * hands it to handleInstallFailure for a retry or a final report. onError handles a loaded plugin:
 * it requires the plugin application to be a CrashCatchHandle with a non-null crash catch, records
 * and reports a success result, and runs the tasks queued on FenlaLia. Any NullPointerException or
 * PluginInstallException on that path becomes a failure result instead.
 */
package fenlalia;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTimeLogger;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.crashsdk.CrashCatchHandle;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;
import com.well_link.shadow.core.runtime.ShadowContext;

import plugin.loader.PluginClassLoader;
import org.json.JSONException;
import org.json.JSONObject;
import plugin.host.ErrorReporter;
import plugin.part.LoadedPlugin;
import app.plugin.util.PluginReportUtils;

public final class InstallLoadCallback implements ErrorReporter {
    public final WLPluginInstallListener listener;
    public final FenlaLia owner;

    public InstallLoadCallback(FenlaLia owner, WLPluginInstallListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onException(String pluginName, Exception error, WLCGTimeLogger timeLogger) {
        // The timing log dumped here becomes the result's extraMsg, with an error message and the
        // stack trace added.
        JSONObject timeLog = timeLogger.dumpLogToJson();
        WLLog.e(FenlaLia.TAG, "loadPlugin[" + pluginName + "]time:" + timeLog + ",hasError", error);

        try {
            timeLog.put("errorMsg", WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_has_error, "wl_catchcrash"));
            timeLog.put("exception", WLCGCommonUtils.getStackFromException(error));
        } catch (JSONException jsonError) {
            error.printStackTrace();
        }

        WLPluginInstallResult result = new WLPluginInstallResult("wl_catchcrash");
        result.installResultCode = WLEventConstants.CODE_INSTALL_FAIL;
        result.currentVersion = this.owner.pluginVersionCode;
        // -1018 marks a load that threw, apart from the -1019 and -1020 failures raised in
        // onError.
        result.errorCode = -1018;
        result.extraMsg = timeLog.toString();
        // Keeps this callback's listener, so the retry that InstallRetryTask posts is made with
        // it.
        this.owner.handleInstallFailure(result, this.listener);
    }

    @Override
    public void onError(String pluginName, LoadedPlugin loadedPlugin, WLCGTimeLogger timeLogger) {
        JSONObject timeLog = timeLogger.dumpLogToJson();
        WLLog.e(FenlaLia.TAG, "completeLoad[" + pluginName + "]time:" + timeLog);
        // The plugin application becomes FenlaLia.application, the context that InitCrashSdkTask
        // later passes to init.
        ShadowContext context = loadedPlugin.getApplication();
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = loadedPlugin.getPluginPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        PluginClassLoader classLoader = loadedPlugin.getClassLoader();
        WLLog.d(FenlaLia.TAG, "completeLoad(" + pluginName + "," + applicationInfo.className + "{metaData=" + applicationInfo.metaData + "}," + classLoader + ")");

        try {
            // Assigned before the type check, so the field keeps the context even when the check
            // fails.
            this.owner.application = context;
            // The plugin application must expose the crash SDK through CrashCatchHandle
            if (!(context instanceof CrashCatchHandle)) {
                throw new PluginInstallException("[wl_catchcrash]application not as CrashCatchHandle");
            }
            this.owner.crashCatchHandle = (CrashCatchHandle) context;
            this.owner.crashCatch = this.owner.crashCatchHandle.getCrashCatch();
            // A handle that returns no crash catch fails as -1020, the same as a non-handle
            // application.
            if (this.owner.crashCatch == null) {
                throw new PluginInstallException("[wl_catchcrash]application getCrashCatch() is null");
            }
            WLLog.d(FenlaLia.TAG, "mFenlaLiaImpl->" + this.owner.crashCatch);

            try {
                timeLog.put("msg", WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_success, "wl_catchcrash"));
            } catch (JSONException jsonError) {
                jsonError.printStackTrace();
            }

            WLPluginInstallResult result = new WLPluginInstallResult("wl_catchcrash");
            // installResult is set before its fields are filled; from this point startInstall
            // reports the install as already done.
            this.owner.installResult = result;
            result.installResultCode = WLEventConstants.CODE_INSTALL_SUCCESS;
            result.currentVersion = this.owner.pluginVersionCode;
            result.extraMsg = timeLog.toString();
            this.owner.installResult.installCount = this.owner.installCount;
            // Replaces the default 150 with the plugin's base version code; pluginVersionCode
            // stays 150.
            this.owner.pluginBaseVersionCode = this.owner.crashCatchHandle.getPluginBaseVersionCode();
            String pluginVersion = this.owner.crashCatchHandle.getPluginVersion();
            int pluginVersionCode = this.owner.crashCatchHandle.getPluginVersionCode();
            String loadedPluginName = this.owner.crashCatchHandle.getPluginName();
            String wlCrashVersion = this.owner.crashCatch.getWLCrashVersion();
            WLLog.d(FenlaLia.TAG, "------FenlaLiaVersion------>pluginBaseVersionCode=" + this.owner.pluginBaseVersionCode + ",pluginVersionName=" + pluginVersion + ",versionName=" + loadedPluginName + ",versionCode=" + pluginVersionCode + ",wlCrashVersion=" + wlCrashVersion);
            PluginReportUtils.reportInstallResult(this.owner.hostContext, this.owner.installResult.installResultCode, this.owner.installResult, false);
            // Queued tasks run only after crashCatch is set and success has been reported, since
            // each one calls into crashCatch.
            this.owner.runDelayedTasks();
        } catch (NullPointerException | PluginInstallException installError) {
            WLLog.e(FenlaLia.TAG, "installsuccess but has exception：", installError);
            WLPluginInstallResult failResult = new WLPluginInstallResult("wl_catchcrash");
            failResult.installResultCode = WLEventConstants.CODE_INSTALL_FAIL;
            failResult.currentVersion = this.owner.pluginVersionCode;
            // A NullPointerException from any step in the try, including a queued task, gives
            // -1019; the two PluginInstallException checks give -1020.
            failResult.errorCode = installError instanceof NullPointerException ? -1019 : -1020;
            failResult.extraMsg = "install fail: " + WLCGCommonUtils.getStackFromException(installError);
            // A null listener is passed, so any retry started from this path carries no listener.
            this.owner.handleInstallFailure(failResult, (WLPluginInstallListener)null);
        } finally {
            // Runs on both paths; on failure handleInstallFailure has already cleared the flag
            // before posting the retry.
            this.owner.installing = false;
        }
    }

    @Override
    public void onFinish() {
    }
}
