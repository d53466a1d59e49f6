/*
 * Logout result holding only the code given to the base constructor.
 */
package com.kr.sdk.bean.cpresponse;

public class CpLogoutResponse extends BaseCpResponse {
    public CpLogoutResponse(int code) {
        super(code);
    }
}
