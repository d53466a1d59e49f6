/*
 * Provides one process-wide handler over three routed key-value stores for String, Integer and
 * Boolean values. The private constructor has KRouter inject the stores, then inits each one that
 * resolved under "kr_sp". Each getter and setter forwards to the store of its type; when that
 * store is null, setters do nothing and getters return the caller's default.
 */
package com.kr.android.core.route;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.route.service.io.ISharedPreference;
import com.kr.android.krouter.launcher.KRouter;

public class KRSharedPreferenceHandler {
    private static volatile KRSharedPreferenceHandler INSTANCE;
    /**
     * Double-checked locking on the volatile INSTANCE builds the handler once, even under
     * concurrent first calls.
     */
    public static KRSharedPreferenceHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (KRSharedPreferenceHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRSharedPreferenceHandler();
                }
            }
        }

        return INSTANCE;
    }

    // Injected by KRouter from "/krsp/string", "/krsp/integer" and "/krsp/boolean"
    ISharedPreference<String> stringSP;
    ISharedPreference<Integer> integerSP;
    ISharedPreference<Boolean> booleanSP;

    private KRSharedPreferenceHandler() {
        // Injection must come first, because the null checks below decide which stores get init
        // and so which later calls reach storage.
        KRouter.getInstance().inject(this);

        if (stringSP != null) {
            stringSP.init("kr_sp");
        }

        if (integerSP != null) {
            integerSP.init("kr_sp");
        }

        if (booleanSP != null) {
            booleanSP.init("kr_sp");
        }
    }

    /**
     * Keeps a non-empty stored string. Otherwise it writes defValue under key and returns it, so
     * later reads see it: with nothing stored and defValue "a", the read yields "", then "a" is
     * saved and returned.
     */
    public String checkSPValue(String key, String defValue) {
        if (stringSP == null) {
            return defValue;
        }
        String value = stringSP.getValue(key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        stringSP.setValue(key, defValue);

        return defValue;
    }

    public void setValue(String key, String value) {
        if (stringSP != null) {
            stringSP.setValue(key, value);
        }
    }

    /**
     * The spName overloads pass the caller's store name through with the key instead of relying on
     * the store set up by init.
     */
    public void setValue(String spName, String key, String value) {
        if (stringSP != null) {
            stringSP.setValue(spName, key, value);
        }
    }

    public void setValue(String key, int value) {
        if (integerSP != null) {
            integerSP.setValue(key, value);
        }
    }

    public void setValue(String key, boolean value) {
        if (booleanSP != null) {
            booleanSP.setValue(key, value);
        }
    }

    public String getValue(String key, String defValue) {
        if (stringSP != null) {
            return stringSP.getValue(key, defValue);
        }

        return defValue;
    }

    public String getValue(String spName, String key, String defValue) {
        if (stringSP != null) {
            return stringSP.getValue(spName, key, defValue);
        }

        return defValue;
    }

    public int getValue(String key, int defValue) {
        if (integerSP != null) {
            return integerSP.getValue(key, defValue);
        }

        return defValue;
    }

    public boolean getValue(String key, boolean defValue) {
        if (booleanSP != null) {
            return booleanSP.getValue(key, defValue);
        }

        return defValue;
    }
}
