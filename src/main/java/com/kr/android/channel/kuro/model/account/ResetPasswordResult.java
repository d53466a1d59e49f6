/*
 * Holds a password reset response whose data carries the account's login name and numeric id.
 */
package com.kr.android.channel.kuro.model.account;

public class ResetPasswordResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String loginName;
        public int id;

    }
}
