// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads the SDK's preferences file. Objects are stored as Base64 of their Java serialisation. A
 * null context reads as empty.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "sobot_config";
    private static final String KEY_APP_KEY = "sobot_appkey";

    private SharedPreferencesUtil() {
    }

    public static String getStringData(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return prefs(context).getString(key, defValue);
    }

    public static String getAppKey(Context context, String defValue) {
        return getStringData(context, KEY_APP_KEY, defValue);
    }

    /** The stored object, or null when none is stored or it cannot be read back. */
    public static Object getObject(Context context, String key) {
        String encoded = getStringData(context, key, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
