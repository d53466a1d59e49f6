/*
 * Login result that adds to the base class code a nested Data with the user's id, name, access
 * token, first-login flag, login type and account channel id. Data is created with the object and
 * setData ignores null, so getData never returns null and callers can fill fields on it directly.
 */
package com.kr.sdk.bean.cpresponse;

public class CpLoginResponse extends BaseCpResponse {
    private Data data = new Data();

    public CpLoginResponse(int code) {
        super(code);
    }

    public Data getData() {
        return data;
    }

    /**
     * Null is ignored, so the existing Data, with any fields already set on it, stays attached.
     */
    public void setData(Data data) {
        if (data == null) {
            return;
        }
        this.data = data;
    }

    /**
     * String setters here drop null and keep the empty defaults, except setAccountChannelId.
     */
    public static class Data {
        private String cuid = "";
        private String userName = "";
        private String accessToken = "";
        private boolean isFirstLogin;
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

        public void setLoginType(String loginType) {
            if (loginType == null) {
                return;
            }
            this.loginType = loginType;
        }

        public String getLoginType() {
            return loginType;
        }

        /**
         * No null check here, so the empty default can be replaced by null.
         */
        public void setAccountChannelId(String accountChannelId) {
            this.accountChannelId = accountChannelId;
        }

        public String getAccountChannelId() {
            return accountChannelId;
        }
    }
}
