/*
 * Mutable holder for one int, what, with a getter and setter.
 */
package com.kr.android.core.feature.geetest;

public class GeeTestParams {
    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
