/*
 * Base for full-screen dialog fragments. onCreate applies the style pair from getStyle and
 * getStyleId, and onCreateView inflates getLayoutId and makes a tap on the root view dismiss the
 * dialog when allowed. onActivityCreated hides the system bars on devices with a navigation bar,
 * turns off back and outside cancelling, then calls initView, initData and initListener in that
 * order. Subclasses find views in initView, fill them in initData and wire clicks last, so state
 * set in initData does not fire their listeners. Results go out through an optional OnDialogClick
 * typed by T, which subclasses must null-check.
 */
package com.eldanex.gamesdk.dialog.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrevo.appui.R;
import com.eldanex.gamesdk.dialog.callback.OnDialogClick;

import java.lang.reflect.Method;

public abstract class BaseDialogFragment<T> extends SolveLeakDialogFragment {
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected String TAG = getClass().getSimpleName();
    protected View mRootView;
    /**
     * Null until onActivityCreated assigns it.
     */
    public FragmentActivity mActivity;
    public OnDialogClick<T> mOnDialogClick;
    /**
     * Read by onRootViewClick; true lets a tap on the root view dismiss the dialog.
     */
    protected boolean canOutSideBackDismiss = true;

    /**
     * Paired with getStyleId and passed to setStyle in onCreate; override either one to change the
     * look.
     */
    protected int getStyle() {
        return STYLE_NO_FRAME;
    }

    protected int getStyleId() {
        return R.style.ObreVo_UI_Full_DialogFragment_DimenEnabled_Style;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Needs the dialog window, so call it only once the dialog exists, such as from initView.
     * Gravity values other than the five single sides leave windowAnimations as they were; for
     * example Gravity.TOP | Gravity.LEFT sets the position, but no case matches it, so no
     * animation is chosen.
     */
    protected void initGravity(int gravity) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // -1 marks that no case matched.
        int animationRes = -1;
        switch (gravity) {
            case Gravity.TOP:
                animationRes = R.style.DialogFragment_top_bottom_Animation;
                break;
            case Gravity.BOTTOM:
                animationRes = R.style.DialogFragment_bottom_top_Animation;
                break;
            case Gravity.CENTER:
                animationRes = R.style.DialogFragment_center_Animation;
                break;
            case Gravity.RIGHT:
                animationRes = R.style.DialogFragment_right_left_Animation;
                break;
            case Gravity.LEFT:
                animationRes = R.style.DialogFragment_left_right_Animation;
                break;
        }

        if (animationRes != -1) {
            lp.windowAnimations = animationRes;
        }
        window.setAttributes(lp);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();

        // Only devices that report a navigation bar get immersive hiding and the listener below.
        if (BaseDialogFragment.checkDeviceHasNavigationBar(mActivity)) {
            final Window window = getDialog().getWindow();
            hideBottomUIMenu(window);
            // Hide the system bars again whenever they become visible
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // A visibility of 0 means none of the hiding flags are still set.
                    if (visibility == 0) {
                        hideBottomUIMenu(window);
                    }
                }
            });
        }

        // Back presses and outside touches no longer cancel; dismissal comes from onRootViewClick
        // or the subclass's own buttons.
        setCancelable(false);
        // Views must be found before initData fills them, and listeners come last so initial
        // checks made in initData do not fire them.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, hence onCreate.
        setStyle(getStyle(), getStyleId());
    }

    /**
     * Static so it can be applied to any window; adds the fullscreen window flag plus
     * immersive-sticky system UI flags.
     */
    public static void hideBottomUIMenu(Window window) {
        //隐藏虚拟按键，并且全屏
        int flag = View.SYSTEM_UI_FLAG_FULLSCREEN;
        View v = window.getDecorView();
        // Models matched by isAndroidBox keep the hide-navigation flag out and get only fullscreen
        // with sticky immersion.
        if (isAndroidBox()) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        v.setSystemUiVisibility(flag);
    }

    /**
     * Compares the lower-cased Build.MODEL against two fixed substrings; an empty or null model
     * gives false.
     */
    private static final boolean isAndroidBox() {
        String abiString = Build.MODEL;
        if (TextUtils.isEmpty(abiString)) return false;
        abiString = abiString.toLowerCase();
        if (abiString.contains("cm201") || abiString.contains("hg680")) {
            return true;
        }
        return false;
    }

    /**
     * Starts from the framework bool resource config_showNavigationBar, or false if that resource
     * is absent. The qemu.hw.mainkeys system property then overrides it: "1" forces false, "0"
     * forces true, and anything else keeps the resource value.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is read by reflection; any failure is swallowed and the
            // resource-based answer stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, true);

        // Clicks that reach the root view itself, not its clickable children, go to
        // onRootViewClick.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRootViewClick();
            }
        });
        mRootView.setFocusable(false);
        return mRootView;
    }

    /**
     * Overridable; by default it dismisses only while canOutSideBackDismiss is true.
     */
    protected void onRootViewClick() {
        if (canOutSideBackDismiss)
            dismiss();
    }

    public void setCanOutSideBackDismiss(boolean canOutSideBackDismiss) {
        this.canOutSideBackDismiss = canOutSideBackDismiss;
    }

    public void setOnDialogClick(OnDialogClick<T> mOnDialogClick) {
        this.mOnDialogClick = mOnDialogClick;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips a second show while this instance is already attached, so the same fragment is not
        // added twice.
        if (isAdded()) return;
        super.show(manager, tag);
    }
}
