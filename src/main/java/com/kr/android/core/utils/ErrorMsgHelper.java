/*
 * Picks the text to show for a failed request. A service error with a non-empty message shows that
 * message. Every other case, including other exception types and null, shows the
 * "kr_core_network_failed" string resource.
 */
package com.kr.android.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.common.route.service.net.exception.ServiceErrorException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

public class ErrorMsgHelper {

    private ErrorMsgHelper() {
    }

    public static String getMsgForShow(Context context, KrDefaultException exception) {
        String errorMsg = ResourcesUtils.getString(context, "kr_core_network_failed");
        if (exception instanceof ServiceErrorException) {
            ServiceErrorException serviceErrorException = (ServiceErrorException) exception;
            String serviceMsg = serviceErrorException.getMessage();
            if (!TextUtils.isEmpty(serviceMsg)) {
                errorMsg = serviceMsg;
            }
        }
        return errorMsg;
    }
}
