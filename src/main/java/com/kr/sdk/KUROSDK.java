/*
 * Static entry point that the host game calls into. Each public method writes an info log through
 * CpLogger under TAG, then hands its arguments unchanged to KUROSDKInternal, or to
 * SdkGlobalCallbackHelper for callback registration. Methods that return a value pass back exactly
 * what the delegate returns, and several of them log that value first. The class holds no state
 * and performs no checks, so it imposes no call order itself. The Activity lifecycle methods let
 * the host forward its own callbacks one for one.
 */
package com.kr.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kr.android.core.utils.CpLogger;
import com.kr.sdk.callback.SdkGlobalCallback;
import com.kr.sdk.internal.KUROSDKInternal;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

public class KUROSDK {
    /**
     * Tag passed to every CpLogger call in this class, so all of its log lines share one tag.
     */
    private static final String TAG = "KUROSDK";

    /**
     * Private and empty, so the class cannot be instantiated and is reached only through its
     * static methods.
     */
    private KUROSDK() {
    }

    /**
     * This and the lifecycle forwarders that follow log the Activity through its toString and pass
     * the same objects on without reading them.
     */
    public static void onCreate(Activity act, Bundle savedInstanceState) {
        CpLogger.i(TAG, "onCreate: " + act);

        KUROSDKInternal.onCreate(act, savedInstanceState);
    }

    public static void onStart(Activity act) {
        CpLogger.i(TAG, "onStart: " + act);

        KUROSDKInternal.onStart(act);
    }

    public static void onRestart(Activity act) {
        CpLogger.i(TAG, "onRestart: " + act);

        KUROSDKInternal.onRestart(act);
    }

    public static void onResume(Activity act) {
        CpLogger.i(TAG, "onResume: " + act);

        KUROSDKInternal.onResume(act);
    }

    public static void onPause(Activity act) {
        CpLogger.i(TAG, "onPause: " + act);

        KUROSDKInternal.onPause(act);
    }

    public static void onStop(Activity act) {
        CpLogger.i(TAG, "onStop: " + act);

        KUROSDKInternal.onStop(act);
    }

    public static void onDestroy(Activity act) {
        CpLogger.i(TAG, "onDestroy: " + act);

        KUROSDKInternal.onDestroy(act);
    }

    /**
     * Only the Activity is logged; the Intent is forwarded but does not appear in the log line.
     */
    public static void onNewIntent(Activity act, Intent intent) {
        CpLogger.i(TAG, "onNewIntent: " + act);

        KUROSDKInternal.onNewIntent(act, intent);
    }

    public static void onSaveInstanceState(Activity act, Bundle outState) {
        CpLogger.i(TAG, "onSaveInstanceState: " + act);

        KUROSDKInternal.onSaveInstanceState(act, outState);
    }

    public static void onConfigurationChanged(Activity act, Configuration newConfig) {
        CpLogger.i(TAG, "onConfigurationChanged: " + act);

        KUROSDKInternal.onConfigurationChanged(act, newConfig);
    }

    /**
     * Logs both codes but not the result Intent, then forwards all four arguments as received.
     */
    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        CpLogger.i(TAG, "onActivityResult: " + act + " requestCode: " + requestCode + " resultCode: " + resultCode);

