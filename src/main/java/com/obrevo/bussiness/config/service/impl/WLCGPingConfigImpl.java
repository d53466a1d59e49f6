/*
 * Loads the device decode white list for a tenant and passes it to a listener. A cached copy in
 * the "wl_hotfix_sdk" storage is delivered first if present, then the list is fetched from the
 * primary host and, after one failure, from the backup host through a retry helper. A successful
 * network body is delivered and saved to the cache, so the listener can get onSuccess twice in one
 * call. A failure after the retry is only logged, and the listener is not told.
 */
package com.obrevo.bussiness.config.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.obrevo.bussiness.config.service.WLCGPingConfigProtocol;
import com.obrevo.http.HttpRequestFactory;
import com.obrevo.http.ResponseSuccessFulCallback;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;
import com.obrevo.storage.StorageProtol;
import com.obrevo.storage.WLStorageFactory;
import com.obrevo.utils.WLCGSignUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTryAgainUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.listener.DeviceDecodeWhiteListListener;

import okhttp3.Call;

public class WLCGPingConfigImpl implements WLCGPingConfigProtocol {

    private DeviceDecodeWhiteListListener mWhiteListListener;
    private final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PingConfig");
    private String sdkWitheUrl;
    private String sdkWitheUrlBack;
    private WLCGTryAgainUtils mWLCGTryAgainUtils;

    @Override
    public void requestDeviceDecodeWhiteList(Context application, String tenantKey, DeviceDecodeWhiteListListener deviceDecodeWhiteListListener) {
        WLLog.d(TAG,"start requestDeviceDecodeWhiteList!");
        if (application == null) {
            WLLog.e(TAG, "Application is null!!");
            return;
        }
        if (TextUtils.isEmpty(tenantKey)) {
            WLLog.e(TAG,"tenantKey is empty!!");
            return;
        }
        if (deviceDecodeWhiteListListener == null){
            WLLog.e(TAG,"DeviceDecodeWhiteListListener is null!!");
            return;
        }
        mWhiteListListener = deviceDecodeWhiteListListener;
        mWLCGTryAgainUtils = new WLCGTryAgainUtils("WLCGPingConfig",1);

        StorageProtol storeProtocol = WLStorageFactory.getInstance().getStorageProtocol(application, "wl_hotfix_sdk");
        if (storeProtocol != null){
            String value = storeProtocol.getString("device_decode_white_list");
            if (!TextUtils.isEmpty(value)){
                // Delivered before the network request, so callers get a possibly stale list at
                // once and a fresh one if the download works.
                mWhiteListListener.onSuccess(value);
                WLLog.w(TAG,"get cached device decode white list success");
            }
        }else{
            WLLog.w(TAG,"WLCGStoreProtocol is null");
        }

        // The file name is the MD5 of the tenant key plus "Android"; for key "abc" it hashes
        // "abcAndroid" and requests <host>/sdkwhite/<md5>.html.
        String fileName = tenantKey + "Android";
        String sign = WLCGSignUtils.md5FromContent(fileName);
        sdkWitheUrl = getSdkWitheUrl(sign);
        sdkWitheUrlBack = getSdkWitheUrlBack(sign);
        request(application,sdkWitheUrl);
    }

    private String getSdkWitheUrl(String sign){
        String url = WLCGSDKUrlConstant.PING_URL + "/sdkwhite/" + sign + ".html";
        // The current time in milliseconds is added as a ts query parameter, so each request URL
        // differs from the previous one.
        return url + "?ts=" + System.currentTimeMillis();
    }

    private String getSdkWitheUrlBack(String sign){
        String url = WLCGSDKUrlConstant.PING_URL_BACKUP + "/sdkwhite/" + sign + ".html";
        return url + "?ts=" + System.currentTimeMillis();
    }

    /**
     * The context is captured by the callback so the storage can be looked up again when the
     * response arrives.
     */
    private void request(Context application, String url){
        HttpRequestFactory.INSTANCE.getDefaultTimeoutHttpRequest().get(url, new ResponseSuccessFulCallback() {
                @Override
                public void onCallbackSuccess(Call call, String json) {
                    WLLog.d(TAG,"requestDeviceDecodeWhiteList end!");
                    mWhiteListListener.onSuccess(json);
                    StorageProtol storeProtocol = WLStorageFactory.getInstance().getStorageProtocol(application, "wl_hotfix_sdk");
                    if (storeProtocol != null){
                        // Overwrites the cached list so the next call's early delivery uses this
                        // body.
                        storeProtocol.save("device_decode_white_list",json);
                    }else{
                        WLLog.w(TAG,"WLCGStoreProtocol is null,do not save this white list");
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // With the helper built on each request call, the first failure retries on the
                    // backup URL and a later failure ends with only a log line.
                    if (mWLCGTryAgainUtils.canTryAgain()){
                        WLLog.d(TAG,"will retry");
                        mWLCGTryAgainUtils.doTryAgain();
                        request(application,sdkWitheUrlBack);
                    }else {
                        WLLog.e(TAG,"requestDeviceDecodeWhiteList fail code="+code+" msg="+msg);
                    }
                }
            });
    }
}
