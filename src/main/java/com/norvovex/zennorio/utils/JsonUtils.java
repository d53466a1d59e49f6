/*
 * Serializes objects and parses JSON through one shared Gson configured without HTML escaping and
 * with dates formatted as yyyy-MM-dd HH:mm:ss, and reads an asset file into a UTF-8 string.
 */
package com.norvovex.zennorio.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JsonUtils {
    /**
     * One static instance serves every call; a Gson instance is thread-safe once built.
     */
    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public static String toJson(Object obj) {
        return gson != null ? gson.toJson(obj) : null;
    }

    public static <T> T parseObject(String result, Class<T> clazz) {
        return gson != null ? gson.fromJson(result, clazz) : null;
    }

    /**
     * The parseObject and fromJson overloads do the same thing; the Type forms are for generic
     * targets such as a List of a bean type.
     */
    public static <T> T parseObject(String result, Type type) {
        return gson != null ? gson.fromJson(result, type) : null;
    }

    public static <T> T fromJson(String result, Type type) {
        return gson != null ? gson.fromJson(result, type) : null;
    }

    public static <T> T fromJson(String result, Class<T> clazz) {
        return gson != null ? gson.fromJson(result, clazz) : null;
    }

    /**
     * The buffer is sized from available() and filled by a single read; on an IOException the
     * trace is printed and null is returned.
     */
    public static String getJsonFromAssets(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
