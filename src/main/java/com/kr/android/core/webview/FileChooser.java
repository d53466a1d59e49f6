/*
 * Lets a web page's file input receive a file picked from the device or captured with the camera.
 * The owner stores the page's pending callback with setUploadMessageAboveL, calls uploadPicture to
 * show a source dialog, and forwards its activity results to onActivityResult. The album branch
 * starts a content chooser. The camera branch first checks audio and camera permissions, then asks
 * for photo or video, then starts a capture intent that writes to a file in the app's external
 * pictures directory. The pending callback and mCurrentPhotoPath are the state shared between
 * starting an intent and handling its result.
 */
package com.kr.android.core.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.permission.callback.OnPermission;
import com.kr.android.base.view.provider.KrFileProvider;
import com.kr.android.base.view.toast.ToastView;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 文件选择器回调
 */
public class FileChooser {


    /**
     * onActivityResult ignores every other request code, so these values must not clash with other
     * requests the same activity starts.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Answered at most once: every place that delivers a value, null or not, sets it back to null
     * so a later delivery is skipped.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String mLastPhotoPath;//上次拍照路径
    private String mCurrentPhotoPath;//当前拍照路径
    private Activity mActivity;

    public FileChooser(Activity activity) {
        mActivity = activity;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> valueCallback) {
        uploadMessageAboveL = valueCallback;
    }

    /**
     * 上传照片
     */
    public void uploadPicture() {
        // Without an activity no dialog can be shown, so the page is answered with null rather
        // than left waiting.
        if (mActivity == null) {
            setWebViewFileCallBack();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("请选择上传方式");
        // Fires on back or an outside tap; a button click dismisses without cancelling, so each
        // button's path must answer the callback itself.
        builder.setOnCancelListener(dialog -> setWebViewFileCallBack());

        builder.setNegativeButton("相册", (dialog, which) -> chooseAlbumPic());

        builder.setPositiveButton("相机", (dialog, which) -> {
            // Both permissions are required even when the user will only take a photo.
            if (XXPermissions.isHasPermission(mActivity, "android.permission.RECORD_AUDIO") &&
                    XXPermissions.isHasPermission(mActivity, "android.permission.CAMERA")) {
                takePhoto();
            } else {
                XXPermissions.with(mActivity)
                        .permission("android.permission.RECORD_AUDIO")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> permissions, boolean all) {
                                // A partial grant is treated as a failure and answers the page
                                // with null.
                                if (!all) {
                                    ToastView.showShort("获取部分权限成功，但部分权限未正常授予");
                                    setWebViewFileCallBack();
                                    return;
                                }
                                ToastView.showShort("获取录音和相机权限成功");
                                takePhoto();
                            }

                            @Override
                            public void noPermission(List<String> permissions, boolean never) {
                                // The page gets its null answer before any toast is shown, whether
                                // the refusal is permanent or not.
                                setWebViewFileCallBack();
                                if (never) {
                                    ToastView.showShort("被永久拒绝授权，请手动授予录音和相机权限");
                                } else {
                                    ToastView.showShort("获取录音和相机权限失败");
                                }
                            }
                        });
            }
        });

        builder.create().show();
    }

    /**
     * 以空结果回调H5，并清空回调
     */
    private void setWebViewFileCallBack() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }


    /**
     * 拍照或者录像
     */
    private void takePhoto() {
        AlertDialog.Builder cameraTypeDialog = new AlertDialog.Builder(mActivity);
        cameraTypeDialog.setTitle("请选择拍照或录像");
        cameraTypeDialog.setOnCancelListener(dialog -> setWebViewFileCallBack());

        cameraTypeDialog.setNegativeButton("拍照", (dialog, which) -> {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            StringBuilder fileName = new StringBuilder();
            // A random UUID prefix gives each capture a new file, for example "<uuid>_upload.png",
            // so earlier captures are not overwritten.
            fileName.append(UUID.randomUUID()).append("_upload.png");
            cameraType(takePictureIntent, fileName);
        });

        cameraTypeDialog.setPositiveButton("录像", (dialog, which) -> {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            StringBuilder fileName = new StringBuilder();
            // A quality extra of 1 asks the camera app for high quality video.
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            fileName.append(UUID.randomUUID()).append("_video.mp4");
            cameraType(takePictureIntent, fileName);
        });

        cameraTypeDialog.create().show();

    }

    /**
     * 选择相册图片
     */
    private void chooseAlbumPic() {
        // Any openable content of any MIME type can be picked; its URI returns under
        // REQUEST_CODE_ALBUM.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (null != mActivity) {
            mActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_ALBUM);
        }
    }

    private void cameraType(Intent intent, StringBuilder fileName) {
        if (intent == null || fileName == null) return;
        // This is app-specific external storage; it is null when that storage is unavailable, and
        // then no capture is started.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return;
        }

        File imageFile = new File(storageDir, fileName.toString());
        // From API 24 a plain file URI cannot be passed to another app, so a provider URI with
        // read grant is used; the authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            // The parent is storageDir itself, created here so the camera app can write into it.
            if (!imageFile.getParentFile().exists())
                imageFile.getParentFile().mkdirs();
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = KrFileProvider.getUriForFile(mActivity.getApplicationContext(), mActivity.getPackageName() + ".krprovider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            Uri fileUri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }

        // Recorded before launch so onActivityResult knows which file the camera wrote to.
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        if (null != mActivity) {
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }

    }

    /**
     * 拍照或者选择本地图片回调
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        // Results for other request codes belong to other features of the activity and are left
        // alone.
        if (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA) return;
        if (uploadMessageAboveL == null) return;

        // A cancelled or failed picker or capture answers the page with null.
        if (resultCode != Activity.RESULT_OK) {
            setWebViewFileCallBack();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Uri localUri = null;
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    if (intent != null)
                        localUri = intent.getData();
                    break;
                case REQUEST_CODE_CAMERA:
                    // With no recorded path localUri stays null, and the page gets a null answer
                    // below.
                    if (TextUtils.isEmpty(mCurrentPhotoPath)) break;
                    File f = new File(mCurrentPhotoPath);
                    Uri contentUri = Uri.fromFile(f);
                    // The media scanner broadcast makes the new photo or video visible to other
                    // apps that read the media store.
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    if (null != mActivity) {
                        mActivity.sendBroadcast(localIntent);
                    }
                    // The page gets a file URI of the capture, not the provider URI that was
                    // handed to the camera app.
                    localUri = Uri.fromFile(f);
                    // Only written here; nothing in this class reads it.
                    mLastPhotoPath = mCurrentPhotoPath;
                    break;
            }
            if (localUri != null) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{localUri});
                    uploadMessageAboveL = null;
                }
            } else {
                setWebViewFileCallBack();
            }
        }

    }
}
