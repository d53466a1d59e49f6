/*
 * Wraps a KRWebPage in a CommonPop. initView builds the page from the inflated layout, configures
 * it from the activity's WebViewInfo and attaches the JS bridge, and initData loads the info's
 * URL. PageCallback routes page events. Closing dismisses the pop, whose dismiss handler hands the
 * logOut flag to the activity. URL loads, finished pages and failures go to the activity. File
 * inputs go to a FileChooser that is created when first needed and whose activity results this pop
 * relays.
 */
package com.kr.android.core.dialog.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonPop;
import com.kr.android.base.view.dialog.pop.ActivityPop;
import com.kr.android.base.view.dialog.pop.BaseViewShow;
import com.kr.android.core.webview.FileChooser;
import com.kr.android.core.webview.KRWebPage;
import com.kr.android.core.webview.WebViewListener;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.jsbridge.BridgeWebView;
import com.kr.android.core.webview.model.WebViewInfo;

/**
 * The page shown inside KRWebViewActivity: layout kr_webview_layout laid over the activity, with
 * the SDK's JS bridge object (KRJavascriptInterface) under the name "WebViewJavascriptBridge".
 * Page events go to the activity, which reports them to the SDK; closing the page finishes it.
 */
public class KRWebView extends CommonPop {

    /**
     * The hosting activity supplies the WebViewInfo, the hardware-acceleration choice and the
     * normal web data, and receives every page event.
     */
    protected final KRWebViewActivity krWebViewActivity;
    /**
     * Taken from the page in initView, so it is null until then.
     */
    protected BridgeWebView wb_agreement;
    protected KRJavascriptInterface mKRJavascriptInterface;
    private KRWebPage page;
    private FileChooser fileChooser;
    /**
     * Set by pages after which the player must sign in again (account cancelled or changed):
     * closing the page then logs out.
     */
    private boolean logOut;

    public KRWebView(KRWebViewActivity context) {
        super(context);
        krWebViewActivity = context;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(context, "kr_webview_layout");
    }

    @Override
    protected FrameLayout viewLayout() {
        return BaseViewShow.emptyMatchParent(context);
    }

    @Override
    protected void initView() {
        // The page lives under kr_web_root in the inflated layout and reports its events to
        // PageCallback.
        page = new KRWebPage(findViewById(ResourcesUtils.getIdId(context, "kr_web_root")), new PageCallback());
        wb_agreement = page.getWebView();
        WebViewInfo info = krWebViewActivity.webViewInfo;
        page.setup(info.getWebViewTitle(), info.getHeadVisibility(), info.getRefreshButtonShowed(),
                info.getTransparentCloseButtonAlwaysShowed());
        // Without hardware acceleration the web view draws on a software layer.
        if (!krWebViewActivity.useHardwareAcceleration()) {
            wb_agreement.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setupJavascriptInterface();
    }

    @Override
    protected void initData() {
        page.load(krWebViewActivity.webViewInfo.getUrl());
    }

    protected void setupJavascriptInterface() {
        // The bridge object receives the web view's callback registry, the web view itself, this
        // pop and the activity.
        mKRJavascriptInterface = new KRJavascriptInterface(wb_agreement.getCallbacks(), wb_agreement, this, krWebViewActivity);
        mKRJavascriptInterface.setWebNormalData(krWebViewActivity.getWebNormalData());
        mKRJavascriptInterface.setClipboardManager((ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE));
        wb_agreement.addJavascriptInterface(mKRJavascriptInterface, "WebViewJavascriptBridge");
    }

    /**
     * A file input of the page: pick from the album or take a photo / video.
     */
    protected boolean handleOnShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                              WebChromeClient.FileChooserParams fileChooserParams) {
        // The chooser is created on the first file input and then reused; until then
        // onActivityResult ignores results.
        if (fileChooser == null) {
            fileChooser = new FileChooser(mActivity);
        }
        // Each new input's callback is handed to the chooser before the picker opens. Returning
        // true tells the WebView that the callback will be answered here.
        fileChooser.setUploadMessageAboveL(filePathCallback);
        fileChooser.uploadPicture();
        return true;
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }

    /**
     * Back key: the previous page, or close when there is none. False when no page is shown.
     */
    public boolean onBackPressed() {
        // page is only set in initView, so before that the back key is reported as unhandled.
        if (page == null) {
            return false;
        }
        page.goBackOrClose();
        return true;
    }

    public void destroy() {
        if (page != null) {
            page.destroy();
        }
    }

    @Override
    protected boolean onDismissListener(ActivityPop activityPop) {
        super.onDismissListener(activityPop);
        // Closing reports the logOut flag to the activity, which finishes it.
        krWebViewActivity.onWebClosed(logOut);
        return true;
    }

    private class PageCallback implements KRWebPage.Callback {
        @Override
        public void onClose() {
            dismissDialog();
        }

        @Override
        public boolean onLoadUrl(String url) {
            // The activity decides how a URL load is handled, and its answer is passed back to the
            // page unchanged.
            return krWebViewActivity.onWebLoadUrl(url);
        }

        @Override
        public void onPageFinished(String url) {
            // After each finished load, the red-dot ids from the activity are pushed to the page
            // through the bridge, then the bridge's page listener is told, if one is set.
            String[] redIds = krWebViewActivity.onWebPageShown();
            if (redIds != null) {
                mKRJavascriptInterface.notifyRedPoint(redIds);
            }
            WebViewListener listener = mKRJavascriptInterface.getWebViewlistener();
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onPageFailed(int errorCode, String description) {
            krWebViewActivity.onWebPageFailed(errorCode, description);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams params) {
            return handleOnShowFileChooser(webView, filePathCallback, params);
        }
    }
}
