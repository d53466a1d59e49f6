/*
 * Holds a third-party login response. It extends BaseResult for the shared result fields and adds
 * data with a third-party nickname, a type string and binding flags.
 */
package com.kr.android.channel.kuro.model.account.login;

import com.kr.android.core.model.main.BaseResult;

/**
 * 第三方登录
 */
public class ThirdResult extends BaseResult {

    public DataBean data;

    public static class DataBean {

        public int firstLgn = 1;
        public int showPaw;
        public String bindDevMsg;
        public String cuid;
        public String sdkuserid;
        public String thirdNickName;
        public int bindDevStat;
        public String username;
        public int phoneCheck = 0;
        public String type;
        /**
         * skipBindingTel starts false and firstLgn starts at 1 on a new instance, so an unset
         * instance reads as a first login that does not skip binding.
         */
        public boolean skipBindingTel = false;

        // 登录返回参数
        public String code;
        public int id;
        public int idStat;
        public int loginType;
        public String phone;

    }
}
