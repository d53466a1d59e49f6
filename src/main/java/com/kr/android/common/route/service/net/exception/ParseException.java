/*
 * Exception for data that fails to parse; the message goes straight to KrDefaultException.
 */
package com.kr.android.common.route.service.net.exception;

import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

/**
 * 解析异常
 */

public class ParseException extends KrDefaultException {
    public ParseException(String message) {
        super(message);
    }
}
