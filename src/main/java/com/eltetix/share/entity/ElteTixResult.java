/*
 * Immutable result that pairs an integer status code with an optional Throwable. The static get
 * factories build one, and the one-argument form leaves the throwable null; the public constants
 * are the codes in use.
 */
package com.eltetix.share.entity;

public class ElteTixResult {
    final int code;
    final Throwable throwable;
    public ElteTixResult(int code, Throwable throwable) {
        this.code = code;
        this.throwable = throwable;
    }

    public static ElteTixResult get(int code, Throwable throwable){
        return new ElteTixResult(code,throwable);
    }

    public static ElteTixResult get(int code){
        return new ElteTixResult(code,null);
    }

    public int getCode() {
        return code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public static final  int CODE_KJQ_NOT_INSTALL = 241;
    public static final  int CODE_PARAMS_IS_WRONG = 242;
    public static final  int CODE_PARAMS_IMG_SIZE_TOO_BIG = 243;
    public static final  int CODE_SUCCESS = 255;
    public static final  int CODE_FAIL = 254;
}
