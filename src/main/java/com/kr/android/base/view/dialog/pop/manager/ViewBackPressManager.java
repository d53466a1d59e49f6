/*
 * Keeps a static stack of window-callback proxies and points an Activity's window callback at the
 * top one.
 */
package com.kr.android.base.view.dialog.pop.manager;

import android.app.Activity;

import com.kr.android.base.view.dialog.pop.proxy.ActWindowCallbackProxy;

import java.util.Stack;

public class ViewBackPressManager {
    private static final Stack<ActWindowCallbackProxy> stack = new Stack<>();

    public static void push(Activity activity, ActWindowCallbackProxy item) {
        if (activity.getWindow() != null) {
            activity.getWindow().setCallback(item);
        }
        stack.push(item);
    }

    /**
     * Removes item from any position in the stack, then hands the window callback to the new top
     * proxy, or back to the activity itself once the stack is empty.
     */
    public static void pop(Activity act, ActWindowCallbackProxy item) {
        stack.remove(item);
        if (stack.isEmpty()) {
            if (act.getWindow() != null) {
                act.getWindow().setCallback(act);
            }
            return;
        }
        if (act.getWindow() != null) {
            act.getWindow().setCallback(stack.peek());
        }
    }

    public static void clear() {
        stack.clear();
    }

}
