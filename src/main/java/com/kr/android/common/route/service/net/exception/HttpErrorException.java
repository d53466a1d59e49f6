package com.kr.android.common.route.service.net.exception;

import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

/**
 * 网络请求异常：HTTP 状态码非 2xx，或传输层失败（超时、连接失败等）
 */
public class HttpErrorException extends KrDefaultException {

    public HttpErrorException(String message) {
        super(message);
    }

    /**
     * The status code is already part of the message callers build, so it is not kept apart.
     */
    public HttpErrorException(int httpCode, String message) {
        // Handlers get the status only through the message text, never as a separate field.
        super(message);
    }

    /**
     * For transport failures such as timeouts, with the cause's message as the message.
     */
    public HttpErrorException(Throwable cause) {
        super(cause);
    }
}
