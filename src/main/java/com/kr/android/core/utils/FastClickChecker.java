/*
 * Throttles repeated actions per key by remembering the last call time for each key in a static
 * map. A call counts as fast when the previous call for the same key came less than 1000 ms
 * earlier.
 */
package com.kr.android.core.utils;

import java.util.HashMap;
import java.util.Map;

public class FastClickChecker {

    public static final String KEY_CUSTOMER_SERVICE = "KEY_CUSTOMER_SERVICE";
    public static final String KEY_LOGIN_BTN = "KEY_LOGIN_BTN";
    public static final String KEY_YSDK_LOGIN = "KEY_YSDK_LOGIN";
    public static final String KEY_FETCH_PHONE_CODE = "KEY_FETCH_PHONE_CODE";
    public static final String KEY_ACCOUNT_LOGIN = "KEY_ACCOUNT_LOGIN";
    public static final String KEY_LOGIN_INTERFACE = "KEY_LOGIN_INTERFACE";

    private static final long FAST_FLAG = 1000;
    private static final Map<String, Long> sLastClickTimeMap = new HashMap<String, Long>();

    private FastClickChecker() {
    }

    /**
     * The time is stored on every call, including calls judged fast. So taps at 0, 600, 1200 and
     * 2300 ms return false, true, true, false, since each gap is measured from the previous tap.
     * The first call for a key returns false.
     */
    public static boolean isFast(String key) {
        long currently = System.currentTimeMillis();
        if (sLastClickTimeMap.containsKey(key)) {
            Long lastClickTime = sLastClickTimeMap.get(key);
            if (lastClickTime != null
                    && (currently - lastClickTime) < FAST_FLAG) {
                sLastClickTimeMap.put(key, currently);
                return true;
            }
        }
        sLastClickTimeMap.put(key, currently);
        return false;
    }
}