        KUROSDKInternal.onActivityResult(act, requestCode, resultCode, data);
    }

    /**
     * Takes no Activity, unlike the other forwarders; the three arguments are passed through as
     * received.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CpLogger.i(TAG, "onRequestPermissionsResult: requestCode: " + requestCode + " permissions: " + permissions + " grantResults: " + grantResults);

        KUROSDKInternal.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the delegate's Context, which may or may not be newBase itself; only the argument is
     * logged, not the result.
     */
    public static Context attachBaseContext(Context newBase) {
        CpLogger.i(TAG, "attachBaseContext: " + newBase);

        return KUROSDKInternal.attachBaseContext(newBase);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        CpLogger.i(TAG, "onWindowFocusChanged: " + hasFocus);

        KUROSDKInternal.onWindowFocusChanged(hasFocus);
    }

    /**
     * The callback is logged and handed to SdkGlobalCallbackHelper; this class keeps no reference
     * to it.
     */
    public static void registerSdkGlobalCallback(SdkGlobalCallback sdkGlobalCallback) {
        CpLogger.i(TAG, "registerSdkGlobalCallback: " + sdkGlobalCallback);

        SdkGlobalCallbackHelper.registerSdkGlobalCallback(sdkGlobalCallback);
    }

    /**
     * Takes no argument, so it cannot name one specific callback; what gets cleared is decided by
     * SdkGlobalCallbackHelper.
     */
    public static void unregisterSdkGlobalCallback() {
        CpLogger.i(TAG, "unregisterSdkGlobalCallback");

        SdkGlobalCallbackHelper.unregisterSdkGlobalCallback();
    }

    public static void initSdk(Activity act) {
        CpLogger.i(TAG, "initSdk: " + act);

        KUROSDKInternal.initSdk(act);
    }

    /**
     * The font-path JSON is logged in full; the boolean comes straight from the delegate and is
     * not logged.
     */
    public static boolean setFontPath(String fontPathJson) {
        CpLogger.i(TAG, "setFontPath: " + fontPathJson);

        return KUROSDKInternal.setFontPath(fontPathJson);
    }

    /**
     * Logs once on entry and once with the result, so the value the caller receives also shows in
     * the log; the String getters below follow the same pattern.
     */
    public static boolean isProtocolAgreed() {
        CpLogger.i(TAG, "isProtocolAgreed");

        boolean isProtocolAgreed = KUROSDKInternal.isProtocolAgreed();

        CpLogger.i(TAG, "return cp isProtocolAgreed: " + isProtocolAgreed);

        return isProtocolAgreed;
    }

    public static String getProtocolInfo() {
        CpLogger.i(TAG, "getProtocolInfo");

        String responseData = KUROSDKInternal.getProtocolInfo();

        CpLogger.i(TAG, "return cp responseData: " + responseData);

        return responseData;
    }

    public static void login(Activity act) {
        CpLogger.i(TAG, "login: " + act);

        KUROSDKInternal.login(act);
    }

    public static void updateRoleInfo(String roleInfoJson) {
        CpLogger.i(TAG, "updateRoleInfo: " + roleInfoJson);

        KUROSDKInternal.updateRoleInfo(roleInfoJson);
    }

    public static void triggerLogout(Activity act) {
        CpLogger.i(TAG, "triggerLogout: " + act);

        KUROSDKInternal.triggerLogout(act);
    }

    public static void queryProductList(String queryProductListJson) {
        CpLogger.i(TAG, "queryProductList: " + queryProductListJson);

        KUROSDKInternal.queryProductList(queryProductListJson);
    }

    /**
     * Logs the Activity and skuId joined by a comma and space, then forwards both unchanged.
     */
    public static void pay(Activity act, String skuId) {
        CpLogger.i(TAG, "pay: " + act + ", " + skuId);

        KUROSDKInternal.pay(act, skuId);
    }

    public static void setLanguage(String setLanguageJson) {
        CpLogger.i(TAG, "setLanguage: " + setLanguageJson);

        KUROSDKInternal.setLanguage(setLanguageJson);
    }

    public static void exitGame(Activity act) {
        CpLogger.i(TAG, "exitGame: " + act);

        KUROSDKInternal.exitGame(act);
    }

    public static void openWebView(Activity act, String openWebViewJson) {
        CpLogger.i(TAG, "openWebView: " + act + ", " + openWebViewJson);

        KUROSDKInternal.openWebView(act, openWebViewJson);
    }

    /**
     * The url is logged as given and passed on without any parsing here.
     */
    public static void openBrowser(Activity act, String url) {
        CpLogger.i(TAG, "openBrowser: " + act + ", " + url);

        KUROSDKInternal.openBrowser(act, url);
    }

    /**
     * Same log-then-return pattern as isProtocolAgreed, with the result logged before it is
     * returned.
     */
    public static boolean isUserCenterEnabled() {
        CpLogger.i(TAG, "isUserCenterEnabled");

        boolean isUserCenterEnabled = KUROSDKInternal.isUserCenterEnabled();

        CpLogger.i(TAG, "return cp isUserCenterEnabled: " + isUserCenterEnabled);

        return isUserCenterEnabled;
    }

    /**
     * The log line here omits the Activity, as do openAnnouncement, openCustomerService,
     * scanQRCodeLogin and openPrivacySetting, though each still forwards it.
     */
    public static void openUserCenter(Activity act) {
        CpLogger.i(TAG, "openUserCenter");

        KUROSDKInternal.openUserCenter(act);
    }

    public static void setupAnnouncement(String setupAnnouncementJson) {
        CpLogger.i(TAG, "setupAnnouncement: " + setupAnnouncementJson);

        KUROSDKInternal.setupAnnouncement(setupAnnouncementJson);
    }

    public static void openAnnouncement(Activity act, String identifier) {
        CpLogger.i(TAG, "openAnnouncement: " + identifier);

        KUROSDKInternal.openAnnouncement(act, identifier);
    }

    /**
     * Returns the delegate's answer directly, so unlike isProtocolAgreed and isUserCenterEnabled
     * the result is not logged; isScanQRCodeLoginEnabled and isPrivacySettingEnabled do the same.
     */
    public static boolean isCustomerServiceEnabled() {
        CpLogger.i(TAG, "isCustomerServiceEnabled");

        return KUROSDKInternal.isCustomerServiceEnabled();
    }

    public static void openCustomerService(Activity act, String openCustomerServiceJson) {
        CpLogger.i(TAG, "openCustomerService: " + openCustomerServiceJson);

        KUROSDKInternal.openCustomerService(act, openCustomerServiceJson);
    }

    public static boolean isScanQRCodeLoginEnabled() {
        CpLogger.i(TAG, "isScanQRCodeLoginEnabled");

        return KUROSDKInternal.isScanQRCodeLoginEnabled();
    }

    public static void scanQRCodeLogin(Activity act) {
        CpLogger.i(TAG, "scanQRCodeLogin");

        KUROSDKInternal.scanQRCodeLogin(act);
    }

    public static boolean isPrivacySettingEnabled() {
        CpLogger.i(TAG, "isPrivacySettingEnabled");

        return KUROSDKInternal.isPrivacySettingEnabled();
    }

    public static void openPrivacySetting(Activity act) {
        CpLogger.i(TAG, "openPrivacySetting");

        KUROSDKInternal.openPrivacySetting(act);
    }

    /**
     * Like queryProductList, returns void, so this method gives the caller no result directly.
     */
    public static void querySharePlatform() {
        CpLogger.i(TAG, "querySharePlatform");

        KUROSDKInternal.querySharePlatform();
    }

    /**
     * Only the Activity and platform string are logged; the byte array is passed through and never
     * read here.
     */
    public static void share(Activity act, String sharePlatform, byte[] byteArray) {
        CpLogger.i(TAG, "share: " + act + ", " + sharePlatform);

        KUROSDKInternal.share(act, sharePlatform, byteArray);
    }

    public static void uploadMarketingEvent(String uploadMarketingEventJson) {
        CpLogger.i(TAG, "uploadMarketingEvent: " + uploadMarketingEventJson);

        KUROSDKInternal.uploadMarketingEvent(uploadMarketingEventJson);
    }

    public static void uploadEvent(String uploadEventJson) {
        CpLogger.i(TAG, "uploadEvent: " + uploadEventJson);

        KUROSDKInternal.uploadEvent(uploadEventJson);
    }

    /**
     * Logs the returned JSON string in full before returning it, as getDeviceInfo and getUserInfo
     * also do.
     */
    public static String getConfigInfo() {
        CpLogger.i(TAG, "getConfigInfo");

        String configInfoJson = KUROSDKInternal.getConfigInfo();

        CpLogger.i(TAG, "return cp getConfigInfo: " + configInfoJson);

        return configInfoJson;
    }

    public static String getDeviceInfo() {
        CpLogger.i(TAG, "getDeviceInfo");

        String deviceInfoJson = KUROSDKInternal.getDeviceInfo();

        CpLogger.i(TAG, "return cp getDeviceInfo: " + deviceInfoJson);

        return deviceInfoJson;
    }

    public static String getUserInfo() {
        CpLogger.i(TAG, "getUserInfo");

        String userInfoJson = KUROSDKInternal.getUserInfo();

        CpLogger.i(TAG, "return cp getUserInfo: " + userInfoJson);

        return userInfoJson;
    }

    /**
     * Takes only a JSON string and no Activity, while closeAnnouncement takes no argument at all.
     */
    public static void closeWebView(String closeWebViewJson) {
        CpLogger.i(TAG, "closeWebView: " + closeWebViewJson);

        KUROSDKInternal.closeWebView(closeWebViewJson);
    }

    public static void closeAnnouncement() {
        CpLogger.i(TAG, "closeAnnouncement");

        KUROSDKInternal.closeAnnouncement();
    }

}
