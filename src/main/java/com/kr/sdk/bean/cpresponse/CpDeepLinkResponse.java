/*
 * Pairs a deep-link URL with its value; both strings start empty.
 */
package com.kr.sdk.bean.cpresponse;

public class CpDeepLinkResponse {
    private String deepLinkUrl = "";
    private String deepLinkValue = "";

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    /**
     * A null argument leaves the current value unchanged, so neither getter ever returns null.
     */
    public void setDeepLinkUrl(String deepLinkUrl) {
        if (deepLinkUrl == null) {
            return;
        }
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public void setDeepLinkValue(String deepLinkValue) {
        if (deepLinkValue == null) {
            return;
        }
        this.deepLinkValue = deepLinkValue;
    }
}
