/*
 * Carries customer service options from the game and converts them into the SDK's
 * CustomerServiceParams with a nested RoleInfo holding the role and server ids.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.user.RoleInfo;

public class OpenCustomerServiceParam {
    public OpenCustomerServiceParam(int IsLogin, int FromLogin, String RoleId, String ServerId, String IsLandscape) {
        this.IsLogin = IsLogin;
        this.FromLogin = FromLogin;
        this.RoleId = RoleId;
        this.ServerId = ServerId;
        this.IsLandscape = IsLandscape;
    }

    int IsLogin;
    int FromLogin;
    String RoleId;
    String ServerId;
    String IsLandscape;

    CustomerServiceParams toSdkCustomerServiceParams(){
        CustomerServiceParams param = new CustomerServiceParams();
        param.setFrom(FromLogin);
        // Only the exact string "1" means landscape; null or any other value gives false.
        param.setIsLandscape("1".equals(IsLandscape));
        param.setIsLogin(IsLogin);
        RoleInfo info = new RoleInfo();
        info.setRoleId(RoleId);
        info.setServerId(ServerId);
        param.setRoleInfo(info);
        return param;
    }
}
