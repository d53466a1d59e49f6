/*
 * Native side of the JavaScript bridge for the SDK web view. Page script calls each
 * @JavascriptInterface method, mostly with a data string and a callbackId, and replies go back
 * through mWebView.sendResponse with that callbackId. These calls arrive on a background thread,
 * so close_webview, logOut and notifyRedPoint post their work with ThreadManager.runOnUiThread.
 * Account-ending calls funnel into logOut, which closes the dialog and logs out through the
 * activity; other calls read webNormalData, open pages or save images. setWebNormalData must be
 * called before getDeviceInfo or getUserInfo, or those calls send no response.
 */
package com.kr.android.core.dialog.web;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.model.WebNormalData;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ImageUtils;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.core.webview.WebViewListener;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.jsbridge.BridgeWebView;
import com.kr.android.core.webview.jsbridge.OnBridgeCallback;

import java.util.Map;

import org.json.JSONException;

public class KRJavascriptInterface extends BridgeWebView.BaseJavascriptInterface {

    private static final String TAG = "krsdk.KrJsInterface";

    /**
     * Supplies the user and device fields for getUserInfo and getDeviceInfo. While it is null,
     * both methods return without answering the page.
     */
    private WebNormalData webNormalData;

    protected BridgeWebView mWebView;
    /**
     * The dialog hosting the page, if any. Close and logout paths dismiss it, while some account
     * calls only flag it with setLogOut(true).
     */
    private KRWebView mDialog;
    private final KRWebViewActivity mKRWebViewActivity;
    private ClipboardManager clipboardManager;

    /**
     * 2 * 1024 * 1024 = 2,097,152. checkSize rejects a base64 image whose declared size is above
     * this value.
     */
    private static final int IMG_MAX_SIZE = 2 * 1024 * 1024;


    public KRJavascriptInterface(Map<String, OnBridgeCallback> callBackMap, BridgeWebView mWebView, KRWebView mDialog, KRWebViewActivity krWebViewActivity) {
        super(callBackMap);
        this.mWebView = mWebView;
        this.mDialog = mDialog;
        this.mKRWebViewActivity = krWebViewActivity;
    }

    public void setWebNormalData(WebNormalData webNormalData) {
        this.webNormalData = webNormalData;
    }

    public void setClipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    public WebViewListener getWebViewlistener() {
        return webViewlistener;
    }


    private WebViewListener webViewlistener;

    public void setWebViewlistener(WebViewListener webViewlistener) {
        KRLogger.getInstance().openLog(this.getClass().getName() + "javascript: setWebViewListener");
        this.webViewlistener = webViewlistener;
    }

    /**
     * Returns a fixed reply no matter what msg contains.
     */
    @Override
    public String send(String msg) {
        return "it is default response";
    }

