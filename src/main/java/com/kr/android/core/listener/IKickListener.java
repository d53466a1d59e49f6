package com.kr.android.core.listener;

/**
 * 被踢回调
 */
public interface IKickListener {

    /**
     * 被踢到
     *
     * @param type 被踢类型
     */
    void onKick(int type, String message);
}
