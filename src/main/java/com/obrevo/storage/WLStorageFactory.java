/*
 * Keeps one process-wide factory that picks a key-value storage backend and hands out one cached
 * store per namespace for each backend. When the class initializes, it tries to load the mmkv
 * native library and sets the storage type to 2 (MMKV) if that works, or 1 (SharedPreferences) if
 * it does not. getStorageProtocol reads that type on every call, so a later setStorageType call
 * changes only the lookups made after it. The factory also reads the host app's package details
 * and manifest meta-data into a HostAppInfo. It keeps that result once a read has fully succeeded.
 */
package com.obrevo.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.obrevo.storage.entity.HostAppInfo;
import com.obrevo.storage.internal.MMKVStorageImpl;
import com.obrevo.storage.internal.SpStorageImpl;
import com.obrevo.utils.WLCGConfigUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.entity.SdkChannelEnum;

import java.util.HashMap;

public class WLStorageFactory {
    /**
     * Static initializers run in textual order, so TAG is set before the static block below logs
     * with it.
     */
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("WLStorageFactory");
    /**
     * 1 selects SharedPreferences and 2 selects MMKV; getStorageProtocol treats any value other
     * than 2 as SharedPreferences.
     */
    private int mStorageType = 1;
    /**
     * Each namespace gets one store per backend, so repeated lookups return the same object;
     * nothing in this class removes entries.
     */
    private final HashMap<String, MMKVStorageImpl> mMMKVStorageMap = new HashMap<>();
    private final HashMap<String, SpStorageImpl> mSpStorageMap = new HashMap<>();
    /**
     * Stays false until a full read succeeds, so getStorageHostAppInfo rereads the package on
     * every call after a failure.
     */
    private boolean loadAppInfoSuccess = false;
    private boolean debugMode = false;
    private HostAppInfo mHostAppInfo;

    static {
        // Runs once at class initialization. getInstance() initializes the holder, which builds
        // the instance with type 1. The type then becomes 2 only if the mmkv library loads.
        WLLog.d(TAG, "version\uff1a1.1.0 BuildConfig.sdkChannel:Main");
        SdkChannelEnum sdkChannel = SdkChannelEnum.create("Main");
        sdkChannel.ordinal();
        // MMKV存储方式; SharedPreferences where the MMKV native library cannot load
        getInstance().setStorageType(isMMKVLoadable() ? 2 : 1);
    }

    /**
     * Catches Throwable because a missing or incompatible native library is reported as
     * UnsatisfiedLinkError, which is an Error rather than an Exception.
     */
    private static boolean isMMKVLoadable() {
        try {
            System.loadLibrary("mmkv");
            return true;
        } catch (Throwable e) {
            WLLog.w(TAG, "mmkv native library not loadable, use SharedPreferences");
            return false;
        }
    }

    /**
     * The JVM initializes this holder on the first getInstance() call, which gives one lazily
     * built instance without explicit locking.
     */
    private static class StorageFactoryHolder {
        private static final WLStorageFactory factory = new WLStorageFactory();
    }

    public static WLStorageFactory getInstance() {
        return StorageFactoryHolder.factory;
    }

    private WLStorageFactory() {
    }

    /**
     * Creates the store for a namespace on first request and reuses it afterwards;
     * getSpStorageImpl does the same with the SharedPreferences map.
     */
    private StorageProtol getMMKVStorageImpl(String namespace) {
        MMKVStorageImpl storageImpl = mMMKVStorageMap.get(namespace);
        if (null == storageImpl) {
            storageImpl = new MMKVStorageImpl(namespace);
            mMMKVStorageMap.put(namespace, storageImpl);
        }
        return storageImpl;
    }

    private StorageProtol getSpStorageImpl(String namespace) {
        SpStorageImpl storageImpl = mSpStorageMap.get(namespace);
        if (null == storageImpl) {
            storageImpl = new SpStorageImpl(namespace);
            mSpStorageMap.put(namespace, storageImpl);
        }
        return storageImpl;
    }

    /**
     * Returns the cached object once a load has succeeded. Otherwise it builds a fresh HostAppInfo
     * and rereads the package. If an exception escapes partway, the partly filled object is still
     * returned and the next call tries again.
     */
    public HostAppInfo getStorageHostAppInfo(Context context) {
        if (mHostAppInfo == null || !loadAppInfoSuccess) {
            mHostAppInfo = new HostAppInfo();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                long versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);

                mHostAppInfo.setPackageName(packageInfo.packageName);
                mHostAppInfo.setVersionCode(versionCode);
                mHostAppInfo.setVersionName(packageInfo.versionName);

                mHostAppInfo.setApplicationClassName(packageInfo.applicationInfo.className);
                mHostAppInfo.setProviderName(WLCGConfigUtils.getOperator(context));

                ApplicationInfo appInfo = null;
                try {
                    // A failure here only logs and leaves appInfo null. The code then takes the
                    // default branch below instead of aborting the whole load.
                    appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    WLLog.e(TAG, "getStorageHostAppInfo: " + e);
                }

                Bundle metaData;
                if (appInfo != null && (metaData = appInfo.metaData) != null) {
                    // A missing key reads as 0. Example: WLSDK_INIT_PROCESS_TYPE=1 with no
                    // WLSDK_INIT_PROCESS_NAME makes the main process name the designated one, and
                    // the warning below is logged.
                    int initProcessType = metaData.getInt("WLSDK_INIT_PROCESS_TYPE", 0);
                    WLLog.d(TAG, "initProcessType: " + initProcessType);
                    mHostAppInfo.setPluginInitType(initProcessType);

                    String appMainProcessName = appInfo.processName;
                    mHostAppInfo.setAppMainProcessName(appMainProcessName);

                    if (initProcessType == 1) {
                        //指定进程
                        String designateInitProcessName = appInfo.metaData.getString("WLSDK_INIT_PROCESS_NAME", appInfo.processName);
                        if (TextUtils.equals(designateInitProcessName, appInfo.processName)) {
                            WLLog.w(TAG, "-----当前sdk加载使用了指定进程模式，但是没有配置指定的进程名或者指定了主进程名，默认使用主进程，只在主进程加载--------");
                        }
                        mHostAppInfo.setDesignateInitProcessName(designateInitProcessName);
                    }
                } else {
                    // Reached when the application info or its meta-data is absent. The package
                    // name then stands in for the main process name.
                    WLLog.d(TAG, "use default value");
                    //主进程整个生命周期加载
                    mHostAppInfo.setPluginInitType(0);
                    mHostAppInfo.setAppMainProcessName(context.getPackageName());
                }
                loadAppInfoSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                WLLog.e(TAG, "getHostAppInfo has exception:" + e);
            }
            WLLog.d(TAG, "getStorageHostAppInfo: " + mHostAppInfo.toString());
        }
        return mHostAppInfo;
    }

    /**
     * init(context) runs on every call, including for stores taken from the cache.
     */
    public StorageProtol getStorageProtocol(Context context, String namespace) {
        WLLog.d(TAG, "getStorageProtocol: " + namespace);
        StorageProtol storageProtocol;
        if (mStorageType != 2) {
            // sp存储方式
            storageProtocol = getSpStorageImpl(namespace);
        } else {
            //MMKV存储方式
            storageProtocol = getMMKVStorageImpl(namespace);
        }
        storageProtocol.init(context);
        return storageProtocol;
    }

    public int getStorageType() {
        return mStorageType;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setStorageType(int storageType) {
        this.mStorageType = storageType;
        WLLog.d(TAG, "setStorageEnum: " + storageType);
    }

}
