/*
 * Single-shot callback run once SDK initialization completes.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

public interface InitCallBack {
    void onSuccess();
}
