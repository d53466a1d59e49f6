/*
 * Wraps one shared Gson instance, built once in the static initializer with HTML escaping disabled
 * and a fixed date pattern. fromJson, parseObject, parseArray and parse read JSON through it, and
 * toJSONString writes it. isJsonArray and isJsonObj test the shape of a string with org.json
 * instead of Gson. Because the instance is static and configured once, the same settings apply to
 * every call.
 */
package com.obrevo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ksl.ListOfType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson工具类
 */
public class WLCGGsonUtils {
    private static final String TAG = "GsonUtils";

    /**
     * Assigned once in the static block; every conversion method reads this instance.
     */
    private static Gson gson;
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 添加一个私有构造函数，防止通过构造函数初始化
    private WLCGGsonUtils() {
    }

    static {
        if (gson == null) {
            gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .setDateFormat(DEFAULT_DATE_FORMAT)
                    .create();
        }
    }

    /**
     * 将Json数据串解析成相应的model对象
     *
     * @param <T>
     * @param json
     * @param type
     * @return
     */
    public static <T> T fromJson(String json, Type type) {
        T data = null;
        if (gson != null) {
            data = gson.fromJson(json, type);
        }
        return data;
    }

    /**
     * 判断字符串是否为Json数组
     *
     * @param json
     * @return
     */
    public static boolean isJsonArray(String json) {
        try {
            // A successful org.json parse is the whole test; the parsed array itself is discarded.
            JSONArray jsonArray = new JSONArray(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 判断字符串是否为Json对象
     *
     * @param json
     * @return
     */
    public static boolean isJsonObj(String json) {
        boolean result = false;
        JSONObject jsonObject = null;
        try {
            // Same test as isJsonArray, but for an object, and a failed parse also prints its
            // stack trace.
            jsonObject = new JSONObject(json);
            result = true;
        } catch (JSONException exception) {
            exception.printStackTrace();
            result = false;
        }
        return result;
    }

    public static Object parse(String x) {
        // With Object.class, Gson builds maps, lists, strings, doubles and booleans, so JSON
        // integers come back as Double.
        return gson.fromJson(x, Object.class);
    }

    public static <T> List<T> parseArray(String x, Class<T> structType) {
        // ListOfType builds the list type from structType. When Gson yields null, an empty list is
        // returned instead, so this method never returns null.
        List<T> o = gson.fromJson(x, new ListOfType(structType));
        if (o == null) o = new ArrayList<T>();
        return o;
    }

    public static <T> T parseObject(String x, Class<T> structType) {
        T o = null;
        if (gson != null) {
            o = gson.fromJson(x, structType);
        }
        return o;
    }

    public static String toJSONString(Object o) {
        String jsonStr = null;
        if (gson != null) {
            jsonStr = gson.toJson(o);
        }

        return jsonStr;
    }

    /**
     * 将Json数据串解析成相应的model对象
     *
     * @param <T>
     * @param json
     * @param clazz
     * @return
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T data = null;
        if (gson != null) {
            data = gson.fromJson(json, clazz);
        }
        return data;
    }

    /**
     * 将Json数据串解析成相应的model对象
     *
     * @param <T>
     * @param json
     * @param type
     * @return
     */
    public static <T> T parseObject(String json, Type type) {
        T data = null;
        if (gson != null) {
            data = gson.fromJson(json, type);
        }
        return data;
    }
}
