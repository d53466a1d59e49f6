/*
 * Min SDK version failure that carries a codename string alongside its message. getCodename
 * returns the codename exactly as passed, which may be null.
 */
package com.valbenix.android.apksig.apk;

public class CodenameMinSdkVersionException extends MinSdkVersionException {

    private static final long serialVersionUID = 1L;

    private final String mCodename;

    public CodenameMinSdkVersionException(String message, String codename) {
        super(message);
        mCodename = codename;
    }

    public String getCodename() {
        return mCodename;
    }
}
