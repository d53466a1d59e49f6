/*
 * Base for views shown inside an ActivityPop overlay instead of a Dialog. The constructor inflates
 * the subclass layout without attaching it, and each showDialog wraps that same view in a new pop.
 * Every show runs the density change, the font pass, initView and initData again. Every dismiss
 * restores the density, calls the listener set through setOnDismissListener and hides the loading
 * overlay. mOriginDensity and baseViewShow carry state from a show to its dismiss.
 */
package com.kr.android.base.view.dialog.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.view.dialog.pop.ActivityPop;
import com.kr.android.base.view.dialog.pop.BaseViewShow;
import com.kr.android.base.view.dialog.pop.IActivity;
import com.kr.android.base.view.dialog.pop.style.CenterScareStyle;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.base.view.utils.DensityDpiUtil;
import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonPop implements View.OnClickListener, IActivity {
    public String TAG = "";
    protected final Context context;
    /**
     * Activity found from the context; the loading methods return early when it is null.
     */
    public final Activity mActivity;
    protected final DisplayMetrics displayMetrics;
    private final LoadingDialog loadingDialog;
    protected View.OnClickListener onClickListener;
    private final ViewGroup mainView;
    private BaseViewShow baseViewShow;

    public CommonPop(Context context) {
        this.context = context;
        mActivity = ContextUtils.getActivityFromContext(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        loadingDialog = new LoadingDialog(context);
        // Runs inside the constructor, so subclass getLayoutId and viewLayout are called before
        // the subclass's own fields are set and must not rely on them. Because attachToRoot is
        // false, the container only supplies layout params.
        mainView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), viewLayout(), false);
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    protected abstract FrameLayout viewLayout();

    protected abstract void initView();

    protected abstract void initData();

    public CommonPop setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    protected <T extends View> T findViewById(int id) {
        // Searches only the inflated layout.
        return mainView.findViewById(id);
    }

    private int mOriginDensity = -999;

    private void setDefaultDensity() {
        // Same rule as the dialog version: the saved value is cleared unless a known default is at
        // most the current density. For example, current 480 and default 440 applies 440.
        mOriginDensity = DensityDpiUtil.getDensityDpi(context);
        if (mOriginDensity == -999 || mOriginDensity <= 0) {
            return;
        }

        int defaultDensity = DensityDpiUtil.getDefaultDisplayDensity();
        if (defaultDensity == -999 || defaultDensity > mOriginDensity || mOriginDensity <= 0) {
            mOriginDensity = -999;
            return;
        }

        //执行自定义密度适配
        DensityDpiUtil.setDefaultDisplay(context, defaultDensity);
    }

    /**
     * Returns the resolved activity, not the constructor's context, so it can be null.
     */
    protected Activity getContext() {
        return mActivity;
    }

    public void showLoading(String title) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setClickThroughView(findViewById(getClickThroughViewId()));
        loadingDialog.show();
        loadingDialog.setTitle(title);
    }

    public void showLoading() {
        showLoading("");
    }

    public LoadingDialog getChannelLoadingDialog() {
        return loadingDialog;
    }

    public void dismissLoading() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected int getClickThroughViewId() {
        return 0;
    }

    public String getString(int rId) {
        return context.getString(rId);
    }

    protected boolean onShowListener(ActivityPop activityPop) {
        return true;
    }

    protected boolean onDismissListener(ActivityPop activityPop) {
        // Passes null as the DialogInterface, since no Dialog backs this view.
        if (lastDismissListener != null) {
            lastDismissListener.onDismiss(null);
        }
        dismissLoading();
        return true;
    }

    public void showShort(String conten) {
        Toast.makeText(context, conten, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    public CommonPop showDialog() {
        // Detaches the view from the previous pop so it can be added to a new one on a repeated
        // show.
        if (mainView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        ActivityPop popWindow = new ActivityPop(mActivity, new CenterScareStyle().setCustomView(mainView).setBackgroundColor(Color.TRANSPARENT).build());
        popWindow.addOnShowListener(pop -> {
            setDefaultDensity();
            // Fonts are applied before initView, so TextViews that initView adds later keep their
            // own typeface.
            applyFont();
            // initView and initData run on every show, not once, so they must tolerate repeated
            // calls.
            initView();
            initData();
            return true;
        });
        popWindow.addOnDismissListener(pop -> {
            onDismiss();
            return true;
        });
        // Subclass hooks are registered after the internal show and dismiss listeners.
        popWindow.addOnShowListener(this::onShowListener);
        popWindow.addOnDismissListener(this::onDismissListener);
        popWindow.popShow();
        // Kept so dismissDialog can close this pop; it is cleared there, which makes a second call
        // do nothing.
        baseViewShow = popWindow;
        return this;
    }

    public void dismissDialog() {
        if (baseViewShow != null) {
            baseViewShow.popDismiss();
            baseViewShow = null;
        }
    }

    private DialogInterface.OnDismissListener lastDismissListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        lastDismissListener = listener;
    }

    private void onDismiss() {
        // Restores the density saved at show time when one was applied.
        if (mOriginDensity != -999 && mOriginDensity > 0) {
            DensityDpiUtil.setDefaultDisplay(context, mOriginDensity);
        }

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    public String getTAG() {
        return TAG;
    }

    public CommonPop setTAG(String TAG) {
        this.TAG = TAG;
        return this;
    }

    private void applyFont() {
        try {
            Typeface typeface = FontManager.getTypeface();
            if (typeface == null) {
                return;
            }
            List<View> list = getAllChildViews(mainView);
            if (list.isEmpty()) {
                return;
            }
            for (View view : list) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Gathers TextView leaves below the root by recursion; the root itself is never included.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                if (viewChild instanceof ViewGroup) {
                    allChildren.addAll(getAllChildViews(viewChild));
                } else {
                    if (viewChild instanceof TextView) {
                        allChildren.add(viewChild);
                    }
                }
            }
        }
        return allChildren;
    }
}
