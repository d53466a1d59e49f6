/*
 * Screen and display helpers: unit conversion, display metrics, navigation and status bar sizes,
 * immersive mode and notch detection. Notch handling combines two sources. The first is
 * brand-specific checks chosen by substring match on Build.BRAND (Huawei/Honor, OPPO, vivo, MI).
 * The second, for an Activity on API 28 and later, is the window's DisplayCutout. getNotchHeight
 * prefers the cutout's safe inset and falls back to the brand table when that inset is 0. Several
 * values come from system classes through reflection, and failures are caught and replaced by
 * defaults.
 */
package com.obrevo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obrevo.utils.log.WLLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * desc   : 屏幕相关的工具类
 */
public final class WLCGScreenUtils {

    // device brand
    public static final int DEVICE_BRAND_OPPO = 1;
    public static final int DEVICE_BRAND_HUAWEI = 2;
    public static final int DEVICE_BRAND_VIVO = 3;
    public static final int DEVICE_BRAND_XIAOMI = 4;


    //判断设备是否有导航栏
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        // Reads the hidden SystemProperties.get through reflection; only the exact values "1" and
        // "0" decide the answer, and anything else (empty, missing or a reflection failure) falls
        // through to the framework resource.
        try {
            Class aclass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method m = aclass.getMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = "qemu.hw.mainkeys";
            String hasNavi = (String) m.invoke(aclass, valueArgs);
            // qemu.hw.mainkeys 为 1 表示没有导航栏，为 0 表示有导航栏
            if ("1".equals(hasNavi))
                return false;
            else if ("0".equals(hasNavi))
                return true;
        } catch (Exception e) {
        }
        //判断是否有导航栏
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        // getIdentifier returns 0 when the framework has no such resource, so the answer then
        // stays false.
        if (id > 0) {
            hasNavigation = activity.getResources().getBoolean(id);
        }
        return hasNavigation;
    }


    /**
     * dp 转像素 px
     */
    public static int dp2px(Context mContext, int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for non-negative input: density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28.
        return (int) (density * dp + 0.5f);
    }

    /**
     * 获取 Display 实例
     */
    public static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From API 30 the context's own display is preferred; a non-visual context (such as the
        // application) has none and throws, so the default display is the fallback.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            Display display = null;
            try {
                display = context.getDisplay();
            } catch (UnsupportedOperationException ignored) {
            }
            if (display == null) {
                display = windowManager.getDefaultDisplay();
            }
            return display;
        } else {
            return windowManager.getDefaultDisplay();
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics reports the full real size of the display, whereas the resource metrics
        // used by getScreenWidth and getScreenHeight may leave out areas taken by system bars.
        WLCGScreenUtils.getDisplay(context).getRealMetrics(outMetrics);
        return outMetrics;
    }


    public static float getDensity(Activity activity) {
        // Works with any Context through getDisplayMetrics; the Activity parameter type only
        // narrows the callers.
        DisplayMetrics dm = getDisplayMetrics(activity);
        return dm.density;
    }


    public static int getDensityDpi(Activity activity) {
        DisplayMetrics dm = getDisplayMetrics(activity);
        return dm.densityDpi;
    }


    /**
     * 判断是否是刘海屏
     */
    public static boolean getDeviceBrand(Context context) {
        // Returns whether the screen has a notch by delegating to isNotchScreen; no brand code is
        // returned.
        return isNotchScreen(context);
    }


    /**
     * 获取刘海屏的高度
     *
     * @param context
     * @return 0 if it is not a notch screen.
     */
    public static int getNotchHeight(Context context) {
        // On API 28 and later only the DisplayCutout decides whether there is a notch; the brand
        // table is used here only for the size, when the inset reads 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            boolean isNotchScreen = isNotchScreenForAndroidP(context);
            if (isNotchScreen) {
                int notchHeight = getNotchSizeForAndroidP(context);
                // A detected cutout whose left and top safe insets are both 0 falls back to the
                // brand-based height.
                return notchHeight == 0 ? getNotchScreenHeight(context) : notchHeight;
            } else {
                return 0;
            }
        } else {
            // Below API 28, isNotchScreen still runs the DisplayCutout check, but it only reads
            // cutouts at API 28 or above, so only the brand-specific paths can report a notch here
            // and supply its size.
            return isNotchScreen(context) ? getNotchScreenHeight(context) : 0;
        }
    }

    /**
     * 按品牌获取刘海屏高度
     *
     * @param context
     * @return height or 0 if the brand is not supported.
     */
    private static int getNotchScreenHeight(Context context) {
        // Upper-casing makes the substring checks case-insensitive; the first matching brand wins,
        // and "MI" matches any brand containing those letters, such as XIAOMI or REDMI.
        String BRAND = android.os.Build.BRAND.trim().toUpperCase();
        if (BRAND.contains("HUAWEI") || BRAND.contains("HONOR")) {
            WLLog.d("device brand", "HUAWEI");
            return getNotchSizeAtHuawei(context);
        } else if (BRAND.contains("OPPO")) {
            WLLog.d("device brand", "OPPO");
            return getNotchSizeAtOppo();
        } else if (BRAND.contains("VIVO")) {
            WLLog.d("device brand", "VIVO");
            return getNotchSizeAtVivo(context);
        } else if (BRAND.contains("MI")) {
            WLLog.d("device brand", "MI");
            return getNotchSizeAtXiaoMi(context);
        }
        // An unrecognised brand reports 0 even when a notch was detected.
        return 0;
    }

    /**
     * 获取华为刘海高度，接口返回为空时返回 -1
     */
    public static int getNotchSizeAtHuawei(Context context) {
        // This initial value is kept if reflection throws, so a failure returns 0, while a call
        // that returns null gives -1.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded through the caller's class loader; where the class is absent, the exception
            // is caught and the default above is kept.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second element of the returned array is used as the height.
        return ret != null ? ret[1] : -1;
    }

    // VIVO 是否有刘海的特性值
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;
    // VIVO 是否有圆角的特性值
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;

    private static int getNotchSizeAtVivo(Context context) {
        // A fixed 32 dp converted to pixels for the current density, not read from the device.
        return WLCGScreenUtils.dp2px(context, 32);
    }


    /**
     * 获取小米刘海屏的高度
     *
     * @param context
     * @return height or 0
     */
    public static int getNotchSizeAtXiaoMi(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        // Framework dimen lookup; 0 when the resource does not exist.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 获取 OPPO 刘海尺寸
     */
    public static int getNotchSizeAtOppo() {
        // A fixed constant, independent of device and density.
        return 80;
    }

    /**
     * 获取 Android P 版本的刘海尺寸，优先取左侧安全距离，其次取顶部安全距离
     * return 0 default
     */
    @SuppressLint("NewApi")
    public static int getNotchSizeForAndroidP(Context context) {
        int ret = 0;
        // Needs an Activity whose decor view is attached: getRootWindowInsets returns null before
        // attachment, and the result is then 0.
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int Version = android.os.Build.VERSION.SDK_INT;
            WindowInsets wmWindowInsets = decorView.getRootWindowInsets();
            if (null != wmWindowInsets && Version >= 28) {
                DisplayCutout wmcutout = wmWindowInsets.getDisplayCutout();
                if (wmcutout == null) {
                    return 0;
                }
                List<Rect> cutouts = wmcutout.getBoundingRects();
                // A cutout object with no bounding rectangles is treated as no notch.
                if (cutouts == null || cutouts.size() == 0) {
                    return 0;
                }
                // The left inset wins over the top one; if both are 0 the result stays 0, which
                // getNotchHeight then replaces with the brand height.
                if (wmcutout.getSafeInsetLeft() > 0) {
                    // notch in the left
                    ret = wmcutout.getSafeInsetLeft();
                } else if (wmcutout.getSafeInsetTop() > 0) {
                    // Top
                    ret = wmcutout.getSafeInsetTop();
                }
            }
        }
        return ret;
    }


    /**
     * 判断是否是刘海屏
     *
     * @param context
     * @return
     */
    public static boolean isNotchScreen(Context context) {
        boolean ret = false;
        String BRAND = android.os.Build.BRAND.trim().toUpperCase();
        if (BRAND.contains("HUAWEI") || BRAND.contains("HONOR")) {
            //"HUAWEI","HONOR"
            WLLog.d("device brand", "HUAWEI");
            ret = isNotchInScreenAtHuawei(context);
        } else if (BRAND.contains("OPPO")) {
            //"OPPO"
            WLLog.d("device brand", "OPPO");
            ret = isNotchInScreenAtOppo(context);
        } else if (BRAND.contains("VIVO")) {
            //"vivo"
            WLLog.d("device brand", "VIVO");
            ret = isNotchInScreenAtVivo(context);
        } else if (BRAND.contains("MI")) {
            //"XiaoMi"
            WLLog.d("device brand", "MI");
            ret = isNotchInScreenAtXIAOMI(context);
        }
        // The cutout check is OR-ed in, so any brand can still be detected through the API 28
        // cutout, and a true brand result stands even without a cutout.
        return ret || isNotchScreenForAndroidP(context);
    }

    /**
     * 华为判断是否有刘海
     */
    private static boolean isNotchInScreenAtHuawei(Context context) {
        // A boxed Boolean, because the reflective call may return null; Boolean.TRUE.equals then
        // maps null or a failure to false.
        Boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
            WLLog.d("NotchScreenUtil", "this Huawei device has notch in screen\uff1f" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.TRUE.equals(ret);
    }

    /**
     * OPPO 判断是否有刘海
     */
    private static boolean isNotchInScreenAtOppo(Context context) {
        // Answered by a package-manager system feature flag, so no reflection is needed.
        boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        WLLog.d("NotchScreenUtil", "this OPPO device has notch in screen\uff1f" + ret);
        return ret;
    }

    /**
     * VIVO 机型判断是否有刘海
     */
    private static boolean isNotchInScreenAtVivo(Context context) {
        Boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // The call is static, so the class object passed as receiver is ignored; the argument
            // is the vivo notch feature value declared above.
            ret = (Boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
            WLLog.d("NotchScreenUtil", "this VIVO device has notch in screen\uff1f" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.TRUE.equals(ret);
    }

    /**
     * 小米判断是否有刘海
     */
    private static boolean isNotchInScreenAtXIAOMI(Context context) {
        boolean ret = false;
        Integer notch = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = "ro.miui.notch";
            params[1] = Integer.valueOf(0);
            // getInt has a default of 0, so an absent property reads as 0; only exactly 1 counts
            // as a notch.
            notch = (Integer) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check guards the unboxing, since the reflective result is cast to Integer.
        if (null != notch && notch == 1) {
            ret = true;
        }
        return ret;
    }

    /**
     * Android P 及以上通过 DisplayCutout 判断是否是刘海屏
     */
    private static boolean isNotchScreenForAndroidP(Context context) {
        // Contexts that are not an Activity have no window to inspect and always give false.
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView != null) {
                int Version = android.os.Build.VERSION.SDK_INT;
                WindowInsets wmWindowInsets = decorView.getRootWindowInsets();
                // An unattached decor view yields null insets, which counts as no notch.
                if (null != wmWindowInsets && Version >= 28) {
                    DisplayCutout wmcutout = wmWindowInsets.getDisplayCutout();
                    if (wmcutout == null) {
                        return false;
                    }
                    List<Rect> cutouts = wmcutout.getBoundingRects();
                    if (cutouts == null || cutouts.size() == 0) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static Point getScreenDefaultSize(Context context) {
        Display display = getDisplay(context);
        Point point = new Point();
        // getRealSize gives the full display size in pixels, matching getDisplayMetrics rather
        // than getScreenWidth/getScreenHeight.
        display.getRealSize(point);
        return point;
    }

    public static int getScreenHeight(Context context) {
        // Resource display metrics, which can differ from the real size reported by
        // getScreenDefaultSize.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取当前屏幕的方向
     * @return Configuration.ORIENTATION_PORTRAIT: 竖屏<p>
     *          Configuration.ORIENTATION_LANDSCAPE: 横屏
     */
    public static int getScreenOrientation(Context context) {
        try {
            DisplayMetrics dm = getDisplayMetrics(context);
            // Width over height. Example: 1080 x 2340 gives about 0.46, so portrait; 2340 x 1080
            // gives about 2.17, so landscape; 1000 x 1000 gives 1.0, which defers to the
            // configuration.
            float ratio = dm.widthPixels * 1.0f / dm.heightPixels;
            // Ratios strictly between 3:4 and 4:3 are too close to square to judge from size, so
            // the current configuration's orientation decides.
            if (ratio > 0.75f && ratio < 1.3333334f)
                return context.getResources().getConfiguration().orientation;
            if (ratio > 1.0f)
                return Configuration.ORIENTATION_LANDSCAPE;
            return Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the metrics throws; landscape is then reported.
        return Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        try {
            // Reads the status_bar_height id from the internal framework R class through
            // reflection; if that fails, the public getIdentifier lookup in the android package is
            // used, and the result is 0 if that finds nothing too.
            Class c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return statusBarHeight;

    }

    private static boolean isAndroidBox() {
        // Matched case-insensitively against two model substrings that mark box devices.
        String model = android.os.Build.MODEL.toLowerCase();
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.contains("cm201") || model.contains("hg680")) {
            return true;
        }
        return false;
    }
    public static void hideBottomUIMenu(final Window window) {
        // This window flag hides the status bar for the whole window, separately from the view
        // flags set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int uiOptions;

        if (isAndroidBox()) {
            // 盒子设备不隐藏导航栏
            uiOptions =
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // IMMERSIVE_STICKY lets the user reveal the hidden bars with a swipe, after which they
            // hide again.
            uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Replaces the decor view's whole system UI visibility value rather than adding to it.
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * sp 转 px
     *
     * @param mContext
     * @param sp
     * @return
     */
    public static int sp2px(Context mContext, int sp) {
        // 获取字体缩放密度
        float density = mContext.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the same sp value grows with a
        // larger system font; rounding works as in dp2px.
        return (int) (density * sp + 0.5f);
    }


    /**
     * 显示标题栏并将其高度设为状态栏高度
     *
     * @param activity
     * @param ll_title_bar
     */
    @SuppressLint("Range")
    public static void initTitleBar(Activity activity, LinearLayout ll_title_bar) {
        ll_title_bar.setVisibility(View.VISIBLE);
        int statusBarHeight = getStatusBarHeight(activity);
        // The cast requires the title bar's parent to be a LinearLayout; other layout params types
        // throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_title_bar.getLayoutParams();
        // The bar's height becomes the status bar height, so it fills exactly that strip.
        linearParams.height = statusBarHeight;
        ll_title_bar.setLayoutParams(linearParams);
    }
}
