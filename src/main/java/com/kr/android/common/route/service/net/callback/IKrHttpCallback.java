/*
 * Typed HTTP callback: onSuccess, onError by numeric code or by message, and callOn variants where
 * errors also carry a service object.
 */
package com.kr.android.common.route.service.net.callback;

import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

public interface IKrHttpCallback<T> {

    void onSuccess(T t);

    void onError(int code, KrDefaultException err);

    void onError(String msg, KrDefaultException err);

    void callOnSuccess(T t);

    void callOnError(Object service, KrDefaultException err);
}
