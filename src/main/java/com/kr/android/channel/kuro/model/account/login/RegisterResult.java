/*
 * Holds the registration response. Its data carries the account identifiers, username, password
 * and autoToken, and unlike the login results it has no phone field.
 */
package com.kr.android.channel.kuro.model.account.login;

/**
 * 注册返回结果
 */
public class RegisterResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * On a new instance firstLgn starts at 1 and phoneCheck at 0.
         */
        public int firstLgn = 1;
        public int showPaw;
        public String bindDevMsg;
        public String cuid;
        public String sdkuserid;
        public int bindDevStat;
        public String username;
        public String password;
        public int phoneCheck = 0;

        // 登录返回参数
        public int age;
        public String autoToken;
        public String code;
        public int id;
        public int idStat;
        public int loginType;

    }
}
