/*
 * String result codes for a kick: "1" on success, "-1" on failure.
 */
package com.kr.android.core.constant;

public class KRExtendType {
    public static final String KICK_FAILED = "-1";
    public static final String KICK_SUCCESS = "1";
}
