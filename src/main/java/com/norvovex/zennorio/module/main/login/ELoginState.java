package com.norvovex.zennorio.module.main.login;

/**
 * <h2>ELoginState</h2>
 * <p>登陆状态</p>
 */
public enum ELoginState {
    /**
     * 默认状态
     */
    Default,
    /**
     * 登录成功
     */

    Success,
    /**
     * 登录中
     */
    Logging,
    /**
     * 登录失败
     */
    Fail,
    /**
     * 用户取消登录
     */
    Cancel,
}
