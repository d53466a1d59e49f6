/*
 * Base class for the app's dialogs: subclasses supply a layout id and may choose plain or
 * data-binding inflation, and a plain Dialog or an AlertDialog as the parent. onCreateDialog
 * inflates the layout, wraps it in a leak-avoiding dialog, applies the cancel and full-screen
 * flags, then calls adjustDialog and initView. The button helpers look up views in mRootView and
 * route clicks to IOnDialogButtonClick, so they work only after onCreateDialog has set mRootView.
 * Flags such as cant-close, full-screen and hide-button are read when the dialog or its buttons
 * are built, so they must be set before that.
 */
package com.norvovex.zennorio.module.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Chooses how the layout is inflated: VIEW uses the fragment's LayoutInflater, and BINDING
     * uses DataBindingUtil and keeps the binding for getBinding.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DialogViewMode.VIEW, DialogViewMode.BINDING})
    public @interface DialogViewMode {
        int VIEW = 1;
        int BINDING = 2;
    }

    /**
     * Chooses the dialog class: DIALOG gives a NoLeakDialog, and any other value gives a
     * NoLeakAlertDialog.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DialogParent.DIALOG, DialogParent.ALERT_DIALOG})
    public @interface DialogParent {
        int DIALOG = 1;
        int ALERT_DIALOG = 2;
    }

    protected View mRootView;
    protected IOnDialogButtonClick mOnDialogBtnClick;
    /**
     * Set only in BINDING mode; it stays null in VIEW mode.
     */
    private ViewDataBinding binding;

    /**
     * 是否不能取消和关闭，如果为true，点击屏幕外无反应，并且屏幕内的关闭按钮也无反应
     */
    private boolean mCantClose = false;
    /**
     * Blocks cancelling by back press and by outside touch just as mCantClose does. Unlike
     * mCantClose, it neither hides the close button nor stops the button handlers from dismissing.
     */
    private boolean mCantCloseOnTouchOutside = false;
    private boolean mHidePositiveBtn = false;
    /**
     * The negative button starts hidden until showNegativeBtn is called, while the positive button
     * starts visible until hidePositiveBtn is called.
     */
    private boolean mHideNegativeBtn = true;

    private boolean mFullScreen = true;
    /**
     * One-shot listener: onDismiss calls it once and then clears it.
     */
    private DialogInterface.OnDismissListener mOnDismiss;

    /**
     * Tags whose add transaction is queued but not yet committed. The set is concurrent because
     * the commit callback removes entries from it.
     */
    private final Set<String> mPendingTags = Collections.newSetFromMap(new ConcurrentHashMap<>());
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Has this tag already been used, going to be committed?
            // Solution in this case is simple - abort newly called show
            if (mPendingTags.contains(tag)) {
                return;
            }
            // The tag is released only in runOnCommit. If an exception skips that step, the tag
            // stays in the set, and later shows with the same tag return early.
            mPendingTags.add(tag);

            // Has this tag already been used and commited?
            // Solution here is to remove already commited Fragment.
            final Fragment oldFragment = manager.findFragmentByTag(tag);
            if (oldFragment != null && oldFragment.isAdded()) {
                // The old fragment is removed synchronously, so it is gone before the new add runs
                // under the same tag.
                manager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss();
            }
            // Allowing state loss lets show run after the host has saved its state, where a normal
            // commit would throw.
            manager.beginTransaction()
                    .add(this, tag)
                    .runOnCommit(() -> {
                        mPendingTags.remove(tag);
                    }).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // An IllegalStateException from either transaction is only logged, and the dialog is
            // not shown.
            Log.d("knight", "Exception", e);
        }
    }

    public BaseDialogFragment() {
    }

    protected abstract int getLayoutId();

    @DialogParent
    protected int parentWay(){
        return DialogParent.ALERT_DIALOG;
    }

    @DialogViewMode
    protected int dialogViewMode(){
        return DialogViewMode.VIEW;
    }

    /**
     * Returns null in VIEW mode or before onCreateDialog. A bindingClass that does not match the
     * inflated binding makes cast throw ClassCastException.
     */
    protected <T extends ViewDataBinding> T getBinding(Class<T> bindingClass) {
        if (binding == null) {
            return null;
        }
        return bindingClass.cast(this.binding);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (dialogViewMode() == DialogViewMode.VIEW) {
            // Inflated with a null parent, so the layout root's layout params are not resolved
            // against any container.
            mRootView = getLayoutInflater().inflate(getLayoutId(), null);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
            mRootView = binding.getRoot();
        }
        Dialog dialog;
        // Any value other than DIALOG, including the default ALERT_DIALOG, takes this branch.
        if (parentWay() != DialogParent.DIALOG) {
            NoLeakAlertDialog alertDialog = new NoLeakAlertDialog(getActivity(), getStyle());
            alertDialog.setView(mRootView);
            dialog = alertDialog;
        } else {
            NoLeakDialog noLeakDialog = new NoLeakDialog(getActivity(), getStyle());
            noLeakDialog.setContentView(mRootView);
            dialog = noLeakDialog;
        }
        // Either flag turns off both back-press cancel and outside-touch cancel.
        dialog.setCancelable(!mCantClose && !mCantCloseOnTouchOutside);
        dialog.setCanceledOnTouchOutside(!mCantClose && !mCantCloseOnTouchOutside);
        Window window = dialog.getWindow();
        // Hides the navigation bar for this dialog window whether or not full screen is on.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clears the decor padding and stretches the window to MATCH_PARENT in both directions. On
        // API 28 and later it also lets content extend into short-edge display cutouts.
        if (mFullScreen) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(layoutParams);
        }
        // Runs after all base window settings, so changes a subclass makes in adjustDialog take
        // precedence. initView then runs with mRootView already set.
        adjustDialog(dialog);
        initView();
        return dialog;
    }

    protected void initView() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismiss != null) {
            mOnDismiss.onDismiss(dialog);
            // Cleared so that each setOnDismiss listener fires at most once.
            mOnDismiss = null;
        }
    }

    public void setOnDialogBtnClick(IOnDialogButtonClick onDialogBtnClick) {
        this.mOnDialogBtnClick = onDialogBtnClick;
    }

    public void setOnDismiss(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismiss = onDismissListener;
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void setCantClose(boolean mCantClose) {
        this.mCantClose = mCantClose;
        // Also updates DialogFragment's own cancelable flag, which the fragment applies to its
        // dialog.
        this.setCancelable(!mCantClose);
    }

    public void setCantCloseOnTouchOutside(boolean cantCloseOnTouchOutside) {
        mCantCloseOnTouchOutside = cantCloseOnTouchOutside;
        // Calling this after setCantClose overwrites the fragment flag set there:
        // setCantClose(true) followed by setCantCloseOnTouchOutside(false) leaves the fragment
        // cancelable while mCantClose stays true.
        this.setCancelable(!mCantCloseOnTouchOutside);
    }

    protected void adjustDialog(Dialog dialog) {}

    // 不保存实例状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {}

    protected int getStyle() {
        // Theme passed to both dialog constructors unless a subclass overrides this.
        return R.style.ZennoRioDialog;
    }

    /**
     * Needs mRootView, so call it from initView or later. Visibility follows mHidePositiveBtn at
     * the time of this call, so hidePositiveBtn must be called first.
     */
    public void setPositiveBtn(@IdRes int btnId) {
        mRootView.findViewById(btnId).setVisibility(mHidePositiveBtn ? View.GONE : View.VISIBLE);
        mRootView.findViewById(btnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mCantClose set, the dialog stays open, but the callback below still runs.
                if (!mCantClose) {
                    if (getParentFragmentManager() == null) {
                        return;
                    }
                    dismiss();
                }
                if (mOnDialogBtnClick != null) {
                    mOnDialogBtnClick.onPositiveBtnClick();
                }
            }
        });
    }

    public void showNegativeBtn() {
        mHideNegativeBtn = false;
    }

    public void hidePositiveBtn() {
        mHidePositiveBtn = true;
    }

    /**
     * Works like setPositiveBtn but reads mHideNegativeBtn. A click reports onNegativeBtnClick and
     * then onCloseBtnClick.
     */
    public void setNegativeBtn(@IdRes int btnId) {
        View view = mRootView.findViewById(btnId);
        view.setVisibility(mHideNegativeBtn ? View.GONE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCantClose) {
                    if (getParentFragmentManager() == null) {
                        return;
                    }
                    dismiss();
                }
                if (mOnDialogBtnClick != null) {
                    mOnDialogBtnClick.onNegativeBtnClick();
                    mOnDialogBtnClick.onCloseBtnClick();
                }
            }
        });
    }

    /**
     * If mCantClose is set when this is called, the button is hidden and gets no listener. The
     * inner check covers mCantClose being set to true later.
     */
    public void setCloseBtn(@IdRes int btnId) {
        View view = mRootView.findViewById(btnId);
        if (mCantClose) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCantClose) {
                        if (getParentFragmentManager() == null) {
                            return;
                        }
                        dismiss();
                    }
                    if (mOnDialogBtnClick != null) {
                        mOnDialogBtnClick.onCloseBtnClick();
                    }
                }
            });
        }
    }

    /**
     * Both hide flags must already be set, since each helper reads its flag at the moment it is
     * called.
     */
    public void setPositiveBtnAndNegativeBtn(@IdRes int positiveBtnId, @IdRes int negativeBtnId) {
        setPositiveBtn(positiveBtnId);
        setNegativeBtn(negativeBtnId);
    }

    /**
     * False before onCreateDialog has run and after the dialog is gone.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
