package com.kr.android.core.listener;

import com.kr.android.core.model.user.UserInfo;

/**
 * Three outcomes: success with UserInfo, a user cancel, or a failure message.
 */
public interface ILoginListener {
    /**
     * 登录成功
     * @param userInfo 登录成功对象
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 用户取消登录
     */
    void onCancel();

    /**
     * 登录失败
     * @param errorMsg errormsg
     */
    void onFailed(String errorMsg);
}
