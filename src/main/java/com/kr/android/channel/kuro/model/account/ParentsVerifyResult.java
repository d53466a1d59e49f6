/*
 * Holds a parent verification response: a nullable code and message, plus the player's and
 * parent's names, ID card numbers and idStat.
 */
package com.kr.android.channel.kuro.model.account;

public class ParentsVerifyResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String idcard;
        public String parentIdcard;
        public String parentRealName;
        public String realName;
        public int idStat;

    }
}
