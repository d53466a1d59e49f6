package com.kr.sdk.bean.cpresponse;

/**
 * One SDK log line for the game: level and text.
 */
public class CpLogResponse {
    private int level;
    /**
     * Never null, so serialized output always carries msg.
     */
    private String msg = "";

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
