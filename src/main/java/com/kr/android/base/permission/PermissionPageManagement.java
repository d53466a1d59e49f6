package com.kr.android.base.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * Opens the system screen where the user changes the app's permissions.
 */
public class PermissionPageManagement {
    private static final String TAG = "PermissionPage";

    public static void goToSetting(Activity activity) {
        openAppDetails(activity);
    }

    /**
     * The app's details page in system settings, where its permissions are listed.
     */
    static void openAppDetails(Context context) {
        // Uri.fromParts builds a package: Uri with this app's package name, which selects this
        // app's page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws, so only such contexts get the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without this screen only logs the failure; the user sees nothing.
            Log.e(TAG, "no settings screen", e);
        }
    }
}
