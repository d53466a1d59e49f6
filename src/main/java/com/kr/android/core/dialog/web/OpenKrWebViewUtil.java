/*
 * Static launchers that open web pages inside the SDK, either as KRWebViewActivity or, for the
 * general entry point, optionally as an in-process KRWebViewDialog. Every public entry first
 * resolves an Activity from the given Context and returns silently when the Context is null or
 * yields no Activity. Activity launches all go through HardwareAccHelper.pickActivity, whose
 * callback receives an Intent that the launcher fills with a WebViewInfo, an INTENT_TYPE string
 * and, for most pages, the font info JSON before starting it. The normal and personal pages also
 * attach a WebNormalData snapshot of the current user's nickname, uid and access token plus the
 * device brand and model.
 */
package com.kr.android.core.dialog.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.core.feature.geetest.GeeTestParams;
import com.kr.android.core.feature.webview.KRWebViewDialog;
import com.kr.android.core.feature.webview.eventchannel.InProcessEventChannel;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.WebNormalData;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.KRSystemInformation;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.HardwareAccHelper;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.model.WebViewInfo;

public class OpenKrWebViewUtil {

    /**
     * Log tag, used only when the normal activity launch fails.
     */
    private static final String TAG = "OpenKrWebViewUtil";

    /**
     * Shortcut for a plain SDK page in an activity: head visibility and orientation 0, no
     * identifier, refresh button shown, close button not transparent, empty params, type
     * INTENT_TYPE_SDK_NORMAL and webviewdialog false, so the activity path is taken.
     */
    public static void openNormalSdkKrWebView(Context context, String webViewTitle, String url) {
        openNormalKrWebView(context,
                0,
                0,
                webViewTitle, url, "",
                true, false, "",
                "INTENT_TYPE_SDK_NORMAL",
                false);
    }

