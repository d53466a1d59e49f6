package com.kr.sdk.bean.cpresponse;

/**
 * Game window focus for the game: 1 focused, 0 not.
 */
public class CpGameWindowStatusResponse {
    /**
     * Stays 0, not focused, until set.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
