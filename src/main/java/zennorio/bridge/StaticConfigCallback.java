/*
 * Receives the static config JSON and applies it in three steps. Crash settings go to the crash
 * reporter, the whole string goes to the game plugin, and container_config.autoUpdate decides
 * whether the plugin may auto update. The crash settings and the plugin call each take effect at
 * once when their target is ready, and are queued as tasks otherwise.
 */
package zennorio.bridge;

import android.text.TextUtils;

import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.gamesdk.ZennoRioService;

import org.json.JSONException;
import org.json.JSONObject;

import fenlalia.FenlaLia;
import fenlalia.GamePlugin;
import fenlalia.GenericConfigTask;
import fenlalia.SetCrashUploadTask;
import fenlalia.SetReportUrlDomainTask;

public final class StaticConfigCallback implements ResultCallBackListener {
    public final ZennoRioService service;

    public StaticConfigCallback(ZennoRioService service) {
        this.service = service;
    }

    @Override // com.eldanex.bridge.listener.ResultCallBackListener
    public final void error(int codeInt, final String message) {
        // Errors are only logged, and no setting changes.
        WLLog.e(ZennoRioService.logTag, "dev static_config error = " + codeInt + " msg =" + message);
    }

    @Override // com.eldanex.bridge.listener.ResultCallBackListener
    public final void success(final String params) {
        ZennoRioService zennoRio = this.service;
        FenlaLia crashReporter = zennoRio.crashReporter;
        try {
            JSONObject config = new JSONObject(params);
            JSONObject crashConfig = config.optJSONObject("crash_config");
            if (crashConfig != null) {
                String domain = crashConfig.optString("crash_init_domain");
                // A missing or empty domain is skipped.
                if (!TextUtils.isEmpty(domain)) {
                    ICrashCatch crashCatch = crashReporter.crashCatch;
                    if (crashCatch != null) {
                        crashCatch.setReportUrlDomain(domain);
                    } else {
                        crashReporter.addPendingTask(new SetReportUrlDomainTask(crashReporter, domain));
                    }
                }
                // optBoolean yields false when the key is absent, so a config lacking
                // crash_report_enable turns crash upload off whenever crash_config is present.
                boolean reportEnable = config.optBoolean("crash_report_enable");
                ICrashCatch crashCatch = crashReporter.crashCatch;
                if (crashCatch != null) {
                    crashCatch.setCrashUpload(reportEnable);
                } else {
                    crashReporter.addPendingTask(new SetCrashUploadTask(crashReporter, reportEnable));
                }
            }
        } catch (JSONException e) {
            // Bad JSON is printed and skipped, and the raw params are still forwarded to the
            // plugin below.
            e.printStackTrace();
        }
        GamePlugin listenerHub = zennoRio.listenerHub;
        // The plugin gets the unparsed params string. If the plugin is not ready, a
        // GenericConfigTask carrying the enum name is queued on the hub.
        if (listenerHub.checkReady(null)) {
            listenerHub.game.genericMethod(GenericMethodEnum.setGameStaticConfig, params);
        } else {
            listenerHub.offerTask(new GenericConfigTask(listenerHub, GenericMethodEnum.setGameStaticConfig.name(), params));
        }
        try {
            JSONObject containerConfig = new JSONObject(params).optJSONObject("container_config");
            if (containerConfig != null) {
                // autoUpdate defaults to false, and PluginInstallCallback reads this flag only
                // when an install succeeds.
                this.service.listenerHub.autoUpdateEnabled = containerConfig.optBoolean("autoUpdate", false);
                WLLog.d(FenlaLia.TAG, "current plugin always can update!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
