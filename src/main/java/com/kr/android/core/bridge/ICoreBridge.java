/*
 * Callback contract that CoreBridge forwards cancel-page entry and cancellation completion to.
 */
package com.kr.android.core.bridge;

public interface ICoreBridge {
    void onEnterCancelPageSuccess();

    void onCancellationComplete();

}
