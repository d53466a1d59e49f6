/*
 * Share-platform lookup callback; the whole list arrives as one string.
 */
package com.kr.android.core.listener;

public interface IGetSharePlatformListener {

    /**
     * 获取分享的平台成功
     *
     * @param platformList 平台列表
     */
    void onSuccess(String platformList);

    void onError(String msg);
}
