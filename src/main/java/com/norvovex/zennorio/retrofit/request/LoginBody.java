package com.norvovex.zennorio.retrofit.request;

import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.define.bean.SdkUserBean;

/**
 * Request body of Login/Login: the SDK user's login data, the platform and the push client id.
 * Field names keep the capitalised JSON keys of SdkUserBean.
 */
public class LoginBody {
    private final int LoginCode;
    private final String Uid;
    private final String UserName;
    private final String Token;
    private final String DeviceId;
    private final String Platform;
    private final String PushCID;

    /**
     * sdkUser must be set, since its getters are read at once. serverLogin passes the user stored
     * right after the SDK login.
     */
    public LoginBody(SdkUserBean sdkUser, String pushCID) {
        this.LoginCode = sdkUser.getLoginCode();
        this.Uid = sdkUser.getUid();
        this.UserName = sdkUser.getUserName();
        this.Token = sdkUser.getToken();
        this.DeviceId = sdkUser.getDeviceId();
        // Platform comes from Constant, not from the SDK user.
        this.Platform = Constant.Platform;
        this.PushCID = pushCID;
    }

    public int getLoginCode() {
        return LoginCode;
    }

    public String getUid() {
        return Uid;
    }

    public String getUserName() {
        return UserName;
    }

    public String getToken() {
        return Token;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getPushCID() {
        return PushCID;
    }
}
