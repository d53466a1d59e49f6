/*
 * Same shape as IOpenPostWebViewListener: one integer code and message.
 */
package com.kr.android.core.listener;

public interface IinitializePostWebViewListener {
    void onPostWebViewData(int code, String msg);
}
