/*
 * Web customer service bridge that answers the page's getKfConfig call with a JSON config built
 * from the KRWebViewConfig and WebCustomerServiceParams given at construction. Both references are
 * kept and read on each call, so the reply reflects their values at call time; when either is null
 * its fields are simply left out.
 */
package com.kr.android.core.feature.customerservice;

import android.os.RemoteException;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.core.dialog.web.KRJavascriptInterface;
import com.kr.android.core.dialog.web.KRWebView;
import com.kr.android.core.model.KRWebViewConfig;
import com.kr.android.core.model.WebCustomerServiceParams;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.jsbridge.BridgeWebView;
import com.kr.android.core.webview.jsbridge.OnBridgeCallback;

import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceJsInterface extends KRJavascriptInterface {

    private final static String TAG = "CustomerService";

    private final KRWebViewConfig mKrWebViewConfig;
    private final WebCustomerServiceParams mCustomerServiceParams;

    /**
     * Hands the bridge callbacks, web view, dialog and activity to KRJavascriptInterface; only the
     * config and params are kept here.
     */
    public CustomerServiceJsInterface(Map<String, OnBridgeCallback> callbacks, BridgeWebView webView,
                                      KRWebView dialog, WebCustomerServiceParams params,
                                      KRWebViewConfig config, KRWebViewActivity krWebViewActivity) {
        super(callbacks, webView, dialog, krWebViewActivity);
        mKrWebViewConfig = config;
        mCustomerServiceParams = params;
    }

    /**
     * 获取客服配置信息
     */
    @JavascriptInterface
    public void getKfConfig(String data, String callbackId) throws RemoteException {
        try {
            JSONObject jsonObject = new JSONObject();
            // language is always zh-Hans, so the reply has at least this key even when config and
            // params are both null.
            jsonObject.put("language", "zh-Hans");
            if(mKrWebViewConfig != null){
                jsonObject.put("templateId", mKrWebViewConfig.getTemplateId());
                jsonObject.put("groupId", mKrWebViewConfig.getGroupId());
                jsonObject.put("game_id", mKrWebViewConfig.getGame_id());
                jsonObject.put("channel_id", mKrWebViewConfig.getChannel_id());
                jsonObject.put("channel_name", mKrWebViewConfig.getChannel_name());
                jsonObject.put("pkg_id", mKrWebViewConfig.getPkg_id());
                jsonObject.put("puid", mKrWebViewConfig.getPuid());
                jsonObject.put("cuid", mKrWebViewConfig.getCuid());
                jsonObject.put("token", mKrWebViewConfig.getToken());
            }
            if(mCustomerServiceParams != null){
                jsonObject.put("from", mCustomerServiceParams.getmFrom());
                jsonObject.put("islogin", mCustomerServiceParams.getmIsLogin());
                // role_id and server_id are added only when non-empty, so the page sees them
                // missing rather than blank.
                if (!TextUtils.isEmpty(mCustomerServiceParams.getRoleId())){
                    jsonObject.put("role_id", mCustomerServiceParams.getRoleId());
                }
                if (!TextUtils.isEmpty(mCustomerServiceParams.getServerId())){
                    jsonObject.put("server_id", mCustomerServiceParams.getServerId());
                }
            }
            // the config carries the access token, so it is not logged
            Log.d(TAG, "getKfConfig");
            // The JSON goes back through the bridge keyed by callbackId so the page's pending
            // callback receives it; if anything above throws, no reply is sent for that id.
            mWebView.sendResponse(jsonObject.toString(), callbackId);
        } catch (Throwable exception) {
        }
    }


}
