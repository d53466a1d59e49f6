package com.kr.android.core.dialog.web;

/**
 * webview 相关常量
 */
public interface WebViewCons {


    /**
     * 超时时长为15秒
     */
    long DURATION_TIMEOUT = 15 * 1000;

}
