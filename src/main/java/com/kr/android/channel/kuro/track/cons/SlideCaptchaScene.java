/*
 * Source-retained annotation type whose int constants number the scenes in which a slide captcha
 * is shown, from 1 to 5; the annotation is discarded after compilation.
 */
package com.kr.android.channel.kuro.track.cons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SlideCaptchaScene {
    /**
     * 手机登陆 获取验证码
     */
    int PHONE_LOGIN_GET_VERIFY_CODE = 1;
    /**
     * 手机登陆
     */
    int PHONE_LOGIN = 2;
    /**
     * 账号登陆
     */
    int ACCOUNT_LOGIN = 3;
    /**
     * 手机验证
     */
    int PHONE_CHECK = 4;
    /**
     * 绑定手机
     */
    int BIND_PHONE = 5;
}
