/*
 * Parses a JSON object string with fastjson, then re-serializes it and binds it to the given type;
 * returns null when the first parse yields null.
 */
package com.kr.android.common.network.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

public class JsonConvert {

    public static Object convert(String res, Type typeReference) {
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject != null) {
            return JSON.parseObject(jsonObject.toString(), typeReference);
        }
        return null;
    }
}
