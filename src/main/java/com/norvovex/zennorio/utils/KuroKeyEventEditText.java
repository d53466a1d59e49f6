/*
 * Wraps the input method connection so that key events from a soft keyboard reach an optional
 * listener before normal handling. Single-character backward deletes from the input method are
 * turned into a DEL key down and up pair, so the listener also sees backspace. Other deletes pass
 * through unchanged.
 */
package com.norvovex.zennorio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class KuroKeyEventEditText extends EditText {
    static final String TAG = "KuroKeyEventEditText";

    private OnKeyEventListener mOnKeyEventListener;

    public KuroKeyEventEditText(Context context) {
        super(context);
    }

    public KuroKeyEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuroKeyEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every new connection is wrapped, so the listener keeps working after the keyboard
        // reconnects.
        return new WLCGInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class WLCGInputConnection extends InputConnectionWrapper {

        public WLCGInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // 回调给监听器
            if (mOnKeyEventListener != null) {
                mOnKeyEventListener.onKeyEvent(event);
            }
            Log.d(TAG, "输入法sendKeyEvent：" + event);
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            Log.d(TAG, "输入法 deleteSurroundingText: beforeLength=" + beforeLength + " afterLength=" + afterLength);
            // 删除键
            if (beforeLength == 1 && afterLength == 0) {
                // Both synthetic events pass through this class's sendKeyEvent, so the listener
                // sees each one. Because of the &&, the up event is sent only if the down event
                // returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            Log.d(TAG, "输入法 deleteSurroundingTextInCodePoints: beforeLength=" + beforeLength + " afterLength=" + afterLength);
            // 删除键
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        }

    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops notifications.
     */
    public void setOnKeyEventListener(OnKeyEventListener onKeyEventListener) {
        this.mOnKeyEventListener = onKeyEventListener;
    }

    public interface OnKeyEventListener {
        void onKeyEvent(KeyEvent event);
    }
}
