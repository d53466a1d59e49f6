/*
 * Turns a successful HTTP response into either a success or an error callback by checking the
 * integer code of a standard BaseResult. Success is posted to the UI thread through ThreadManager,
 * code -3 goes to onHandleTokenInvalid, and a missing code or any other code goes to callOnError
 * with an integer code. Responses that are not BaseResult skip the check and count as success. The
 * string-coded onError is an empty deprecated override, so subclasses handle errors through the
 * integer overload.
 */
package com.kr.android.core.service;

import android.content.Context;
import android.text.TextUtils;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.service.net.exception.ServiceErrorException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.service.base.KrHttpBaseCallback;

/**
 * 类描述:Http回调，对应标准Http结构
 * 项目名称:KRCore
 */
public abstract class KrHttpCommonCallback<T> extends KrHttpBaseCallback<T> {

    /**
     * Example: a response with code 0 calls onSuccess on the UI thread, while one with code 5 and
     * msg "x" calls callOnError(5, ...) with message "x".
     */
    @Override
    public void callOnSuccess(T data) {
        if (data instanceof BaseResult) {
            BaseResult dataResult = (BaseResult) data;
            // A null code is treated as an error, which also keeps the switch below from unboxing
            // null.
            if (dataResult.code == null) {
                String errorMsg = dataResult.msg;
                // When the server sent no message, a localised string resource is looked up by
                // name through the application context instead.
                if (TextUtils.isEmpty(errorMsg)) {
                    Context context = AppGlobals.getApplication();
                    errorMsg = context.getString(ResourcesUtils.getStringId(context, "kr_core_network_failed"));
                }
                callOnError(-1006, new ServiceErrorException(errorMsg));
                return;
            }
            switch (dataResult.code) {
                case 0://正常code值
                    ThreadManager.getInstance().runOnUiThread(() -> onSuccess(data));
                    break;
                case -3://token失效
                    onHandleTokenInvalid(dataResult.msg);
                    break;
                default://其他异常code，按错误回调
                    ServiceErrorException serviceErrorException = new ServiceErrorException(dataResult.msg);
                    // The full response object is attached to the exception, so error handlers can
                    // still read its fields.
                    serviceErrorException.setRes(data);
                    callOnError(dataResult.code, serviceErrorException);
                    break;
            }
        } else {
            //非标准结构，直接回调
            ThreadManager.getInstance().runOnUiThread(() -> onSuccess(data));
        }
    }

    /**
     * 特殊码返回异常，重写该方法，根据方法类型回调
     *
     * @deprecated 请使用{@link KrHttpBaseCallback#onError(int, KrDefaultException)}
     */
    @Deprecated
    @Override
    public void onError(String code, KrDefaultException e) {

    }
}
