// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.api.apiUtils;

import com.google.gson.Gson;
import com.sobot.chat.api.model.ZhiChiMessageBase;

/** JSON to model conversions. */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /** Parses one message; null when the text is not a message object. */
    public static ZhiChiMessageBase dataToZhiChiMessageBase(String json) {
        try {
            return GSON.fromJson(json, ZhiChiMessageBase.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
