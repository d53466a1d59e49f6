/*
 * Routes responses the same way as KrHttpCommonCallback, but for BaseTradeResult, whose code is a
 * string and whose message is in desc. Code "1" means success, "001002" triggers
 * onHandleTokenInvalid, and other codes go to the string overload of callOnError. Here the integer
 * onError is the empty deprecated override.
 */
package com.kr.android.core.service;

import android.text.TextUtils;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.service.net.exception.ServiceErrorException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.model.main.BaseTradeResult;
import com.kr.android.core.service.base.KrHttpBaseCallback;

/**
 * 类描述:Http回调，对应交易接口Http结构
 * 项目名称:KRCore
 */
public abstract class KrHttpTradeCallback<T> extends KrHttpBaseCallback<T> {

    @Override
    public void callOnSuccess(T data) {
        if (data instanceof BaseTradeResult) {
            BaseTradeResult dataResult = (BaseTradeResult) data;
            // Both null and empty codes end here; unlike the common callback, no fallback message
            // is looked up, so desc is passed even if it is empty.
            if (TextUtils.isEmpty(dataResult.code)) {
                //缺少code时按数据异常回调，停止继续执行
                callOnError(String.valueOf(-1006), new ServiceErrorException(dataResult.desc));
                return;
            }
            // Codes are compared as whole strings, so "01" or "1 " falls to the error branch
            // rather than counting as success.
            switch (dataResult.code) {
                case "1"://正常code值
                    ThreadManager.getInstance().runOnUiThread(() -> onSuccess(data));
                    break;
                case "001002"://token失效
                    onHandleTokenInvalid(dataResult.desc);
                    break;
                default://其他异常code，按错误回调
                    ServiceErrorException serviceErrorException = new ServiceErrorException(dataResult.desc);
                    // Attaching the response lets error handlers inspect the trade result.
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
     * @deprecated 请使用{@link KrHttpBaseCallback#onError(String, KrDefaultException)}
     */
    @Deprecated
    @Override
    public void onError(int code, KrDefaultException e) {

    }
}
