/*
 * Told the web view appeared, given the what value from the adapter.
 */
package com.kr.android.core.feature.geetest;

public interface KRJYOnWebViewShowListener {
    void onWebViewShow(int what);
}
