/*
 * Draws a row of page dots anchored to the bottom-right corner of the view, with a larger dot at
 * the selected index. refresh stores the count and index and triggers a redraw, and onDraw walks
 * the dots right to left.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.norvovex.zennorio.R;

public class ShopBannerIndicator extends View {

    private final VectorDrawable selectImg;
    private final VectorDrawable unSelectImg;

    private int allSize;
    private int selectIndex;

    public ShopBannerIndicator(Context context) {
        this(context, null);
    }

    public ShopBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectImg = (VectorDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.shop_banner_select, null);
        unSelectImg = (VectorDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.shop_banner_unselect, null);
    }

    public void refresh(int size, int index) {
        allSize = size;
        selectIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until refresh supplies a positive count.
        if (allSize <= 0)
            return;
        canvas.save();

        float unSelectedSize = getResources().getDimension(R.dimen.dp_4);
        float selectSize = getResources().getDimension(R.dimen.dp_6);
        // Moves the origin to the right edge, raised by both dot sizes so the row sits near the
        // bottom.
        canvas.translate(getMeasuredWidth(), getMeasuredHeight() - unSelectedSize - selectSize);
        // Dots go from the last index to the first because each step moves further left from the
        // right edge.
        for (int i = allSize - 1; i >= 0; --i) {
            boolean isSelect = i == selectIndex;
            // Each step moves left by the dot's own size plus a gap equal to the small size. Small
            // dots also drop by half the size difference so they are centred on the large one.
            // With sizes 4 and 6 px, a small dot moves left 8 and down 1, and the selected dot
            // moves left 10.
            canvas.translate(
                    -unSelectedSize - ((isSelect ? selectSize : unSelectedSize)),
                    (isSelect ? 0 : (selectSize - unSelectedSize) / 2));
            selectImg.setBounds(0, 0, (int) selectSize, (int) selectSize);
            unSelectImg.setBounds(0, 0, (int) unSelectedSize, (int) unSelectedSize);
            if (isSelect) {
                selectImg.draw(canvas);
            } else {
                unSelectImg.draw(canvas);
            }
            // Undoes only the vertical drop; the horizontal shift stays so the offsets accumulate.
            canvas.translate(0, -(isSelect ? 0 : (selectSize - unSelectedSize) / 2));
        }

        canvas.restore();
    }
}
