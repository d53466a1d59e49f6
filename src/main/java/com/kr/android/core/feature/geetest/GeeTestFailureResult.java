/*
 * Holds the what value and error JSON that GeeTestListenerManager.notifyFailure unpacks into each
 * listener's onGeeTestFailure call.
 */
package com.kr.android.core.feature.geetest;

public class GeeTestFailureResult {
    private int what;
    private String errorJson;

    public String getErrorJson() {
        return errorJson;
    }

    public void setErrorJson(String errorJson) {
        this.errorJson = errorJson;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
