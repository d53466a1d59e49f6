/*
 * Checked exception for an APK signing block that cannot be located. It extends Exception
 * directly, so catching ApkFormatException does not catch it.
 */
package com.valbenix.android.apksig.apk;

public class ApkSigningBlockNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApkSigningBlockNotFoundException(String message) {
        super(message);
    }

    public ApkSigningBlockNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
