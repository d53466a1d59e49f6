/*
 * Plain Dialog counterpart of NoLeakAlertDialog: cancel and show listeners are held only through
 * weak references. Events stop once the caller drops its own reference to a listener, so callers
 * must keep any listener they rely on.
 */
package com.norvovex.zennorio.module.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class NoLeakDialog extends Dialog {

    public NoLeakDialog(Context context) {
        super(context);
    }

    public NoLeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // Passing null still installs a wrapper, which then does nothing on cancel.
        super.setOnCancelListener(new WeakOnCancelListener(listener));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(new WeakOnShowListener(listener));

    }

    public class WeakOnCancelListener implements OnCancelListener {

        private final WeakReference<OnCancelListener> mRef;

        public WeakOnCancelListener(OnCancelListener listener) {
            mRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Read once into a local, so a collection between the test and the call cannot cause a
            // NullPointerException.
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
}
