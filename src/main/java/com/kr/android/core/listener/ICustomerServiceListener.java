package com.kr.android.core.listener;

/**
 * 客服相关回调
 */
public interface ICustomerServiceListener {

    /**
     * 收到消息
     * @param url
     * @param event 事件
     */
    void onUnreadMessageUpdate(String url, int event);
}
