/*
 * Base for full-screen dialogs that the back key and outside touches do not close. onCreate sets
 * the subclass layout, calls initView, applies the shared font, then calls initData. The display
 * density may be lowered during creation and is restored in dismiss through mOriginDensity. Each
 * instance owns one LoadingDialog, and showing, stepping back and closing go through DialogStack
 * using the activity inherited from the base class.
 */
package com.kr.android.base.view.dialog.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.DeviceUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.BaseDialog;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.base.view.utils.DensityDpiUtil;
import com.kr.android.base.view.utils.FullScreenHelper;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KRCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonDialog extends BaseDialog implements View.OnClickListener {
    protected DisplayMetrics displayMetrics;
    public String TAG = "";
    /**
     * Stays null until onCreate has run, so getLoadingDialog returns null before the dialog is
     * created.
     */
    private LoadingDialog loadingDialog;
    protected View.OnClickListener onClickListener;

    public CommonDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_view_ThemeAppDialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    protected abstract int getLayoutId();

    /**
     * Called in onCreate after the layout is set and before the font pass, so TextViews it adds to
     * the tree also get the shared typeface.
     */
    protected abstract void initView();

    protected abstract void initData();


    /**
     * 增大View的点击范围
     *
     * @param view   需要扩大的View
     * @param top    增大上面的触控范围
     * @param right  增大右面的触控范围
     * @param bottom 增大下面的触控范围
     * @param left   增大左面的触控范围
     */
    public static void expandViewTouchDelegate(
        final View view, final int top, final int bottom, final int left, final int right) {

        ((View)view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // Runs posted to the parent so the hit rect is read after the view has been laid
                // out; the view is also enabled here.
                Rect bouns = new Rect();
                view.setEnabled(true);
                view.getHitRect(bouns);
                // Arguments arrive as top, bottom, left, right: a hit rect of left 10, top 20,
                // right 110, bottom 60 grown by 15 on each side becomes -5, 5, 125, 75.
                bouns.top -= top;
                bouns.bottom += bottom;
                bouns.left -= left;
                bouns.right += right;

                TouchDelegate touchD = new TouchDelegate(bouns, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View)view.getParent()).setTouchDelegate(touchD);
                }
            }
        });
    }

    public CommonDialog setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Density is adjusted before super.onCreate and setContentView, so the layout is inflated
        // after the change; dismiss undoes it.
        setDefaultDensity();
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        // Neither back nor an outside touch closes the dialog; it has to be dismissed in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutId());
        //隐藏虚拟按键
        if (DeviceUtils.isXiaoMi() && isAndroid15() && shouldFixedXiaoMiUiException()) {
            // Only reached on Xiaomi devices at API 35 when a subclass overrides
            // shouldFixedXiaoMiUiException to return true.
            FullScreenHelper.setVerticalFullScreen(getWindow());
        } else {
            FullScreenHelper.setFullScreen(getWindow());
            // Re-applies full-screen flags each time the system UI visibility changes, so bars the
            // system shows are hidden again.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> FullScreenHelper.setFullScreen(getWindow()));
        }

        // Built here rather than in the constructor, so it exists only once the dialog has been
        // created.
        loadingDialog = new LoadingDialog(getContext());
        initView();
        applyFont();
        initData();
    }

    /**
     * 返回 true 时，小米设备在 Android 15 上使用 {@link FullScreenHelper#setVerticalFullScreen(Window)}，
     * 否则使用 {@link FullScreenHelper#setFullScreen(Window)} 并监听系统 UI 变化。
     */
    protected boolean shouldFixedXiaoMiUiException() {
        // False by default, so every dialog takes the setFullScreen branch unless a subclass opts
        // in.
        return false;
    }

    private static boolean isAndroid15() {
        return Build.VERSION.SDK_INT == 35;
    }

    /**
     * Density to restore in dismiss; -999 or a value not above zero means there is nothing to
     * restore.
     */
    private int mOriginDensity = -999;

    private void setDefaultDensity() {
        mOriginDensity = DensityDpiUtil.getDensityDpi(getContext());
        if (mOriginDensity == -999 || mOriginDensity <= 0) {
            return;
        }

        int defaultDensity = DensityDpiUtil.getDefaultDisplayDensity();
        // Clears the saved value when no default is known or the default exceeds the current
        // density. With current 480 and default 440, it applies 440 and dismiss restores 480; a
        // default of 560 changes nothing.
        if (defaultDensity == -999 || defaultDensity > mOriginDensity || mOriginDensity <= 0) {
            mOriginDensity = -999;
            return;
        }

        //执行自定义密度适配
        DensityDpiUtil.setDefaultDisplay(getContext(), defaultDensity);
    }



    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showLoading(String title) {
        Activity activity = ContextUtils.getActivityFromContext(getContext());
        // Skips when the host activity is finishing or destroyed; with no activity found it still
        // shows.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        // Dismissed first so an overlay already on screen is shown again with the new
        // click-through view and title.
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
        Activity activity = ContextUtils.getActivityFromContext(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Subclasses return the id of a view in this dialog whose taps should pass through the loading
     * overlay.
     */
    protected int getClickThroughViewId() {
        return 0;
    }

    public String getString(int rId) {
        return getContext().getString(rId);
    }

    public void showShort(String conten) {
        Toast.makeText(getContext(), conten, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    public CommonDialog showDialog() {
        if (activity != null) {
            // Added to DialogStack on the UI thread, so the call may return before the dialog is
            // stacked; without an activity nothing happens.
            ThreadManager.getInstance().runOnUiThread(() -> {
                DialogStack.addDialog(activity, this);
            });
        }
        return this;
    }

    public void dismissDialog() {
        if (activity != null) {
            DialogStack.showPrevious(activity);
        }
    }

    public void refreshData() {

    }

    @Override
    public void dismiss() {
        if (mOriginDensity != -999 && mOriginDensity > 0) {
            DensityDpiUtil.setDefaultDisplay(getContext(), mOriginDensity);
        }
        super.dismiss();
    }

    public void closeDialog() {
        DialogStack.removeAllDialog();
    }

    public void onResume() {

    }

    public void onPluginStop() {

    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    public String getTAG() {
        return TAG;
    }

    public CommonDialog setTAG(String TAG) {
        this.TAG = TAG;
        return this;
    }

    // 关闭游戏
    public void exit() {
        if (activity != null) {
            activity.finish();
        }
    }

    protected int dp2px(float dpValue) {
        // Truncates toward zero: 10 dp at density 2.75 gives 27.5 and returns 27.
        final float scale = displayMetrics.density;
        return (int)(dpValue * scale);
    }

    public KRCallback<String> resultCall;

    private void applyFont() {
        try {
            // Nothing changes when no shared typeface is set; any exception is logged rather than
            // thrown.
            Typeface typeface = FontManager.getTypeface();
            if (typeface == null) {
                return;
            }
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View decorView = getWindow().getDecorView();
            List<View> list = getAllChildViews(decorView);
            if (list.isEmpty()) {
                return;
            }
            for (View view : list) {
                if (view instanceof TextView) {
                    TextView textView = (TextView)view;
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    /**
     * Collects TextView leaves by recursing into every ViewGroup; the root itself is never added,
     * and a root that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup)view;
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

    protected <T extends View> T findViewByIdRes(String res) {
        int id = ResourcesUtils.getIdId(getContext(), res);
        return findViewById(id);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Notch height is measured once the window is attached, using the base class's activity.
        FullScreenHelper.initNotchHeight(activity);
    }
}
