/*
 * Measures the soft keyboard height with an invisible PopupWindow of zero width and full height,
 * whose window resizes when the keyboard appears. The constructor builds the popup and attaches a
 * KeyboardGlobalLayoutListener to its content view. handleOnGlobalLayout turns the visible frame
 * into a height and passes changes to the registered KeyboardHeightListener. start shows the
 * popup, waiting for the activity's content view to get a window token if needed. close dismisses
 * it and drops the activity and the listener.
 */
package com.obrevo.utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obrevo.utils.listener.KeyboardHeightListener;
import com.obrevo.utils.log.WLLog;

import ksl.KeyboardGlobalLayoutListener;
import ksl.ShowPopupRunnable;

/**
 * 键盘高度监听器封装
 */
public class WLCGKeyboardHeightUtils extends PopupWindow {
    private Activity activity;
    public View popupView;
    public View parentView;
    /**
     * The last reported height. It starts at 0, so a first measurement of 0 (keyboard hidden) is
     * not reported.
     */
    private int lastKeyboardHeight;

    private KeyboardHeightListener mListener;


    public WLCGKeyboardHeightUtils(Activity activity) {
        super(activity);
        this.activity = activity;

        popupView = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(params);
        setContentView(popupView);

        //键盘弹出时调整布局大小
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        //拿到跟布局
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight, while full height makes its visible frame span
        // the screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardGlobalLayoutListener(this));
    }

    public final void handleOnGlobalLayout() {
        // After close has cleared the activity, layout callbacks stop here without measuring.
        if (activity == null) {
            WLLog.w("UltraImeImpl", "handleOnGlobalLayout activity is null");
            return;
        }
        //获取屏幕的尺寸
        Point screenSize = WLCGScreenUtils.getScreenDefaultSize(activity);
        Rect rect = new Rect();
        //获取屏幕的可见区域
        popupView.getWindowVisibleDisplayFrame(rect);
        //获得键盘高度
        int keyboardHeight = screenSize.y - rect.bottom;
        notifyKeyboardHeightChanged(keyboardHeight);
    }

    private void notifyKeyboardHeightChanged(int height) {
        // Only a change is reported, and the stored height is updated either way.
        if (lastKeyboardHeight != height) {
            if (mListener != null) {
                mListener.onKeyboardHeightChanged(height);
            }
        }
        lastKeyboardHeight = height;
    }

    public void close() {
        dismiss();
        mListener = null;
        activity = null;
        lastKeyboardHeight = 0;
    }

    public void registerKeyboardHeightListener(KeyboardHeightListener listener) {
        this.mListener = listener;
    }

    public void start() {
        WLLog.d("UltraImeImpl", isShowing() + "----" + parentView.getWindowToken());
        if (!isShowing()) {
            Runnable run = new ShowPopupRunnable(this);
            // Without a window token the popup cannot be shown yet, so the show runnable is posted
            // to the content view to run once it is attached; otherwise it runs immediately.
            if (parentView.getWindowToken() == null) {
                parentView.post(run);
            } else {
                run.run();
            }
        }
    }
}
