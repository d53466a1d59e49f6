/*
 * Reads and writes boolean flags in Android SharedPreferences files opened in private mode,
 * through the ISharedPreference interface. initialize must supply a Context and init must open the
 * default file before the key-only setValue, getValue and remove do anything; until then they do
 * nothing or return the default. The overloads that take spName reopen the named file on each
 * call.
 */
package com.kr.android.common.io.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.kr.android.common.route.service.io.ISharedPreference;

public class SharedPreferenceBooleanHandler implements ISharedPreference<Boolean> {
    private Context mContext;
    private SharedPreferences sp;
    /**
     * Created once by init and then reused: every key-only setValue and remove goes through this
     * same editor.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences spExtend;
    private SharedPreferences.Editor editorExtend;

    @Override
    public void initialize(Context context) {
        mContext = context;
    }

    @Override
    public void init(String spName) {
        if (mContext != null) {
            sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if (sp != null) {
                editor = sp.edit();
            }
        }
    }

    @Override
    public void setValue(String key, Boolean obj) {
        if (editor != null) {
            // obj is unboxed here, so a null Boolean throws NullPointerException.
            editor.putBoolean(key, obj);
            SharedPreferencesCompat.apply(editor);
        }
    }

    @Override
    public void setValue(String spName, String key, Boolean obj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if (spExtend != null) {
                editorExtend = spExtend.edit();
            }
        }
        if (editorExtend != null) {
            editorExtend.putBoolean(key, obj);
            SharedPreferencesCompat.apply(editorExtend);
        }
    }

    @Override
    public Boolean getValue(String key, Boolean defaultObj) {
        // When the file is open, defaultObj is unboxed too, so it must not be null.
        if (sp != null) {
            return sp.getBoolean(key, defaultObj);
        }
        return defaultObj;
    }

    @Override
    public Boolean getValue(String spName, String key, Boolean defaultObj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        if (spExtend != null) {
            return spExtend.getBoolean(key, defaultObj);
        }
        return defaultObj;
    }

    @Override
    public void remove(String key) {
        if (editor != null) {
            editor.remove(key);
            SharedPreferencesCompat.apply(editor);
        }
    }
}
