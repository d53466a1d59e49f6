/*
 * Implements every Window.Callback method by forwarding it to the wrapped activity;
 * dispatchKeyEvent alone asks the interceptor first. Its only state is the two final fields given
 * at construction, so one instance serves one activity. Once set as a window's callback, it lets
 * key events such as back be consumed before the activity sees them, without subclassing the
 * activity.
 */
package com.kr.android.base.view.dialog.pop.proxy;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * Window callback put in front of an activity: key events go to the interceptor first, and
 * everything it does not consume, like every other call, goes on to the activity.
 */
public class ActWindowCallbackProxy implements Window.Callback {
    /**
     * Receives every forwarded call and is used without a null check, so it must not be null.
     */
    private final Activity activity;
    /**
     * May be null; key events then pass straight to the activity.
     */
    private final KeyEventInterceptor interceptor;

    public ActWindowCallbackProxy(Activity activity, KeyEventInterceptor interceptor) {
        this.activity = activity;
        this.interceptor = interceptor;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true ends dispatch here, so neither the window's views nor the activity's key
        // handlers see that event.
        if (interceptor != null && interceptor.onKeyEvent(event)) {
            return true;
        }
        // Activity.dispatchKeyEvent passes the event to the window's views and then to the
        // activity's own key handlers.
        return activity.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // Shortcut key events skip the interceptor.
        return activity.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch, trackball and generic motion events are never intercepted.
        return activity.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return activity.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return activity.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return activity.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Panel and menu calls pass through unchanged, so the options menu works as it does
        // without the proxy.
        return activity.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return activity.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return activity.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return activity.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return activity.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Attribute, content, focus and attach changes reach the activity exactly as the window
        // sends them.
        activity.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        activity.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        activity.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        activity.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        activity.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        activity.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        // Both search overloads forward, so either entry point reaches the activity.
        return activity.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return activity.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // Action mode calls forward, so text selection and contextual bars still start from the
        // activity.
        return activity.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return activity.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        activity.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        activity.onActionModeFinished(mode);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // The activity adds its shortcut groups into data, the same list the window passed in.
        activity.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Window.Callback requires every method, so even rarely used ones forward here.
        activity.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Sees key events before the activity; returning true consumes the event.
     */
    public interface KeyEventInterceptor {
        /**
         * Gets every key event the window dispatches, down and up alike; returning false lets the
         * event reach the activity unchanged.
         */
        boolean onKeyEvent(KeyEvent event);
    }
}
