// Stand-in for the TapTap share SDK (not served by any registry): only the members this app calls.
package com.taptapshare;

import android.content.Context;
import android.content.pm.PackageManager;

/** Device checks for the TapTap share flow. */
public class TapTapShareUtil {

    private static final String[] TAPTAP_PACKAGES = {"com.taptap", "com.taptap.global"};

    private TapTapShareUtil() {
    }

    /** True when a TapTap app is installed. */
    public static boolean checkTapTapInstall(Context context) {
        for (String pkg : TAPTAP_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // try the next package
            }
        }
        return false;
    }
}
