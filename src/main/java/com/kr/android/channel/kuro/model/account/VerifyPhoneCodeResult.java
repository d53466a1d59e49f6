/*
 * Holds the response to a phone code check, whose data carries a token string.
 */
package com.kr.android.channel.kuro.model.account;

public class VerifyPhoneCodeResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String token;
    }
}
