/*
 * Frame layout whose height is forced to a multiple of its available width. The ratio and a
 * horizontal inset come from styled attributes, and the ratio can be changed later through
 * setScareSize.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvovex.zennorio.R;

public class ScareFrameLayout extends FrameLayout {

    private float scareSize = 1;
    private float paddingHor = 0;

    public ScareFrameLayout(Context context) {
        this(context, null);
    }

    public ScareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray arr = null;
        try {
            arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScareFrameLayout, 0, 0);
            // Indexes 0 and 1 are the first two entries of the styleable array. An exception keeps
            // whatever was read before it, otherwise the defaults 1 and 0.
            scareSize = arr.getFloat(0, 1);
            paddingHor = arr.getDimension(1, 0);
        } catch (Exception ignore) {
        } finally {
            if (arr != null) {
                arr.recycle();
            }
        }
    }

    public void setScareSize(float scare) {
        scareSize = scare;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 1000 px, inset 20 and ratio 0.5 give (1000 - 40) * 0.5 = an exact height
        // of 480. A ratio of zero or less passes the parent's height spec through unchanged.
        super.onMeasure(widthMeasureSpec,
                scareSize > 0
                        ? MeasureSpec.makeMeasureSpec((int) (scareSize * (int) (MeasureSpec.getSize(widthMeasureSpec) - paddingHor * 2)), MeasureSpec.EXACTLY)
                        : heightMeasureSpec);
    }

}
