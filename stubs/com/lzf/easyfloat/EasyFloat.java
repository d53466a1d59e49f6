// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): only the members this
// app calls. A float is a small window added over the activity through its WindowManager, found
// again by its tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows, moves, hides and removes floats by tag. Positions are window offsets from the top-left
 * corner of the screen (WindowManager.LayoutParams x and y).
 */
public class EasyFloat {
    private static final Map<String, FloatWindow> floats = new LinkedHashMap<>();

    private static final class FloatWindow {
        final WindowManager windowManager;
        final View view;
        final WindowManager.LayoutParams params;

        FloatWindow(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
            this.windowManager = windowManager;
            this.view = view;
            this.params = params;
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Shows a float hidden by hide again; does nothing for an unknown tag. */
    public static void show(String tag) {
        FloatWindow f = floats.get(tag);
        if (f != null) f.view.setVisibility(View.VISIBLE);
    }

    /** Hides the float but keeps it, so show(tag) brings it back. */
    public static void hide(String tag) {
        FloatWindow f = floats.get(tag);
        if (f != null) f.view.setVisibility(View.GONE);
    }

    /** Removes every float. */
    public static void dismiss() {
        for (String tag : new ArrayList<>(floats.keySet())) {
            dismiss(tag);
        }
    }

    /** Removes the float with this tag; does nothing for an unknown tag. */
    public static void dismiss(String tag) {
        FloatWindow f = floats.remove(tag);
        if (f == null) return;
        try {
            f.windowManager.removeViewImmediate(f.view);
        } catch (IllegalArgumentException e) {
            // The window went away with its activity already.
        }
    }

    /** Moves the float horizontally to x. */
    public static void updateFloat(String tag, int x) {
        updateFloat(tag, x, -1);
    }

    /** Moves the float to x, y; -1 keeps that coordinate. */
    public static void updateFloat(String tag, int x, int y) {
        FloatWindow f = floats.get(tag);
        if (f == null) return;
        if (x != -1) f.params.x = x;
        if (y != -1) f.params.y = y;
        f.windowManager.updateViewLayout(f.view, f.params);
    }

    public static class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Where on the screen the float starts, shifted by the offsets. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** Adds the float over the activity, replacing a float with the same tag. */
        public void show() {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            dismiss(tag);
            View view = activity.getLayoutInflater().inflate(layoutId, null);
            if (invokeView != null) invokeView.invoke(view);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            // The start position is turned into top-left offsets, the coordinates updateFloat
            // works with.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int horizontal = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            params.x = horizontal == Gravity.RIGHT ? metrics.widthPixels - view.getMeasuredWidth()
                    : horizontal == Gravity.CENTER_HORIZONTAL ? (metrics.widthPixels - view.getMeasuredWidth()) / 2 : 0;
            params.y = vertical == Gravity.BOTTOM ? metrics.heightPixels - view.getMeasuredHeight()
                    : vertical == Gravity.CENTER_VERTICAL ? (metrics.heightPixels - view.getMeasuredHeight()) / 2 : 0;
            params.x += offsetX;
            params.y += offsetY;

            WindowManager windowManager = activity.getWindowManager();
            windowManager.addView(view, params);
            floats.put(tag, new FloatWindow(windowManager, view, params));
        }
    }
}
