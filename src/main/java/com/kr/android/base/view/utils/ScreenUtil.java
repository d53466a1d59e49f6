package com.kr.android.base.view.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * Remembers whether the device shows an on-screen navigation bar, for positioning toasts.
 */
public class ScreenUtil {
    /**
     * Stays false until initIsHaveSoftNavigationBar has run with an activity.
     */
    private static boolean sHaveSoftNavigationBar;

    /**
     * Compares the display's full size with the size left to apps; a difference is the
     * navigation bar.
     */
    public static void initIsHaveSoftNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // getSize leaves out system decorations, so a gap on either axis counts as a bar. In
        // landscape the bar may sit at the side.
        sHaveSoftNavigationBar = real.x != usable.x || real.y != usable.y;
    }

    public static boolean isHaveSoftNavigationBar() {
        return sHaveSoftNavigationBar;
    }

    /**
     * Height of the system navigation bar in pixels, 0 when unknown.
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // The size is looked up by name in the platform's own resources.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such resource.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
