// Stand-in for the BlurView library (com.github.Dimezis:BlurView, not served by any registry):
// only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its children without blurring what lies behind it.
 */
public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Would blur target behind this view; no blur is drawn, so nothing is set up. */
    public BlurView setupWith(BlurTarget target) {
        return this;
    }

    /** The radius is ignored, since no blur is drawn. */
    public BlurView setBlurRadius(float radius) {
        return this;
    }
}
