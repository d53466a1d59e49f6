/*
 * Holds the quick phone login response, with the same data fields as the phone login result,
 * phoneToken included.
 */
package com.kr.android.channel.kuro.model.account.login;

/**
 * 手机号快速登录结果
 */
public class QuickLoginResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * firstLgn starts at 1 and phoneCheck at 0; the other ints start at 0 and the strings at
         * null.
         */
        public int firstLgn = 1;
        public int showPaw;
        public String bindDevMsg;
        public String phoneToken;
        public String cuid;
        public String sdkuserid;
        public int bindDevStat;
        public String username;
        public int phoneCheck = 0;

        // 登录返回参数
        public int age;
        public String code;
        public int id;
        public int idStat;
        public int loginType;
        public String phone;

    }
}
