/*
 * Plain fields holding the handler name, payload and callback id sent to the page.
 */
package com.kr.android.core.webview.jsbridge;

/**
 * sdk端发往js端的数据结构
 * sdk--->js
 */
class JSRequest {
    public String data;
    public String callbackId;
    public String handlerName;

}
