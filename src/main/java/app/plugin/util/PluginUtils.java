/*
 * Static helpers for plugin start-up: they resolve a plugin APK's name, build a device-info JSON
 * string, and decide whether the current process should run an update or an install. Both process
 * checks read the stored host app info, take the plugin init type, and compare the current process
 * name with either the main process name or the designated init process name. Results are
 * returned, not cached.
 */
package app.plugin.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.obrevo.storage.WLStorageFactory;
import com.obrevo.storage.entity.HostAppInfo;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGDeviceUtil;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGProcessUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.entity.WLUpdateBase;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class PluginUtils {
    public static String deviceInfoCache;

    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PluginUtils");

    //插件plugin_name
    public static String getPluginName2(Context context, File dexFile) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String pluginName;

        try {
            //1.从插件apk的字符串资源中获取
            String dexFileName = dexFile.getName();
            // Keeps only the text before the first dot as the name passed to loadResourcesFromApk;
            // "plugin.apk" gives "plugin" and "a.b.apk" gives "a".
            dexFileName = dexFileName.split("\\.")[0];
            PackageInfo packageArchiveInfo = context.getPackageManager()
                    .getPackageArchiveInfo(dexFile.getAbsolutePath(), 16384);
            Resources resources = PluginPackageUtils.loadResourcesFromApk(context, dexFile, dexFileName);
            // If the resource is missing, getIdentifier returns 0 and getString then throws. A
            // null archive info throws as well, and both cases land in the catch below.
            int identifier = resources.getIdentifier("obrevo_plugin_name", "string", packageArchiveInfo.packageName);
            pluginName = resources.getString(identifier);
        } catch (Exception e) {
            e.printStackTrace();
            WLLog.e(TAG, "getPluginFilePluginName get string resource [obrevo_plugin_name] fail:"
                    + WLCGCommonUtils.getStackFromException(e));
            // Any failure resets the name to null so the class-based fallback runs.
            pluginName = null;
        }

        // isEmpty treats both null and an empty resource string as "not found".
        if (TextUtils.isEmpty(pluginName)) {//从 plugin_name 数值没获取到
            //2.使用WLCGPluginInfo的getPluginName获取
            //先获取插件的 Application 类名
            String applicationName;
            try {
                // The archive is parsed a second time here; a null result or missing
                // applicationInfo throws and is caught, leaving the class name null.
                applicationName = context.getPackageManager()
                        .getPackageArchiveInfo(dexFile.getAbsolutePath(), 16384).applicationInfo.className;
            } catch (Exception e) {
                e.printStackTrace();
                WLLog.e(PluginPackageUtils.logTag, "getFileApplicationName fail：" + WLCGCommonUtils.getStackFromException(e));
                applicationName = null;
            }
            // With no Application declared in the APK, a fixed framework class name is used
            // instead.
            if (TextUtils.isEmpty(applicationName)) {//没找到application
                //用Framework的接口
                applicationName = "com.eldanex.hotfix_sdk.HotFixApp";
            }
            // The cache directory receives the optimized dex. The host class loader is the parent,
            // so WLCGPluginInfo resolves to the host's copy, and the cast below works only if the
            // plugin class implements that same type.
            ClassLoader classLoader = new DexClassLoader(dexFile.getAbsolutePath(),
                    context.getCacheDir().getAbsolutePath(),
                    null, context.getClassLoader());

            //使用包内配置的Application内的getPluginName方法获取
            Class<?> clazz = classLoader.loadClass(applicationName); //获取JAVA Class
            WLCGPluginInfo hofixApp = (WLCGPluginInfo) clazz.newInstance(); //创建实例并转为 WLCGPluginInfo
            pluginName = hofixApp.getPluginName();

        }
        // This can still be null or empty if getPluginName returns that.
        return pluginName;
    }


    //获取拓展的设备信息
    public static String getDeviceInfoJson(Application application) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("osCategory", "ANDROID");
        deviceInfo.put("os", "Android");
        deviceInfo.put("btype", Build.MODEL);
        deviceInfo.put("clientVer", "container_5.6.8-demo-20250429");
        deviceInfo.put("deviceType", WLCGDeviceUtil.INSTANCE.getDeviceType(application));
        deviceInfo.put("osVer", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        deviceInfo.put("isOneLine", "1");
        return WLCGGsonUtils.toJSONString(deviceInfo);
    }


    //是否在Application中更新
    public static boolean isUpdateProcess(Context context, WLUpdateBase updateBase) {

        String checkStr = "checkUpdateEnv";
        if (context == null) {
            WLLog.w(TAG, "check update,context is null!!!");
            return false;
        }
        if (updateBase == null) {
            WLLog.e(TAG, String.format("when [%s] found [%s] is null", checkStr, "updateBase"));
            throw new IllegalArgumentException("wlPluginUpdate can not be null!");
        }
        HostAppInfo hostAppInfo = WLStorageFactory.getInstance().getStorageHostAppInfo(context);
        int sdkInitType = hostAppInfo.getPluginInitType();
        String currentProcessName = WLCGProcessUtils.getCurrentProcessName(context);
        WLLog.v(TAG, "check update,currentProcessName:" + currentProcessName + " sdkInitType=" + sdkInitType);
        boolean has;
        // Only init type 1 uses the designated process; every other value, including 0 and unknown
        // ones, requires the main process. This differs from isInitProcess.
        if (sdkInitType == 1) { //指定进程初始化
            // TextUtils.equals is null-safe and treats two nulls as equal, so a null process name
            // matches a null stored name.
            has = TextUtils.equals(currentProcessName, hostAppInfo.getDesignateInitProcessName());
            if (!has) {
                WLLog.w(TAG, "The current process is not the designate process, skip this update");
            }
        } else { //其他方式均在主进程更新
            has = TextUtils.equals(currentProcessName, hostAppInfo.getAppMainProcessName());
            if (!has) {
                WLLog.w(TAG, "The current process is not the main process, skip this update");
            }
        }
        return has;
    }

    //是否在Application中初始化
    public static boolean isInitProcess(Application application) {
        if (application == null) {
            WLLog.w(TAG, "check install,context is null!!!");
            return false;
        }
        HostAppInfo hostAppInfo = WLStorageFactory.getInstance().getStorageHostAppInfo(application);
        int sdkInitType = hostAppInfo.getPluginInitType();
        String currentProcessName = WLCGProcessUtils.getCurrentProcessName(application);
        WLLog.v(TAG, "check install,currentProcessName:" + currentProcessName + " sdkInitType=" + sdkInitType);
        // Starts as true, so any init type other than 0 or 1 (for example 2) allows initialisation
        // in every process.
        boolean has = true;
        switch (sdkInitType) {
            case 0: //主进行初始化
                has = TextUtils.equals(currentProcessName, hostAppInfo.getAppMainProcessName());
                break;
            case 1: //指定进程初始化
                has = TextUtils.equals(currentProcessName, hostAppInfo.getDesignateInitProcessName());
                break;
        }
        return has;
    }
}
