/*
 * Saves images into the device's shared DCIM album and reports the resulting Uri, or a failure
 * message, through SaveImgToAlbumListener. saveImg routes by type: base64 text is decoded to a
 * Bitmap on a work thread and compressed in the chosen format, while a URL is downloaded through
 * KRequest and its bytes are written unchanged. On Android 10 (API 29) and later, each path
 * inserts a MediaStore row and streams into it. Below that, it writes a File under the public DCIM
 * directory, asking for WRITE_EXTERNAL_STORAGE first if needed, then broadcasts a media scan. A
 * separate method writes a PNG into the app cache for sharing.
 */
package com.kr.android.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.permission.callback.OnPermission;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.route.KRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @description ImageUtils处理图片
 */
public class ImageUtils {

    //json中图片格式：url
    public static final String IMG_TYPE_URL = "url";
    //json中图片格式：base64
    public static final String IMG_TYPE_BASE_64 = "base64";
    //图片格式：jpg
    private static final String IMG_FORMAT_JPG = "jpg";
    //图片格式：jpeg
    private static final String IMG_FORMAT_JPEG = "jpeg";
    //图片格式：png
    private static final String IMG_FORMAT_PNG = "png";
    //图片格式：webp
    private static final String IMG_FORMAT_WEBP = "webp";
    private static final String TAG = "ImageUtils";


    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private ImageUtils() {

    }

