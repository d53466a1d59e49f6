/*
 * Shared base for pop-up views: keeps show and dismiss listener lists, flags for running
 * animations, and a check that an Activity is still alive. Subclasses call showListener and
 * dismissListener after changing their state.
 */
package com.kr.android.base.view.dialog.pop;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.arch.core.util.Function;

import com.kr.android.base.tool.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is expected to be the subclass itself, since listeners receive this cast to T unchecked.
 */
public abstract class BaseViewShow<T> implements IViewShow<T> {
    private final List<Function<T, Boolean>> showListeners = new ArrayList<>();
    private final List<Function<T, Boolean>> dismissListeners = new ArrayList<>();
    protected boolean isStartAnimRunning = false;
    protected boolean isEndAnimRunning = false;


    public void addOnShowListener(Function<T, Boolean> listener) {
        // A listener already present by equals is not added again, so one added twice still runs
        // once per event.
        if (!showListeners.contains(listener)) {
            showListeners.add(listener);
        }
    }

    public void removeOnShowListener(Function<T, Boolean> listener) {
        showListeners.remove(listener);
    }

    public void clearOnShowListeners() {
        showListeners.clear();
    }

    public void showListener() {
        // Iterates over a copy so a listener may add or remove listeners during its callback; each
        // listener's Boolean result is ignored.
        for (Function<T, Boolean> listener : new ArrayList<>(showListeners)) {
            listener.apply((T) this);
        }
    }

    public void addOnDismissListener(Function<T, Boolean> listener) {
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    public void removeOnDismissListener(Function<T, Boolean> listener) {
        dismissListeners.remove(listener);
    }

    public void clearOnDismissListeners() {
        dismissListeners.clear();
    }

    protected void dismissListener() {
        for (Function<T, Boolean> listener : new ArrayList<>(dismissListeners)) {
            listener.apply((T) this);
        }
    }

    /**
     * False when the context resolves to no Activity, or when that Activity is finishing or
     * destroyed.
     */
    boolean checkAct(Context context) {
        Activity act = ContextUtils.getActivityFromContext(context);
        return act != null
                && !act.isFinishing()
                && !act.isDestroyed();
    }

    /**
     * Returns a new FrameLayout sized to fill its parent.
     */
    public static FrameLayout emptyMatchParent(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return frameLayout;
    }
}
