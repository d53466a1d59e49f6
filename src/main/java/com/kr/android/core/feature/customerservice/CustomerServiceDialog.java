package com.kr.android.core.feature.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.permission.callback.OnPermission;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.dialog.web.KRWebView;
import com.kr.android.core.model.KRWebViewConfig;
import com.kr.android.core.model.WebCustomerServiceParams;
import com.kr.android.core.utils.PathUtils;
import com.kr.android.core.webview.activity.KRWebViewActivity;

import java.io.File;
import java.util.List;

public class CustomerServiceDialog extends KRWebView{

    private WebCustomerServiceParams mCustomerServiceParams;
    private KRWebViewConfig mKrWebViewConfig;

    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Request code that ties onActivityResult back to the chooser started in doOpenFileInput.
     */
    private static final int REQ_CHOOSE = 1001;


    public CustomerServiceDialog(KRWebViewActivity context) {
        super(context);
    }

    @Override
    protected void setupJavascriptInterface(){
        // The interface receives the params and config held at this moment, so the setters below
        // must run before the base class sets up the JavaScript interface; the page reaches it
        // under the name WebViewJavascriptBridge.
        mKRJavascriptInterface = new CustomerServiceJsInterface(wb_agreement.getCallbacks(),
                wb_agreement, this,mCustomerServiceParams, mKrWebViewConfig,krWebViewActivity);
        wb_agreement.addJavascriptInterface(mKRJavascriptInterface,"WebViewJavascriptBridge");
    }

    public CustomerServiceDialog setCustomerServiceParams(WebCustomerServiceParams parameters){
        mCustomerServiceParams = parameters;
        return this;
    }

    public CustomerServiceDialog setKrWebViewConfig(KRWebViewConfig parameters){
        mKrWebViewConfig = parameters;
        return this;
    }



    @Override
    protected void initView() {
        super.initView();
        // Downloads go to whatever app handles ACTION_VIEW for the URL; a missing handler or bad
        // URL is only logged.
        wb_agreement.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                KRLogger.getInstance().e(e);
            }
        });
    }

    @Override
    protected boolean handleOnShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                fileChooserParams.getAcceptTypes().length > 0 &&
                fileChooserParams.getAcceptTypes()[0].equals("*/*")) {
            if (this.mUploadMessageArray != null) {
                this.mUploadMessageArray.onReceiveValue(null);
            }
            this.mUploadMessageArray = filePathCallback;
            openFileInput();
        } else {
            onReceiveValue();
        }
        return true;
    }

    private void openFileInput() {
        // Below Android 10 (API 29) the picker waits for READ_EXTERNAL_STORAGE and a denial
        // answers null; from Android 10 on it opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            XXPermissions.with(mActivity)
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            doOpenFileInput();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            onReceiveValue();
                        }
                    });
        } else {
            doOpenFileInput();
        }
    }

    private void doOpenFileInput() {
        try {
            // Accepts any MIME type in a chooser titled Choose; if the chooser cannot be started
            // the pending callback is answered with null.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setType("*/*");

            Intent chooser = Intent.createChooser(i, "Choose");
            mActivity.startActivityForResult(chooser, REQ_CHOOSE);

        } catch (Exception ex) {
            KRLogger.getInstance().e(ex);
            onReceiveValue();
        }
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored; a result that is not RESULT_OK or has no
        // data answers null.
        if (requestCode == REQ_CHOOSE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri uri = data.getData();
                    // The returned content Uri is resolved to a filesystem path; an empty path or
                    // any exception answers null.
                    String path = PathUtils.getFileAbsolutePath(context, uri);
                    if (TextUtils.isEmpty(path)) {
                        onReceiveValue();
                    } else {
                        File fileAlbum = new File(path);
                        handleFile(fileAlbum);
                    }
                } catch (Exception e) {
                    onReceiveValue();
                    KRLogger.getInstance().e(e);
                }
            } else {
                onReceiveValue();
            }
        }
    }

    private void handleFile(File fileAlbum) {
        // A path that is not a regular file answers null; with no pending callback the file is
        // dropped.
        if (fileAlbum == null || !fileAlbum.isFile()) {
            onReceiveValue();
            return;
        }

        if (mUploadMessageArray == null) {
            return;
        }
        Uri uri = Uri.fromFile(fileAlbum);
        Uri[] uriArray = new Uri[]{uri};
        mUploadMessageArray.onReceiveValue(uriArray);
        mUploadMessageArray = null;
    }

    private void onReceiveValue() {
        // Null is WebView's cancel signal; clearing the field lets the next chooser request be
        // stored.
        if (mUploadMessageArray != null) {
            mUploadMessageArray.onReceiveValue(null);
            mUploadMessageArray = null;
        }
    }

}
