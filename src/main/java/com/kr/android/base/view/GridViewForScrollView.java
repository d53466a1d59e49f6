package com.kr.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures to the full height of its rows instead of
 * scrolling on its own.
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height is unbounded; the width keeps the parent's spec. Integer.MAX_VALUE >> 2
        // is 2^30 - 1, the most the 30 size bits of a MeasureSpec hold, so every row view is
        // created and measured.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
