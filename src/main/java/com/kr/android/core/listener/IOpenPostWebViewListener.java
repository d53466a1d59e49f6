/*
 * Receives post web view data as an integer code plus message.
 */
package com.kr.android.core.listener;

public interface IOpenPostWebViewListener {
    void onPostWebViewData(int code, String msg);
}
