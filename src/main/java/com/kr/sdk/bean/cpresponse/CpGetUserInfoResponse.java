/*
 * Holds a user's id, name, access token, first-login flag, login type and account channel id.
 * Strings start empty and the boolean starts false, and most string setters drop null so their
 * defaults or earlier values survive.
 */
package com.kr.sdk.bean.cpresponse;

public class CpGetUserInfoResponse {
    private String cuid = "";
    private String userName = "";
    private String accessToken = "";
    private boolean isFirstLogin = false;
    private String loginType = "";
    private String accountChannelId = "";

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        if (cuid == null) {
            return;
        }
        this.cuid = cuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        if (userName == null) {
            return;
        }
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Null leaves any token already stored in place.
     */
    public void setAccessToken(String accessToken) {
        if (accessToken == null) {
            return;
        }
        this.accessToken = accessToken;
    }

    public boolean isIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        if (loginType == null) {
            return;
        }
        this.loginType = loginType;
    }

    /**
     * Unlike the other string setters this one has no null check, so null is stored and
     * getAccountChannelId can then return null.
     */
    public void setAccountChannelId(String accountChannelId) {
        this.accountChannelId = accountChannelId;
    }

    public String getAccountChannelId() {
        return accountChannelId;
    }
}
