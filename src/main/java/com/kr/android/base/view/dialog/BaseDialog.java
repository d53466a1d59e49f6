/*
 * Dialog base that resolves the owning Activity from the given Context and keeps it. It skips show
 * and dismiss when ContextUtils judges that screen dead, so calls made after the screen goes away
 * are ignored.
 */
package com.kr.android.base.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kr.android.base.tool.ContextUtils;

public class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(Context context) {
        super(context);
        activity = ContextUtils.getActivityFromContext(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = ContextUtils.getActivityFromContext(context);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = ContextUtils.getActivityFromContext(context);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void show() {
        // show checks the dialog's own context here, while dismiss checks the stored activity
        // field.
        if (ContextUtils.checkActivityDead(getContext())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (ContextUtils.checkActivityDead(activity)) {
            return;
        }
        // Only a visible dialog is dismissed, so repeated dismiss calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
