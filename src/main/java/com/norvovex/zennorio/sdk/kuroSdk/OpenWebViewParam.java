/*
 * Holds the title, URL and display flags that KuroSdkManager.openWebView passes to KrImp.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

// 打开网页
public class OpenWebViewParam {
    /**
     * This constructor leaves webAccelerated at its default of false.
     */
    public OpenWebViewParam(String title, String url, boolean isLandscape, boolean transparent) {
        this.title = title;
        this.url = url;
        this.isLandscape = isLandscape;
        this.transparent = transparent;
    }

    public OpenWebViewParam(String title, String url, boolean isLandscape, boolean transparent, boolean webAccelerated) {
        this.title = title;
        this.url = url;
        this.isLandscape = isLandscape;
        this.transparent = transparent;
        this.webAccelerated = webAccelerated;
    }

    //网页标题
    String title;
    //当前url链接
    String url;

    //是否横屏展示
    boolean isLandscape;

    //是否透明
    boolean transparent;

    //页面中video是否启用硬件加速
    boolean webAccelerated = false;
}
