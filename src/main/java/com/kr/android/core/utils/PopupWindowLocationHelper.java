/*
 * Finds how far a popup window shown below an anchor view lands horizontally from that anchor's
 * left edge, by briefly showing an invisible 1×1 popup, reading both on-screen positions once
 * layout has run, and dismissing the popup again.
 */
package com.kr.android.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 获取PopupWindow相对锚点View的水平偏移
 */
public class PopupWindowLocationHelper {
    /**
     * 获取正确的位置
     *
     * @param anchorView 锚点View
     * @param callback   获取位置结果回调
     */
    public static void getCorrectLocation(View anchorView, GetLocationCallback callback) {
        Context context = anchorView.getContext();
        View contentView = new View(context);
        // A 1×1, non-focusable window is enough to learn where the system places a popup for this
        // anchor.
        PopupWindow popupWindow = new PopupWindow(contentView, 1, 1, false);
        popupWindow.showAsDropDown(anchorView);
        // Measuring is posted so it runs after the popup has been laid out; measured
        // synchronously, its position would not yet be set.
        anchorView.post(() -> {
            int[] popWindowLocation = new int[2];
            popupWindow.getContentView().getLocationOnScreen(popWindowLocation);
            int[] anchorViewLocation = new int[2];
            anchorView.getLocationOnScreen(anchorViewLocation);
            if (callback != null) {
                // Anchor x minus popup x; an anchor at x = 100 whose popup lands at x = 40 gives
                // 60, while the vertical offset is always reported as 0.
                int xOff = anchorViewLocation[0] - popWindowLocation[0];
                callback.onSuccess(xOff, 0);
            }
            // Dismissed even without a callback, so the probe popup never stays on screen.
            popupWindow.dismiss();
        });
    }

    /**
     * 获取位置回调
     */
    public interface GetLocationCallback {
        void onSuccess(int xOff, int yOff);
    }
}
