/*
 * Shows a custom view as an overlay inside an Activity's content area instead of in a separate
 * window. The constructor wraps the style's view in a full-screen ParentView and builds a
 * window-callback proxy whose key handler closes the overlay on back. popShow and popDismiss run
 * on the UI thread, attach or detach ParentView, flip the show flag and fire the listeners kept by
 * BaseViewShow. The animated variants run the style's animators around those two calls. Detaching
 * ParentView by any route also leads into popDismiss.
 */
package com.kr.android.base.view.dialog.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.pop.manager.ViewBackPressManager;
import com.kr.android.base.view.dialog.pop.proxy.ActWindowCallbackProxy;
import com.kr.android.base.view.dialog.pop.style.BaseStyle;

public class ActivityPop extends BaseViewShow<ActivityPop> {

    private final Activity act;
    private final View mainView;
    private final BaseStyle baseStyle;
    private final ParentView parentView;
    private final ActWindowCallbackProxy proxy;
    /**
     * Written only inside the UI-thread runnables of popShow and popDismiss; isShowing returns it.
     */
    private boolean show = false;

    public ActivityPop(Activity act, BaseStyle baseStyle) {
        this.act = act;
        this.baseStyle = baseStyle;
        mainView = baseStyle.customView;
        parentView = new ParentView(act);
        parentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        parentView.addView(mainView);
        // The cast holds because addView above gives the child FrameLayout layout params; reading
        // them before addView could yield another type or null.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainView.getLayoutParams();
        layoutParams.gravity = baseStyle.gravity;
        mainView.setLayoutParams(layoutParams);
        // A first back press is consumed while the overlay is attached and showing. It closes the
        // overlay unless interruptBackKey is set, in which case it is swallowed with no action;
        // any other event returns false.
        proxy = new ActWindowCallbackProxy(act, event -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                if (parentView.getParent() instanceof ViewGroup && isShowing()) {
                    if (!baseStyle.interruptBackKey) {
                        popDismiss();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void popShow() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            try {
                // Returns when the activity is finishing or destroyed, or when already shown, so
                // repeated calls add the view once.
                if (!checkAct(act) || isShowing()) {
                    return;
                }
                // A view may have only one parent, so any stale attachment is removed before
                // addContentView.
                if (parentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) parentView.getParent()).removeView(parentView);
                }
                show = true;
                mainView.setVisibility(View.VISIBLE);
                act.addContentView(parentView, parentView.getLayoutParams());
                showListener();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void popDismiss() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            try {
                // With a finishing or destroyed activity the whole back-press stack is cleared and
                // no dismiss listeners run.
                if (!checkAct(act)) {
                    ViewBackPressManager.clear();
                    return;
                }
                if (!isShowing()) {
                    return;
                }
                // The flag drops before removeView, so the onDetachedFromWindow call that the
                // removal triggers finds the overlay hidden and returns early.
                show = false;
                if (parentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) parentView.getParent()).removeView(parentView);
                }
                dismissListener();
                // Hands the window callback back through the manager; skipped when needBackAction
                // is false.
                if (baseStyle.needBackAction) {
                    ViewBackPressManager.pop(act, proxy);
                }
            } catch (Throwable ignore) {
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public ActivityPop showWithAnim() {
        // The running flag blocks a second start while the first animation is still going.
        if (!isStartAnimRunning && !isShowing() && checkAct(act)) {
            isStartAnimRunning = true;
            parentView.setBackgroundColor(baseStyle.backgroundColor);
            Animator animator = baseStyle.getStartAnim(mainView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isStartAnimRunning = false;
                }
            });
            // popShow attaches the view through the UI thread, and the start animation then plays
            // on it.
            popShow();
            animator.start();
            return this;
        }
        return this;
    }

    @Override
    public ActivityPop dismissWithAnim() {
        // The overlay is removed only once the end animation finishes, so the view stays visible
        // while it animates out.
        if (!isEndAnimRunning && isShowing() && checkAct(act)) {
            isEndAnimRunning = true;
            Animator animator = baseStyle.getEndAnim(mainView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isEndAnimRunning = false;
                    popDismiss();
                }
            });
            animator.start();
            return this;
        }
        return this;
    }

    @Override
    public boolean isShowing() {
        return show;
    }

    /**
     * Full-screen FrameLayout holding the custom view, which it places by the style's gravity.
     */
    private class ParentView extends FrameLayout {

        public ParentView(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Catches removal by the activity itself and keeps the show flag and back-press state
            // in step.
            popDismiss();
        }
    }
}
