package com.volcengine.security;

import com.volcengine.common.SDKContext;

import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustedHostVerifier implements HostnameVerifier {
    public final HostWhitelist whitelist;

    public TrustedHostVerifier(HostWhitelist whitelist) {
        this.whitelist = whitelist;
    }

    @Override
    public final boolean verify(String s, SSLSession sslSession) {
        int httpPolicyOption = SDKContext.getHttpPolicy();
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        // a host is trusted if it is a key or appears in any of the value lists,
        // and the certificate matches the host itself or the key it is listed under
        boolean keyContains = whitelist.hosts.containsKey(s);
        boolean valueListContains = false;
        if (!keyContains) {
            for (Map.Entry<String, ? extends List<String>> entry : whitelist.hosts.entrySet()) {
                if (entry.getValue().contains(s)) {
                    valueListContains = true;
                    // Return early on the first key whose certificate matches. If none match, fall
                    // through to checking the host name itself.
                    if (defaultVerifier.verify(entry.getKey(), sslSession)) {
                        return true;
                    }
                }
            }
        } else {
            valueListContains = true;
        }

        if (valueListContains == true) {
            return defaultVerifier.verify(s, sslSession);
        } else if (httpPolicyOption == 1) {
            return defaultVerifier.verify(s, sslSession);
        }

        return false;
    }
}
