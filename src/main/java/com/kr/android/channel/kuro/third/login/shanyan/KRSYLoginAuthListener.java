package com.kr.android.channel.kuro.third.login.shanyan;

/**
 * Callback used by ShanYanSDK.login; it is called at most once per login call.
 */
public interface KRSYLoginAuthListener {
    /**
     * 获取登录信息回调
     *
     * @param success 是否成功
     * @param result  如果成功，返回token，如果失败，返回失败信息
     */
    public void getLoginTokenStatus(boolean success, String result);
}
