/*
 * Builds HTTP requests on an injected INetService as a lazily created singleton, prefixing
 * relative URLs with the current host and adding shared headers plus a version header. The
 * constructor injects the service and builds the static header map from KRConfig and KRManager.
 * When a service exists, it also gives it a bridge that reports events and resets the server_error
 * gate through KRTracker. Each builder method falls back to an empty builder when no service was
 * injected. A toggle picks the main or standby host, each falling back to a built-in default when
 * its configured value is empty, while downloads use a separate OkHttp client.
 */
package com.kr.android.core.route;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.bridge.KRCommonBridge;
import com.kr.android.common.route.service.INetService;
import com.kr.android.common.route.service.net.empty.EmptyGetRequestBuilder;
import com.kr.android.common.route.service.net.empty.EmptyPostFormRequestBuilder;
import com.kr.android.common.route.service.net.empty.EmptyPostJsonRequestBuilder;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.utils.HttpsParamUtils;
import com.kr.android.core.utils.HttpsTradeParamUtils;
import com.kr.android.krouter.launcher.KRouter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class KRequest {
    public static final String MAIN_HOST_DEFAULT_URL = "https://sdkapi.main.example";
    public static final String STANDBY_HOST_DEFAULT_URL = "https://sdkapi.standby.example";
    private static final int DOWNLOAD_TIMEOUT = 60;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile KRequest INSTANCE;
    /**
     * Shared by every request built afterwards; switchHost flips it and getHostUrl reads it.
     */
    private boolean mUseStandbyHost = false;
    /**
     * Static and filled once in the constructor, so its values are those of KRConfig and the SDK
     * version at the first getInstance call.
     */
    private static Map<String, String> headers;

    INetService httpService;


    private KRequest() {
        // Injection must run before the httpService check below, and headers must exist before any
        // builder reads them.
        KRouter.getInstance().inject(this);
        initHeaders();
        // Init runs only when injection found a service; otherwise the builder methods fall back
        // to empty builders.
        if (httpService != null) httpService.init(new KRCommonBridge() {
            @Override
            public void trackEvent(String event_name, String code, String msg) {
                KRTracker.getInstance().track(event_name, code, msg);
            }

            // Events given as a JSON object are dropped here; only the code and msg form reaches
            // KRTracker.
            @Override
            public void trackEvent(JSONObject jsonObject) {
            }

            @Override
            public void resetTrackServerError() {
                KRTracker.getInstance().resetReportError();
            }
        });
    }

    public static KRequest getInstance() {
        if (INSTANCE == null) {
            synchronized (KRequest.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRequest();
                }
            }
        }
        return INSTANCE;
    }

    public INetService.IGetRequestBuilder get(String url) {
        if (httpService != null) {
            url = addHost(url);
            String version = KRManager.getInstance().getVersionName();
            return httpService.get(url).addHeaders(headers).addHeader(KRConstants.ServerReqHeader.KR_VER, version);
        }
        return new EmptyGetRequestBuilder();
    }

    /**
     * Same as postWithNoCommon plus the common params from HttpsParamUtils, fetched again on every
     * call.
     */
    public INetService.IPostFormRequestBuilder post(String url) {
        if (httpService != null) {
            url = addHost(url);
            Map<String, Object> params = HttpsParamUtils.getCommonParamsForHttpRequest();
            String version = KRManager.getInstance().getVersionName();
            return ((INetService.IPostFormRequestBuilder) httpService.post(url).addHeaders(headers).addHeader(KRConstants.ServerReqHeader.KR_VER,
                    version)).addParams(params);
        }
        return new EmptyPostFormRequestBuilder();
    }

    //不带有公共参数的post请求
    public INetService.IPostFormRequestBuilder postWithNoCommon(String url) {
        if (httpService != null) {
            url = addHost(url);
            String version = KRManager.getInstance().getVersionName();
            return httpService.post(url).addHeaders(headers).addHeader(KRConstants.ServerReqHeader.KR_VER, version);
        }
        return new EmptyPostFormRequestBuilder();
    }

    /**
     * JSON posts also carry the access token header and the common params from
     * HttpsTradeParamUtils; the token is read when the builder is made, so it is whatever the
     * manager holds at that moment.
     */
    public INetService.IPostJsonRequestBuilder postJson(String url) {
        if (httpService != null) {
            url = addHost(url);
            String version = KRManager.getInstance().getVersionName();
            String token = KRManager.getInstance().getAccessToken();
            return httpService.postJson(url).addHeaders(headers).addHeader(KRConstants.ServerReqHeader.KR_VER, version).addHeader(KRConstants.ServerReqHeader.ACCESS_TOKEN, token).addJsonParams(HttpsTradeParamUtils.getCommonParams());
        }
        return new EmptyPostJsonRequestBuilder();
    }


    /**
     * Each call flips between main and standby, so two calls return to the first host.
     */
    public void switchHost(){
        mUseStandbyHost = !mUseStandbyHost;
    }

    public boolean isStandBy() {
        return mUseStandbyHost;
    }

    private String addHost(String url) {
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            url = getHostUrl() + url;
        }
        return url;
    }

    /**
     * An empty or null configured host falls back to the matching built-in default.
     */
    public String getHostUrl() {
        if (mUseStandbyHost) {
            String standByHost = KRConfig.getInstance().getKrHostStandby();
            if (TextUtils.isEmpty(standByHost)) {
                standByHost = KRequest.STANDBY_HOST_DEFAULT_URL;
            }
            return standByHost;
        } else {
            String mainHost = KRConfig.getInstance().getKrHost();
            if (TextUtils.isEmpty(mainHost)) {
                mainHost = KRequest.MAIN_HOST_DEFAULT_URL;
            }
            return mainHost;
        }
    }

    /**
     * Any exception while building or executing the GET yields null.
     */
    public Object doGetWx(String url, Class clazz) {
        try {
            return KRequest.getInstance().get(url).build().execute(clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call builds a new client with 60-second connect, read and write timeouts, outside
     * httpService and without the shared headers. If building or enqueueing throws, as on a
     * malformed URL, the callback gets onFailure with a null Call.
     */
    public void downloadFromUrl(String url, Callback callback) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(DOWNLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DOWNLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DOWNLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(callback);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
            if (callback != null) {
                callback.onFailure(null, new IOException());
            }
        }
    }

    private void initHeaders() {
        headers = new HashMap<>();

        headers.put(KRConstants.ServerReqHeader.KR_PROJECT_ID, KRConfig.getInstance().getKrGameId());
        headers.put(KRConstants.ServerReqHeader.KR_PRODUCT_ID, KRConfig.getInstance().getKrPkgId());
        headers.put(KRConstants.ServerReqHeader.KR_CHANNEL_ID, KRConfig.getInstance().getKrChannelId());
        // KR_VERSION holds the version from the first call, while each builder also adds KR_VER
        // with the version read at request time.
        headers.put(KRConstants.ServerReqHeader.KR_VERSION, KRManager.getInstance().getVersionName());
    }
}
