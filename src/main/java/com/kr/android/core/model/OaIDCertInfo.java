/*
 * A list of certificate strings, each paired with a package name.
 */
package com.kr.android.core.model;

import java.util.List;

public class OaIDCertInfo {

    public List<OaIDCert> oaidCerts;

    public static class OaIDCert {

        public String packageName;
        public String cert;
    }

}
