/*
 * Internal share result; errors carry a numeric code such as ERROR_CODE_NOT_INSTALL (102) or
 * ERROR_CODE_UNKNOWN (-1).
 */
package com.kr.android.core.listener.internal;

public interface IShareInternalListener {
    int ERROR_CODE_NOT_INSTALL = 102;
    int ERROR_CODE_UNKNOWN = -1;

    void onSuccess(int shareType);
    void onError(int shareType, int errorCode, String errorMsg);

}
