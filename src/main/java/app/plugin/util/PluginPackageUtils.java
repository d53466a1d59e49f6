/*
 * Reads package information straight from an APK file that may not be installed.
 * loadResourcesFromApk rewrites the archive's ApplicationInfo so that PackageManager can build a
 * Resources object backed by the file. To do this, it points source paths at the APK, assigns a
 * data directory and copies the host's shared libraries. getApkVersionCode reads the archive's
 * version code and reports -1 on any failure.
 */
package app.plugin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import java.io.File;

public abstract class PluginPackageUtils {

    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PackageManager");

    public static Resources loadResourcesFromApk(Context context, File apkFile, String dataDirName) throws PackageManager.NameNotFoundException {
        // getPackageArchiveInfo returns null for a file it cannot parse, so the next line would
        // then throw NullPointerException instead of NameNotFoundException.
        PackageInfo packageArchiveInfo = context.getPackageManager()
                .getPackageArchiveInfo(apkFile.getAbsolutePath(), 16384);
        packageArchiveInfo.applicationInfo.nativeLibraryDir = null;
        File dataDir;
        // API 24 and later use the app's own data directory; older releases use a subdirectory of
        // the files directory named by dataDirName.
        if (Build.VERSION.SDK_INT >= 24) {
            dataDir = context.getDataDir();
        } else {
            dataDir = new File(context.getFilesDir(), dataDirName);
        }
        // The mkdirs result is ignored, so an existing directory is fine and a failure here is not
        // reported.
        dataDir.mkdirs();
        packageArchiveInfo.applicationInfo.dataDir = dataDir.getAbsolutePath();
        String apkPath = apkFile.getAbsolutePath();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // point the archive's application info at the apk so its resources can be loaded
        applicationInfo.publicSourceDir = apkPath;
        applicationInfo.sourceDir = apkPath;
        // Gives the APK the same shared library files as the host app, so resources from those
        // libraries resolve the same way.
        applicationInfo.sharedLibraryFiles = context.getApplicationInfo().sharedLibraryFiles;
        return packageManager.getResourcesForApplication(packageArchiveInfo.applicationInfo);
    }

    public static long getApkVersionCode(Context context, File apkFile) {
        try {
            // A null archive info or any other failure is caught below, so callers only see -1.
            PackageInfo packageArchiveInfo = context.getPackageManager()
                    .getPackageArchiveInfo(apkFile.getAbsolutePath(), 16384);
            // Below API 28 only the int versionCode exists; from 28, getLongVersionCode also
            // carries the major version in the high bits.
            if (Build.VERSION.SDK_INT < 28) {
                return packageArchiveInfo.versionCode;
            }
            return packageArchiveInfo.getLongVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
            WLLog.e(logTag, "getFileVersionCode fail\uff1a" + WLCGCommonUtils.getStackFromException(e));
            return -1L;
        }
    }
}
