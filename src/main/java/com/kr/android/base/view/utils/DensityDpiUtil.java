package com.kr.android.base.view.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen density helpers: dialogs are laid out at the device's own density even when the user
 * enlarged the display size, then the density is put back. -999 means unknown.
 */
public class DensityDpiUtil {
    /**
     * Returned by the getters when no density is known; setDefaultDisplay ignores it because it is
     * not above 0.
     */
    private static final int UNKNOWN = -999;

    /**
     * The density in dpi the context's resources use now.
     */
    public static int getDensityDpi(Context context) {
        if (context == null) {
            return UNKNOWN;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The device's default density in dpi, before any display-size change by the user.
     */
    public static int getDefaultDisplayDensity() {
        int density = DisplayMetrics.DENSITY_DEVICE_STABLE;
        // 0 or below is reported as UNKNOWN, so the result can go straight to setDefaultDisplay,
        // which then leaves the resources alone.
        return density > 0 ? density : UNKNOWN;
    }

    /**
     * Makes the context's resources use densityDpi.
     */
    public static void setDefaultDisplay(Context context, int densityDpi) {
        // A null context or a density of 0 or below, UNKNOWN included, changes nothing.
        if (context == null || densityDpi <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        metrics.densityDpi = densityDpi;
        // The scale is measured against the 160 dpi baseline. For example, 480 dpi gives 3.0.
        metrics.density = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        // Keeps the user's font scale on top of the density. For example, 3.0 with a fontScale of
        // 1.15 gives 3.45.
        metrics.scaledDensity = metrics.density * configuration.fontScale;
        configuration.densityDpi = densityDpi;
    }
}
