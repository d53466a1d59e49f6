/*
 * Wraps the Douyin plugin login in a PhoneCheckDialog success callback. When that callback is
 * invoked, it runs the shared login flow, forwards success, and replaces a null failure message
 * with "".
 */
package com.kr.android.channel.kuro.utils.douyin;

import com.kr.android.channel.kuro.feature.phonecheck.view.PhoneCheckDialog;

public class PhoneCheckDouyinFuncAdapter extends DouyinFunc {

    public PhoneCheckDialog.PhoneCheckSuccessCallback checkDouyinLogin(Object loginData, final PhoneCheckDialog.PhoneCheckSuccessCallback checkSuccess, PhoneCheckDialog.PhoneCheckFailedCallback callBack) {
        return () -> {
            innerCheckDouyinGamePluginLogin(loginData, () -> {
                if (checkSuccess != null) {
                    checkSuccess.onCheckSuccess();
                }
            }, (msg) -> {
                if (callBack != null) {
                    callBack.onCheckFailed(msg == null ? "" : msg);
                }
            });
        };
    }

}
