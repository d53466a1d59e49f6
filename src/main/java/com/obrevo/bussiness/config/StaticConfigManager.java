/*
 * Fetches a per-app static configuration over HTTP and keeps the last successful response in local
 * storage as a fallback. One shared instance builds its HTTP client lazily. getStaticConfig fills
 * the app id into the URL template. On success it hands the body to the listener and saves it; on
 * failure it logs, then replays the saved copy if there is one and otherwise reports the error.
 */
package com.obrevo.bussiness.config;

import android.content.Context;
import android.text.TextUtils;

import com.obrevo.http.CustomizeHttpRequestImpl;
import com.obrevo.http.HttpRequestProtocol;
import com.obrevo.http.OkhttpCustomRetryInterceptor;
import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.http.TimeOutDns;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;
import com.obrevo.storage.WLStorageFactory;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.listener.ResultCallBackListener;

import okhttp3.Call;

public class StaticConfigManager {

    public static final String SAVE_SP = "static_config";
    public static final String SAVE_SP_KEY = "static_config_key";

    /**
     * Format template with one placeholder, which getStaticConfig fills with the app id.
     */
    private static String STATIC_CONFIG_URL = WLCGSDKUrlConstant.STATIC_CONFIG_URL;

    private HttpRequestProtocol request;

    public static StaticConfigManager getInstance() {
        return StaticConfigManager.InstanceHolder.instance;
    }

    /**
     * Builds the client on first use and reuses it afterwards. Connection-failure retry is turned
     * off, the custom interceptor is given 2, and connect, write, read and DNS timeouts are all
     * 5000 ms.
     */
    private HttpRequestProtocol getHttpRequest() {
        if (request == null) {
            request = new CustomizeHttpRequestImpl.Builder()
                    .retryOnConnectionFailure(false)
                    .setCustomInterceptor(new OkhttpCustomRetryInterceptor(2))
                    .setTimeout_connect(5000)
                    .setTimeout_wirte(5000)
                    .setTimeout_read(5000)
                    .setDns(new TimeOutDns(5000))
                    .create();
        }
        return request;
    }

    public void getStaticConfig(Context context, String appId, ResultCallBackListener resutCallBackListener){
        String url = String.format(STATIC_CONFIG_URL, appId);
        getHttpRequest().get(url, new ResponseSuccessFulCallback() {
            @Override
            public void onCallbackSuccess(Call call, String responseStr) {
                resutCallBackListener.success(responseStr);
                // Overwrites the cached copy, so a later failed request can fall back to this
                // response.
                WLStorageFactory.getInstance().getStorageProtocol(context, SAVE_SP).save(SAVE_SP_KEY, responseStr);
            }

            @Override
            public void onFail(int code, String msg) {
                WLLog.e(SAVE_SP, "get error, code = " + code + " msg = " + msg );
                // Fall back to the last cached config when the request fails
                String localJson = WLStorageFactory.getInstance().getStorageProtocol(context, SAVE_SP).getString(SAVE_SP_KEY);
                // A null or empty cached string counts as no cache, so the listener gets the
                // original failure code and message.
                if (!TextUtils.isEmpty(localJson)) {
                    resutCallBackListener.success(localJson);
                } else {
                    resutCallBackListener.error(code, msg);
                }
            }
        });
    }

    /**
     * Holder idiom: the instance is created when this class is first initialised, which happens on
     * the first getInstance call.
     */
    public static final class InstanceHolder {
        static final StaticConfigManager instance = new StaticConfigManager();

        private InstanceHolder() {
        }
    }

}
