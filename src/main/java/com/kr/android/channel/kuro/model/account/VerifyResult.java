/*
 * Holds a verification response whose data carries an int showPaw flag and an adult boolean.
 */
package com.kr.android.channel.kuro.model.account;

public class VerifyResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int showPaw;
        public boolean adult;

    }
}
