/*
 * Callback with no arguments, invoked when a web view closes.
 */
package com.kr.android.core.listener;

public interface ICloseWebViewListener {
    void onWebViewCloseCB();
}
