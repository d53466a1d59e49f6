// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

/** File helpers used by the share code. */
public class ResHelper {

    private ResHelper() {
    }

    /** Returns the path of the named folder under the app's cache dir, creating it when missing. */
    public static String getCachePath(Context context, String folder) {
        File dir = new File(context.getCacheDir(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
