package com.norvovex.zennorio.utils;

import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.EasyFloat;

public  class  KuroEasyFloatHelper {

    /**
     * Moves the float by translationValue toward whichever screen edge is nearest; ties favour
     * horizontal and then left or top.
     */
    public static void DoHideAnimation(String floatTag, View view, int translationValue,WindowManager mWindowManager) {
        // 获取设备分辨率
        Point resolution = DeviceUtils.getDeviceResolutionPoint(mWindowManager);
        // Get the layout parameters of the view
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();

        // Get the current position of the view
        float currentX = params.x;
        float currentY = params.y;

        // Calculate the distances from each side of the screen
        float distanceToLeft = Math.abs(currentX);
        // Uses the window's x and y offset, not its centre, so distance to the right and bottom
        // ignores the view's size.
        float distanceToRight = Math.abs(currentX - resolution.x);
        float distanceToTop = Math.abs(currentY);
        float distanceToBottom = Math.abs(currentY - resolution.y);

        // Get the minimum distance from left and right, compare with minimum distance from top and bottom
        if (Math.min(distanceToLeft, distanceToRight) <= Math.min(distanceToTop, distanceToBottom)) {
            // Hide to the left or right side
            if (distanceToLeft <= distanceToRight) {
                // Hide to the left side
                EasyFloat.updateFloat(floatTag, (int) (currentX - translationValue));
            } else {
                // Hide to the right side
                EasyFloat.updateFloat(floatTag, (int) (currentX + translationValue));
            }
        } else {
            // Hide to the top or bottom side
            if (distanceToTop <= distanceToBottom) {
                // Hide to the top side
                EasyFloat.updateFloat(floatTag, -1, (int) (currentY - translationValue));
            } else {
                // Hide to the bottom side
                EasyFloat.updateFloat(floatTag, -1, (int) (currentY + translationValue));
            }
        }
    }
}
