package com.kr.android.common.route.service.io;

import com.kr.android.krouter.facade.template.IProvider;

/**
 * Routed key-value store for one value type. init selects the default preferences file; the
 * overloads taking spName read or write another file.
 */
public interface ISharedPreference<T> extends IProvider {

    /**
     * Call before the key-only methods; they use the file chosen here.
     */
    void init(String spName);

    void setValue(String key, T obj);

    void setValue(String spName, String key, T obj);

    T getValue(String key, T defaultObj);

    T getValue(String spName, String key, T defaultObj);

    /**
     * Removes from the default file only; no spName overload exists.
     */
    void remove(String key);
}
