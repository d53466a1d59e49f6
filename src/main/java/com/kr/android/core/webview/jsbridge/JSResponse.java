/*
 * Pairs a response id with the data the page sends back.
 */
package com.kr.android.core.webview.jsbridge;

/**
 * js端返回值给sdk端的数据结构
 * js--->sdk
 */
class JSResponse {
    public String responseId;
    public String responseData;

}
