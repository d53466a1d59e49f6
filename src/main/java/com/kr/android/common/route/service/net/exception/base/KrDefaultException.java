package com.kr.android.common.route.service.net.exception.base;

/**
 * Base of the SDK's request errors; the message is what error handlers show or report.
 */
public class KrDefaultException extends Exception {

    public KrDefaultException(String message) {
        super(message);
    }

    /**
     * Wraps an unexpected failure; the message is the cause's message.
     */
    public KrDefaultException(Throwable cause) {
        // A null cause gives a null message; the cause stays attached for stack traces.
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
