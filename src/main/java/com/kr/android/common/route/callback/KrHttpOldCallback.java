/*
 * Base for legacy callbacks, adding an optional raw-data hook and error interception.
 */
package com.kr.android.common.route.callback;

public abstract class KrHttpOldCallback<T> implements KRCallback<T> {

    public void onRawData(String data) {
    }

    /**
     * Code -3 is routed to HttpErrorHelper and reported as handled with true; every other code
     * returns false.
     */
    public boolean interceptError(int code, String err) {
        if (code == -3) {
            HttpErrorHelper.onTokenInvalid(err);
            return true;
        }
        return false;
    }
}
