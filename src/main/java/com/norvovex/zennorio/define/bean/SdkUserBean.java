/*
 * Serializable snapshot of a signed-in user, taken from the SDK's UserInfo and joined with a
 * device id. Setters can change every field afterwards.
 */
package com.norvovex.zennorio.define.bean;

import com.kr.android.core.model.user.UserInfo;

import java.io.Serializable;

public class SdkUserBean implements Serializable {
    /**
     * Starts at 1 for every new instance, and only setLoginCode changes it.
     */
    private int LoginCode = 1;
    private String Uid;
    private String UserName;
    private String Token;
    private String DeviceId;

    /**
     * Copies uid, user name and token once, so a later replacement of the values in userInfo is
     * not seen here. userInfo must not be null.
     */
    public SdkUserBean(UserInfo userInfo, String deviceId) {
        this.Uid = userInfo.getUid();
        this.UserName = userInfo.getUserName();
        this.Token = userInfo.getToken();
        this.DeviceId = deviceId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public int getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(int loginCode) {
        LoginCode = loginCode;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
