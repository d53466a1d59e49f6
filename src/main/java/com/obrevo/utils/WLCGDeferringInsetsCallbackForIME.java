/*
 * Holds back window insets while an animation covering the nwm_2.uka inset types plays, and
 * reports its height to an ImeKeyboardListener. onApplyWindowInsets stores the latest view and
 * insets and consumes them. onPrepare marks the deferral and signals the start, and onProgress
 * sends the start height once, then throttled height changes. onEnd clears the flags, reports
 * duration and last height, and dispatches the stored insets again. The listener role and the
 * animation role share view, lastWindowInsets and flags, so onEnd can replay only insets that
 * onApplyWindowInsets captured.
 */
package com.obrevo.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obrevo.utils.listener.ImeKeyboardListener;
import com.obrevo.utils.log.WLLog;

import java.util.List;

import ksl.nwm_2;

public class WLCGDeferringInsetsCallbackForIME extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {
    /**
     * Bits kept in flags: FLAG_DEFERRED_INSETS marks an animation in progress, and
     * FLAG_START_HEIGHT marks that its start height has been reported.
     */
    private static final int FLAG_DEFERRED_INSETS = 1;
    private static final int FLAG_START_HEIGHT = 2;
    private WindowInsetsCompat lastWindowInsets;
    private final ImeKeyboardListener mImeKeyboardListener;
    private View view;
    private int flags = 0;
    private long lastCallbackTime = 0;
    /**
     * Time of the last onPrepare or onEnd, used to derive a duration when the animation reports
     * none.
     */
    private long startTime = 0;
    /**
     * Last height passed to onKeyBoardAnimHeightChange, handed to onKeyBoardAnimEnd as the final
     * height.
     */
    private int calculateKeyboardHeight = 0;

    public WLCGDeferringInsetsCallbackForIME(ImeKeyboardListener imeKeyboardListener) {
        super(1);
        this.mImeKeyboardListener = imeKeyboardListener;
    }

    public WLCGDeferringInsetsCallbackForIME(int dispatchMode, ImeKeyboardListener imeKeyboardListener) {
        super(dispatchMode);
        this.mImeKeyboardListener = imeKeyboardListener;
    }

    /**
     * Subtracts the nwm_2.kgp insets from the nwm_2.uka insets per side and clamps at zero: a
     * bottom of 800 minus 48 gives 752, while 48 minus 800 gives 0 rather than a negative height.
     */
    private static Insets getInsets(WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(nwm_2.uka);
        Insets insets1 = windowInsetsCompat.getInsets(nwm_2.kgp);
        Insets insets2 = Insets.subtract(insets, insets1);
        Insets afterIMEHeight = Insets.max(insets2, Insets.NONE);
        WLLog.d("WindowInsetsCompat", "---->" + "typesInset:" + insets.toString() + "\n" + "otherInset:" + insets1 + "\n" + "subtract:" + insets2 + "\n" + "diff:" + afterIMEHeight);
        return afterIMEHeight;
    }

    private boolean hasDeferredInsets() {
        return ((flags & FLAG_DEFERRED_INSETS) != 0);
    }

    private boolean hasStartHeight() {
        return ((flags & FLAG_START_HEIGHT) != 0);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Stores the insets unconditionally and returns CONSUMED, so children never receive them
        // here; onEnd later redispatches the last stored set.
        this.view = view;
        this.lastWindowInsets = windowInsetsCompat;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public void onEnd(WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        if (hasDeferredInsets() && (windowInsetsAnimationCompat.getTypeMask() & nwm_2.uka) != 0) {
            // ~3 clears both FLAG_DEFERRED_INSETS and FLAG_START_HEIGHT, so the next animation
            // reports its start height again.
            flags &= ~3;
            long durationMillis = windowInsetsAnimationCompat.getDurationMillis();
            // A non-positive duration is replaced by the time since onPrepare: prepared at 1000 ms
            // and ended at 1250 ms gives 250.
            if (durationMillis <= 0) {
                WLLog.d("WindowInsetsCompat", "animation.getDurationMillis() is less than 0");
                durationMillis = System.currentTimeMillis() - startTime;
            }
            startTime = System.currentTimeMillis();
            mImeKeyboardListener.onKeyBoardAnimEnd(durationMillis, calculateKeyboardHeight);
            WindowInsetsCompat windowInsetsCompat = this.lastWindowInsets;
            // view was set together with lastWindowInsets, so it is non-null whenever this branch
            // dispatches.
            if (windowInsetsCompat != null) {
                ViewCompat.dispatchApplyWindowInsets(view, windowInsetsCompat);
            }
        }
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public void onPrepare(WindowInsetsAnimationCompat windowInsetsAnimationCompat) {
        if ((windowInsetsAnimationCompat.getTypeMask() & nwm_2.uka) != 0) {
            flags |= FLAG_DEFERRED_INSETS;
            mImeKeyboardListener.onKeyBoardAnimStart();
            // Resetting lastCallbackTime to 0 makes the first onProgress of this animation always
            // pass the 100 ms throttle.
            lastCallbackTime = 0;
            calculateKeyboardHeight = 0;
            startTime = System.currentTimeMillis();
        }
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
        float f = -1;
        // -1 marks a null or empty animation list and is tested in the throttle condition below.
        float fraction = (list == null || list.isEmpty()) ? f : list.get(0).getFraction();
        if (hasDeferredInsets()) {
            Insets insets = getInsets(windowInsetsCompat);
            if (!hasStartHeight()) {
                flags |= FLAG_START_HEIGHT;
                // Sent once per animation, because FLAG_START_HEIGHT stays set until onEnd clears
                // it.
                mImeKeyboardListener.onKeyBoardAnimStartWithHeight(insets.bottom);
            }
            // 回调间隔不小于100ms，动画结束或无进度时总是回调
            if (fraction == f || fraction >= 1 || (System.currentTimeMillis() - lastCallbackTime) > 100) {
                lastCallbackTime = System.currentTimeMillis();
                mImeKeyboardListener.onKeyBoardAnimHeightChange(insets.bottom);
                calculateKeyboardHeight = insets.bottom;
            }
        }
        // The insets pass through unchanged; only the listener receives the computed height.
        return windowInsetsCompat;
    }
}
