package com.eldanex.bridge.listener;

/**
 * Result of an asynchronous SDK call: a JSON string on success, a code and message on error.
 */
public interface ResultCallBackListener {
    /**
     * result is JSON text; the receiver parses it.
     */
    void success(String result);

    void error(int code, String msg);
}
