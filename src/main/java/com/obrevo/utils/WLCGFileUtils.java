/*
 * Static helpers for files, directories, assets and text I/O on Android: creating and deleting
 * paths, copying asset streams, hashing file contents with MD5, checking whether a path exists,
 * reading text line by line and writing strings out. On Android 10 and later, the existence check
 * falls back to a content URI lookup. Most methods catch their own exceptions, log them and return
 * a fallback such as null, false or an empty string. Only copyFile, createNewFile and
 * readTextFromAssetsFile declare IOException for the caller. The text readers and writers close
 * their streams through closeIo, and checkMd5 runs getFileMD5 and then hex encoding before it
 * compares.
 */
package com.obrevo.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.obrevo.utils.log.WLLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ksl.HexFormatter;

/**
 * 文件帮助类扩展类
 */
public final class WLCGFileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 校验文件的md5是否正确
     *
     * @param file
     * @param md5
     * @return 校验正确，返回true，否则false
     */
    public static boolean checkMd5(File file, String md5) {
        // TextUtils.equals compares case-sensitively and tolerates null, so the expected md5 must
        // use the same letter case as the hex string built from the digest.
        return TextUtils.equals(getFileMD5ToString(file), md5);
    }

    /**
     * Ignores null and prints any close exception instead of rethrowing it, so finally blocks can
     * call it without hiding an earlier error.
     */
    public static void closeIo(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a file from the APK assets to the given destination dir.
     * If a file with same name already exists in destination,
     * it can be overwritten.
     *
     * @param assetManager The Android package's asset manager.
     * @param name         The file name to be copied.
     * @param destDir      The destination directory.
     * @return path of the copied file. or null if failed.
     */
    public static String copyAssets(AssetManager assetManager, String name, String destDir) {
        // Stays null unless the copy reaches its end, which is how callers tell failure from
        // success.
        String filePath = null;
        final String APK_KEY_DIR = "";
        try {
            // The asset listing only gates the copy: a null array skips it, and an IOException
            // here is logged and yields null. The requested name is opened directly and is not
            // looked up in the list.
            String paths[] = assetManager.list(APK_KEY_DIR);
            if (paths != null) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = assetManager.open(name);
                    // If destDir does not exist, opening the output fails, is logged and null is
                    // returned. An existing file of the same name is truncated and overwritten.
                    final File file = new File(destDir, name);
                    os = new FileOutputStream(file);
                    copyFile(is, os);
                    // Set only after copyFile returns, so a copy that fails partway still returns
                    // null, although the partly written file stays on disk.
                    filePath = file.getAbsolutePath();
                } catch (IOException e) {
                    WLLog.e("TAG", "Failed to copy asset file: " + name, e);
                } finally {
                    // The two streams are closed separately, so a failure closing one still lets
                    // the other close; close errors are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }

                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            WLLog.e("TAG", "Failed to get asset file list.", e);
        }
        return filePath;
    }

    /**
     * Reads data from the input stream and writes it to the output stream.
     *
     * @param in  The input stream.
     * @param out The output stream.
     * @throws IOException
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KiB chunks until read returns -1 at end of stream. Neither stream is closed
        // or flushed here, so the caller owns both.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * 创建文件夹
     *
     * @param dir 目录文件
     * @return 创建成功返回true，否则false
     */
    public static boolean createDir(File dir) {
        // An existing path counts as success even when it is a regular file, unlike
        // createOrExistsDir, which checks isDirectory.
        if (dir.exists()) {
            return true;
        }
        boolean mkdirs = false;
        try {
            mkdirs = dir.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A false result from mkdirs, or an exception thrown by it, is logged as a warning and
        // returned as false.
        if (!mkdirs) {
            WLLog.w(TAG, "createDir[" + dir.getAbsolutePath() + "]fail");
        }
        return mkdirs;
    }

    /**
     * 创建空白文件
     *
     * @param thumbnailFile 需要创建的空白文件
     * @return
     * @throws IOException
     */
    public static boolean createNewFile(File thumbnailFile) throws IOException {
        // Any existing file is removed first so the result is a fresh empty file. The delete
        // result is ignored, so a path that cannot be deleted, such as a non-empty directory, is
        // still present and createNewFile returns false.
        if (thumbnailFile.exists()) {
            thumbnailFile.delete();
        }
        return thumbnailFile.createNewFile();
    }

    public static boolean createOrExistsDir(final File file) {
        // False for null or for a path that exists as a regular file; otherwise true once the
        // directory exists or mkdirs succeeds.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 删除文件夹
     *
     * @param dir 目录文件
     * @return 删除成功返回true，否则false
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        // 目录不存在返回true
        if (!dir.exists()) return true;
        // 不是目录返回false
        if (!dir.isDirectory()) return false;
        // 现在文件存在且是文件夹
        File[] files = dir.listFiles();
        // Children are removed first because File.delete fails on a non-empty directory. The first
        // child that fails returns false at once, and anything already removed stays gone.
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(final File file) {
        // False for null and for a directory; true when nothing exists at the path or when a
        // regular file was deleted.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static long getAvailableSpace(final String dir) {
        // StatFs.getAvailableBytes counts the bytes usable by the app on the file system holding
        // dir, which can be less than the free total because of reserved blocks.
        StatFs statFs = new StatFs(dir);
        return statFs.getAvailableBytes();
    }

    /**
     * Returns the raw 16-byte MD5 digest, or null for a null file, a file that cannot be opened or
     * read, or a missing MD5 algorithm.
     */
    private static byte[] getFileMD5(File file) {
        if (file == null) {
            return null;
        }
        DigestInputStream digestInputStream = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(fileInputStream, messageDigest);
            // Every byte read through the DigestInputStream updates the digest, so the loop only
            // needs to drain the file; the 256 KiB buffer keeps the number of read calls low on
            // large files.
            byte[] buffer = new byte[256 * 1024];
            while (true) {
                // Any non-positive read result, including -1 at end of file, ends the loop.
                if (!(digestInputStream.read(buffer) > 0)) break;
            }
            messageDigest = digestInputStream.getMessageDigest();
            // digest() finalises the hash over everything read so far.
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getFileMD5ToString(File file) {
        byte[] digest = getFileMD5(file);
        // Hex-encodes the digest with HexFormatter; a null digest from a failed read is passed in
        // as is.
        return HexFormatter.toHexString(digest);
    }

    /**
     * 获取用于保存文件的父目录
     *
     * @param context
     * @param appName
     * @return
     */
    public static File getParentDir(Context context, String appName) {
        File parentFile = null;
        // From Android 11 (API 30) the folder sits under the app's private files directory. On
        // older versions it is a folder named appName at the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android11
            parentFile = new File(context.getFilesDir(), appName);
        } else {
            parentFile = new File(Environment.getExternalStorageDirectory(), appName);
        }
        // The mkdirs result is ignored, so the returned File may name a directory that does not
        // exist.
        if (!parentFile.exists()) {
            //文件夹不存在，直接创建
            parentFile.mkdirs();
        }
        WLLog.d(TAG, "parentDir=" + parentFile.getAbsolutePath());
        return parentFile;
    }

    /**
     * True only for an existing regular file with at least one byte; each failing check logs which
     * condition failed.
     */
    public static boolean isAccessableFile(File mOldFile) {
        if (null == mOldFile) {
            WLLog.i(TAG, "isAccessableFile:file is null");
            return false;
        }
        if (!mOldFile.exists()) {
            WLLog.i(TAG, "isAccessableFile:file not exists");
            return false;
        }
        if (!mOldFile.isFile()) {
            WLLog.i(TAG, "isAccessableFile:file is not file");
            return false;
        }
        if (mOldFile.length() <= 0) {
            WLLog.i(TAG, "isAccessableFile:file length <=0");
            return false;
        }
        return true;
    }

    public static boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        // Falls through to the string overload, which adds the content URI check.
        return isFileExists(file.getAbsolutePath());
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;

        File file = new File(filePath);
        // The string is first tried as a plain file path; only when no such file exists is it
        // treated as a URI.
        return file.exists() ? true : isFileExistsApi29(filePath);
    }

    private static boolean isFileExistsApi29(String filePath) {
        // On Android 10 (API 29) and later, the string is parsed as a URI and opened read-only
        // through the ContentResolver of the context held by WLCGResUtils. A successful open
        // counts as existence, and the descriptor is closed at once. Earlier versions, or a null
        // context, give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri uri = Uri.parse(filePath);
                if (WLCGResUtils.INSTANCE.getContext() == null) return false;
                AssetFileDescriptor afd = WLCGResUtils.INSTANCE.getContext().getContentResolver().openAssetFileDescriptor(uri, "r");
                if (afd == null) return false;
                try {
                    afd.close();
                } catch (IOException e) {
                }
            } catch (FileNotFoundException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 开启文件的读写执行权限
     *
     * @param file
     */
    public static void openFilePermission(File file) {
        if (file == null) {
            WLLog.w(TAG, "[openFilePermission] file is null");
            return;
        }

        try {
            // With ownerOnly false, each setter grants the permission to all users. The && chain
            // stops at the first setter that fails, so later permissions are not attempted and the
            // failure branch is logged.
            if (file.setWritable(true, false)
                    && file.setReadable(true, false)
                    && file.setExecutable(true, false)) {
                Log.i(TAG, "[" + file.getAbsolutePath() + "] open permission success");
            } else {
                WLLog.w(TAG, "[" + file.getAbsolutePath() + "] open permission fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
            WLLog.e(TAG, "[" + file.getAbsolutePath() + "] open permission fail : " + WLCGCommonUtils.getStackFromException(e));
        }
    }

    /**
     * 读取文件第一行内容
     *
     * @param file
     * @return
     */
    public static String readFileFirstLineContent(File file) {
        // Returns "" on any error, but null when the file opens and is empty, because readLine
        // yields null at end of stream.
        String content = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));

            content = bufferedReader.readLine();
        } catch (Exception e) {
            WLLog.e(TAG, "readFileFirstLineContent:\n" + WLCGCommonUtils.getStackFromException(e));
        } finally {
            closeIo(bufferedReader);
        }
        return content;
    }

    public static final String readInfoFromFile(File file) {
        // Stays "" when the file cannot be opened or read, so callers cannot tell that apart from
        // an empty file.
        String value = "";
        BufferedReader mBufferedReader = null;
        try {
            mBufferedReader = new BufferedReader(new FileReader(file));
            StringBuilder content = new StringBuilder();
            String line = "";
            // readLine strips line terminators and each line gets "\n" added back. For example,
            // "a\r\nb" comes back as "a\nb\n": endings are normalised and a non-empty file always
            // ends with a newline.
            while ((line = mBufferedReader.readLine()) != null) {
                content.append(line + "\n");
            }
            value = content.toString();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "readInfoFromFile fail:" + e.getMessage());
        } finally {
            closeIo(mBufferedReader);
        }
        return value;
    }

    public static String readTextFromAssetsFile(Context mContext, String fileName) throws IOException {
        // A null context yields "", whereas a missing or unreadable asset rethrows the IOException
        // after logging it.
        if (null == mContext) {
            return "";
        }
        String content = "";
        BufferedReader bufReader = null;
        try {
            InputStream is = null;
            is = mContext.getAssets().open(fileName);
            bufReader = new BufferedReader(new InputStreamReader(is));
            // Same line handling as readInfoFromFile: every line, the last included, ends with
            // "\n" in the result.
            StringBuffer sbBuffer = new StringBuffer();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sbBuffer.append(line);
                sbBuffer.append("\n");
            }
            content = sbBuffer.toString();
        } catch (IOException e) {
            Log.e(TAG, "readTextFromAssetsFile [" + fileName + "] fail", e);
            throw e;
        } finally {
            // Closing bufReader also closes the asset stream beneath it.
            closeIo(bufReader);
        }
        return content;
    }

    /**
     * 将内容写入文件
     *
     * @param content
     * @param mMaxNoActiveFile
     */
    public static void writContent2File(String content, File mMaxNoActiveFile) {
        BufferedWriter mBufferedWriter = null;
        try {
            // FileWriter without the append flag truncates the file, so old contents are replaced.
            // Any exception, including the one from a null content, is only logged, and the caller
            // gets no result.
            mBufferedWriter = new BufferedWriter(new FileWriter(mMaxNoActiveFile));
            mBufferedWriter.write(content);
            mBufferedWriter.flush();

            WLLog.i(TAG, "writContent2File success");
        } catch (Exception e) {
            WLLog.e(TAG, "writContent2File:\n" + WLCGCommonUtils.getStackFromException(e));
        } finally {
            closeIo(mBufferedWriter);
        }
    }

    public static final boolean writeInfo2File(File mFile, String content) {
        BufferedWriter mBufferedWriter = null;
        boolean result = false;
        try {
            // Overwrites the file like writContent2File, but reports success: result becomes true
            // only after both write and flush complete. Only IOException is caught here.
            mBufferedWriter = new BufferedWriter(new FileWriter(mFile));
            mBufferedWriter.write(content);
            mBufferedWriter.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "writeInfo2File fail:" + e.getMessage());
        } finally {
            closeIo(mBufferedWriter);
        }
        return result;
    }
}
