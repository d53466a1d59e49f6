// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime;

import android.content.pm.ApplicationInfo;

/**
 * The plugin's Application; the loader creates it and calls onCreate once.
 */
public class ShadowApplication extends ShadowContext {
    private ApplicationInfo applicationInfo;

    public void onCreate() {
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo != null ? applicationInfo : super.getApplicationInfo();
    }
}
