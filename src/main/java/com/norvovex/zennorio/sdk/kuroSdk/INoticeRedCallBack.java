/*
 * Receives notice red-dot state changes and the raw notice data.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

public interface INoticeRedCallBack {
    void onChange(boolean show);
    void onMsg(String msg);
}
