/*
 * Callback receiving an SDK event as a biz type name and a response string.
 */
package com.kr.sdk.callback;

public interface SdkGlobalCallback {
    void onCallback(String bizType, String response);
}
