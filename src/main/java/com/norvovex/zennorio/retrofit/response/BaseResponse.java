package com.norvovex.zennorio.retrofit.response;

import java.io.Serializable;

/**
 * Common envelope of the game server's answers: code 0 means success, any other code is a
 * business error described by msg. Subclasses add their own data field.
 */
public class BaseResponse implements Serializable {
    /**
     * An int starts at 0, so an answer that never sets code reads as success in RetrofitObserver.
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
