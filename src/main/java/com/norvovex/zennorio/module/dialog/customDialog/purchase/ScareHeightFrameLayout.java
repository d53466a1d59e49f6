/*
 * Mirror of ScareFrameLayout on the other axis: the width is forced to a multiple of the available
 * height minus a vertical inset on both ends. The ratio comes from styled attributes or from
 * setScareSize.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvovex.zennorio.R;

public class ScareHeightFrameLayout extends FrameLayout {

    private float scareSize = 1;
    private float paddingVer = 0;

    public ScareHeightFrameLayout(Context context) {
        this(context, null);
    }

    public ScareHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScareHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray arr = null;
        try {
            arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScareHeightFrameLayout, 0, 0);
            // Indexes 0 and 1 are the first two styleable entries. An exception leaves earlier
            // reads in place, otherwise the defaults 1 and 0.
            scareSize = arr.getFloat(0, 1);
            paddingVer = arr.getDimension(1, 0);
        } catch (Exception ignore) {
        } finally {
            if (arr != null) {
                arr.recycle();
            }
        }
    }

    public void setScareSize(float scare) {
        scareSize = scare;
        // Triggers a fresh measure pass so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: height 600 px, inset 50 and ratio 2 give (600 - 100) * 2 = an exact width of
        // 1000. A ratio of zero or less keeps the parent's width spec, and the height spec always
        // passes through.
        super.onMeasure(
                scareSize > 0
                        ? MeasureSpec.makeMeasureSpec((int) (scareSize * (int) (MeasureSpec.getSize(heightMeasureSpec) - paddingVer * 2)), MeasureSpec.EXACTLY)
                        : widthMeasureSpec,
                heightMeasureSpec);
    }

}
