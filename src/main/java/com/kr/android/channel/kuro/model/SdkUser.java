package com.kr.android.channel.kuro.model;

/**
 * One account of this SDK as the login answers describe it; saved accounts are kept in
 * SdkUserTable. loginType: 0 account, 1 phone, 3 guest, 5 QQ, 6 WeChat, 13 TapTap.
 */
public class SdkUser {
    public int sdkUserId;
    public String cuid;
    public String loginName;
    public String password;
    public String phone;
    /**
     * 1 when a phone is bound to the account.
     */
    public int bind;
    public int loginType;
    public int userType;
    /**
     * Real-name state; 0 means verified, anything else asks for verification.
     */
    public int idStat;
    /**
     * 1 when guardian verification must be shown.
     */
    public int showPaw;
    /**
     * Device binding state: 1 not bound yet, 2 binding problem.
     */
    public int bindDevStat;
    public String bindDevMsg;
    /**
     * Token that signs a saved account in again without its password.
     */
    public String autoToken;
    public String mTempToken;
    public int age;
    public long lastLoginTime;

    @Override
    public String toString() {
        // Lists only ids and state; password, phone, autoToken and mTempToken are left out, so a
        // logged SdkUser never prints them. Add a secret field here and it shows in every log
        // line.
        return "SdkUser{sdkUserId=" + sdkUserId + ", cuid='" + cuid + "', loginName='" + loginName
                + "', loginType=" + loginType + ", idStat=" + idStat + ", lastLoginTime=" + lastLoginTime + '}';
    }
}
