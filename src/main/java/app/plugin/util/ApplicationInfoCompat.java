/*
 * Sets the appComponentFactory class name on an ApplicationInfo, replacing any existing value.
 */
package app.plugin.util;

import android.content.pm.ApplicationInfo;

public final class ApplicationInfoCompat {
    public static void setAppComponentFactory(ApplicationInfo applicationInfo, String str) {
        applicationInfo.appComponentFactory = str;
    }
}
