/*
 * Puts a window into immersive full screen that extends into the cutout area. It also measures and
 * caches the horizontal notch inset that the toast code uses for its offsets. Both full-screen
 * setters apply the cutout mode, or the legacy full-screen flag on older releases, then set the
 * window size and the system UI flags, and finally centre the first content child. They differ
 * only in window width: full width for landscape, content width for portrait. They act only on the
 * main thread. The notch is measured from the decor view's root insets, which exist only once the
 * view is attached, so initNotchHeight is meant to run after the activity window is shown.
 */
package com.kr.android.base.view.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.kr.android.common.route.KRLogger;

public class FullScreenHelper {

    private FullScreenHelper() {
    }

    /**
     * 设置横屏全面屏，屏幕全屏【支持穿过刘海区域】
     *
     * @param window
     */
    public static void setFullScreen(Window window) {
        if (window == null) {
            return;
        }

        try {
            // Called from any other thread, the method returns quietly without changing the
            // window, since window and view changes belong to the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }

            // From Android P, the short-edges cutout mode lets content draw into the notch; before
            // that only the full-screen flag is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            //横屏的适配
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //全面屏状态栏和虚拟键盘自动隐藏展示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The centring runs last, after the layout flags, so the content child keeps centre
            // gravity inside the resized window.
            setContentCenter(window);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * 竖屏全面屏，屏幕全屏【支持穿过刘海区域】
     *
     * @param window
     */
    public static void setVerticalFullScreen(Window window) {
        if (window == null) {
            return;
        }

        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Width wraps the content while height fills the screen, so the portrait content keeps
            // its own width and is then centred horizontally by setContentCenter.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //全面屏状态栏和虚拟键盘自动隐藏展示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            setContentCenter(window);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * This assumes the decor view has an android.R.id.content group whose first child uses
     * FrameLayout layout params. The two setters above call it inside their try blocks, so a
     * failure there is only logged.
     */
    public static void setContentCenter(Window window) {
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        final View contentView = content.getChildAt(0);
        if (contentView == null) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        contentView.setLayoutParams(params);
    }

    public static void initNotchHeight(Activity activity) {
        // Below P there is no cutout API, so the notch height stays 0 and only the navigation bar
        // check runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ScreenUtil.initIsHaveSoftNavigationBar(activity);
            return;
        }

        if (activity == null) {
            return;
        }

        // The height is measured only until a positive value is found. After that it is cached for
        // the process, while a result of 0 is retried on each later call.
        if (sNotchHeight > 0) {
            return;
        }

        try {
            View decorView = activity.getWindow().getDecorView();
            doInitNotchHeight(decorView);
            ScreenUtil.initIsHaveSoftNavigationBar(activity);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void doInitNotchHeight(View decorView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (sNotchHeight > 0) {
            return;
        }

        try {
            // Root insets are null until the decor view is attached to a window, and in that case
            // nothing is stored.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                return;
            }

            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) {
                return;
            }

            // When both sides report an inset, the right one overwrites the left. For example,
            // left 0 and right 90 store 90.
            int leftSafeInset = displayCutout.getSafeInsetLeft();
            if (leftSafeInset > 0) {
                sNotchHeight = leftSafeInset;
            }

            int rightSafeInset = displayCutout.getSafeInsetRight();
            if (rightSafeInset > 0) {
                sNotchHeight = rightSafeInset;
            }

            KRLogger.getInstance().i("doInitNotchHeight, sNotchHeight:" + sNotchHeight);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    public static int getNotchHeight() {
        return sNotchHeight;
    }

    /**
     * In pixels as returned by DisplayCutout; 0 means no notch or not yet measured.
     */
    private static int sNotchHeight = 0;
}
