/*
 * Sizes itself and every child to the largest rectangle with a fixed width-to-height ratio that
 * fits the parent's size, less 24 dp on each axis. Children are measured with the same exact
 * specs.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.utils.Dp2Px;

// 按固定宽高比自适应 适应宽度和高度
public class ShopOutRectView extends FrameLayout {

    public ShopOutRectView(Context context) {
        super(context);
    }

    public ShopOutRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopOutRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The height budget loses 24 dp before the ratio is applied.
        maxHeight -= Dp2Px.execute(24, MyApplication.Instance.getApplicationContext()).intValue();
        float ratio = 1.9969605f;// 宽高比
        // The first try fills the full height budget and derives the width from the ratio.
        float width = maxHeight * ratio;
        float height = maxHeight;
        // If that width exceeds the width budget, the width is clamped and the height derived
        // instead. Example: height budget 500 and width budget 800 give a first width of about
        // 998, which is over 800, so the width becomes 800 and the height about 400.
        if (width > maxWidth - Dp2Px.execute(24, MyApplication.Instance.getApplicationContext()).intValue()) {
            width = maxWidth - Dp2Px.execute(24, MyApplication.Instance.getApplicationContext()).intValue();
            height = width / ratio;
        }
        int heightSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Every child receives the same exact width and height specs.
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
        }
        setMeasuredDimension(widthSpec, heightSpec);
    }
}
