/*
 * Shares an image with an optional title and text to TapTap through its share builder, and reports
 * every outcome to KRManager under platform code 10. share checks that TapTap is installed and
 * that image bytes exist, then saves the bytes to a file. doShare turns that file into a content
 * URI for the builder.
 */
package com.kr.android.core.feature.share.platform;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.kr.android.base.view.provider.KrFileProvider;
import com.kr.android.core.feature.share.platform.data.TapTapShareData;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.utils.CpLogger;
import com.taptapshare.TapTapShareBuilder;
import com.taptapshare.TapTapShareUtil;

import java.io.File;
import java.util.ArrayList;

public class TapTapShare extends BaseShare<TapTapShareData> {
    private static final String TAG = "TapTapShare";

    @Override
    public void share(TapTapShareData shareData) {
        // TapTap分享
        if (!TapTapShareUtil.checkTapTapInstall(getActivity())) {
            // Code 102 marks the client as not installed, the same code the other share classes
            // here use for that case.
            KRManager.getInstance().notifyInternalShareError(10, 102,
                    "TapTap not install.");
            return;
        }

        byte[] image = shareData.getImage();
        // An image is required; unlike a text-only share, a null image ends the request with code
        // -1.
        if (image == null) {
            KRManager.getInstance().notifyInternalShareError(10, -1, "Image is null.");
            return;
        }

        saveImageToAlbum(image, imagePath -> {
            if (TextUtils.isEmpty(imagePath)) {
                KRManager.getInstance()
                        .notifyInternalShareError(10, -1, "Save image file to album failed.");
                return;
            }

            doShare(shareData, imagePath);
        });
    }

    private void doShare(TapTapShareData shareData, String imagePath) {
        try {
            Activity activity = getActivity();

            TapTapShareBuilder tapShareBuilder = new TapTapShareBuilder();
            String title = shareData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // 标题
                tapShareBuilder.addTitle(title);
            }
            String text = shareData.getText();
            if (!TextUtils.isEmpty(text)) {
                // 内容
                tapShareBuilder.addContents(text);
            }

            ArrayList<Uri> imageUriList = new ArrayList<>();
            File imageFile = new File(imagePath);
            // The file is passed as a content URI from KrFileProvider rather than as a raw path,
            // in a one-element list of footer images.
            Uri imageUri = KrFileProvider.genUriForFile(activity, imageFile);
            imageUriList.add(imageUri);

            String appId = shareData.getAppId();
            String groupLabelId = shareData.getGroupLabelId();

            int resultCode = tapShareBuilder
                    .addAppId(appId)
                    .addGroupLabelId(groupLabelId)
                    .addFooterImageUrls(imageUriList)
                    .build()
                    .share(activity);

            // A result code of 0 counts as success; any other code is forwarded unchanged as the
            // error code.
            if (resultCode == 0) {
                KRManager.getInstance().notifyInternalShareSuccess(10);
            } else {
                KRManager.getInstance().notifyInternalShareError(10, resultCode, "TapTap share failed.");
            }
        } catch (Throwable e) {
            KRManager.getInstance().notifyInternalShareError(10, -1,
                    e.getMessage());
            CpLogger.e(TAG, e.getMessage());
        }
    }
}
