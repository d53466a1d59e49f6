// Stand-in for the GeeTest captcha / GeeGuard SDK (not served by any registry): only the members this app calls.
package com.geetest.core;

/** The device token that GeeGuard's server issues. */
public class GeeGuardReceipt {
    public final String geeToken;

    public GeeGuardReceipt(String geeToken) {
        this.geeToken = geeToken;
    }
}
