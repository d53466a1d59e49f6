/*
 * Turns the outcome of the load that GamePlugin.install starts into an install result. onError
 * handles a completed load: it requires the plugin's application context to be a WLCGGameHandle
 * with a non-null game, stores these on GamePlugin and reports success. A NullPointerException or
 * PluginInstallException during that step becomes error -1019 or -1020. onException turns a load
 * exception into error -1018. Both failure paths go to onInstallFail, which decides whether to
 * retry.
 */
package fenlalia;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTimeLogger;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.WLCGGameHandle;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.constants.WLEventConstants;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.well_link.shadow.core.runtime.ShadowContext;

import app.plugin.util.PluginReportUtils;
import plugin.loader.PluginClassLoader;
import plugin.part.LoadedPlugin;
import plugin.host.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginLoadCallback implements ErrorReporter {
    /**
     * The instance that every load outcome is written into.
     */
    public final GamePlugin plugin;

    public PluginLoadCallback(GamePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onError(String pathName, LoadedPlugin loadedPlugin, WLCGTimeLogger logger) {
        JSONObject logJson = logger.dumpLogToJson();
        WLLog.e(GamePlugin.TAG, "completeLoad[" + pathName + "]time:" + logJson);
        Exception exception = null;
        ShadowContext shadowContext = loadedPlugin.getApplication();
        String pkgName = shadowContext.getPackageName();
        // These lookups run outside the try, so a null here is not turned into an install failure.
        ApplicationInfo info = loadedPlugin.getPluginPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        PluginClassLoader pcl = loadedPlugin.getClassLoader();
        WLLog.d(GamePlugin.TAG, "completeLoad(" + pathName + "," + info.className + '{' + "metaData=" + info.metaData + '}' + ',' + pcl + ')');
        try {
            plugin.pluginContext = shadowContext;
            // The context must also be a WLCGGameHandle; otherwise the load counts as failed with
            // -1020.
            if (shadowContext instanceof WLCGGameHandle) {
                plugin.pluginInfo = (WLCGGameHandle) shadowContext;
            } else {
                throw new PluginInstallException("[wl_game]application not as WLCGGameHandle");
            }
            plugin.game = ((WLCGGameHandle) shadowContext).getWLCGGame();
            if (plugin.game == null) {
                throw new PluginInstallException("[wl_game]application getWLCGGame() is null");
            } else {//success do it;
                // Only reached with a usable game; the plugin's base version replaces the value
                // preset from versionCode.
                plugin.baseVersionCode = plugin.pluginInfo.getPluginBaseVersionCode();
                WLLog.v(GamePlugin.TAG, "GamePluginVersion:");
                WLLog.v(GamePlugin.TAG, "gamePluginSDKVersion:" + (plugin.pluginInfo != null ? plugin.pluginInfo.getPluginVersion() : ""));
                // Called only for its log line; the return value is discarded.
                plugin.getGamePluginVersionCode();
                try {
                    // A JSON error here is printed and ignored; success is still reported.
                    logJson.put("msg", WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_success, "wl_game"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // installResult is set before listeners are notified, so later install() calls
                // replay it instead of reloading.
                plugin.installResult = new WLPluginInstallResult("wl_game");
                plugin.installResult.installResultCode = WLEventConstants.CODE_INSTALL_SUCCESS;
                plugin.installResult.currentVersion = plugin.versionCode;
                plugin.installResult.extraMsg = logJson.toString();
                plugin.installResult.installCount = plugin.installCount;
                PluginReportUtils.reportInstallResult(plugin.hostContext, plugin.installResult.installResultCode, plugin.installResult, true);
                plugin.onInstallResult(plugin.installResult);
            }
        } catch (NullPointerException | PluginInstallException e) {
            exception = e;
            WLLog.e(GamePlugin.TAG, "installsuccess but has exception\uff1a", exception);
            WLPluginInstallResult result = new WLPluginInstallResult("wl_game");
            result.installResultCode = WLEventConstants.CODE_INSTALL_FAIL;
            result.currentVersion = plugin.versionCode;
            // -1019 marks a NullPointerException and -1020 the explicit PluginInstallException
            // checks above.
            result.errorCode = e instanceof NullPointerException ? -1019 : -1020;
            result.extraMsg = "install fail: " + WLCGCommonUtils.getStackFromException(exception);
            plugin.onInstallFail(result);
        }
    }

    @Override
    public void onException(String pathName, Exception e, WLCGTimeLogger logger) {
        JSONObject logJson = logger.dumpLogToJson();
        WLLog.e(GamePlugin.TAG, "loadPlugin[" + pathName + "]time:" + logJson + ',' + "hasError", e);
        try {
            logJson.put("errorMsg", WLCGResUtils.INSTANCE.getString(R.string.wl_plugin_install_has_error, "wl_game"));
            logJson.put("exception", WLCGCommonUtils.getStackFromException(e));
        } catch (JSONException e1) {
            e.printStackTrace();
        }
        WLPluginInstallResult result = new WLPluginInstallResult("wl_game");
        result.installResultCode = WLEventConstants.CODE_INSTALL_FAIL;
        result.currentVersion = plugin.versionCode;
        // Fixed code for a load exception, distinct from the -1019 and -1020 failures in onError.
        result.errorCode = -1018;
        result.extraMsg = logJson.toString();
        plugin.onInstallFail(result);
    }

    @Override
    public void onFinish() {
    }
}
