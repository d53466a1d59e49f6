/*
 * AlertDialog that wraps each cancel, show and button-click listener passed to it in a holder that
 * keeps only a weak reference. The dialog therefore does not by itself keep those listeners
 * reachable. Once a listener has been collected, its events are dropped without notice. Callers
 * must hold a strong reference to any listener they need to keep firing.
 */
package com.norvovex.zennorio.module.dialog.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public class NoLeakAlertDialog extends AlertDialog {

    public NoLeakAlertDialog(Context context) {
        super(context);
    }

    public NoLeakAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // A null listener is wrapped too; the resulting wrapper's reference returns null, so it
        // does nothing.
        super.setOnCancelListener(new WeakOnCancelListener(listener));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(new WeakOnShowListener(listener));

    }

    @Override
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        // Only buttons set through this three-argument overload get a weak wrapper.
        super.setButton(whichButton, text, new WeakOnClickListener(listener));
    }

    /**
     * Inner, not static, so each wrapper also holds a reference to this dialog.
     */
    public class WeakOnCancelListener implements OnCancelListener {

        private final WeakReference<OnCancelListener> mRef;

        public WeakOnCancelListener(OnCancelListener listener) {
            mRef = new WeakReference<OnCancelListener>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Read once into a local, so the listener cannot be cleared between the null check and
            // the call.
            OnCancelListener listener = mRef.get();

            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

    public class WeakOnShowListener implements OnShowListener {

        private final WeakReference<OnShowListener> mRef;

        public WeakOnShowListener(OnShowListener listener) {
            mRef = new WeakReference<OnShowListener>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // Does nothing once the listener has been collected.
            OnShowListener listener = mRef.get();

            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }

    public class WeakOnClickListener implements OnClickListener {

        private final WeakReference<OnClickListener> mRef;

        public WeakOnClickListener(OnClickListener listener) {
            mRef = new WeakReference<OnClickListener>(listener);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The which argument is passed through unchanged to the wrapped listener.
            OnClickListener listener = mRef.get();

            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

}
