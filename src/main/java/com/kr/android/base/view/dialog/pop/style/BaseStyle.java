/*
 * Holds the settings ActivityPop reads: gravity, the custom view, backdrop color, back-key
 * handling and the start and end animators. Setters return this for chaining, and build returns
 * the same instance.
 */
package com.kr.android.base.view.dialog.pop.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;

public class BaseStyle {

    public int gravity = Gravity.BOTTOM;
    public View customView = null;
    public int backgroundColor = Integer.MIN_VALUE;
    public boolean interruptBackKey = false;
    public boolean needBackAction = true;

    /**
     * The default one-value animator makes no visible change yet still fires onAnimationEnd, which
     * ActivityPop needs to reset its running flags and to dismiss.
     */
    public Animator getStartAnim(View contentView) {
        return ValueAnimator.ofInt(0);
    }

    public Animator getEndAnim(View contentView) {
        return ValueAnimator.ofInt(0);
    }

    public BaseStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseStyle setCustomView(View view) {
        // Null is ignored and the earlier view kept; ActivityPop's constructor fails while
        // customView is still null.
        if (view != null) {
            customView = view;
        }
        return this;
    }

    public BaseStyle setInterruptBackKey(boolean interruptBackKey) {
        this.interruptBackKey = interruptBackKey;
        return this;
    }

    public BaseStyle setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public BaseStyle setNeedBackAction(boolean needBackAction) {
        this.needBackAction = needBackAction;
        return this;
    }

    public BaseStyle build() {
        return this;
    }
}
