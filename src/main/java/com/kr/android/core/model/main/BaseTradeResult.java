package com.kr.android.core.model.main;

/**
 * Envelope of the trade (pay) responses: code is a string, "1" means success, desc carries the
 * message and timestamp the server time.
 */
public class BaseTradeResult {
    public boolean success;
    /**
     * A string: compare it with "1", not as a number.
     */
    public String code;
    public String desc;
    public long timestamp;
}
