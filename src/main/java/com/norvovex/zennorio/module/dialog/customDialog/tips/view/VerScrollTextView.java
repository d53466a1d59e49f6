/*
 * A text view that tells an optional callback whether its text is taller than the view, each time
 * its vertical scroll range is computed.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;

public class VerScrollTextView extends AppCompatTextView {

    public VerScrollTextView(Context context) {
        super(context);
    }

    public VerScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives true when the content overflows; its return value is ignored, and null turns the
     * report off.
     */
    public Function1<Boolean, Boolean> showVerScrollbarAction = null;

    @Override
    protected int computeVerticalScrollRange() {
        int mVerScrollRange = super.computeVerticalScrollRange();
        // Height is 0 before layout, so the report is skipped then. Example: a range of 600 with a
        // height of 400 invokes the callback with true, and a range of 300 invokes it with false.
        if (showVerScrollbarAction != null && getHeight() > 0) {
            showVerScrollbarAction.invoke(mVerScrollRange > getHeight());  //显示滚动条
        }
        return mVerScrollRange;
    }

}
