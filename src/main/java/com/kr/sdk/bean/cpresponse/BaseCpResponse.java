package com.kr.sdk.bean.cpresponse;

import com.google.gson.Gson;

/**
 * Common part of the JSON sent to the game's global callback: code is 0 success, 1 cancel,
 * 2 failure, and msg explains a failure.
 */
public class BaseCpResponse {
    private int code;
    /**
     * Defaults to empty, since Gson leaves out null fields by default and msg would vanish.
     */
    private String msg = "";

    public BaseCpResponse(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
