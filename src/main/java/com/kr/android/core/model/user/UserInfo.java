package com.kr.android.core.model.user;

/**
 * The signed-in SDK user handed to the game on login: uid is the account's cuid, token the access
 * token for server calls.
 */
public class UserInfo {

    private String uid;
    private String userName;
    private String nickname;
    private String token;
    /**
     * Login type code of the account, as sent by the server (loginType).
     */
    private int accountType;
    /**
     * True only for the login that created the account.
     */
    private boolean firstLogin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * The raw server code; nothing here maps it to a named type.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * No setter exists, so a UserInfo built through setters always reports false.
     */
    public boolean isFirstLogin() {
        return firstLogin;
    }
}
