/*
 * Carries an identifier for a web-view close event; it starts empty and the setter ignores null.
 */
package com.kr.sdk.bean.cpresponse;

public class CpWebViewCloseResponse {
    private String identifier = "";

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        if (identifier == null) {
            return;
        }
        this.identifier = identifier;
    }
}
