/*
 * Holds a token response whose data carries the access token and expires_in as an int.
 */
package com.kr.android.channel.kuro.model.account;

public class TokenResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String access_token;
        public int expires_in;
    }
}
