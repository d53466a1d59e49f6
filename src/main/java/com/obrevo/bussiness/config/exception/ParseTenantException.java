package com.obrevo.bussiness.config.exception;

/**
 * The tenant config could not be decoded or parsed; code tells which step failed.
 */
public class ParseTenantException extends RuntimeException {
    /**
     * Stays 0 unless setCode is called; neither constructor sets it.
     */
    private int code;

    public ParseTenantException(String message) {
        super(message);
    }

    public ParseTenantException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
