/*
 * Helpers that size files and copy images into a share_images folder under the app's external
 * files directory. Copies go to newly named files. Both copy routines print or swallow errors
 * instead of throwing, so callers get a File back even when nothing was written.
 */
package com.eltetix.share.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;

public class KuroShareUtil {

    /**
     * Creates only the last folder level with mkdir and ignores its result; the folder is resolved
     * again on every call.
     */
    private static File getParentFile(Context context) {
        File selfDir = new File(context.getExternalFilesDir(null), "share_images");
        if (!selfDir.exists()){
            selfDir.mkdir();
        }
        return selfDir;
    }

    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        return getFileSize(new File(filePath));
    }

    /**
     * Reads the length through a FileChannel. Null, missing files, directories and any error all
     * yield 0, so callers cannot tell an empty file from a failure. Closing the channel also
     * closes its stream.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        FileChannel fc = null;
        try {
            if (file.exists() && file.isFile()) {
                FileInputStream fis = new FileInputStream(file);
                fc = fis.getChannel();
                size = fc.size();
            }
        } catch (Throwable th) {
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (Throwable th) {
            }
        }
        return size;
    }

    /**
     * Plain substring test on absolute paths: any file whose path contains the folder's path
     * counts as inside it, and names are not normalised first.
     */
    public static boolean isInCacheDir(Context context, File file) {
        return file.getAbsolutePath().contains(getParentFile(context).getAbsolutePath());
    }

    /**
     * 拷贝到私有权限的文件夹
     */
    public static File copyToSelfDir(Context context, File file) {
        String fileName = null;//本地文件名字
        // Keeps only the text after the last '/'; with no slash, fileName stays null and the name
        // ends in "_null". For /sdcard/a.png the target is <millis>kuro_share_<uuid>_a.png.
        int junctionIndex = file.getPath().lastIndexOf('/');
        if (junctionIndex != -1) {
            fileName = file.getPath().substring(junctionIndex + 1);
        }
        File targetFile = new File(getParentFile(context), System.currentTimeMillis() + "kuro_share_"
                + UUID.randomUUID().toString() + "_" + fileName);
        copyFile(file, targetFile);
        return targetFile;
    }

    public static File copyToSelfDir(Context context, byte[] bytes) {
        File targetFile = new File(getParentFile(context), System.currentTimeMillis() + "kuro_share_"
                + UUID.randomUUID().toString() + "_" +"bytesImg");
        // The target is returned even if the write failed.
        copyFile(bytes, targetFile);
        return targetFile;
    }


    /**
     * Copies in 2048-byte chunks and overwrites the target; if the source does not exist, nothing
     * is created. The finally block closes the streams again to cover the exception path.
     */
    public static void copyFile(File sourceFile, File targetFile) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (sourceFile.exists()) {
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(targetFile);
                byte buffer[] = new byte[2048];
                int i;
                while ((i = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, i);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes the whole array in one call, replacing any existing target content.
     */
    public static void copyFile(byte[] sourceFile, File targetFile) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(targetFile);
            outputStream.write(sourceFile);
            outputStream.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
