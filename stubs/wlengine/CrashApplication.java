// Stand-in for the crash reporting plugin (wl_catchcrash.apk, not rebuilt here): the plugin's
// Application, which hands the host its crash SDK.
package wlengine;

import android.os.Bundle;

import com.eldanex.bridge.crashsdk.CrashCatchHandle;
import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.well_link.shadow.core.runtime.ShadowApplication;

/**
 * Hands out one StandInCrashCatch per instance; versions come from application metaData (empty or
 * 0 without it), and the base code equals the current one.
 */
public class CrashApplication extends ShadowApplication implements CrashCatchHandle {
    private final StandInCrashCatch crashCatch = new StandInCrashCatch();
    private String basePluginLocalPath = "asset://wl_catchcrash.apk";

    @Override
    public ICrashCatch getCrashCatch() {
        return crashCatch;
    }

    @Override
    public String getPluginName() {
        return "wl_catchcrash";
    }

    @Override
    public String getPluginVersion() {
        Bundle metaData = getApplicationInfo().metaData;
        return metaData == null ? "" : metaData.getString("versionName", "");
    }

    @Override
    public int getPluginVersionCode() {
        Bundle metaData = getApplicationInfo().metaData;
        return metaData == null ? 0 : metaData.getInt("versionCode");
    }

    @Override
    public int getPluginBaseVersionCode() {
        return getPluginVersionCode();
    }

    @Override
    public String getBasePluginLocalPath() {
        return basePluginLocalPath;
    }

    @Override
    public void setBasePluginLocalPath(String pluginLocalPath) {
        basePluginLocalPath = pluginLocalPath;
    }
}
