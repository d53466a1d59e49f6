/*
 * Holds the what value and result string that GeeTestListenerManager.notifySuccess hands, as this
 * whole object, to each listener.
 */
package com.kr.android.core.feature.geetest;

public class GeeTestSuccessResult {
    private int what;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
