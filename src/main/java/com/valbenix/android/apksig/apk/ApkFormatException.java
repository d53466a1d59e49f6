/*
 * Checked exception raised when APK content cannot be parsed as expected. It is the base of
 * MinSdkVersionException.
 */
package com.valbenix.android.apksig.apk;

public class ApkFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApkFormatException(String description) {
        super(description);
    }

    public ApkFormatException(String description, Throwable cause) {
        super(description, cause);
    }
}
