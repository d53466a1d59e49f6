package com.kr.android.core.listener;

/**
 * Both outcomes identify the share platform by its index.
 */
public interface IShareListener {

    /**
     * 渠道分享成功
     * @param platformIndex 分享平台index
     */
    void onSuccess(int platformIndex);


    /**
     * 渠道分享失败
     * @param platformIndex
     * @param failMsg
     */
    void onError(int platformIndex, String failMsg);
}
