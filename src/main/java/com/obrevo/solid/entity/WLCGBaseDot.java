package com.obrevo.solid.entity;

/**
 * One report ("dot"): an event code and its message.
 */
public class WLCGBaseDot {
    /**
     * code stays 0 and msg null until set.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
