/*
 * Holds one TapTap access token in a static field that is shared across the process and read and
 * written through static accessors. The class cannot be instantiated. Its two step constants are
 * the strings "1" and "2".
 */
package com.kr.android.channel.kuro.third.login.taptap;

import com.kr.android.channel.kuro.third.login.model.KrTapAccessToken;

public class TapTapLoginDataHolder {
    public static final String STEP_FIRST = "1";
    public static final String STEP_SECOND = "2";

    private TapTapLoginDataHolder() {
    }

    private static KrTapAccessToken sTapTapAccessToken;

    public static KrTapAccessToken getTapTapAccessToken() {
        return sTapTapAccessToken;
    }

    public static void setTapTapAccessToken(KrTapAccessToken tapTapAccessToken) {
        sTapTapAccessToken = tapTapAccessToken;
    }
}