    /**
     * 保存图片
     *
     * @param bitmap           需要保存的bitmap
     * @param quality          质量, 0-100
     * @param isReleaseBitmap  是否回收bitmap
     * @param listener         回调
     */
    public static void saveImageToAlbumWithCallback(
            final Context context,
            final Bitmap bitmap,
            final Bitmap.CompressFormat format,
            final int quality,
            final boolean isReleaseBitmap,
            final SaveImgToAlbumListener listener) {
        // A null format is what getImageFormat returns for an unrecognised name such as "gif", so
        // failure is reported before any file or permission work.
        if (format == null) {
            if (listener != null) {
                listener.onSave(null, "unsupported image format");
            }
            return;
        }
        // format.name() is the enum constant name, so the suffix is upper case: time 1234 with
        // quality 100 and PNG gives "1234_100.PNG".
        String suffix = format.name();
        final String fileName = System.currentTimeMillis() + "_" + quality + "." + suffix;
        // Only the pre-Q file-system path needs the storage permission; the MediaStore path on Q
        // and later saves without requesting it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isGranted()) {
                // The cast requires an Activity whenever the permission is missing on pre-Q
                // devices; any other Context throws ClassCastException here.
                XXPermissions.with((Activity) context)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Runs only after the grant; the Uri is null if save fails, and
                                // the message is still empty in that case.
                                Uri uri = saveImageToAlbumApiBelow29(context,
                                        fileName, bitmap, format, quality, isReleaseBitmap);
                                if (listener != null) {
                                    listener.onSave(uri, "");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // On denial the settings dialog is shown and the listener receives
                                // a null Uri with "no permission".
                                showPermissionDialog(context);
                                if (listener != null) {
                                    listener.onSave(null, "no permission");
                                }
                            }
                        });
            } else {
                Uri uri = saveImageToAlbumApiBelow29(context,
                        fileName, bitmap, format, quality, isReleaseBitmap);
                if (listener != null) {
                    listener.onSave(uri, "");
                }
            }
        } else {
            Uri uri = saveImageToAlbumApiUp29(context, fileName, bitmap, format, quality);
            if (listener != null) {
                listener.onSave(uri, "");
            }
        }
    }

    /**
     * 保存图片
     *
     * @param imageData       要保存的图片字节数组
     * @param format          图片格式(png, jpeg, webp)
     */
    public static void saveImageToAlbumWithCallback(
            final Context context,
            final byte[] imageData,
            final String format,
            final SaveImgToAlbumListener listener) {
        // The format string is used verbatim as the extension: time 1234 and "png" give
        // "1234_.png", unlike the Bitmap overload's upper-case enum suffix.
        final String fileName = System.currentTimeMillis() + "_." + format;
        // The relative path with a trailing slash serves both as MediaStore RELATIVE_PATH on Q and
        // later and as the argument to getExternalStoragePublicDirectory below Q.
        final String fileDir = Environment.DIRECTORY_DCIM + "/";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The downloaded bytes are stored as they are, without decoding or re-encoding.
            Uri imageUri = saveImageUriToAlbum(context, fileName, fileDir, imageData);
            if (listener != null) {
                listener.onSave(imageUri, "");
            }
        } else {
            // Same permission flow as the Bitmap overload: save on grant, dialog plus "no
            // permission" on denial.
            if (!isGranted()) {
                XXPermissions.with((Activity) context)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                Uri imageUri = saveImageFileToAlbum(context, fileName, fileDir, imageData);
                                if (listener != null) {
                                    listener.onSave(imageUri, "");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                showPermissionDialog(context);
                                if (listener != null) {
                                    listener.onSave(null, "no permission");
                                }
                            }
                        });
            } else {
                Uri imageUri = saveImageFileToAlbum(context, fileName, fileDir, imageData);
                if (listener != null) {
                    listener.onSave(imageUri, "");
                }
            }
        }
    }

    /**
     * 保存图片到小于Android 10(sdk 29)的系统
     *
     * @param fileName         文件名, 例如123.png, 如果已存在则先删除再新建
     * @param bitmap           需要保存的bitmap
     * @param quality          质量, 0-100
     * @param isReleaseBitmap  是否回收bitmap
     */
    private static Uri saveImageToAlbumApiBelow29(Context context,
                                                  String fileName,
                                                  Bitmap bitmap,
                                                  Bitmap.CompressFormat format,
                                                  int quality,
                                                  boolean isReleaseBitmap) {
        // The file goes directly into the root of the public DCIM directory.
        File galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        File file = new File(galleryPath, fileName);
        // save recreates the file, deleting any same-named one, and compresses into it; an empty
        // or recycled bitmap or a file error yields a null Uri.
        if (!save(bitmap, file, format, quality, isReleaseBitmap)) {
            return null;
        }
        Uri uri = null;
        //notify system the file is created
        if (file.exists()) {
            uri = Uri.parse("file://" + file.getAbsolutePath());
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            context.sendBroadcast(scannerIntent);
        }
        return uri;
    }

    /**
     * The dialog is posted through runOnUiThread so it can be triggered from a work thread such as
     * the one saveBase64Img uses. Its texts are given as resource names. The positive button opens
     * the app's permission settings, and both buttons dismiss the dialog.
     */
    private static void showPermissionDialog(Context context) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            new WarningDialog(context)
                    .setTitleResId("kr_core_title_warning")
                    .setMessageResId("kr_request_permission_storage")
                    .setNegativeBtnResId("kr_core_cancle")
                    .setPositiveBtnResId("kr_to_setting")
                    .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveBtnClick(CommonDialog dialog) {
                            XXPermissions.gotoPermissionSettings(context);
                            dialog.dismiss();
                        }
                    })
                    .show();
        });

    }

    /**
     * 保存文件到大于等于Android 10(sdk 29)的系统
     *
     * @param fileName         文件名
     * @param bitmap           需要保存的bitmap
     * @param quality          质量, 0-100
     */
    private static Uri saveImageToAlbumApiUp29(Context context,
                                               String fileName,
                                               Bitmap bitmap,
                                               Bitmap.CompressFormat format,
                                               int quality) {
        //默认图片存放路径为DCIM
        Uri insertUri;
        // If external storage is not mounted, the internal images collection is used instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            insertUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
        // IS_PENDING 1 keeps the row hidden from other apps while bytes are written; clearing it
        // to 0 after compress publishes the image.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider refuses the row, which is reported as a null Uri.
        Uri uri = resolver.insert(insertUri, values);
        if (uri == null) {
            return null;
        }

        try (OutputStream os = resolver.openOutputStream(uri)) {
            bitmap.compress(format, quality, os);

            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a NullPointerException from a null bitmap, deletes the
            // inserted row so no pending placeholder is left, and returns null.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Returns the boolean from Bitmap.compress. An IOException while opening the stream leaves it
     * false. Closing in finally flushes the buffered bytes to disk.
     */
    private static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (isEmptyBitmap(src)) {
            KRLogger.getInstance().e(TAG, "bitmap is empty.");
            return false;
        }
        if (src.isRecycled()) {
            KRLogger.getInstance().e(TAG, "bitmap is recycled.");
            return false;
        }
        // Passing true deletes an existing file of the same name before creating a fresh empty
        // one.
        if (!createFile(file, true)) {
            KRLogger.getInstance().e(TAG, "create or delete file <$file> failed.");
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = src.compress(format, quality, os);
            // Recycling happens only after compression, so the caller's bitmap is unusable once
            // this returns with recycle set.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * A null, recycled, zero-width or zero-height bitmap counts as empty.
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.isRecycled() || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Returns false for null. An existing file is kept when deletion is off (true only if it is a
     * regular file), or else deleted. The parent directory is ensured, then createNewFile reports
     * whether the file was created.
     */
    private static boolean createFile(File file, boolean isDeleteOldFile) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            if (!isDeleteOldFile) return file.isFile();
            if (!file.delete()) return false;
        }
        if (!createDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An existing path passes only if it is a directory; otherwise mkdirs creates it along with
     * any missing parents.
     */
    private static boolean createDir(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isDirectory();
        return file.mkdirs();
    }

    /**
     * 判断是否已经授权保存图片权限
     *
     * @return true: 有权限; false: 没有权限
     */
    private static boolean isGranted() {
        // Before API 23 there are no runtime permissions, so the install-time grant is taken as
        // given; later versions check against the application context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                AppGlobals.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    // 另存，用于android10处理图片下载
    private static Uri saveImageUriToAlbum(Context context, String imageName, String saveDir, byte[] imageData) {
        // No IS_PENDING flag is set on this path, so the row is visible as soon as it is inserted.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, saveDir);

        // Always the external collection here, unlike saveImageToAlbumApiUp29, which falls back to
        // internal storage.
        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(imageUri)) {
            if (out != null) {
                out.write(imageData);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write deletes the inserted row so no empty image entry remains.
            context.getContentResolver().delete(imageUri, null, null);
            return null;
        }
        return imageUri;
    }

    // 另存，用于android10以下系统处理图片下载
    private static Uri saveImageFileToAlbum(Context context, String imageName, String saveDir, byte[] imageData) {
        // For "DCIM/" this resolves to the public DCIM directory on external storage.
        File publicDirectory = Environment.getExternalStoragePublicDirectory(saveDir);
        File imageFile = new File(publicDirectory, imageName);
        // Because the caller-supplied format becomes part of the name, a format like "x/../../a"
        // gives "1234_.x/../../a", which canonicalises outside DCIM and is rejected with a null
        // Uri.
        if (!isInsideDir(publicDirectory, imageFile)) {
            KRLogger.getInstance().e(TAG, "invalid image file name: " + imageName);
            return null;
        }

        // FileOutputStream truncates an existing file of the same name instead of failing.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(imageData);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed when writing fails.
            imageFile.delete();
            return null;
        }

        Uri imageUri = Uri.fromFile(imageFile);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
        context.sendBroadcast(mediaScanIntent);

        return imageUri;
    }

    /**
     * Canonical paths resolve ".." segments before comparing. Appending the separator stops
     * sibling prefixes from matching: dir /sdcard/DCIM must not accept /sdcard/DCIMX/a.png. A
     * canonicalisation failure counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 保存图片到app缓存目录下的share_images用于分享
     *
     * @return 文件路径, 失败返回空字符串
     */
    public static String saveImageForKuJieQuShare(Bitmap bmp) {
        // PNG is lossless, so quality 100 only satisfies the signature. The name is the current
        // time in milliseconds plus ".png".
        String strFileName = System.currentTimeMillis() + ".png";
        // Files go under share_images in the app cache directory, created on first use.
        File appDir = new File(AppGlobals.getApplication().getCacheDir(), "share_images");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            File file = new File(appDir.getAbsolutePath(), strFileName);
            BufferedOutputStream bos = new BufferedOutputStream(new java.io.FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            // The bitmap is recycled only after a successful write; on IOException the message is
            // logged and an empty string is returned.
            bmp.recycle();
            return file.getAbsolutePath();
        } catch (IOException e) {
            KRLogger.getInstance().openLog(e.getMessage());
            return "";
        }
    }

    /**
     * 按类型保存图片(base64或url)
     *
     * @param img              base64字符串或图片链接
     * @param type             图片类型
     * @param format           图片格式
     * @param listener         保存结果监听
     */
    public static void saveImg(Context context,
                               String img,
                               String type,
                               String format,
                               final SaveImgToAlbumListener listener) {
        // A type other than "base64" or "url" does nothing, and the listener is not called.
        if (TextUtils.equals(type, IMG_TYPE_BASE_64)) {
            saveBase64Img(context, img, format, listener);
        } else if (TextUtils.equals(type, IMG_TYPE_URL)) {
            saveUrlImg(context, img, format, listener);
        }
    }

    /**
     * 保存Base64图片
     *
     * @param base64String     base64字符串
     * @param format           图片格式
     * @param listener         保存结果监听
     */
    public static void saveBase64Img(Context context, String base64String, String format, final SaveImgToAlbumListener listener) {
        // A null or empty string fails immediately on the calling thread.
        if (com.kr.android.base.tool.text.TextUtils.isNullOrEmpty(base64String)) {
            if (listener != null) {
                listener.onSave(null, "saveBase64Img base64String is null");
            }
            return;
        }

        // 解码base64字符串为Bitmap
        ThreadManager.getInstance().runOnWorkThread(() -> {
            // A null bitmap from a failed decode still ends as a null Uri: below Q, save rejects
            // it as empty; on Q and later, compress throws inside the try.
            Bitmap bitmap = base64ToBitmap(base64String);
            Bitmap.CompressFormat bitmapFormat = getImageFormat(format);
            // 保存Bitmap到图库
            saveImageToAlbumWithCallback(context, bitmap, bitmapFormat, 100, true, listener);
        });
    }

    /**
     * base64转成bitmap
     *
     * @param base64String base64字符串
     * @return bitmap
     */
    private static Bitmap base64ToBitmap(String base64String) {
        Bitmap bitmap = null;
        // "data:image/png;base64,AAAA" splits on the comma to "AAAA"; text without the header is
        // decoded whole.
        try {
            // 检查 Base64 字符串是否包含图像头
            if (containsBase64Image(base64String)) {
                // 去除 Base64 字符串头部
                base64String = base64String.split(",")[1];
            }

            //将base64转为byte[]
            byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
            //byte[]转为bitmap
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        } catch (Throwable throwable) {
            // Catches anything thrown, such as IllegalArgumentException for malformed Base64; only
            // the message is logged, and null is returned, as it also is when decodeByteArray
            // cannot parse the bytes.
            KRLogger.getInstance().e(throwable.getMessage());
        }
        return bitmap;
    }

    /**
     * 检查 Base64 字符串是否包含图片头部(data:image/...;base64,)
     *
     * @param base64String base64字符串
     * @return 包含返回true，不包含返回false
     */
    private static boolean containsBase64Image(String base64String) {
        // Base64 头部正则表达式
        String regex = "data:image/[^;]+;base64,";
        // find, not matches, so the header counts wherever it appears:
        // "data:image/jpeg;base64,..." matches, "data:text/plain;base64,..." does not.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(base64String);
        return matcher.find();
    }

    /**
     * 获取图片格式
     *
     * @param format "jpeg" "jpg" "png" "webp"
     * @return 图片格式
     */
    public static Bitmap.CompressFormat getImageFormat(String format) {
        Bitmap.CompressFormat result = null;
        // The String switch is case-sensitive, so "PNG" or "JPG" give null, and a null argument
        // throws NullPointerException; both "jpg" and "jpeg" map to JPEG.
        switch (format) {
            case IMG_FORMAT_JPEG:
                result = Bitmap.CompressFormat.JPEG;
                break;
            case IMG_FORMAT_JPG:
                result = Bitmap.CompressFormat.JPEG;
                break;
            case IMG_FORMAT_PNG:
                result = Bitmap.CompressFormat.PNG;
                break;
            case IMG_FORMAT_WEBP:
                result = Bitmap.CompressFormat.WEBP;
                break;
            default:
        }
        return result;
    }

    /**
     * 保存网络图片
     *
     * @param url              网络图片链接
     * @param format           格式
     * @param listener         保存结果监听
     */
    public static void saveUrlImg(final Context context, final String url, final String format, final SaveImgToAlbumListener listener) {
        // A null, empty or invalid URL is reported before any request is made.
        if (com.kr.android.base.tool.text.TextUtils.isNullOrEmpty(url)
                || !com.kr.android.base.tool.text.TextUtils.isValidUrl(url)) {
            if (listener != null) {
                listener.onSave(null, "saveUrlImg url is invalid");
            }
            return;
        }
        // Both callback paths end in exactly one listener call, with a null Uri on any download
        // failure.
        downloadImageAsBytes(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onSave(null, "Download image error. onFailure error message: " + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means an HTTP 2xx status; other codes report a failure without
                // reading the body.
                if (response.isSuccessful()) {
                    // 图片下载成功，可以保存到系统相册
                    try {
                        // 读取图片数据
                        if (response.body() != null) {
                            // The whole body is read into memory and saved under the requested
                            // format as its extension; its content is not checked against that
                            // format.
                            byte[] imageData = response.body().bytes();
                            // 将图片数据保存到系统相册
                            saveImageToAlbumWithCallback(context, imageData, format, listener);
                        } else {
                            if (listener != null) {
                                listener.onSave(null, "Download image error. onResponse response.body() is null");
                            }
                        }
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onSave(null, "Download image error. onResponse error message: " + e.getMessage());
                        }
                        KRLogger.getInstance().e(e);
                    }
                } else {
                    // 图片下载失败
                    if (listener != null) {
                        listener.onSave(null, "Download image error. onResponse response is not successful.");
                    }
                }
            }
        });
    }

    /**
     * Delegates to KRequest; the OkHttp callback receives either the response or the IOException.
     */
    public static void downloadImageAsBytes(String url, Callback callback) {
        KRequest.getInstance().downloadFromUrl(url, callback);
    }


    /**
     * 保存图片监听器
     */
    public interface SaveImgToAlbumListener {
        /**
         * A null uri means failure. msg names the reason when the failure is detected before
         * saving, but is empty when the save step itself produced null.
         */
        void onSave(Uri uri, String msg);
    }
}
