package com.kr.android.core.feature.share.platform;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.kr.android.core.manager.ShareManager;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ImageFormatChecker;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base of the per-platform share handlers. ShareManager sets the activity the share starts from and
 * calls share once; the handler reports exactly one outcome through KRManager's
 * notifyInternalShareSuccess / notifyInternalShareError (102 when the client app is missing, -1 for
 * other local failures).
 *
 * @param <T> the platform's share data
 */
public abstract class BaseShare<T> {
    /**
     * This tag is used only in the log lines of this class.
     */
    private static final String TAG = "BaseShare";

    /**
     * Cache sub-folder the shared images are written to when no folder is given; it is the folder
     * ShareSdkShare passes too, and KrFileProvider's paths must cover it.
     */
    private static final String SHARE_IMAGE_DIR = "shareCache";

    private Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public abstract void share(T shareData);

    /**
     * Writes the image to the share cache folder of the activity; see
     * {@link #saveImageToAlbum(String, byte[], ShareManager.SaveImageToAlbumListener)}.
     */
    protected void saveImageToAlbum(byte[] image, ShareManager.SaveImageToAlbumListener listener) {
        // Without an activity the path is null. new File(null) then throws inside the save, and
        // the listener gets an empty path.
        String dirPath = mActivity == null ? null
                : new File(mActivity.getCacheDir(), SHARE_IMAGE_DIR).getAbsolutePath();
        saveImageToAlbum(dirPath, image, listener);
    }

    /**
     * Writes the image bytes to a new file in dirPath, named by time with the suffix of the detected
     * format, and hands the file path to the listener on the calling thread; any failure hands on an
     * empty path.
     */
    protected void saveImageToAlbum(String dirPath, byte[] image, ShareManager.SaveImageToAlbumListener listener) {
        String pathName = "";
        try {
            File dir = new File(dirPath);
            // mkdirs is tried only when no directory exists. It also fails when a plain file sits
            // at that path.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Create dir failed: " + dirPath);
            }
            // The name comes from the current time in milliseconds, with a suffix from the bytes,
            // for example 1700000000000.jpg.
            File file = new File(dir, System.currentTimeMillis() + suffixOf(image));
            // The stream is closed even when write throws. The path stays empty in that case.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(image);
                out.flush();
            }
            // The path is set only after the full write and close.
            pathName = file.getAbsolutePath();
        } catch (Exception e) {
            CpLogger.e(TAG, "Save share image failed: " + e.getMessage());
        }
        // This is always called once, even after a failure, and then with "". Listeners must treat
        // an empty path as failure.
        listener.onSuccess(pathName);
    }

    /**
     * Whether the app with this package name is installed (and visible to this app).
     */
    protected boolean isClientInstalled(String packageName) {
        if (mActivity == null) {
            return false;
        }
        try {
            // This throws NameNotFoundException when the app is missing or hidden from this app by
            // package visibility rules.
            mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String suffixOf(byte[] image) {
        // Anything other than JPG or GIF, including an unknown format, is saved as .png.
        switch (ImageFormatChecker.checkImageFormat(image)) {
            case JPG:
                return ".jpg";
            case GIF:
                return ".gif";
            default:
                return ".png";
        }
    }
}
