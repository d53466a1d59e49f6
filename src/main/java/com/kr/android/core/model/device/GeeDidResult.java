/*
 * Carries a numeric code, a message and a nested localId payload.
 */
package com.kr.android.core.model.device;

public class GeeDidResult {

    public int code;
    public DataBean data;


    public String msg;


    public static class DataBean {
        public String localId;
    }
}
