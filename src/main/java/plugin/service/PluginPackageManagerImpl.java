package plugin.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.well_link.shadow.core.runtime.PluginPackageManager;

/**
 * Answers the plugin's own package from its apk and any other package from the host.
 */
public final class PluginPackageManagerImpl implements PluginPackageManager {
    private final PackageManager hostPackageManager;
    private final ApplicationInfo pluginApplicationInfo;

    public PluginPackageManagerImpl(PackageManager hostPackageManager, ApplicationInfo pluginApplicationInfo) {
        this.hostPackageManager = hostPackageManager;
        this.pluginApplicationInfo = pluginApplicationInfo;
    }

    /**
     * Returns null for an unknown package. The plugin's metaData is included only with
     * PackageManager.GET_META_DATA, as the system does.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        if (TextUtils.equals(packageName, pluginApplicationInfo.packageName)) {
            // A copy is returned so callers cannot change the stored plugin info.
            ApplicationInfo info = new ApplicationInfo(pluginApplicationInfo);
            // A new Bundle keeps changes to the returned metaData from reaching the stored one.
            info.metaData = (flags & PackageManager.GET_META_DATA) != 0 && pluginApplicationInfo.metaData != null
                    ? new Bundle(pluginApplicationInfo.metaData) : null;
            return info;
        }
        try {
            return hostPackageManager.getApplicationInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown packages give null instead of the exception the host manager throws.
            return null;
        }
    }
}
