package com.kr.android.core.webview.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.geetest.captcha.GTCaptcha4Client;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.common.LoadingDialog;
import com.kr.android.base.view.dialog.pop.IActivity;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.core.IWebAidlInterface;
import com.kr.android.core.dialog.web.IWebViewBinderCall;
import com.kr.android.core.dialog.web.KRWebView;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.customerservice.CustomerServiceDialog;
import com.kr.android.core.feature.geetest.GeeTestFailureResult;
import com.kr.android.core.feature.geetest.GeeTestParams;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.feature.geetest.JiYanSDK;
import com.kr.android.core.feature.geetest.KRJYOnFailureCallBack;
import com.kr.android.core.feature.geetest.KRJYOnSuccessCallBack;
import com.kr.android.core.feature.geetest.KRJYOnWebViewShowCallBack;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.KRWebViewActivityManager;
import com.kr.android.core.model.KRWebViewConfig;
import com.kr.android.core.model.WebCustomerServiceParams;
import com.kr.android.core.model.WebNormalData;
import com.kr.android.core.model.WebResult;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.core.webview.aidl.WebViewBinder;
import com.kr.android.core.webview.aidl.WebViewBinderService;
import com.kr.android.core.webview.chain.CancellationCompleteFun;
import com.kr.android.core.webview.chain.EnterCancelPageSuccessFun;
import com.kr.android.core.webview.chain.GeeTestFailureFun;
import com.kr.android.core.webview.chain.GeeTestSuccessFun;
import com.kr.android.core.webview.chain.GeeTestWebViewShowFun;
import com.kr.android.core.webview.chain.NewUpdateAnnouncementFun;
import com.kr.android.core.webview.chain.WebHeartFun;
import com.kr.android.core.webview.chain.WebLogoutFun;
import com.kr.android.core.webview.chain.base.WebBaseChain;
import com.kr.android.core.webview.chain.life.LifeOnDismissFun;
import com.kr.android.core.webview.chain.life.LifeOnLoadUrlFun;
import com.kr.android.core.webview.chain.life.LifeOnPageFinishedFun;
import com.kr.android.core.webview.chain.life.LifeOnShowFailFun;
import com.kr.android.core.webview.chain.life.LifeOnShowSuccessFun;
import com.kr.android.core.webview.model.WebViewInfo;

import java.util.List;
import java.util.Locale;

/**
 * The SDK's web page activity. The intent carries the page (INTENT_EXTRA, a WebViewInfo), its
 * type (INTENT_TYPE, one of the IWebViewBinderCall types), the user data pages may ask for
 * (INTENT_KR_WEB_NORMAL_CONFIG) and the SDK font (INTENT_FONT).
 * <p>
 * Page events and the page's life cycle go to the SDK through an IWebAidlInterface
 * (WebViewBinder served by WebViewBinderService), so the activity may run in its own process.
 * The GeeTest type shows no page: it runs the captcha and reports its result the same way.
 * A URL outside the white list of the init answer (KRManager.getWebViewUrlWhiteList) is not
 * opened: the user sees a tip, the failure is reported and the activity closes.
 */
public class KRWebViewActivity extends Activity implements IWebViewBinderCall {
    private static final String TAG = "KRWebViewActivity";

    public static final String INTENT_EXTRA = "INTENT_EXTRA";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_KR_WEB_NORMAL_CONFIG = "INTENT_KR_WEB_NORMAL_CONFIG";
    public static final String INTENT_FONT = "INTENT_FONT";

    /**
     * Heartbeats must come more often than WebHeartFun.TIME_OUT, or the SDK counts a stalled page.
     */
    private static final long HEART_INTERVAL = WebHeartFun.TIME_OUT / 3;

    public WebViewInfo webViewInfo;
    private String type;
    private WebNormalData webNormalData;
    private KRWebView krWebView;
    private LoadingDialog loadingDialog;
    private boolean loggedOut;
    private boolean serviceBound;

