/*
 * Looks up a system property from up to three sources in turn: the native bridge held by AppInfo2,
 * then the build.prop file in the system root directory, then, below API 28, the hidden
 * SystemProperties class through reflection. The first non-empty result is returned, and an empty
 * string means no source had the key.
 */
package com.dravovik.crashsight.proguard;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dravovik.crashsight.crashreport.common.info.AppInfo2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

final class SystemPropertyUtil {
    /**
     * Get system property by specified key.
     */
    static String getSystemProperty(String key) {
        String property = "";
        AppInfo2 appInfo = AppInfo2.getInstance();
        
        // If AppInfo2 or its bridge is absent, property stays empty and the file lookup runs next.
        if(appInfo != null && appInfo.nativeBridge != null) {
            property = appInfo.nativeBridge.getSystemPropertyFromNative(key);
        }

        if(!TextUtils.isEmpty(property)){
            return property;
        }
        property = readBuildProp(key);

        if(!TextUtils.isEmpty(property)){
            return property;
        }

        // On API 28 and above, a miss in build.prop returns the empty value without the reflective
        // lookup.
        if (Build.VERSION.SDK_INT < 28){
            property = readSystemPropsReflect(key);
        }

        return property;
    }

    /**
     * read prop from /system/build.prop
     */
    private static String readBuildProp(String key){
        FileInputStream fis = null;
        String property = "";
        try {
            Properties pros = new Properties();
            fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            // Any read or parse failure is swallowed and the empty default is returned. The
            // finally block closes the stream whether or not loading succeeded.
            pros.load(fis);

            property = pros.getProperty(key, "");
        }catch (Throwable e) {
        }finally {
            if(fis != null) {
                try {
                    fis.close();
                }catch (Throwable e) {

                }
            }
        }
        return property;
    }

    /**
     * read prop from android.os.SystemProperties (Non-SDK)
     */
    private static String readSystemPropsReflect(String key){
        String property = "";
        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Method method = spClass.getMethod("get", new Class[]{String.class, String.class});
            // get is static, so the receiver passed here is ignored. The empty second argument is
            // the default returned for an unset key.
            Object value = method.invoke(spClass, new Object[]{key, ""});
            property = (String) value;
        } catch (Exception ignored) {

        }
        return property;
    }
}
