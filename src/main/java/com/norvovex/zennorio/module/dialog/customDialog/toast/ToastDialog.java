/*
 * Base toast: a full-width dialog pinned to the top that lets touches pass to the screen behind.
 * It shows the request's content, shrinks a progress bar over the request's remaining duration,
 * and then dismisses itself. It must be opened through doShow, which stores the request and the
 * dismiss listener before calling show. initView then runs initContent and initProgressBar, and
 * subclasses change the toast by overriding initContent and getLayoutId. On dismissal, the
 * request's onClose runs once and the request is dropped.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

public class ToastDialog extends BaseDialogFragment {
    /**
     * Held only in this field, not in the arguments Bundle. If it is null when the view is built,
     * initView shows the layout with no content and no progress bar.
     */
    protected OpenToastRequest mOpenToastRequest;

    protected void doShow(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener)
    {
        setFullScreen(false);
        setCantCloseOnTouchOutside(false);
        mOpenToastRequest = openToastRequest;
        // Without a callback, no click listener is registered here; with one, the close and
        // negative clicks do nothing, and only the positive click is forwarded.
        if(openToastRequest.toastClick != null)
        {
            setOnDialogBtnClick(new IOnDialogButtonClick()
            {
                @Override
                public void onCloseBtnClick()
                {

                }

                @Override
                public void onPositiveBtnClick()
                {
                    openToastRequest.toastClick.onChargeClick();
                }

                @Override
                public void onNegativeBtnClick()
                {

                }
            });
        }
        setOnDismiss(onDismissListener);
        // Every toast subclass uses this same tag.
        show(fragmentManager, "ToastDialog");
    }

    public static ToastDialog Show(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener)
    {
        ToastDialog toastDialog = new ToastDialog();
        toastDialog.doShow(fragmentManager, openToastRequest, onDismissListener);
        return toastDialog;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.zennorio_dialog_toast;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        // Clearing the request after the first call makes any repeated dismiss skip onClose.
        if(mOpenToastRequest != null)
        {
            if(mOpenToastRequest.toastClick != null) mOpenToastRequest.toastClick.onClose();
            mOpenToastRequest = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    protected int getStyle() {
        return R.style.ZennoRioToast;
    }

    @Override
    protected void adjustDialog(Dialog dialog)
    {
        Window win = dialog.getWindow();
        View mDecorView = win.getDecorView();
        mDecorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        win.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog to the windows behind it, so the
        // screen stays usable while the toast is shown.
        win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }
    protected void initProgressBar() {
        View progressBar = mRootView.findViewById(R.id.progress_bar);
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        ConstraintLayout bg = mRootView.findViewById(R.id.image_bg);
        // Read once here, so the bar runs for the time that was left when the view was built.
        int finalDuration = mOpenToastRequest.getDuration();

        // Posted so that the background has been laid out and getWidth returns its real width
        // rather than 0.
        bg.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 1000 px background and 5000 ms shrink linearly to 500 px at 2500 ms
                // and to 0 at the end.
                ValueAnimator v=ValueAnimator.ofFloat(bg.getWidth(),0);
                v.setDuration(finalDuration);
                v.setRepeatMode(ValueAnimator.RESTART);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float wid= (Float) animation.getAnimatedValue();
                        params.width=wid.intValue();
                        progressBar.setLayoutParams(params);
                    }
                });
                v.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // 检查 Fragment 是否还 Attached
                        if (isStateSaved() || !isAdded()) {
                            return;
                        }
                        // 安全地获取 Fragment Manager
                        if (getParentFragmentManager() == null) {
                            return;
                        }
                        // Dismissing fires onDismiss, which notifies the request's callback and
                        // the ToastManager.
                        dismiss();
                    }
                });
                v.setInterpolator(new LinearInterpolator());
                v.start();
            }
        });
    }


    /**
     * Subclasses override this to fill their own layouts; the base version shows the request's
     * plain content text when it is not empty.
     */
    protected void initContent() {
        TextView tvContent = mRootView.findViewById(R.id.tv_content);
        String content = mOpenToastRequest.content;
        if(!TextUtils.isEmpty(content)) tvContent.setText(content);
    }

    @Override
    protected void initView() {
        // Set before the null check so that the known button closes the dialog even when there is
        // no request.
        setCloseBtn(R.id.tv_known);
        if(mOpenToastRequest == null) return;
        //构建内容
        initContent();
        initProgressBar();
    }
}