    /**
     * In the SDK's process the service hands out a local WebViewBinder; until it answers (or
     * when it answers without a binder) calls go to one here.
     */
    private IWebAidlInterface webBinder = new WebViewBinder();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IWebAidlInterface remote = IWebAidlInterface.Stub.asInterface(service);
            if (remote != null) {
                webBinder = remote;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            webBinder = new WebViewBinder();
        }
    };

    private final Handler heartHandler = new Handler(Looper.getMainLooper());
    private final Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            callBinder(WebHeartFun.FUN_WEB_HEART, IActivity.ON_RESUME);
            heartHandler.postDelayed(this, HEART_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        webViewInfo = intent.getParcelableExtra(INTENT_EXTRA);
        type = intent.getStringExtra(INTENT_TYPE);
        webNormalData = intent.getParcelableExtra(INTENT_KR_WEB_NORMAL_CONFIG);
        if (webViewInfo == null || TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        KRWebViewActivityManager.addActivity(this);
        serviceBound = bindService(new Intent(this, WebViewBinderService.class), connection, Context.BIND_AUTO_CREATE);
        applyFont(intent.getStringExtra(INTENT_FONT));
        try {
            if (webViewInfo.getOrientation() >= -1) {
                setRequestedOrientation(webViewInfo.getOrientation());
            }
        } catch (IllegalStateException e) {
            // Android 8.0 refuses a fixed orientation for translucent activities.
            CpLogger.e(TAG, "orientation: " + e.getMessage());
        }

        if (INTENT_TYPE_GEE_TEST.equals(type)) {
            startGeeTest();
            return;
        }
        if (!isUrlAllowed(webViewInfo.getUrl())) {
            CpLogger.e(TAG, "url refused by the white list: " + webViewInfo.getUrl());
            ToastTipUtils.showTips(ResourcesUtils.getString(this, "kr_web_url_refused"));
            onWebPageFailed(-1, "url is not in the white list");
            finish();
            return;
        }
        if (INTENT_TYPE_CUSTOM.equals(type)) {
            WebCustomerServiceParams params = intent.getParcelableExtra(INTENT_WEB_CUSTOM);
            KRWebViewConfig config = intent.getParcelableExtra(INTENT_WEB_CONFIG);
            krWebView = new CustomerServiceDialog(this).setCustomerServiceParams(params).setKrWebViewConfig(config);
        } else {
            krWebView = new KRWebView(this);
        }
        krWebView.showDialog();
    }

    /**
     * The page runs where the SDK's font may not be loaded yet (another process).
     */
    private void applyFont(String fontJson) {
        if (TextUtils.isEmpty(fontJson) || !TextUtils.isEmpty(FontManager.getFontPath())) {
            return;
        }
        try {
            JSONObject font = JSON.parseObject(fontJson);
            FontManager.setFontPath(font.getIntValue("fontPathType"), font.getString("fontPath"));
        } catch (Exception e) {
            CpLogger.e(TAG, "font info: " + e.getMessage());
        }
    }

    /**
     * Whether url may be opened in an SDK page. Without a white list every URL may; else the
     * URL's host must be a listed host or below one ("a.com", "*.a.com" and "https://a.com/x"
     * all allow a.com and its subdomains).
     */
    public static boolean isUrlAllowed(String url) {
        List<String> whiteList = KRManager.getInstance().getWebViewUrlWhiteList();
        if (whiteList == null || whiteList.isEmpty()) {
            return true;
        }
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String entry : whiteList) {
            String allowed = entryHost(entry);
            if (!TextUtils.isEmpty(allowed) && (host.equals(allowed) || host.endsWith("." + allowed))) {
                return true;
            }
        }
        return false;
    }

    private static String entryHost(String entry) {
        if (entry == null) {
            return null;
        }
        String host = entry.trim().toLowerCase(Locale.ROOT);
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        if (host.startsWith("*.")) {
            host = host.substring(2);
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if (c == '/' || c == ':' || c == '?' || c == '#') {
                return host.substring(0, i);
            }
        }
        return host;
    }

    private void startGeeTest() {
        GeeTestParams params = null;
        try {
            params = JSON.parseObject(webViewInfo.getParams(), GeeTestParams.class);
        } catch (Exception e) {
            CpLogger.e(TAG, "gee test params: " + e.getMessage());
        }
        int what = params == null ? 0 : params.getWhat();
        GTCaptcha4Client client = JiYanSDK.getInstance().getGtCaptcha4Client(this);
        if (client == null) {
            onGeeTestFailure("{\"msg\":\"captcha client is not available\"}", what);
            return;
        }
        client.addOnSuccessListener(new KRJYOnSuccessCallBack(what, (status, result, w) -> {
                    // A wrong answer keeps the captcha open for another try.
                    if (!status) {
                        return;
                    }
                    GeeTestSuccessResult successResult = new GeeTestSuccessResult();
                    successResult.setWhat(w);
                    successResult.setResult(result);
                    callBinder(GeeTestSuccessFun.FUN_GEE_TEST, JSON.toJSONString(successResult));
                    finish();
                }))
                .addOnFailureListener(new KRJYOnFailureCallBack(what, this::onGeeTestFailure))
                .addOnWebViewShowListener(new KRJYOnWebViewShowCallBack(what,
                        w -> callBinder(GeeTestWebViewShowFun.FUN_NAME, String.valueOf(w))))
                .verifyWithUI();
    }

    private void onGeeTestFailure(String errorJson, int what) {
        GeeTestFailureResult failureResult = new GeeTestFailureResult();
        failureResult.setWhat(what);
        failureResult.setErrorJson(errorJson);
        callBinder(GeeTestFailureFun.FUN_NAME, JSON.toJSONString(failureResult));
        finish();
    }

    /**
     * Calls the SDK; null when the call failed.
     */
    private String callBinder(String funName, String param) {
        try {
            return webBinder.callFunction(funName, param);
        } catch (Throwable t) {
            CpLogger.e(TAG, funName + " failed: " + t.getMessage());
            return null;
        }
    }

    private String callLife(String funName, String param) {
        return callBinder(WebBaseChain.getLifeFuncStr(funName, type), param);
    }

    // ------------------------------------------------------------ page events (from KRWebView)

    public WebNormalData getWebNormalData() {
        return webNormalData;
    }

    /**
     * False in the variant without hardware acceleration (NoHardKRWebViewActivity).
     */
    public boolean useHardwareAcceleration() {
        return true;
    }

    /**
     * A URL is about to load; true when the SDK says the page has done its job (pay ended), which
     * closes it.
     */
    public boolean onWebLoadUrl(String url) {
        if (LifeOnLoadUrlFun.parseResult(callLife(LifeOnLoadUrlFun.FUN_WEB_ON_LOAD_URL, url))) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * The page has loaded. For announcements the answer holds the ids still marked red, which
     * the page is told (returned here); other types return null.
     */
    public String[] onWebPageShown() {
        callLife(LifeOnPageFinishedFun.FUN_WEB_ON_PAGE_FINISHED, webViewInfo.getUrl());
        String result = callLife(LifeOnShowSuccessFun.FUN_WEB_SHOW_SUCCESS, "");
        if (!INTENT_TYPE_ANNOUNCEMENT.equals(type) || result == null) {
            return null;
        }
        String[] redIds = LifeOnPageFinishedFun.parseResult(result);
        return redIds == null ? new String[0] : redIds;
    }

    public void onWebPageFailed(int errorCode, String description) {
        callLife(LifeOnShowFailFun.FUN_WEB_SHOW_FAIL, JSON.toJSONString(new WebResult(errorCode, description)));
    }

    /**
     * The page was closed; logOut asks to sign the player out first.
     */
    public void onWebClosed(boolean logOut) {
        if (logOut) {
            logout();
        }
        finish();
    }

    public void showLoading() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        });
    }

    public void dismissLoading() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    // ------------------------------------------------------------ IWebViewBinderCall

    @Override
    public void onEnterCancelPageSuccess() {
        callBinder(EnterCancelPageSuccessFun.FUN_WEB_ENTER_CANCEL_PAGE_SUCCESS, "");
    }

    @Override
    public void onCancellationComplete() {
        callBinder(CancellationCompleteFun.FUN_WEB_CANCELLATION_COMPLETE, "");
    }

    @Override
    public void updateAnnouncementContentWithRedIds(String redIds) {
        callBinder(NewUpdateAnnouncementFun.FUN_WEB_UPDATE_ANNOUNCEMENT_CONTENT_WITH_REDIDS, redIds);
    }

    /**
     * Signs the player out once, however many page events ask for it.
     */
    @Override
    public void logout() {
        if (loggedOut) {
            return;
        }
        loggedOut = true;
        callBinder(WebLogoutFun.FUN_WEB_LOG_OUT, type);
    }

    @Override
    public void newOpenPage(String url) {
        OpenKrWebViewUtil.openNormalKrWebView(this, 0, webViewInfo.getOrientation(), "", url,
                webViewInfo.getIdentifier(), true, false, "", INTENT_TYPE_SDK_NORMAL, false);
    }

    // ------------------------------------------------------------ activity

    @Override
    protected void onResume() {
        super.onResume();
        heartHandler.removeCallbacks(heartRunnable);
        heartRunnable.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        heartHandler.removeCallbacks(heartRunnable);
        callBinder(WebHeartFun.FUN_WEB_HEART, IActivity.ON_PAUSE);
    }

    @Override
    public void onBackPressed() {
        if (krWebView == null || !krWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (krWebView != null) {
            krWebView.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        heartHandler.removeCallbacks(heartRunnable);
        if (webViewInfo == null) {
            return;
        }
        KRWebViewActivityManager.removeActivity(this);
        callLife(LifeOnDismissFun.FUN_WEB_DISMISS, "");
        if (INTENT_TYPE_GEE_TEST.equals(type)) {
            JiYanSDK.getInstance().release();
        }
        if (krWebView != null) {
            krWebView.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (serviceBound) {
            unbindService(connection);
        }
    }
}
