/*
 * Checked exception for min SDK version problems. It is a kind of ApkFormatException and the
 * parent of CodenameMinSdkVersionException.
 */
package com.valbenix.android.apksig.apk;

public class MinSdkVersionException extends ApkFormatException {

    private static final long serialVersionUID = 1L;

    public MinSdkVersionException(String description) {
        super(description);
    }

    public MinSdkVersionException(String description, Throwable cause) {
        super(description, cause);
    }
}
