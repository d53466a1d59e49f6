/*
 * Shares text or one image through ShareSDK to QQ, QZone, WeChat, WeChat Moments or Sina Weibo,
 * and reports every outcome to KRManager under the caller's integer platform code. share checks
 * the activity and platform, then fills ShareParams. For an image it first writes the bytes to a
 * cache file. doShareWithShareSdk attaches a result listener and shares only if the target client
 * is installed, and two private methods translate between integer codes and ShareSDK platform
 * names.
 */
package com.kr.android.core.feature.share.platform;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.share.platform.data.ShareSdkShareData;
import com.kr.android.core.manager.KRManager;
import com.mob.tools.utils.ResHelper;

import java.util.HashMap;

public class ShareSdkShare extends BaseShare<ShareSdkShareData> {

    @Override
    public void share(ShareSdkShareData shareData) {
        // Without a game activity there is nothing to share from, so the request fails with code
        // -1 before any ShareSDK work.
        if (KRManager.getInstance().getGameActivity() == null) {
            KRManager.getInstance()
                    .notifyInternalShareError(shareData.getPlatformKr(), -1, "GameActivity is null.");
            return;
        }

        // Only codes 2, 3, 4, 5 and 7 map to a platform name; any other code yields an empty
        // string, which is rejected below as unknown.
        final String platformOneKey = krSharePlatformToShareSdkPlatform(shareData.getPlatformKr());
        if (TextUtils.isEmpty(platformOneKey)) {
            KRManager.getInstance()
                    .notifyInternalShareError(shareData.getPlatformKr(), -1, "Unknown platform");
            return;
        }

        final Platform.ShareParams shareParams = new Platform.ShareParams();


        // QQ and QZone never receive a title or text; for the other three platforms each of the
        // two is set only when it is non-empty.
        if (!TextUtils.equals(QZone.NAME, platformOneKey) && !TextUtils.equals(QQ.NAME, platformOneKey)) {
            if (!TextUtils.isEmpty(shareData.getTitle())) {
                shareParams.setTitle(shareData.getTitle());
            }

            if (!TextUtils.isEmpty(shareData.getText())) {
                shareParams.setText(shareData.getText());
            }
        }

        // 文本
        if (shareData.getImage() == null) {
            // A null image selects a plain text share, which goes straight to ShareSDK with no
            // file step.
            shareParams.setShareType(Platform.SHARE_TEXT);
            doShareWithShareSdk(platformOneKey, shareData.getPlatformKr(), shareParams);
        }
        // 图片
        else {
            // The image bytes are written under ShareSDK's cache path in a shareCache folder, and
            // the share continues only inside the save callback, once a path is known.
            shareParams.setShareType(Platform.SHARE_IMAGE);
            // 保存图片
            String imageDirPath = ResHelper.getCachePath(getActivity(), "shareCache");

            saveImageToAlbum(imageDirPath, shareData.getImage(), imagePath -> {
                // 保存成功
                if (!TextUtils.isEmpty(imagePath)) {
                    // The saved file becomes the image to share; an empty path skips ShareSDK
                    // entirely and reports a save failure instead.
                    shareParams.setImagePath(imagePath);
                    doShareWithShareSdk(platformOneKey, shareData.getPlatformKr(), shareParams);
                }
                // 保存失败
                else {
                    KRManager.getInstance().notifyInternalShareError(shareData.getPlatformKr(), -1,
                            "Save image file to album failed.");
                }
            });
        }
    }

    private void doShareWithShareSdk(final String platformOneKey, final int platformKr, final Platform.ShareParams shareParams) {
        // The listener is attached before share is called so that completion, error and cancel are
        // all forwarded to KRManager.
        Platform platform = ShareSDK.getPlatform(platformOneKey);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The returned platform name is mapped back to an integer code, e.g. Wechat.NAME
                // becomes 4; a name outside the five mapped ones becomes 0.
                int krPlatform = shareSdkPlatformToKrSharePlatform(platform.getName());
                if (throwable != null) {
                    KRManager.getInstance().notifyInternalShareError(krPlatform, i, throwable.getMessage());
                    KRLogger.getInstance().openLog("分享失败：" + throwable.getMessage());
                }else {
                    KRManager.getInstance().notifyInternalShareError(krPlatform, i, "Unknown error.");
                    KRLogger.getInstance().openLog("分享失败：unknown  i:" + i);
                }

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                int krPlatform = shareSdkPlatformToKrSharePlatform(platform.getName());
                KRManager.getInstance().notifyInternalShareSuccess(krPlatform);
                KRLogger.getInstance().openLog("分享成功，i：" + i );
            }

            @Override
            public void onCancel(Platform platform, int i) {
                int krPlatform = shareSdkPlatformToKrSharePlatform(platform.getName());
                // A cancelled share goes through the error channel with code -1 and the message
                // Cancel, not as a success.
                KRManager.getInstance().notifyInternalShareError(krPlatform, -1, "Cancel");
                KRLogger.getInstance().openLog("分享取消，i：" + i);
            }
        });

        // The installed-client check answers through a callback; a null answer counts as not
        // installed and yields error code 102 with the ShareSDK platform name in the message.
        platform.isClientValid(aBoolean -> {
            // 客户端存在
            if (aBoolean != null && aBoolean) {
                ThreadManager.getInstance().runOnUiThread(() -> platform.share(shareParams));
            }
            // 客户端不存在
            else {
                KRManager.getInstance().notifyInternalShareError(platformKr, 102,
                        platformOneKey + " not install.");
            }
        });
    }

    /**
     * The inverse of shareSdkPlatformToKrSharePlatform below, so a platform added to one mapping
     * must also be added to the other.
     */
    private String krSharePlatformToShareSdkPlatform(int krSharePlatform) {
        switch (krSharePlatform) {
            case 2:
                return QQ.NAME;
            case 3:
                return QZone.NAME;
            case 4:
                return Wechat.NAME;
            case 5:
                return WechatMoments.NAME;
            case 7:
                return SinaWeibo.NAME;
        }
        return "";
    }

    private int shareSdkPlatformToKrSharePlatform(String platformName) {
        if (TextUtils.equals(platformName, QQ.NAME)) {
            return 2;
        } else if (TextUtils.equals(platformName, QZone.NAME)) {
            return 3;
        } else if (TextUtils.equals(platformName, Wechat.NAME)) {
            return 4;
        } else if (TextUtils.equals(platformName, WechatMoments.NAME)) {
            return 5;
        } else if (TextUtils.equals(platformName, SinaWeibo.NAME)) {
            return 7;
        }
        return 0;
    }
}
