/*
 * Holds the account login or binding response: code, message and a data block. The data block has
 * user identifiers, credentials, device binding state and login details such as autoToken, age and
 * loginType.
 */
package com.kr.android.channel.kuro.model.account.login;

/**
 * 账号绑定和登录返回结果
 */
public class LoginAccountResult {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * On a new instance firstLgn starts at 1 and phoneCheck at 0, so these defaults stand
         * unless overwritten.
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
        public String phone;

    }
}
