/*
 * Zoom-and-fade style: the view grows from 30% to full size while fading in, and shrinks back
 * while fading out, over 200 ms each way.
 */
package com.kr.android.base.view.dialog.pop.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class CenterScareStyle extends BaseStyle {

    private final long during = 200;
    private final float minScare = 0.3F;

    @Override
    public Animator getStartAnim(View contentView) {
        ValueAnimator anim = ValueAnimator.ofFloat(0F, 1F);
        // Hidden as soon as the animator is built, which showWithAnim does before popShow, so the
        // view does not flash at full opacity.
        contentView.setAlpha(0F);
        anim.setDuration(during);
        anim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Scale maps value 0 to 0.3, 0.5 to 0.65 and 1 to 1.0.
            contentView.setScaleX(minScare + (1 - minScare) * value);
            contentView.setScaleY(minScare + (1 - minScare) * value);
            contentView.setAlpha(value);
        });
        return anim;
    }

    @Override
    public Animator getEndAnim(View contentView) {
        ValueAnimator value = ValueAnimator.ofFloat(1F, 0F);
        contentView.setAlpha(1F);
        value.setDuration(during);
        value.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            contentView.setScaleX(minScare + (1 - minScare) * val);
            contentView.setScaleY(minScare + (1 - minScare) * val);
            contentView.setAlpha(val);
        });
        return value;
    }
}
