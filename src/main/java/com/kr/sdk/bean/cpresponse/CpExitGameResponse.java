/*
 * Exit-game result whose only content is the code handed to the base class constructor.
 */
package com.kr.sdk.bean.cpresponse;

public class CpExitGameResponse extends BaseCpResponse {
    public CpExitGameResponse(int code) {
        super(code);
    }
}
