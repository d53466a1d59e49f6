/*
 * Mutable holder of options for opening a web page: title, url, orientation, identifier and
 * display flags, each with a getter and setter. The defaults are set at declaration. The title is
 * empty and the orientation is "sensor". Hardware acceleration, the hidden title bar and the
 * refresh button are on. Transparency, the always-shown close button and dialog mode are off. Url
 * and identifier start null.
 */
package com.kr.sdk.bean.cprequest;

public class CpOpenWebViewRequest {

    /**
     * 弹窗标题文本
     */
    private String title = "";        // 可选

    /**
     * web对应的url地址，
     */
    private String url;

    /**
     * Defaults to the string "sensor"; the setter stores any string, including null, without
     * validation.
     */
    private String screenOrientation = "sensor";

    /*是否透明底层*/
    private boolean transparent = false;

    /*是否开启硬件加速*/
    private boolean hardwareAccelerated = true;

    /*是否隐藏TitleBar*/
    private boolean hideTitleBar = true;

    /*CP自定义的标识*/
    private String identifier;

    /*是否显示刷新按钮*/
    private boolean refreshButtonShowed = true;

    /*是否在透明底层时候一直显示关闭按钮*/
    private boolean transparentCloseButtonAlwaysShowed = false;

    /**
     * 是否在弹窗里弹出窗口，默认为弹出全屏窗口
     * true: 弹窗
     * false: 全屏，default
     */
    private boolean showInDialog = false;

    /**
     * Returns the empty string unless setTitle was called, which may store null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until setUrl is called, since the field has no initializer.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isHardwareAccelerated() {
        return hardwareAccelerated;
    }

    public void setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public boolean isHideTitleBar() {
        return hideTitleBar;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }

    /**
     * Null until setIdentifier is called; that setter sits further down, after the close-button
     * accessors.
     */
    public String getIdentifier() {
        return identifier;
    }

    public boolean isRefreshButtonShowed() {
        return refreshButtonShowed;
    }

    public void setRefreshButtonShowed(boolean refreshButtonShowed) {
        this.refreshButtonShowed = refreshButtonShowed;
    }

    public boolean isTransparentCloseButtonAlwaysShowed() {
        return transparentCloseButtonAlwaysShowed;
    }

    public void setTransparentCloseButtonAlwaysShowed(boolean transparentCloseButtonAlwaysShowed) {
        this.transparentCloseButtonAlwaysShowed = transparentCloseButtonAlwaysShowed;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isShowInDialog() {
        return showInDialog;
    }

    public void setShowInDialog(boolean showInDialog) {
        this.showInDialog = showInDialog;
    }
}
