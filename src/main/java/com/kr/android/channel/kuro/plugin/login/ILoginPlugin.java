package com.kr.android.channel.kuro.plugin.login;

import android.app.Activity;

import com.kr.android.channel.kuro.model.InitResult;

/**
 * 第三方登录接口
 *
 */
public interface ILoginPlugin {

    /**
     * 第三方登录成功回调
     */
    public interface OnThirdLoginSuccessListener {

        /**
         * 第三方登录成功
         */
        public void onLoginSuccess();
    }

    /**
     * 设置第三方登录成功回调
     */
    public void setOnThirdLoginSuccessListener(OnThirdLoginSuccessListener listener);

    /**
     * 执行登录操作
     */
    public boolean login(Activity activity, InitResult initResult);
}
