package com.kr.android.base.tool;

import android.content.Context;

/**
 * Unit conversion for layout code.
 */
public class PixUtils {

    /**
     * dp to pixels, rounded: 10dp at density 2.75 gives 28px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest only for non-negative results.
        return (int) (dp * density + 0.5f);
    }
}