    /**
     * Builds the user/device data and the page description once, then picks the container:
     * webviewdialog true shows a dialog and ignores type, false starts KRWebViewActivity with type
     * as INTENT_TYPE. The flag is also stored in WebViewInfo, so the page settings carry it either
     * way.
     */
    public static void openNormalKrWebView(Context context,
                                           int headVisibility,
                                           int orientation,
                                           String webViewTitle,
                                           String url,
                                           String webViewIdentifier,
                                           boolean isRefreshButtonShow,
                                           boolean isCloseButtonTransparent,
                                           String params,
                                           String type,
                                           boolean webviewdialog) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;
        UserInfo userInfo = KRManager.getInstance().getUserInfo();
        String uid = "";
        // uid stays empty unless a user exists and has a non-empty uid.
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getUid())) {
            uid = userInfo.getUid();
        }
        // The token is read even when no user is present and is passed on as KRManager returns it.
        String token = KRManager.getInstance().getAccessToken();
        // Nickname falls back to an empty string only when there is no user object at all.
        WebNormalData webNormalData = new WebNormalData(userInfo == null ? "" : userInfo.getNickname(),
                KRSystemInformation.getInstance().getBrand(),
                KRSystemInformation.getInstance().getModel(),
                uid, token);
        WebViewInfo webViewInfo = new WebViewInfo(headVisibility,
                orientation, webViewTitle, url,
                webViewIdentifier,
                isRefreshButtonShow,
                isCloseButtonTransparent, params, webviewdialog);

        if (webviewdialog){
            openNormalKrWebViewInDialog(activity, webNormalData, webViewInfo);
        }else {
            // Everything the activity needs travels as Intent extras; a failure while filling or
            // starting the Intent is logged with TAG instead of reaching the caller.
            HardwareAccHelper.pickActivity(activity, intent -> {
                try{
                    intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
                    intent.putExtra(KRWebViewActivity.INTENT_TYPE, type);
                    intent.putExtra(KRWebViewActivity.INTENT_KR_WEB_NORMAL_CONFIG, webNormalData);
                    intent.putExtra(KRWebViewActivity.INTENT_FONT, FontManager.getFontInfoJsonString());
                    activity.startActivity(intent);
                }catch (Throwable th) {
                    CpLogger.e(TAG, th.getMessage());
                }
            });
        }
    }

    /**
     * Builds the dialog from the same WebViewInfo fields the activity would receive, plus an
     * InProcessEventChannel; building and showing both happen inside runOnUiThread, since Android
     * views may only be touched on the main thread.
     */
    private static void openNormalKrWebViewInDialog(Activity activity,
                                                    WebNormalData webNormalData,
                                                    WebViewInfo webViewInfo) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            KRWebViewDialog webViewDialog = new KRWebViewDialog(activity)
                    .setViewTitle(webViewInfo.getWebViewTitle())
                    .setUrl(webViewInfo.getUrl())
                    .setOrientation(webViewInfo.getOrientation())
                    .setHeadVisibility(webViewInfo.getHeadVisibility())
                    .setRefreshButtonShowed(webViewInfo.getRefreshButtonShowed())
                    .setTransparentCloseButtonAlwaysShowed(webViewInfo.getTransparentCloseButtonAlwaysShowed())
                    .setWebNormalData(webNormalData)
                    .setEventChannel(new InProcessEventChannel())
                    .setWebViewInfo(webViewInfo);
            webViewDialog.show();
        });
    }

    /**
     * 打开协议相关的页面
     */
    public static void openAgreementNormalKrWebView(Context context,
                                                    String webViewTitle,
                                                    String url,
                                                    String type) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;

        // Agreement pages get head visibility and orientation 0, an empty params string and no
        // WebNormalData, so no user data goes with them; a failure inside the callback is dropped
        // without logging.
        HardwareAccHelper.pickActivity(activity, intent -> {
            try{
                WebViewInfo webViewInfo = new WebViewInfo(0, 0,
                        webViewTitle, url, "");
                intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
                intent.putExtra(KRWebViewActivity.INTENT_TYPE, type);
                intent.putExtra(KRWebViewActivity.INTENT_FONT, FontManager.getFontInfoJsonString());
                context.startActivity(intent);
            }catch (Throwable th){
            }
        });
        // Tracking runs once the callback has been handed to pickActivity and does not depend on
        // the start succeeding, because the callback catches its own exceptions.
        CoreTrackerHelper.gameOpenWebView();
    }

    /**
     * 打开公告页面
     */
    public static void openAnnouncementKrWebView(Context context,
                                                 int orientation,
                                                 String url) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;
        // Announcements use head visibility 8, the caller's orientation, an empty title and the
        // identifier WEB_IDENTIFIER_ANNOUNCEMENT. This callback has no try/catch, so an exception
        // from filling or starting the Intent leaves the callback rather than being logged.
        HardwareAccHelper.pickActivity(activity, intent -> {
            WebViewInfo webViewInfo = new WebViewInfo(8, orientation,
                    "", url, "WEB_IDENTIFIER_ANNOUNCEMENT", "");

            intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
            intent.putExtra(KRWebViewActivity.INTENT_TYPE, "INTENT_TYPE_ANNOUNCEMENT");
            intent.putExtra(KRWebViewActivity.INTENT_FONT, FontManager.getFontInfoJsonString());
            activity.startActivity(intent);
        });
    }


    /**
     * Opens the verification page for the request code what, serialised into the page params as
     * GeeTestParams JSON; no title, font extra or user data is attached.
     */
    public static void openGeeTest(Context context, int what) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;

        HardwareAccHelper.pickActivity(activity, intent -> {
            GeeTestParams geeTestParams = new GeeTestParams();
            geeTestParams.setWhat(what);
            String params = JSON.toJSONString(geeTestParams);
            // Uses the activity's current requested orientation, so the verification screen
            // follows the game rather than a caller value.
            int orientation = activity.getRequestedOrientation();
            WebViewInfo webViewInfo = new WebViewInfo(
                    8, orientation,
                    "", "stub", params);
            intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
            intent.putExtra(KRWebViewActivity.INTENT_TYPE, "INTENT_TYPE_GEE_TEST");
            // SINGLE_TOP makes a repeat request reuse a KRWebViewActivity already on top of the
            // task, delivering the new Intent to it instead of stacking another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        });
    }


    /**
     * Like the normal page, but takes extra params as JSON and always opens the activity with type
     * INTENT_TYPE_PERSONAL.
     */
    public static void openPersonalKrWebView(Context context,
                                          int headVisibility,
                                          int orientation,
                                          String webViewTitle,
                                          String url, String otherParamsJson) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;

        // User data is captured before pickActivity, so the Intent carries the session as it was
        // when this method was called.
        UserInfo userInfo = KRManager.getInstance().getUserInfo();
        String uid = "";
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getUid())) {
            uid = userInfo.getUid();
        }
        String token = KRManager.getInstance().getAccessToken();
        WebNormalData webNormalData = new WebNormalData(userInfo == null ? "" : userInfo.getNickname(),
                KRSystemInformation.getInstance().getBrand(),
                KRSystemInformation.getInstance().getModel(),
                uid, token);

        HardwareAccHelper.pickActivity(activity, intent -> {
            try{
                WebViewInfo webViewInfo = new WebViewInfo(headVisibility,
                        orientation, webViewTitle, url,
                        otherParamsJson);
                intent.putExtra(KRWebViewActivity.INTENT_TYPE, "INTENT_TYPE_PERSONAL");
                intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
                intent.putExtra(KRWebViewActivity.INTENT_KR_WEB_NORMAL_CONFIG, webNormalData);
                intent.putExtra(KRWebViewActivity.INTENT_FONT, FontManager.getFontInfoJsonString());
                // Started from the original context rather than the resolved activity; any failure
                // is dropped without logging.
                context.startActivity(intent);
            }catch (Throwable th){
            }
        });
    }

    /**
     * Same page setup as the personal page, but tagged INTENT_TYPE_LOGOFF, sent without
     * WebNormalData and followed by the same open-webview tracking event as agreement pages.
     */
    public static void openLogOffKrWebView(Context context,
                                          int headVisibility,
                                          int orientation,
                                          String webViewTitle,
                                          String url, String otherParamsJson) {
        if (context == null) return;
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity == null) return;

        HardwareAccHelper.pickActivity(activity, intent -> {
            try{
                WebViewInfo webViewInfo = new WebViewInfo(headVisibility,
                        orientation, webViewTitle, url,
                        otherParamsJson);
                intent.putExtra(KRWebViewActivity.INTENT_TYPE, "INTENT_TYPE_LOGOFF");
                intent.putExtra(KRWebViewActivity.INTENT_EXTRA, webViewInfo);
                intent.putExtra(KRWebViewActivity.INTENT_FONT, FontManager.getFontInfoJsonString());
                context.startActivity(intent);
            }catch (Throwable th){
            }
        });
        CoreTrackerHelper.gameOpenWebView();
    }

}
