/*
 * Tells who started a call: nobody, the app layer, or the SDK itself.
 */
package com.obrevo.solid.entity._enum;

public enum SdkMethodCallType {
    NONE,
    // 代表正常(即app层)调用，并不是sdk层内部发起的调用
    APP_CALL,
    SDK_INNER_CALL,

}
