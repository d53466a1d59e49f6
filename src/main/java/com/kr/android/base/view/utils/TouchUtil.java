package com.kr.android.base.view.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch-area helpers.
 */
public class TouchUtil {

    /**
     * Lets the parent pass touches within expand pixels around the view on to it. Runs after
     * layout, when the view's bounds are known.
     */
    public static void expendTouchArea(View view, int expand) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect rect = new Rect();
            // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
            view.getHitRect(rect);
            rect.left -= expand;
            rect.top -= expand;
            rect.right += expand;
            rect.bottom += expand;
            // A parent holds only one TouchDelegate, so this replaces any delegate set earlier for
            // a sibling.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
