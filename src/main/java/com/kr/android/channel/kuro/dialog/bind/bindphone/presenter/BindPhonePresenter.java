/*
 * Sends the bind-phone SMS request through the login manager and turns the outcome into calls on
 * the view. A success passes the server message on. A service error whose result code is 41000
 * asks the view for a captcha tagged WHAT_SEND_SMS instead of reporting failure. Any other error
 * reports the exception message.
 */
package com.kr.android.channel.kuro.dialog.bind.bindphone.presenter;

import com.kr.android.channel.kuro.dialog.bind.bindphone.BindPhoneContract;
import com.kr.android.channel.kuro.manager.KRLoginManager;
import com.kr.android.common.route.service.net.exception.ServiceErrorException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.service.KrHttpCommonCallback;

public class BindPhonePresenter implements BindPhoneContract.Presenter {
    /**
     * Request code that comes back with the captcha result, so the dialog knows to retry the SMS
     * send.
     */
    public static final int WHAT_SEND_SMS = 2001;

    private final BindPhoneContract.View mView;

    public BindPhonePresenter(BindPhoneContract.View view) {
        this.mView = view;
    }

    @Override
    public void sendVerifySMS(String phone, String gee4Json) {
        KRLoginManager.getInstance().sendBindPhoneVerifySMS(phone, "taptap", gee4Json, new KrHttpCommonCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Every callback checks for a null view, since the constructor accepts whatever
                // view it is given.
                if (mView != null) {
                    mView.onSendVerifySMSSuccess(result.msg);
                }
            }

            @Override
            public void onError(int errCode, KrDefaultException exception) {
                boolean showMsg = false;
                // Only service errors set showMsg, so other exceptions make the view fall back to
                // its generic connection tip.
                if (exception instanceof ServiceErrorException) {
                    showMsg = true;
                    BaseResult res = (BaseResult) ((ServiceErrorException) exception).getRes();
                    if (res != null && res.code == 41000) {
                        if (mView != null) {
                            //显示Gee验证码
                            mView.showGeeCaptcha(WHAT_SEND_SMS);
                        }

                        return;
                    }
                }

                String msg = exception.getMessage();
                if (mView != null) {
                    mView.onSendVerifySMSFailed(msg, showMsg);
                }
            }
        });
    }
}
