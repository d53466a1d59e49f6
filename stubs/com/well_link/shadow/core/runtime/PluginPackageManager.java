// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime;

import android.content.pm.ApplicationInfo;

/**
 * Package queries made from inside a plugin; the plugin's own package is answered from its apk.
 */
public interface PluginPackageManager {
    ApplicationInfo getApplicationInfo(String packageName, int flags);
}
