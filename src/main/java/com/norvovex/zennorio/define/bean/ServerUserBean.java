/*
 * Serializable user record holding a token, a unique id, wallet data and a public group of ak, sk
 * and token strings.
 */
package com.norvovex.zennorio.define.bean;

import java.io.Serializable;

public class ServerUserBean implements Serializable {
    public static class HsstsToken implements Serializable {
        public String ak;
        public String sk;
        public String token;
    }

    private String token;
    private String uniqueId;
    private WalletBean walletData;
    public HsstsToken hsstsToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns the text after the first '#': "a#b#c" gives "b#c". With no '#', indexOf returns -1,
     * so the whole id comes back. A null id throws.
     */
    public String getUniqueIdTrim() {
        return uniqueId.substring(uniqueId.indexOf("#") + 1);
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public WalletBean getWalletData() {
        return walletData;
    }

    public void setWalletData(WalletBean walletData) {
        this.walletData = walletData;
    }
}
