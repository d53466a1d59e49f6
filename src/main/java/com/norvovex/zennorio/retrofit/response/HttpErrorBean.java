/*
 * Describes a failed request as a code, a message and a type, where the type separates connection
 * failures, business error codes, warnings and skipped requests. The three b-prefixed methods turn
 * these values into decisions about logging out, skipping and maintenance.
 */
package com.norvovex.zennorio.retrofit.response;

public class HttpErrorBean {
    private int code;
    private final String msg;
    private final int type;
    /**
     * Client-side codes that bForceLogout treats as a forced logout, but only when the type is 1.
     */
    public static final int ClientKickOutCode = 1001;
    public static final int ClientSdkLogout = 1002;

    public HttpErrorBean(int code, String msg) {
        type = 0;
        this.code = code;
        this.msg = msg;
    }

    /**
     * Marks a connection-level failure (type 1) and leaves code at 0, so bForceLogout returns
     * false for it.
     */
    public HttpErrorBean(String msg) {
        type = 1;
        this.msg = msg;
    }

    /**
     * 1：网络连接超时、无网络等异常
     * 0：业务错误码，包括api业务错误码、游戏内部沟通错误码等
     * 2：业务错误码，包括api业务错误码、游戏内部沟通错误码等简单告警
     * 3：跳过请求
     */
    public HttpErrorBean(String msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public HttpErrorBean(int code, String msg, int type) {
        this.code = code;
        this.msg = msg;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    /**
     * Type 0 forces logout for codes 301 to 399 (for example 304), type 1 only for 1001 or 1002,
     * type 2 always, and type 3 or any other type never.
     */
    public boolean bForceLogout() {
        boolean bForceLogout = false;
        int errorCode = getCode();
        int type = getType();
        switch (type) {
            case 1:
                bForceLogout = errorCode == ClientKickOutCode || errorCode == ClientSdkLogout;
                break;
            case 0:
                bForceLogout = errorCode > 300 && errorCode < 400;
                break;
            case 2:
                bForceLogout = true;
                break;
        }
        return bForceLogout;
    }

    public boolean bSkip() {
        return getType() == 3;
    }

    /**
     * Codes 304 and 305 with type 0 count as maintenance; such an error also makes bForceLogout
     * return true, since both fall in 301 to 399.
     */
    public boolean bMaintaining() {
        return getType() == 0 && (getCode() == 304 || getCode() == 305);
    }
}
