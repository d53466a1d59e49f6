/*
 * Maps the get-code response: a status code, a message, and data holding open ids and a game code.
 */
package com.kr.android.core.model;

/**
 * 接口返回结果
 */
public class DouyinGetCodeResult {

    public int code;

    public DataBean data;

    public String msg;

    public static class DataBean {
        public String sdk_open_id;

        public String test_sdk_open_id;

        public String game_code;
    }
}
