package com.kr.android.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.constant.UpdateRoleInfoScene;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.feature.customerservice.QiYuSdkManager;
import com.kr.android.core.feature.httpserver.HttpServerManager;
import com.kr.android.core.listener.IInitListener;
import com.kr.android.core.listener.IKickListener;
import com.kr.android.core.listener.ILogCallback;
import com.kr.android.core.listener.ILoginListener;
import com.kr.android.core.listener.ILogoutListener;
import com.kr.android.core.listener.IOpenPostWebViewListener;
import com.kr.android.core.listener.IPayListener;
import com.kr.android.core.listener.IinitializePostWebViewListener;
import com.kr.android.core.manager.AnnouncementManager;
import com.kr.android.core.manager.GameFocusManager;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.route.KRScanner;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.base.AbstractChannelLogic;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.core.splash.SdkSplashActivity;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.HardwareAccHelper;

/**
 * 类描述:SDK 对游戏的统一入口（单例）。调用转给渠道实现（PluginManager.getChannel）、扩展插件、
 * KRManager 以及各功能模块（公告、客服、扫码、网页）。
 * 项目名称:KRCore
 * <p>
 * Nothing reaches the channel before init: init requires the user's agreement to the protocols
 * and starts the channel (onApplicationCreate once, then init); the activity lifecycle is
 * forwarded from then on.
 */
public class KrImp {

    /**
     * Eager singleton. All state lives in this one instance for the process.
     */
    private static final KrImp INSTANCE = new KrImp();

    /**
     * Set by the first init after agreement and never cleared. Until then, no lifecycle call
     * reaches the channel or the plugins.
     */
    private boolean started;

    private KrImp() {
    }

    public static KrImp getInstance() {
        return INSTANCE;
    }

    /**
     * Channel of this package (KR_CHANNEL_ID of kr_sdk_config.json).
     */
    public static class ChannelInfo {
        private final String channelId;

        ChannelInfo(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }
    }

    // ---------------------------------------------------------------- init and listeners

    /**
     * Whether the user has agreed to the SDK's privacy protocols (stored by the splash consent).
     */
    public boolean getIsAgreeProtocol(Context context) {
        return ProtocolManager.getInstance().isAgree();
    }

