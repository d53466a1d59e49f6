/*
 * Client-side error codes running consecutively from -1001 (UNKNOWN) down to -1007 (TIMEOUT), the
 * later ones derived from UNKNOWN.
 */
package com.kr.android.common.route.service.net;

public interface ErrorCode {

    int UNKNOWN = -1001;
    int NO_NETWORK = -1002;
    int RESPONSE_NULL_BODY = UNKNOWN - 2;
    int PARSE_NO_GENERIC = UNKNOWN - 3;
    int PARSE_RESULT_IS_NULL = UNKNOWN - 4;
    int SERVICE_CODE_IS_NULL = UNKNOWN - 5;
    int TIMEOUT = UNKNOWN - 6;

}
