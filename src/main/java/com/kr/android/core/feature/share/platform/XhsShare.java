/*
 * Shares one image, with an optional title and content, as a note to the Xiaohongshu app through
 * its share SDK, and reports outcomes to KRManager under platform code 9. share checks that the
 * app is installed and that an image exists, then saves the bytes to a file. initAndShare
 * registers the app with the SDK on every share. Only after registration succeeds does doShare
 * build the note and hand it to the SDK with a result callback.
 */
package com.kr.android.core.feature.share.platform;

import android.app.Activity;
import android.net.Uri;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.view.provider.KrFileProvider;
import com.kr.android.core.feature.share.platform.data.XhsShareData;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.utils.CpLogger;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.File;
import java.util.ArrayList;

public class XhsShare extends BaseShare<XhsShareData> {
    private static final String TAG = "XhsShare";

    @Override
    public void share(XhsShareData shareData) {
        // If the install check itself throws, the exception is only logged and the share goes on
        // as if the app were present.
        try {
            if (!XhsShareSdkTools.isXhsInstalled(getActivity())) {
                KRManager.getInstance().notifyInternalShareError(9, 102,
                        "小红书 not install.");
                return;
            }
        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
        }

        byte[] image = shareData.getImage();
        // A null image ends the request with code -1, so text alone cannot be shared here.
        if (image == null) {
            KRManager.getInstance().notifyInternalShareError(9, -1, "Image is null.");
            return;
        }

        saveImageToAlbum(image, imagePath -> {
            if (TextUtils.isEmpty(imagePath)) {
                KRManager.getInstance()
                        .notifyInternalShareError(9, -1, "Save image file to album failed.");
                return;
            }

            initAndShare(shareData, imagePath);
        });
    }

    private void initAndShare(XhsShareData shareData, String imagePath) {
        try {
            Activity activity = getActivity();

            // 配置共享
            String provider = KrFileProvider.getAuthority(activity);
            // The SDK is given the authority of KrFileProvider, the provider that also builds the
            // image URI in doShare, and is asked to clear its cache once a share completes.
            XhsShareGlobalConfig config = new XhsShareGlobalConfig();
            config.setFileProviderAuthority(provider);
            config.setClearCacheWhenShareComplete(true);

            // 注册
            String appKey = shareData.getAppKey();

            // Registration answers through a callback. The note is shared only from onSuccess,
            // while a failure forwards the SDK's code and message as a share error.
            XhsShareSdk.registerApp(activity, appKey, config, new XhsShareRegisterCallback() {
                @Override
                public void onSuccess() {
                    CpLogger.i(TAG, "小红书分享初始化成功");
                    doShare(shareData, imagePath);
                }

                @Override
                public void onError(int i, String s, Exception e) {
                    CpLogger.e(TAG, "小红书分享初始化失败，code：" + i + " msg:" + s);
                    KRManager.getInstance().notifyInternalShareError(9, i,
                            "小红书初始化失败：" + s);
                }
            });
        } catch (Throwable e) {
            // Throwables raised while configuring or starting registration are reported with code
            // -1 and logged.
            KRManager.getInstance().notifyInternalShareError(9, -1,
                    e.getMessage());
            CpLogger.e(TAG, e.getMessage());
        }
    }

    private void doShare(XhsShareData shareData, String imagePath) {
        try {
            File imageFile = new File(imagePath);
            Uri imageUri = KrFileProvider.genUriForFile(getActivity(), imageFile);

            ArrayList<XhsImageResourceBean> imageResourceBeanArrayList = new ArrayList<>();
            // The note carries exactly one image, given as a content URI rather than a file path.
            imageResourceBeanArrayList.add(new XhsImageResourceBean(imageUri));

            XhsImageInfo xhsImageInfo = new XhsImageInfo(imageResourceBeanArrayList);

            XhsNote xhsNote = new XhsNote().setImageInfo(xhsImageInfo);

            String title = shareData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                xhsNote.setTitle(title);
            }

            String text = shareData.getText();
            if (!TextUtils.isEmpty(text)) {
                xhsNote.setContent(text);
            }

            // The callback is installed SDK-wide before shareNote so that this share's result
            // reaches it; each branch resets it to null after reporting.
            XhsShareSdk.setShareCallback(new XhsShareCallback() {
                @Override
                public void onSuccess(String session) {
                    KRManager.getInstance().notifyInternalShareSuccess(9);
                    CpLogger.i(TAG, session);
                    XhsShareSdk.setShareCallback(null);
                }

                @Override
                public void onError(String session, int errorCode, String errorMsg, Throwable throwable) {
                    KRManager.getInstance()
                            .notifyInternalShareError(9, errorCode, errorMsg);
                    CpLogger.i(TAG,
                            "小红书分享失败，sessionId：" + session + " errorCode：" + errorCode + " errorMessage：" +
                                    errorMsg);
                    XhsShareSdk.setShareCallback(null);
                }

                @Override
                public void onError2(String session, int errorCodeInt, int errorCode, String errorMsg, Throwable throwable) {
                    // onError2 forwards errorCodeInt as the share error code, while the second
                    // code appears only in the log.
                    KRManager.getInstance()
                            .notifyInternalShareError(9, errorCodeInt, errorMsg);
                    CpLogger.i(TAG,
                            "小红书分享失败，sessionId：" + session + " newErrorCode：" + errorCodeInt + " oldErrorCode：" +
                                    errorCode + " errorMessage：" + errorMsg);
                    XhsShareSdk.setShareCallback(null);
                }
            });

            XhsShareSdk.shareNote(getActivity(), xhsNote);
        } catch (Throwable e) {
            KRManager.getInstance().notifyInternalShareError(9, -1,
                    e.getMessage());
            CpLogger.e(TAG, e.getMessage());
        }
    }
}
