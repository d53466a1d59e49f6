/*
 * Shows an SDK web page in a full-screen dialog on a given activity. The caller chains the setters
 * and then calls show(), which refuses URLs that KRWebViewActivity.isUrlAllowed rejects. For an
 * allowed URL, super.show() runs onCreate, which builds a KRWebPage from the inflated layout,
 * attaches a KRWebViewJsBridge that is handed this dialog, and loads the url. Once the dialog is
 * showing, it is registered with KRWebViewDialogManager. dismiss() unregisters it and destroys the
 * page, and Back goes to the page first.
 */
package com.kr.android.core.feature.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.BaseDialog;
import com.kr.android.core.feature.webview.eventchannel.IKRWebViewEventChannel;
import com.kr.android.core.manager.KRWebViewDialogManager;
import com.kr.android.core.model.WebNormalData;
import com.kr.android.core.utils.ToastTipUtils;
import com.kr.android.core.webview.KRWebPage;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.model.WebViewInfo;

/**
 * An SDK web page shown as a dialog over the current activity, in the SDK's process (layout
 * kr_webview_layout, JS bridge object KRWebViewJsBridge under the name "WebViewJavascriptBridge").
 * Configured through the setters before show(); KRWebViewDialogManager closes it by identifier.
 */
public class KRWebViewDialog extends BaseDialog {

    /**
     * These values are read once, in onCreate, so setters called after the dialog was first shown
     * do not change the page already built.
     */
    private String viewTitle = "";
    private String url;
    private int orientation;
    private int headVisibility = View.VISIBLE;
    private boolean refreshButtonShowed;
    private boolean transparentCloseButtonAlwaysShowed;
    private WebNormalData webNormalData;
    private IKRWebViewEventChannel eventChannel;
    private WebViewInfo webViewInfo;
    /**
     * Created in onCreate and set back to null in dismiss, so it is null before the first show and
     * after closing; onBackPressed and dismiss both check for that.
     */
    private KRWebPage page;

    public KRWebViewDialog(Activity activity) {
        // The theme is looked up by name at run time; FEATURE_NO_TITLE has to be requested before
        // any content is set, so it is done here rather than in onCreate.
        super(activity, ResourcesUtils.getStyleId(activity, "kr_web_DialogTheme"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public KRWebViewDialog setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
        return this;
    }

    public KRWebViewDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The orientation the page was asked for (an ActivityInfo constant); a dialog follows its
     * activity, so it is only kept.
     */
    public KRWebViewDialog setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public KRWebViewDialog setHeadVisibility(int headVisibility) {
        this.headVisibility = headVisibility;
        return this;
    }

    public KRWebViewDialog setRefreshButtonShowed(boolean refreshButtonShowed) {
        this.refreshButtonShowed = refreshButtonShowed;
        return this;
    }

    public KRWebViewDialog setTransparentCloseButtonAlwaysShowed(boolean transparentCloseButtonAlwaysShowed) {
        this.transparentCloseButtonAlwaysShowed = transparentCloseButtonAlwaysShowed;
        return this;
    }

    public KRWebViewDialog setWebNormalData(WebNormalData webNormalData) {
        this.webNormalData = webNormalData;
        return this;
    }

    public KRWebViewDialog setEventChannel(IKRWebViewEventChannel eventChannel) {
        this.eventChannel = eventChannel;
        return this;
    }

    public KRWebViewDialog setWebViewInfo(WebViewInfo webViewInfo) {
        this.webViewInfo = webViewInfo;
        return this;
    }

    public IKRWebViewEventChannel getEventChannel() {
        return eventChannel;
    }

    public WebViewInfo getWebViewInfo() {
        return webViewInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        View root = View.inflate(context, ResourcesUtils.getLayoutId(context, "kr_webview_layout"), null);
        setContentView(root);
        // The window is widened to MATCH_PARENT after setContentView, so the dialog fills the
        // screen instead of wrapping the page.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A close from the page dismisses the dialog, which also unregisters it and destroys this
        // page; load results are not acted on here.
        page = new KRWebPage(root, new KRWebPage.Callback() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onPageFailed(int errorCode, String description) {
            }
        });
        // Applies the title, header visibility and button flags taken from the setters.
        page.setup(viewTitle, headVisibility, refreshButtonShowed, transparentCloseButtonAlwaysShowed);
        KRWebViewJsBridge bridge = new KRWebViewJsBridge(page.getWebView().getCallbacks(), page.getWebView(), this);
        bridge.setWebNormalData(webNormalData);
        bridge.setClipboardManager((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
        // The bridge is added before load, so the page's scripts can reach WebViewJavascriptBridge
        // from the first page load on.
        page.getWebView().addJavascriptInterface(bridge, "WebViewJavascriptBridge");
        page.load(url);
    }

    @Override
    public void onBackPressed() {
        // Back first lets the page go back in its history or close; the dialog handles Back itself
        // only when no page exists.
        if (page != null) {
            page.goBackOrClose();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A URL outside the white list is not shown: the user gets a tip instead.
     */
    @Override
    public void show() {
        // The check runs before super.show(), so a refused URL never creates the dialog's content
        // or its web view.
        if (!KRWebViewActivity.isUrlAllowed(url)) {
            ToastTipUtils.showTips(ResourcesUtils.getString(getContext(), "kr_web_url_refused"));
            return;
        }
        super.show();
        // Registration waits for isShowing(), so the manager only holds dialogs that actually came
        // on screen.
        if (isShowing()) {
            KRWebViewDialogManager.addDialog(this);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, then the manager entry is removed; page is set to null
        // afterwards, so a second dismiss skips destroy.
        super.dismiss();
        KRWebViewDialogManager.removeDialog(this);
        if (page != null) {
            page.destroy();
            page = null;
        }
    }
}
