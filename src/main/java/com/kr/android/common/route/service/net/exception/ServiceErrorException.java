/*
 * Exception for a service reply with an error status; besides the message it can carry any
 * response object for further handling, which stays null until setRes is called.
 */
package com.kr.android.common.route.service.net.exception;

import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

/**
 * 接口状态异常
 */

public class ServiceErrorException extends KrDefaultException {
    public ServiceErrorException(String message) {
        super(message);
    }

    //其他错误数据处理
    private Object mRes;

    public Object getRes() {
        return mRes;
    }

    public void setRes(Object res) {
        this.mRes = res;
    }
}
