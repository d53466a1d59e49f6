package com.kr.android.core.listener;

/**
 * Initialization outcome. A failure gives a message, not a numeric code.
 */
public interface IInitListener {
    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败，状态码错误信息
     * @param msg 错误信息
     */
    void onFailed(String msg);
}
