/*
 * Exception raised when the network cannot be reached; it passes only a message to
 * KrDefaultException.
 */
package com.kr.android.common.route.service.net.exception;

import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

/**
 * 网络无法连通等异常
 */

public class NoNetworkException extends KrDefaultException {

    public NoNetworkException(String message) {
        super(message);
    }
}
