/*
 * Shows short toasts on the UI thread, using an inflated custom layout and the font from the font
 * manager when one is set. The toast is centred and then shifted sideways to balance the display
 * notch against the soft navigation bar. Which way it shifts depends on the current landscape
 * side. If the device reports a non-landscape reading, the last landscape side used is kept. That
 * side is held in a static field, so every toast shares it.
 */
package com.kr.android.base.view.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.base.view.utils.FullScreenHelper;
import com.kr.android.base.view.utils.OrientationMonitor;
import com.kr.android.base.view.utils.ScreenUtil;
import com.kr.android.common.route.KRLogger;

public class ToastView {

    private ToastView() {
    }

    public static void showShort(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Building and showing the toast are both posted to the UI thread, so callers on any
        // thread can use this; empty or null text never reaches that point.
        ThreadManager.getInstance().runOnUiThread(() -> initToast(msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Each offset is half of the measured bar height, because the centred toast only needs to move
     * half the space the bar takes from one side. For example, a notch of 80 and a navigation bar
     * of 100 give offsets of 40 and 50, so landscape gives xOffset 10 and reverse landscape gives
     * -10.
     */
    private static Toast initToast(CharSequence msg, int duration) {
        int currentNotchHeight = FullScreenHelper.getNotchHeight();
        Toast mToast = Toast.makeText(AppGlobals.getApplication(), msg, duration);
        int notchOffset = 0;
        boolean hasNotchHeight = currentNotchHeight > 0;
        if (hasNotchHeight) {
            notchOffset = currentNotchHeight / 2;
        }

        int navigationBarOffset = 0;
        if (ScreenUtil.isHaveSoftNavigationBar()) {
            int navigationBarHeight = ScreenUtil.getNavigationBarHeight();
            if (navigationBarHeight > 0) {
                navigationBarOffset = navigationBarHeight / 2;
            }
        }

        int xOffset = 0;
        // sLastOrientation only ever holds one of the two landscape values, so a portrait reading
        // still falls into one of the branches below, using the side last seen.
        int applyOrientation = sLastOrientation;
        int currentOrientation = OrientationMonitor.getCurOrientation();
        if (currentOrientation == OrientationMonitor.ORIENTATION_LANDSCAPE
                || currentOrientation == OrientationMonitor.ORIENTATION_LANDSCAPE_REVERSE) {
            applyOrientation = currentOrientation;
        }

        if (applyOrientation == OrientationMonitor.ORIENTATION_LANDSCAPE) {
            xOffset = -notchOffset + navigationBarOffset;
            sLastOrientation = applyOrientation;
        } else if (applyOrientation == OrientationMonitor.ORIENTATION_LANDSCAPE_REVERSE) {
            xOffset = notchOffset - navigationBarOffset;
            sLastOrientation = applyOrientation;
        }

        mToast.setGravity(Gravity.CENTER, xOffset, 0);
        Context context = AppGlobals.getApplication();
        // The inflated root is cast straight to TextView, so the kr_toast_tips layout must have a
        // TextView as its root.
        View view = LayoutInflater.from(context).inflate(ResourcesUtils.getLayoutId(AppGlobals.getApplication(), "kr_toast_tips"), null);
        if (view != null) {
            mToast.setView(view);
            TextView contentView = (TextView) view;
            applyFont(contentView);
            contentView.setText(msg);
        }

        return mToast;
    }

    /**
     * Any failure while setting the typeface is logged and the toast keeps the default font.
     */
    private static void applyFont(TextView textView) {
        try {
            Typeface typeface = FontManager.getTypeface();
            if (typeface == null) {
                return;
            }

            if (textView == null) {
                return;
            }

            textView.setTypeface(typeface);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Starts as normal landscape, so the first toast shown in portrait shifts as if in landscape.
     */
    private static int sLastOrientation = OrientationMonitor.ORIENTATION_LANDSCAPE;
}
