/*
 * Shows a full-screen dialog with a title bar and a WebView that loads one agreement URL. Callers
 * set the title and URL through the chainable setters before showing it. initView applies them,
 * configures the WebView and loads the page, and show() reapplies both each time the dialog
 * appears again. A loading indicator covers each page load, links open inside the same WebView,
 * and the back button steps through its history before closing. Both ways of closing clear the
 * WebView's cache and history.
 */
package com.kr.android.core.dialog.protocol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;

/**
 *
 * Description：协议信息Dialog
 */
public class ProtocolAgreementDialog extends CommonDialog implements View.OnClickListener {

    /**
     * agreementTitle defaults to an empty string. url has no default and must be set before the
     * page loads.
     */
    private String agreementTitle = "", url;
    private int iv_goback_id,iv_close_id,tv_title_id;

    private ImageView iv_goback;
    private WebView wb_agreement;
    private FrameLayout iv_close;
    private TextView tv_title;

    public ProtocolAgreementDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context,"kr_core_ThemeAppDialog"));
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    /**
     * Returns this so the title and URL can be set in one chain. A change reaches the screen on
     * the next show().
     */
    public ProtocolAgreementDialog setAgreementTitle(String agreementTitle) {
        this.agreementTitle = agreementTitle;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ProtocolAgreementDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(),"kr_core_dialog_agreement");
    }

    @Override
    protected void initData() {

    }

    @SuppressLint({"SetTextI18n", "JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        // Forces the dialog window to fill the screen, whatever size the theme gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        iv_goback_id = ResourcesUtils.getIdId(getContext(),"iv_goback");

        iv_goback = findViewById(iv_goback_id);
        iv_goback.setOnClickListener(this);
        int top_bottom_space_padding = PixUtils.dp2px(getContext(), 10);
        int left_right_space_padding = PixUtils.dp2px(getContext(), 20);
        // Enlarges the back button's touch area by 10dp on three sides and 20dp on the fourth, in
        // the order the base method takes them.
        expandViewTouchDelegate(iv_goback,top_bottom_space_padding,top_bottom_space_padding,top_bottom_space_padding,left_right_space_padding);


        tv_title_id = ResourcesUtils.getIdId(getContext(),"tv_title");
        tv_title = findViewById(tv_title_id);
        tv_title.setText(agreementTitle);


        iv_close_id = ResourcesUtils.getIdId(getContext(),"iv_close");
        iv_close = findViewById(iv_close_id);
        iv_close.setOnClickListener(this);


        wb_agreement = findViewById(ResourcesUtils.getIdId(getContext(),"wb_agreement"));

        // In debuggable builds, enables remote debugging for every WebView in the process, not just this one.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings mWebSettings = wb_agreement.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置WebView属性，能够执行JavaScript脚本
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 其他细节操作
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        wb_agreement.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the status and navigation bars on the loading dialog's own window before
                // that dialog is shown.
                int mode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE;
                getChannelLoadingDialog().getWindow().getDecorView().setSystemUiVisibility(mode);

                // Lets the user cancel the loading indicator while the page is still loading.
                getChannelLoadingDialog().setCancelable(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each page start shows the indicator and each finish hides it, including pages
                // reached by following links.
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView. Returning true stops the system
                // from handling the URL itself.
                view.loadUrl(url);
                return true;
            }
        });
        wb_agreement.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back walks the WebView's history first. Only when there is nothing to go back to does it
        // clear state and close, as the close button does.
        if(id == iv_goback_id){
            if (wb_agreement.canGoBack()) {
                wb_agreement.goBack();
            } else {
                wb_agreement.clearCache(true);
                wb_agreement.clearHistory();
                dismissDialog();
            }
        }else if(id == iv_close_id){
            // Clearing cache and history here means the next show does not start on the previous
            // session's pages.
            wb_agreement.clearCache(true);
            wb_agreement.clearHistory();
            dismissDialog();
        }


    }

    @Override
    public void show() {
        // tv_title and wb_agreement stay null until initView has run, so these checks skip the
        // refresh before then.
        if(tv_title != null){
            tv_title.setText(agreementTitle);
        }
        super.show();
        if(wb_agreement != null){
            // History is cleared and the URL reloaded on every show, then scrolled to the top, so
            // the page opens fresh at the current url.
            wb_agreement.clearHistory();
            wb_agreement.clearCache(true);
            wb_agreement.loadUrl(url);
            wb_agreement.scrollTo(0, 0);
        }
    }
}
