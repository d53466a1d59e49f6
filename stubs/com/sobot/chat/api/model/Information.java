// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/** The visitor's start-up information; only the partner id and secret key are read. */
public class Information implements Serializable {
    private String partnerid;
    private String secretKey;

    public String getPartnerid() {
        return partnerid;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
