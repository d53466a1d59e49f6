/*
 * Converts a dp length to pixels using the context's display density.
 */
package com.norvovex.zennorio.utils;

import android.content.Context;

public class Dp2Px {
    /**
     * 将 dp 值转换为像素值
     */
    public static Integer execute(Integer dpValue, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, so 10 dp at density 2.75 gives 28.
        return (int) (dpValue * density + 0.5f);
    }
}