    /**
     * Starts the SDK: the channel sends its init request and reports through the init listener.
     * Ignored before the protocols are agreed, and on the SDK splash, which finishes at once (the
     * next activity's init does the work).
     */
    public void init(Context context) {
        // This check comes first, so nothing reaches the channel, the plugins or the
        // customer-service SDK without agreement.
        if (!ProtocolManager.getInstance().isAgree()) {
            KRLogger.getInstance().e("KrImp init: protocols not agreed");
            return;
        }
        Activity activity = ContextUtils.getActivityFromContext(context);
        // The splash returns before tracking, so it never becomes the game activity.
        if (activity instanceof SdkSplashActivity) {
            return;
        }
        if (activity != null) {
            trackGameActivity(activity);
        }
        // Only the first agreed init runs onApplicationCreate, and it runs before any channel
        // init. Later calls only repeat init.
        if (!started) {
            started = true;
            Application application = AppGlobals.getApplication();
            // The customer-service SDK is configured and started once, after the agreement.
            QiYuSdkManager.initQiYuSDKConfig(application);
            QiYuSdkManager.initQiYuSdk();
            // The channel always goes before the extension plugins. Every forwarded call below
            // keeps this order.
            channel().onApplicationCreate(application);
            for (AbstractPluginLogic plugin : plugins()) {
                plugin.onApplicationCreate(application);
            }
        }
        // Init runs on every call, not only the first.
        channel().init(context);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.init(context);
        }
        if (activity != null) {
            // A context with no activity behind it skips the protocol update check.
            ProtocolManager.getInstance().checkUpdate(activity);
        }
    }

    public void setInitListener(IInitListener listener) {
        KRManager.getInstance().setInitListener(listener);
    }

    public void setLoginListener(ILoginListener listener) {
        KRManager.getInstance().setLoginListener(listener);
    }

    public void setLogoutListener(ILogoutListener listener) {
        KRManager.getInstance().setLogoutListener(listener);
    }

    public void setKickListener(IKickListener listener) {
        KRManager.getInstance().setKickListener(listener);
    }

    public void setPayListener(IPayListener listener) {
        KRManager.getInstance().setPayListener(listener);
    }

    /**
     * Receives the SDK's own log lines (CpLogger).
     */
    public void setLogCallback(ILogCallback callback) {
        CpLogger.setLogCallback(callback);
    }

    // ---------------------------------------------------------------- account

    public void login(Context context) {
        channel().login(context);
    }

    public void logout(Context context) {
        PluginManager.getInstance().logout(context);
    }

    /**
     * The game's answer to a kick: "1" done, "-1" failed (KRExtendType).
     */
    public void notifyKickResult(String result) {
        channel().notifyKickResult(result);
    }

    /**
     * Reports the role in use; scene is one of UpdateRoleInfoScene.
     */
    public void updateRoleInfo(RoleInfo roleInfo, int scene) {
        // The role is stored before the tracker refresh and the event. A scene outside the three
        // sends no event but still reaches the channel and the plugins.
        KRManager.getInstance().setRoleInfo(roleInfo);
        KRTracker.getInstance().freshSuperProperties();
        if (scene == UpdateRoleInfoScene.CREATE) {
            KRTracker.getInstance().track("create_role");
        } else if (scene == UpdateRoleInfoScene.LOGIN) {
            KRTracker.getInstance().track("login_role");
        } else if (scene == UpdateRoleInfoScene.LEVEL_UP) {
            KRTracker.getInstance().track("upgrade_role");
        }
        // The channel gets both overloads, with and without the scene.
        channel().setRole(roleInfo);
        channel().setRole(roleInfo, scene);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.updateRoleInfo(roleInfo, scene);
        }
    }

    /**
     * Opens the SDK cashier for the game's order; the result comes through the pay listener.
     */
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        // The order carries the role from here on. The plugins get only the order.
        orderInfo.setRoleInfo(roleInfo);
        KRManager.getInstance().setCpOrderInfo(orderInfo);
        KRManager.getInstance().setRoleInfo(roleInfo);
        channel().pay(context, orderInfo, roleInfo);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.pay(context, orderInfo);
        }
    }

    public ChannelInfo getChannelInfo() {
        // A new object is built on each call from the current config.
        return new ChannelInfo(KRConfig.getInstance().getKrChannelId());
    }

    // ---------------------------------------------------------------- features

    public boolean isUserCenterAvailable() {
        return channel().isUserCenterAvailable();
    }

    /**
     * Opens the channel's account centre page over the game.
     */
    public void showUserCenter() {
        Activity activity = KRManager.getInstance().getGameActivity();
        String url = channel().getUserCenterUrl();
        // The game activity is null before one has been created or resumed, and after it is
        // destroyed.
        if (activity == null || TextUtils.isEmpty(url)) {
            KRLogger.getInstance().e("showUserCenter: no game activity or no url");
            return;
        }
        // The title bar is hidden, and the game's requested orientation is kept.
        OpenKrWebViewUtil.openPersonalKrWebView(activity, View.GONE, activity.getRequestedOrientation(), "", url, "");
    }

    /**
     * Privacy settings: protocol list, permissions, personal data, account deletion.
     */
    public void showSDKAgreementSetting() {
        channel().showSDKAgreementSetting();
    }

    public boolean isScanQRCode() {
        return channel().isScanQRCode();
    }

    /**
     * Scan-to-login: the camera scanner, then the confirmation for the scanned login.
     */
    public void scanQRCode(Activity activity) {
        KRScanner.getInstance().scanQRCode(activity);
    }

    public boolean isCustomerServiceAvailable() {
        return PluginManager.getInstance().isCustomerServiceAvailable();
    }

    /**
     * The channel's own customer service when it has one, else the SDK's (QiYu / ZhiChi by the
     * server switch).
     */
    public void showCustomerService(CustomerServiceParams params) {
        // The channel's own service takes precedence whenever it reports one.
        if (channel().isCustomerServiceAvailable()) {
            channel().showCustomerService(params);
        } else {
            CustomerService.show(params);
        }
    }

    /**
     * Loads the announcement list; listener gets the red-dot state.
     */
    public void initializePostWebView(String jsonData, IinitializePostWebViewListener listener) {
        AnnouncementManager.getInstance().init(jsonData, listener);
    }

    public void openPostWebView(String jsonData, IOpenPostWebViewListener listener) {
        AnnouncementManager.getInstance().openWebView(jsonData, listener);
    }

    /**
     * Opens url in the system browser, or in the SDK web view when that fails.
     */
    public void openURL(String url) {
        Activity activity = KRManager.getInstance().getGameActivity();
        // Starting the browser falls back to the application context when no game activity is
        // tracked. The web view fallback gets the activity itself.
        Context context = activity != null ? activity : AppGlobals.getApplication();
        // The attempt is tracked first, then exactly one of success or failure.
        CoreTrackerHelper.gameOpenWebView();
        try {
            ContextUtils.jumpToBrowserWithUrl(context, url);
            CoreTrackerHelper.gameOpenExternalWebViewSucc("1");
        } catch (Exception e) {
            OpenKrWebViewUtil.openNormalSdkKrWebView(activity, "", url);
            CoreTrackerHelper.gameOpenExternalWebViewFail("1", "-1", e.getMessage());
        }
    }

    /**
     * Opens url in the SDK web view over the game. A transparent page has no title bar and a
     * transparent close button; webAccelerated picks the hardware-accelerated web view.
     */
    public void openWebView(String title, String url, boolean isLandscape, boolean transparent, boolean webAccelerated) {
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity == null) {
            KRLogger.getInstance().e("openWebView: no game activity");
            return;
        }
        // This is set before the page is opened.
        HardwareAccHelper.setHardwareAccEnable(webAccelerated);
        int orientation = isLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        OpenKrWebViewUtil.openNormalKrWebView(activity,
                transparent ? View.GONE : View.VISIBLE,
                orientation,
                title, url, "",
                !transparent, transparent, "",
                "INTENT_TYPE_SDK_NORMAL",
                false);
    }

    /**
     * type 0: path is a file, 1: an asset. The font is also served locally for the web pages.
     */
    public void setFontPath(int type, String path) {
        FontManager.setFontPath(type, path);
        // The local server starts only for a non-empty path. FontManager and the channel get the
        // path either way.
        if (!TextUtils.isEmpty(path)) {
            HttpServerManager.init();
        }
        channel().setFontPath(type, path);
    }

    // ---------------------------------------------------------------- activity lifecycle

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Tracking and the deep-link flag happen even before init, so both are known once init
        // runs.
        trackGameActivity(activity);
        Intent intent = activity.getIntent();
        // Any activity opened with a data URI marks the session as coming from a deep link.
        if (intent != null && intent.getData() != null) {
            PluginManager.getInstance().setFromDeeplink(true);
        }
        // The channel sees onCreate only for activities created after the first agreed init.
        if (!started) {
            return;
        }
        channel().onCreate(activity, savedInstanceState);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onCreate(activity, savedInstanceState);
        }
    }

    public void onStart(Activity activity) {
        if (!started) {
            return;
        }
        channel().onStart(activity);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        trackGameActivity(activity);
        if (!started) {
            return;
        }
        // Focus tracking starts and stops only with the forwarded lifecycle, so it is skipped
        // before init.
        GameFocusManager.onResume(activity);
        channel().onResume(activity);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (!started) {
            return;
        }
        GameFocusManager.onPause();
        channel().onPause(activity);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (!started) {
            return;
        }
        channel().onStop(activity);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onStop(activity);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        if (!started) {
            return;
        }
        channel().onSaveInstanceState(activity, outState);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onSaveInstanceState(activity, outState);
        }
    }

    public void onDestroy(Activity activity) {
        // This runs before the started check, so a destroyed activity is never kept as the dialog
        // target. Only the tracked activity is cleared.
        if (KRManager.getInstance().getGameActivity() == activity) {
            KRManager.getInstance().setGameActivity(null);
        }
        if (!started) {
            return;
        }
        channel().onDestroy(activity);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!started) {
            return;
        }
        channel().onActivityResult(activity, requestCode, resultCode, data);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
        if (!started) {
            return;
        }
        channel().onConfigurationChanged(context, newConfig);
        for (AbstractPluginLogic plugin : plugins()) {
            plugin.onConfigurationChanged(context, newConfig);
        }
    }

    // ---------------------------------------------------------------- helpers

    /**
     * SDK dialogs go on the game's current activity: the last one created or resumed, leaving out
     * the SDK's own pages (com.kr.*) and its splash.
     */
    private static void trackGameActivity(Activity activity) {
        // Any activity whose class name starts with "com.kr." is skipped, whoever declares it.
        if (activity instanceof SdkSplashActivity
                || activity.getClass().getName().startsWith("com.kr.")) {
            return;
        }
        KRManager.getInstance().setGameActivity(activity);
    }

    /**
     * The channel is looked up on every call and not cached here.
     */
    private static AbstractChannelLogic channel() {
        return PluginManager.getInstance().getChannel();
    }

    private static Iterable<AbstractPluginLogic> plugins() {
        return PluginManager.getInstance().getExtendPlugins();
    }
}
