/*
 * No-op default login plugin: setting the listener ignores its argument, and login always returns
 * false without using the activity or init result.
 */
package com.kr.android.channel.kuro.plugin.login;

import android.app.Activity;

import com.kr.android.channel.kuro.model.InitResult;

/**
 * 第三方登录基类
 *
 */
public class BaseLoginPlugin implements ILoginPlugin {

    @Override
    public void setOnThirdLoginSuccessListener(OnThirdLoginSuccessListener listener) {

    }

    @Override
    public boolean login(Activity activity, InitResult initResult) {
        return false;
    }

}
