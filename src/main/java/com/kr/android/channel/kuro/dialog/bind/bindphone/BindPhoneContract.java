/*
 * Contract between the bind-phone dialog and its presenter: the presenter sends the SMS code and
 * reports success, failure with a show-message flag, or a tagged captcha request.
 */
package com.kr.android.channel.kuro.dialog.bind.bindphone;

public interface BindPhoneContract {
    interface View {

        /**
         * 发送验证码失败
         */
        void onSendVerifySMSFailed(String msg, boolean showMessage);

        /**
         * 发送验证码成功
         */
        void onSendVerifySMSSuccess(String msg);

        /**
         * 显示Gee验证码
         */
        void showGeeCaptcha(int what);
    }

    interface Presenter {
        /**
         * 发送绑定手机验证码
         *
         * @param gee4Json Gee4 json
         */
        void sendVerifySMS(String phone, String gee4Json);
    }
}
