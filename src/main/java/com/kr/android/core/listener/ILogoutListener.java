/*
 * Reports a logout outcome: success, or failure with a message.
 */
package com.kr.android.core.listener;

public interface ILogoutListener {
    void onSuccess();
    void onFailed(String msg);
}
