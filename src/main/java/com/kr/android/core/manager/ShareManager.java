/*
 * Configures third-party sharing once and then routes each share request to a per-platform sharer.
 * init stores the ThirdShareParams in a static field, starts MobSDK with the sharesdk key pair,
 * and registers WeChat, QQ and Weibo credentials with ShareSDK. share later parses a JSON request
 * on a worker thread and picks a handler by its integer platform code. That handler fills a
 * platform-specific data object from the JSON, the image bytes and the stored params. Failures
 * along that path are reported through KRManager.notifyInternalShareError rather than thrown, so
 * init must run before share for the handlers that read the stored config.
 */
package com.kr.android.core.manager;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.feature.share.platform.BilibiliShare;
import com.kr.android.core.feature.share.platform.DouYinShare;
import com.kr.android.core.feature.share.platform.KuJieQuShare;
import com.kr.android.core.feature.share.platform.ShareSdkShare;
import com.kr.android.core.feature.share.platform.TapTapShare;
import com.kr.android.core.feature.share.platform.XhsShare;
import com.kr.android.core.feature.share.platform.data.BilibiliShareData;
import com.kr.android.core.feature.share.platform.data.DouYinShareData;
import com.kr.android.core.feature.share.platform.data.KuJieQuShareData;
import com.kr.android.core.feature.share.platform.data.ShareSdkShareData;
import com.kr.android.core.feature.share.platform.data.TapTapShareData;
import com.kr.android.core.feature.share.platform.data.XhsShareData;
import com.kr.android.core.model.share.ThirdShareParams;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareManager {

    private static final String TAG = "ShareManager";
    /**
     * Set by init and read by the TapTap, Xiaohongshu, KuJieQu and Bilibili handlers; stays null
     * until init receives a non-null argument.
     */
    private static ThirdShareParams sShareParams;

    /**
     * Every member is static, so no instance is ever made.
     */
    private ShareManager() {
    }

    /**
     * Each early return logs through KRLogger and leaves MobSDK uninitialized; a null argument
     * also keeps whatever params were stored before.
     */
    public static void init(ThirdShareParams shareParams) {
        if (shareParams == null) {
            KRLogger.getInstance().openLog("init share failed. thirdShareParams is null.");
            return;
        }
        // Stored before the sharesdk checks, so the handlers that need no ShareSDK still get their
        // config even when MobSDK setup is skipped below.
        sShareParams = shareParams;

        // 初始化分享相关的SDK
        ThirdShareParams.Sharesdk sharesdk = shareParams.sharesdk;
        if (sharesdk == null) {
            KRLogger.getInstance().openLog("init share failed. sharesdk params is null.");
            return;
        }
        if (TextUtils.isEmpty(sharesdk.appKey) || TextUtils.isEmpty(sharesdk.appSecret)) {
            KRLogger.getInstance().openLog("init share failed. sharesdk appKey or appSecret is empty.");
            return;
        }
        try {
        MobSDK.init(AppGlobals.getApplication(), sharesdk.appKey, sharesdk.appSecret);
        // Submits the policy grant result right after MobSDK.init, before any platform is
        // configured.
        MobSDK.submitPolicyGrantResult(true);

        // Each platform block runs only when its sub-config is present; a missing one is never
        // registered with ShareSDK.
        if (sShareParams.wechat != null) {
            // 微信平台配置
            HashMap<String, Object> weChatParamsMap = new HashMap<>();
            weChatParamsMap.put("AppId", sShareParams.wechat.appId);
            weChatParamsMap.put("AppSecret", sShareParams.wechat.appSecret);
            weChatParamsMap.put("BypassApproval", "false");
            weChatParamsMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, weChatParamsMap);
            // The same map is registered for both WeChat chat and Moments, so both use one
            // AppId/AppSecret pair.
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, weChatParamsMap);
        }

        if (sShareParams.qq != null) {
            // QQ平台配置
            HashMap<String, Object> qqHashMap = new HashMap<>();
            qqHashMap.put("AppId", sShareParams.qq.appId);
            qqHashMap.put("AppKey", sShareParams.qq.appKey);
            qqHashMap.put("BypassApproval", "false");
            qqHashMap.put("Enable", "true");
            qqHashMap.put("ShareByAppClient", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqHashMap);

            // QQ空间平台配置
            HashMap<String, Object> qzoneHashMap = new HashMap<>();
            qzoneHashMap.put("AppId", sShareParams.qq.appId);
            qzoneHashMap.put("AppKey", sShareParams.qq.appKey);
            qzoneHashMap.put("BypassApproval", "false");
            qzoneHashMap.put("Enable", "true");
            qzoneHashMap.put("ShareByAppClient", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneHashMap);
        }

        if (sShareParams.weibo != null) {
            // 新浪微博平台配置
            HashMap<String, Object> weiboHashMap = new HashMap<>();
            weiboHashMap.put("AppKey", sShareParams.weibo.appKey);
            weiboHashMap.put("AppSecret", sShareParams.weibo.appSecret);
            weiboHashMap.put("Enable", "true");
            weiboHashMap.put("ShareByAppClient", "true");
            ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboHashMap);
        }

        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns null if init never received params.
     */
    public static ThirdShareParams getShareParams() {
        return sShareParams;
    }

    /**
     * 分享
     */
    public static void share(String jsonStr, byte[] image) {
        // Parsing and dispatch run on a worker thread, so share returns at once and errors surface
        // only through notifyInternalShareError.
        ThreadManager.getInstance().runOnWorkThread(() -> {
            try {
                // A null parse result is reported with platform 0 because the code is not yet
                // known; input that makes parsing throw lands in the catch below instead.
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                if (jsonObject == null) {
                    KRManager.getInstance().notifyInternalShareError(0, -1, "Share failed. Parse json params failed.");
                    return;
                }
                String title = jsonObject.getString("title");
                String text = jsonObject.getString("text");
                String topicId = jsonObject.getString("topicId");
                String topicName = jsonObject.getString("topicName");
                // getIntValue yields 0 when "platform" is absent, which the check below rejects.
                int platformKr = jsonObject.getIntValue("platform");

                // The click is tracked before validation, so requests with platform 0 or no
                // activity are still counted.
                CoreTrackerHelper.shareClick(platformKr);

                if (platformKr == 0) {
                    KRManager.getInstance().notifyInternalShareError(platformKr, -1, "unknown platform");
                    return;
                }


                // Every handler needs the game's Activity; without it the share is reported as
                // failed instead of started.
                Activity activity = KRManager.getInstance().getGameActivity();
                if (activity == null) {
                    KRManager.getInstance().notifyInternalShareError(platformKr, -1, "GameActivity is null");
                    return;
                }


                // Codes 1, 6, 8, 9 and 10 have dedicated handlers; any other non-zero code, e.g. 4
                // (given the WeChat label below), falls through to the generic ShareSDK path.
                switch (platformKr) {
                    // 分享到酷戒区
                    case 1:
                        shareWithKuJieQu(activity, image, topicId, topicName);
                        break;
                    // 分享到抖音
                    case 8:
                        shareWithDouYin(activity, title, text, image);
                        break;
                    // 分享到小红书
                    case 9:
                        shareWithXhs(activity, title, text, image);
                        break;
                    // 分享到哔哩哔哩
                    case 6:
                        shareWithBilibili(activity, text, image, topicId);
                        break;
                    // 分享到TapTap
                    case 10:
                        shareWithTapTap(activity, title, text, image);
                        break;

                    // ShareSDK分享
                    default:
                        shareWithShareSdk(activity, title, text, image, platformKr);
                        break;
                }
            } catch (Exception e) {
                KRLogger.getInstance().e(e);
                KRManager.getInstance().notifyInternalShareError(0, -1, e.getMessage());
            }
        });
    }

    private static void shareWithTapTap(Activity activity, String title, String text, byte[] image) {
        // Reads taptap fields directly, so a null sShareParams or taptap config throws here and is
        // reported by the catch in share.
        ThirdShareParams.TapTap tapTap = sShareParams.taptap;
        TapTapShareData shareData = new TapTapShareData();
        shareData.setAppId(tapTap.appId);
        shareData.setGroupLabelId(tapTap.groupLabelId);
        shareData.setTitle(title);
        shareData.setText(text);
        shareData.setImage(image);
        TapTapShare share = new TapTapShare();
        share.setActivity(activity);
        share.share(shareData);
    }

    private static void shareWithXhs(Activity activity, String title, String text, byte[] image) {
        // As with TapTap, xiaohongshu must be configured or the resulting exception ends in the
        // catch in share.
        ThirdShareParams.XiaoHongShu xiaoHongShu = sShareParams.xiaohongshu;
        XhsShareData shareData = new XhsShareData();
        shareData.setAppKey(xiaoHongShu.appKey);
        shareData.setTitle(title);
        shareData.setText(text);
        shareData.setImage(image);
        XhsShare share = new XhsShare();
        share.setActivity(activity);
        share.share(shareData);
    }

    /**
     * Needs no stored config; only title, text and image are passed on.
     */
    private static void shareWithDouYin(Activity activity, String title, String text, byte[] image) {
        DouYinShareData shareData = new DouYinShareData();
        shareData.setTitle(title);
        shareData.setText(text);
        shareData.setImage(image);
        DouYinShare share = new DouYinShare();
        share.setActivity(activity);
        share.share(shareData);
    }

    /**
     * Uses topicId and topicName from the request but not its title or text.
     */
    private static void shareWithKuJieQu(Activity activity, byte[] image, String topicId, String topicName) {
        KuJieQuShareData shareData = new KuJieQuShareData();
        // Passes the whole kujiequ config without checking it; only a null sShareParams throws at
        // this point.
        shareData.setParams(sShareParams.kujiequ);
        shareData.setImage(image);
        shareData.setTopicId(topicId);
        shareData.setTopicName(topicName);
        KuJieQuShare share = new KuJieQuShare();
        share.setActivity(activity);
        share.share(shareData);
    }

    /**
     * Forwards text and topicId; the request's title and topicName are not used.
     */
    private static void shareWithBilibili(Activity activity, String text, byte[] image, String topicId) {
        BilibiliShareData data = new BilibiliShareData();
        data.setParams(sShareParams.bilibili);
        data.setText(text);
        data.setImage(image);
        data.setTopicId(topicId);
        BilibiliShare share = new BilibiliShare();
        share.setActivity(activity);
        share.share(data);
    }

    private static void shareWithShareSdk(Activity activity, String title, String text, byte[] image, int platformKr) {
        ShareSdkShareData data = new ShareSdkShareData();
        // Passes the raw platform code so the generic sharer can choose the ShareSDK target
        // itself.
        data.setPlatformKr(platformKr);
        data.setTitle(title);
        data.setText(text);
        data.setImage(image);
        ShareSdkShare share = new ShareSdkShare();
        share.setActivity(activity);
        share.share(data);
    }

    /**
     * Single-method callback whose onSuccess receives a path name string.
     */
    public interface SaveImageToAlbumListener {
        void onSuccess(String pathName);
    }

    /**
     * Looks up the label resource for a platform code: 2 and 3 share the QQ label, 4 and 5 the
     * WeChat label, 7 gets Weibo, and the dedicated-handler codes get their own.
     */
    public static String getSharePlatformChineseName(int platformKr) {
        switch (platformKr) {
            case 4:
            case 5:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_wechat");

            case 2:
            case 3:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_qq");

            case 7:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_weibo");

            case 1:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_kujiequ");

            case 8:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_douyin");

            case 9:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_xhs");

            case 6:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_bilibili");

            case 10:
                return ResourcesUtils.getString(AppGlobals.getApplication(), "kr_core_taptap");
        }
        // Unlisted codes, including 0, give an empty string rather than null.
        return "";
    }
}
