/*
 * Adds a directory to a ClassLoader's native library search path, choosing a helper by Android
 * version. NativeLibraryPathV25 is used from API 25 preview builds upward, and
 * NativeLibraryPathV23 otherwise. If the chosen helper throws, the code falls back one step: V25
 * falls back to V23, and V23 falls back to editing the loader's pathList.nativeLibraryDirectories
 * array by reflection. Exceptions thrown by a fallback are not caught here and reach the caller.
 */
package com.obrevo.utils;

import android.os.Build;

import com.obrevo.utils.log.WLLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import ksl.NativeLibraryPathV23;
import ksl.NativeLibraryPathV25;

/**
 * 向ClassLoader添加native库目录
 */
public class WLCGInstallNativeLibraryUtils {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("InstallNativeLibraryUtils");

    public static final void install(ClassLoader loader, File addingDir)
            throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        // A null or missing directory is logged and ignored without touching the loader.
        if (addingDir == null || !addingDir.exists()) {
            WLLog.e(TAG, "installNativeLibraryPath, folder %s is illegal " + addingDir);
            return;
        }
        // API 25 counts as the newer case only on a preview build, where PREVIEW_SDK_INT is
        // non-zero; a release API 25 device takes the V23 branch.
        if ((Build.VERSION.SDK_INT == 25 && Build.VERSION.PREVIEW_SDK_INT != 0) || Build.VERSION.SDK_INT > 25) {
            try {
                NativeLibraryPathV25.addNativeLibraryPath(loader, addingDir);
            } catch (Throwable e) {
                WLLog.e(TAG, "installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23"
                        + Build.VERSION.SDK_INT, e);
                NativeLibraryPathV23.addNativeLibraryPath(loader, addingDir);
            }
        } else {
            try {
                NativeLibraryPathV23.addNativeLibraryPath(loader, addingDir);
            } catch (Throwable e) {
                WLLog.e(TAG, "installNativeLibraryPath, v23 fail, sdk: %d, error: %s, try to fallback to V14"
                        + Build.VERSION.SDK_INT, e);
                // The loader's pathList object is fetched by reflection, and its
                // nativeLibraryDirectories File array is then replaced as a whole.
                final Field pathListField = WLCGShareReflectUtil.findField(loader, "pathList");
                Object dexPathList = pathListField.get(loader);
                final Field nativeLibraryDirectoriesField = WLCGShareReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
                final File[] oldNativeLibraryDirectories = (File[]) nativeLibraryDirectoriesField.get(dexPathList);

                // addingDir goes first and any equal existing entry is dropped. For example, old
                // [a, x, b] with x added gives [x, a, b], so repeated installs do not grow the
                // array.
                final ArrayList<File> newNativeLibraryDirectories = new ArrayList<>(oldNativeLibraryDirectories.length + 1);
                newNativeLibraryDirectories.add(addingDir);

                for (File oldNativeLibraryDirectory : oldNativeLibraryDirectories) {
                    if (!addingDir.equals(oldNativeLibraryDirectory)) {
                        newNativeLibraryDirectories.add(oldNativeLibraryDirectory);
                    }
                }
                final File[] newArray = newNativeLibraryDirectories.toArray(new File[0]);
                nativeLibraryDirectoriesField.set(dexPathList, newArray);
            }
        }
    }
}
