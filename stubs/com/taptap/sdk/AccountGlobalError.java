// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

import java.io.Serializable;

/** A login error, passed between processes in an Intent. */
public class AccountGlobalError implements Serializable {
    private int code = -1;
    private String message;
    private String errorDescription;

    public AccountGlobalError() {
    }

    public AccountGlobalError(String message, Throwable cause) {
        this.message = message;
        this.errorDescription = cause == null ? null : cause.toString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
