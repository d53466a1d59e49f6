/*
 * Exposes native actions to pages loaded in a BridgeWebView that is shown by a KRWebViewDialog.
 * Page script calls the @JavascriptInterface methods with a JSON message and a callback name, and
 * answers go back through mWebView.sendResponse under that callback name. Device and user fields
 * come from the WebNormalData passed to setWebNormalData, and until it is set, getDeviceInfo and
 * getUserInfo send nothing. Closing and page-opening act on the owning dialog, and dismissal is
 * posted to the UI thread because JavaScript interface calls arrive on a WebView background
 * thread.
 */
package com.kr.android.core.feature.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.feature.webview.eventchannel.IKRWebViewEventChannel;
import com.kr.android.core.model.WebNormalData;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.webview.jsbridge.BridgeWebView;
import com.kr.android.core.webview.jsbridge.OnBridgeCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KRWebViewJsBridge extends BridgeWebView.BaseJavascriptInterface {

    private static final String TAG = "krsdk.KrJsInterface";
    private WebNormalData webNormalData;
    private ClipboardManager clipboardManager;
    protected BridgeWebView mWebView;
    private KRWebViewDialog mDialog;
    private final IKRWebViewEventChannel eventChannel;
    private static final int IMG_MAX_SIZE = 2 * 1024 * 1024;

    /**
     * The bridge map goes to the base interface, and the event channel is read from the dialog at
     * construction, so dialog must be non-null here.
     */
    public KRWebViewJsBridge(Map<String, OnBridgeCallback> bridge,
                             BridgeWebView webView,
                             KRWebViewDialog dialog) {
        super(bridge);
        this.mWebView = webView;
        this.mDialog = dialog;
        eventChannel = dialog.getEventChannel();
    }

    public void setWebNormalData(WebNormalData webNormalData) {
        this.webNormalData = webNormalData;
    }

    public void setClipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    /**
     * Answers every plain send from the page with the same fixed string and ignores the text.
     */
    @Override
    public String send(String text) {
        return "it is default response";
    }

    @JavascriptInterface
    public void close_webview(String msg, String callBackFun) {
        CpLogger.i(TAG, "WebView call native: close_webview");
        // Dismissal touches the dialog's views, so it is posted to the UI thread rather than run
        // on the bridge thread; msg and callBackFun are unused and no response is sent.
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Expects msg as JSON such as {"url": u, "type": "webView", "identifier": "a"}. A missing url
     * returns quietly, a missing type makes getString throw into the JSONException catch, and an
     * empty type returns; any type other than "webView" opens the url in an external browser.
     */
    @JavascriptInterface
    public void new_openPage(String msg, String clickFun) {
        CpLogger.i(TAG, "WebView call native: new_openPage:" + msg);
        CoreTrackerHelper.gameOpenWebView();
        try {
            Activity activity = mDialog.getActivity();
            if (null == activity) return;
            JSONObject data = new JSONObject(msg);
            if (!data.has("url")) return;
            String openUrl = data.getString("url");
            String type = data.getString("type");
            String identifier = data.optString("identifier");
            if (TextUtils.isEmpty(type)) return;
            // With no identifier in the message, the new page takes the current page's identifier
            // from its WebViewInfo.
            if (TextUtils.isEmpty(identifier)
                    && mDialog != null && mDialog.getWebViewInfo() != null) {
                identifier = mDialog.getWebViewInfo().getIdentifier();
            }
            // The display mode also follows the current page and stays false when there is no
            // WebViewInfo.
            boolean showInDialog = false;
            if (mDialog != null && mDialog.getWebViewInfo() != null){
                showInDialog = mDialog.getWebViewInfo().isShowInDialog();
            }
            if (type.equals("webView")) {
                OpenKrWebViewUtil.openNormalKrWebView(activity, 0, 0, "", openUrl, identifier, true, false, "", "INTENT_TYPE_SDK_NORMAL", showInDialog);
            } else {
                // The tracker gets the same "6" argument on both outcomes; a failure is reported
                // with "-1" and the exception message instead of being rethrown.
                try {
                    ContextUtils.jumpToBrowserWithUrl(activity, openUrl);
                    CoreTrackerHelper.gameOpenExternalWebViewSucc("6");
                } catch (Exception e) {
                    CoreTrackerHelper.gameOpenExternalWebViewFail("6", "-1", e.getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies on clickFun with deviceBrand and deviceModel, and adds displayName only when it is
     * non-empty; for example, brand B, model M and no name give
     * {"deviceBrand":"B","deviceModel":"M"}.
     */
    @JavascriptInterface
    public void getDeviceInfo(String msg, String clickFun) {
        CpLogger.i(TAG, "WebView call native: getDeviceInfo");
        if (webNormalData != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(webNormalData.getDisplayName())) {
                    jsonObject.put("displayName", webNormalData.getDisplayName());
                }
                jsonObject.put("deviceBrand", webNormalData.getDeviceBrand());
                jsonObject.put("deviceModel", webNormalData.getDeviceModel());
                String response = jsonObject.toString();
                mWebView.sendResponse(response, clickFun);
                CpLogger.i(TAG, "callback WebView getDeviceInfo response:" + response);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Replies on clickFun with userId and token from webNormalData; nothing is sent when
     * webNormalData is null or building the JSON fails.
     */
    @JavascriptInterface
    public void getUserInfo(String msg, String clickFun) {
        CpLogger.i(TAG, "WebView call native: getUserInfo");
        if(webNormalData != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", webNormalData.getUserId());
                jsonObject.put("token", webNormalData.getToken());
                String response = jsonObject.toString();
                mWebView.sendResponse(response, clickFun);
                // 响应中含有token，不写入日志
                CpLogger.i(TAG, "callback WebView getDeviceInfo response");
            } catch(JSONException e){
            }
        }
    }
}
