package com.kr.android.core.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.jsbridge.BridgeWebView;

/**
 * The views of layout kr_webview_layout and the WebView clients, shared by the page in
 * KRWebViewActivity (KRWebView) and by KRWebViewDialog: header (back, title, refresh, close), a
 * transparent close button for header-less transparent pages, load progress and a retry view.
 * Navigations outside the URL white list are refused; other schemes go to the system.
 */
public class KRWebPage {
    private static final String TAG = "KRWebPage";

    /**
     * What the page tells its host.
     */
    public interface Callback {
        /** The user closed the page (close button, or back with no history). */
        void onClose();

        /** A main-frame URL is about to load; true stops the page from loading it. */
        default boolean onLoadUrl(String url) {
            return false;
        }

        void onPageFinished(String url);

        void onPageFailed(int errorCode, String description);

        default boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                          WebChromeClient.FileChooserParams params) {
            return false;
        }
    }

    private final View root;
    private final Context context;
    private final BridgeWebView webView;
    private final TextView titleView;
    private final ProgressBar progressBar;
    private final View errorView;
    private final Callback callback;
    private boolean titleFixed;
    private boolean loadFailed;

    public KRWebPage(View root, Callback callback) {
        this.root = root;
        this.context = root.getContext();
        this.callback = callback;
        webView = root.findViewById(id("kr_web_view"));
        titleView = root.findViewById(id("kr_web_title"));
        progressBar = root.findViewById(id("kr_web_progress"));
        errorView = root.findViewById(id("kr_web_error"));
        root.findViewById(id("kr_web_back")).setOnClickListener(v -> goBackOrClose());
        root.findViewById(id("kr_web_close")).setOnClickListener(v -> callback.onClose());
        root.findViewById(id("kr_web_transparent_close")).setOnClickListener(v -> callback.onClose());
        root.findViewById(id("kr_web_refresh")).setOnClickListener(v -> reload());
        root.findViewById(id("kr_web_retry")).setOnClickListener(v -> reload());
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
    }

    private int id(String name) {
        return ResourcesUtils.getIdId(context, name);
    }

    /**
     * headVisibility is a View visibility. A transparent close button also makes the page
     * transparent, so what lies below shows through.
     */
    public void setup(String title, int headVisibility, boolean refreshButtonShowed,
                      boolean transparentCloseButtonAlwaysShowed) {
        titleFixed = !TextUtils.isEmpty(title);
        titleView.setText(title);
        root.findViewById(id("kr_web_head")).setVisibility(headVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        root.findViewById(id("kr_web_refresh")).setVisibility(refreshButtonShowed ? View.VISIBLE : View.GONE);
        if (transparentCloseButtonAlwaysShowed) {
            root.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            root.findViewById(id("kr_web_transparent_close")).setVisibility(View.VISIBLE);
        }
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Loads url unless it is outside the URL white list; returns whether it was loaded.
     */
    public boolean load(String url) {
        if (!KRWebViewActivity.isUrlAllowed(url)) {
            CpLogger.e(TAG, "url refused by the white list: " + url);
            return false;
        }
        if (callback.onLoadUrl(url)) {
            return false;
        }
        webView.loadUrl(url);
        return true;
    }

    public void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            callback.onClose();
        }
    }

    private void reload() {
        errorView.setVisibility(View.GONE);
        webView.reload();
    }

    public void destroy() {
        webView.stopLoading();
        webView.destroy();
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!request.isForMainFrame()) {
                return false;
            }
            String url = request.getUrl().toString();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (!KRWebViewActivity.isUrlAllowed(url)) {
                    ToastTipUtils.showTips(ResourcesUtils.getString(context, "kr_web_url_refused"));
                    return true;
                }
                return callback.onLoadUrl(url);
            }
            // App links (weixin://, alipays://, tel: ...) are opened by the system.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                CpLogger.e(TAG, "no app for " + url + ": " + e.getMessage());
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            if (loadFailed) {
                return;
            }
            webView.loadBridgeScript();
            callback.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!request.isForMainFrame()) {
                return;
            }
            loadFailed = true;
            errorView.setVisibility(View.VISIBLE);
            callback.onPageFailed(error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!titleFixed && title != null && !title.startsWith("http")) {
                titleView.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return callback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
