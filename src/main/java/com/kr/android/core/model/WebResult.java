package com.kr.android.core.model;

/**
 * Why a web page failed to show: the WebView error code and its description. Sent as JSON with
 * the FUN_WEB_SHOW_FAIL call.
 */
public class WebResult {
    private int errorCode;
    private String msg;

    /**
     * No-argument constructor and setters let JSON conversion fill and read it.
     */
    public WebResult() {
    }

    public WebResult(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
