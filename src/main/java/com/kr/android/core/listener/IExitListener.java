/*
 * Reports an exit's outcome: success, or failure with a message.
 */
package com.kr.android.core.listener;

public interface IExitListener {
    void onSuccess();
    void onFailed(String msg);
}
