/*
 * Sets item spacing in a RecyclerView row. Every item gets no left gap and a right gap, and the
 * last item gets its own right gap, so the end of the row can differ from the gaps between items.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int lastHorizontalSpacing;

    public HorizontalMarginItemDecoration(int horizontalSpacing, int lastHorizontalSpacing)
    {
        super();
        this.horizontalSpacing = horizontalSpacing;
        this.lastHorizontalSpacing = lastHorizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The count comes from the RecyclerView state, not from the visible children. With 5
        // items, position 4 gets lastHorizontalSpacing and positions 0 to 3 get horizontalSpacing.
        int itemCount = state.getItemCount();

        outRect.left = 0;

        if (position == itemCount-1)
            outRect.right = this.lastHorizontalSpacing;
        else
            outRect.right = this.horizontalSpacing;
    }
}
