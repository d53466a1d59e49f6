package com.obrevo.storage;

import android.content.Context;

import java.util.Map;
import java.util.Set;

/**
 * One named key-value store of the SDK (MMKV or SharedPreferences behind it). Reads before init
 * return the default; writes before init are dropped.
 */
public interface StorageProtol {
    void init(Context context);

    void clearAll();

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean def);

    double getDouble(String key);

    double getDouble(String key, double def);

    float getFloat(String key);

    float getFloat(String key, float def);

    int getInt(String key);

    int getInt(String key, int def);

    long getLong(String key);

    long getLong(String key, long def);

    Set<String> getSet(String key);

    Set<String> getSet(String key, Set<String> def);

    String getString(String key);

    String getString(String key, String def);

    /**
     * Stores Boolean, Integer, Long, Float, Double, String or a set of strings; other types are
     * skipped.
     */
    void save(String key, Object value);

    /**
     * Stores each entry of map under its own key.
     */
    void save(Map<String, Object> map);

    /**
     * Removes key from this store only.
     */
    void remove(String key);
}