    @JavascriptInterface
    public void close_webview(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: close_webview");
        // Dismissing must happen on the UI thread, but bridge calls come in on a background
        // thread.
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mDialog != null){
                    mDialog.dismissDialog();
                }
            }
        });

    }

    @JavascriptInterface
    public void enter_success_page(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: enter_success_page");
        // Tells the activity the cancel page was reached and flags the dialog with
        // setLogOut(true), without dismissing anything. This runs on the calling thread.
        if (mKRWebViewActivity != null) mKRWebViewActivity.onEnterCancelPageSuccess();
        if (mDialog != null) {
            mDialog.setLogOut(true);
        }
    }

    @JavascriptInterface
    public void cancellation_complete(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: cancellation_complete：" + data);
        if (mKRWebViewActivity != null) {
            mKRWebViewActivity.onCancellationComplete();
        }
        logOut(data, callbackId);
    }

    /**
     * Shared final step for cancellation and for the account-center calls that end the session. On
     * the UI thread it first dismisses the dialog, then asks the activity to log out; each step is
     * skipped when its target is null.
     */
    private void logOut(String data, String callbackId) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            KRLogger.getInstance().d(TAG, "cancellation_complete: " + data + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
            if (mDialog != null) {
                mDialog.dismissDialog();
            }
            if (mKRWebViewActivity != null) {
                mKRWebViewActivity.logout();
            }
        });
    }


    @JavascriptInterface
    public void client(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: client：" + data);
        // Replies with a fixed string to the given callbackId and ignores data.
        mWebView.sendResponse("submitFromWeb response", callbackId);
    }

    /**
     * Unlike the other bridge methods, this one takes an array and no callbackId. The ids are
     * serialized to a JSON array with fastjson and handed to the page's redPoint handler, whose
     * reply is only logged.
     */
    @JavascriptInterface
    public void notifyRedPoint(final String[] redIds) {
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String redStr = JSONObject.toJSONString(redIds);
                KRLogger.getInstance().d(TAG, "redPoint:" + redStr);
                mWebView.callHandler("redPoint", redStr, new OnBridgeCallback() {
                    @Override
                    public void onCallBack(String data) {
                        KRLogger.getInstance().d(TAG, "redPoint onCallBack:" + data);
                    }
                });
            }
        }, 10);
    }

    @JavascriptInterface
    public void save_redPoint(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: save_redPoint：" + data);
        // The raw data string is passed on unchanged as the red-point ids.
        if (mKRWebViewActivity != null) {
            mKRWebViewActivity.updateAnnouncementContentWithRedIds(data);
        }
    }

    //打开新页面的接口
    @JavascriptInterface
    public void new_openPage(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: new_openPage：" + data);
        // The open is tracked before the JSON is parsed, so it is counted even when no page ends
        // up opening.
        CoreTrackerHelper.gameOpenWebView();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            // Without a url key nothing happens. getString("type") throws JSONException when type
            // is missing, which ends in the catch below.
            if (!jsonObject.has("url")) {
                return;
            }
            String url = jsonObject.getString("url");
            // webView 进入 WebView
            // 其他类型进入浏览器
            String type = jsonObject.getString("type");
            // optString returns an empty string when identifier is absent, and that triggers the
            // fallback to the activity's current web view identifier.
            String identifier = jsonObject.optString("identifier");

            if (TextUtils.isEmpty(type)) return;

            if (TextUtils.isEmpty(identifier)) {
                if (mKRWebViewActivity != null && mKRWebViewActivity.webViewInfo != null) {
                    identifier = mKRWebViewActivity.webViewInfo.getIdentifier();
                }
            }
            // The new page inherits the current page's dialog mode when the activity has
            // webViewInfo; otherwise the mode is false.
            boolean isShowInDialog = false;
            if (mKRWebViewActivity != null && mKRWebViewActivity.webViewInfo != null) {
                isShowInDialog = mKRWebViewActivity.webViewInfo.isShowInDialog();
            }
            // Only the exact value "webView" uses the SDK web view. Any other non-empty type goes
            // to the external browser, and the outcome is tracked as a success or as a failure
            // with the exception message.
            if (type.equals("webView")) {  //使用SDK内部的WebView的方式
                OpenKrWebViewUtil.openNormalKrWebView(mKRWebViewActivity, 0, 0, "", url, identifier, true, false, "", IWebViewBinderCall.INTENT_TYPE_SDK_NORMAL, isShowInDialog);

            } else {  //使用第三方自带浏览器的
                try {
                    ContextUtils.jumpToBrowserWithUrl(mKRWebViewActivity, url);
                    CoreTrackerHelper.gameOpenExternalWebViewSucc("6");
                } catch (Exception e) {
                    CoreTrackerHelper.gameOpenExternalWebViewFail("6", "-1", e.getMessage());
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void account_center_invalid_token(String data, String callbackId) { //token 过期 ，需要重新登录
        CpLogger.i(TAG, "WebView call native: account_center_invalid_token：" + data);
        logOut(data, callbackId);
    }

    @JavascriptInterface
    public void account_center_response_success(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: account_center_response_success：" + data);
        // Only flags the dialog; unlike the password, phone and switch-account calls, it does not
        // log out.
        if (mDialog != null) {
            mDialog.setLogOut(true);
        }

    }

    @JavascriptInterface
    public void account_center_password_complete(String data, String callbackId) {  //绑定密码，登出游戏
        CpLogger.i(TAG, "WebView call native: account_center_password_complete：" + data);
        logOut(data, callbackId);
    }

    @JavascriptInterface
    public void account_center_phone_complete(String data, String callbackId) { //绑定手机账号，登出游戏
        CpLogger.i(TAG, "WebView call native: account_center_phone_complete：" + data);
        logOut(data, callbackId);
    }

    @JavascriptInterface
    public void account_center_switch_account(String data, String callbackId) { // 用户切换账号，登出游戏
        CpLogger.i(TAG, "WebView call native: account_center_switch_account：" + data);
        logOut(data, callbackId);
    }

    @JavascriptInterface
    public void getDeviceInfo(String data, String callbackId) { // 获取设备信息
        CpLogger.i(TAG, "WebView call native: getDeviceInfo");
        if (webNormalData != null) {
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            // If put throws JSONException, the empty catch swallows it and the page gets no
            // response.
            try {
                if (!TextUtils.isEmpty(webNormalData.getDisplayName())) {
                    jsonObj.put("displayName", webNormalData.getDisplayName());
                }
                // org.json removes a key whose value is null, so a null brand or model is simply
                // absent from the reply. displayName is added only when it is non-empty.
                jsonObj.put("deviceBrand", webNormalData.getDeviceBrand());
                jsonObj.put("deviceModel", webNormalData.getDeviceModel());
                String response = jsonObj.toString();
                mWebView.sendResponse(response, callbackId);

                CpLogger.i(TAG, "callback WebView getDeviceInfo response:" + response);
            } catch (JSONException e) {
            }

        }
    }

    @JavascriptInterface
    public void download_image(String data, String callbackId) {
        CpLogger.i(TAG, "WebView call native: download_image：" + data);
        try {
            org.json.JSONObject params = new org.json.JSONObject(data);
            // The local names are swapped relative to the JSON keys. Local format holds the JSON
            // "type" ("base64" or "url"), and local type holds the JSON "format" (the image
            // encoding). The checks and ImageUtils.saveImg take them in that arrangement.
            String format = params.optString("type");
            String img = params.optString("img");
            String type = params.optString("format");
            String size = params.optString("size");

            // Checks run in order, and the first one that fails shows its own toast and stops. The
            // size limit applies only to base64 data.
            if (!checkType(format)) return;

            if (TextUtils.equals(format, "base64") && !checkSize(size)) return;

            if (!checkFormat(type)) return;

            mKRWebViewActivity.showLoading();
            // The loading indicator is shown before saving and removed in the callback. The
            // callback receives a uri on success, or null plus an error message on failure.
            ImageUtils.saveImg(mKRWebViewActivity, img, format, type, (uri, errorMsg) -> {
                mKRWebViewActivity.dismissLoading();
                if (uri != null) {
                    ToastTipUtils.showTips("存储成功");
                } else {
                    ToastTipUtils.showTips("存储失败");
                    CpLogger.e(TAG, errorMsg);
                }
            });

        } catch (JSONException e) {
            // Malformed data JSON shows the same failure toast as a failed save.
            CpLogger.e(TAG, e.getMessage());
            KRLogger.getInstance().e(e);
            ToastTipUtils.showTips("存储失败");
        }
    }

    /**
     * Accepts only "base64" or "url"; a null or empty value fails before the comparison.
     */
    private boolean checkType(String format) {
        if (com.kr.android.base.tool.text.TextUtils.isNullOrEmpty(format)) {
            ToastTipUtils.showTips("存储失败");
            CpLogger.e(TAG, "format is null");
            return false;
        }

        if (!TextUtils.equals(format, "base64") &&
                !TextUtils.equals(format, "url")) {
            ToastTipUtils.showTips("存储失败");
            CpLogger.e(TAG, "type is error");
            return false;
        }
        return true;
    }

    private boolean checkSize(String size) {
        if (com.kr.android.base.tool.text.TextUtils.isNullOrEmpty(size)) {
            ToastTipUtils.showTips("存储失败");
            CpLogger.e(TAG, "saveBase64Img size is null");
            return false;
        }
        try {
            // Example: size "3000000" exceeds 2,097,152 and shows the too-large toast. "abc"
            // throws NumberFormatException and fails with the generic toast. "2097152" passes.
            int imgSize = Integer.parseInt(size);
            if (imgSize > IMG_MAX_SIZE) {
                ToastTipUtils.showTips("图片过大无法下载");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastTipUtils.showTips("存储失败");
            CpLogger.e(TAG, "saveBase64Img size is not number.");
            return false;
        }
        return true;
    }

    private boolean checkFormat(String type) {
        if (com.kr.android.base.tool.text.TextUtils.isNullOrEmpty(type)) {
            ToastTipUtils.showTips("存储失败");
            CpLogger.e(TAG, "format is null");
            return false;
        }

        // A name that ImageUtils.getImageFormat cannot map to a Bitmap.CompressFormat yields null
        // and is rejected as unsupported.
        android.graphics.Bitmap.CompressFormat format = ImageUtils.getImageFormat(type);
        if (format == null) {
            ToastTipUtils.showTips("图片格式不支持");
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void getUserInfo(String data, String callbackId) { // 获取用户信息
        CpLogger.i(TAG, "WebView call native: getUserInfo");
        if (webNormalData != null) {
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            try {
                // The token is sent to the page in the reply. A JSONException from put is
                // swallowed, and then no reply is sent.
                jsonObj.put("userId", webNormalData.getUserId());
                jsonObj.put("token", webNormalData.getToken());
                String response = jsonObj.toString();
                mWebView.sendResponse(response, callbackId);

                // 响应中含有 token，不写入日志
                CpLogger.i(TAG, "callback WebView getUserInfo response sent");
            } catch (JSONException e) {
            }

        }
    }

}
