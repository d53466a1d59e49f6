/*
 * Saves and loads String values in private SharedPreferences files through ISharedPreference.
 * After initialize(context) and init(name), the key-only methods share one editor on that default
 * file; without those calls, writes are dropped and reads return the default. Methods that also
 * take spName fetch that file anew each time and write through a separate editor.
 */
package com.kr.android.common.io.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.kr.android.common.route.service.io.ISharedPreference;

public class SharedPreferenceStringHandler implements ISharedPreference<String> {
    private Context mContext;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SharedPreferences spExtend;
    /**
     * Rebuilt from spExtend by every three-argument setValue; getValue with spName reads spExtend
     * directly and never uses this editor.
     */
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
    public void setValue(String key, String obj) {
        if (editor != null) {
            // Here null is allowed: the String is stored without unboxing, and SharedPreferences
            // treats a null value as removing the key.
            editor.putString(key, obj);
            SharedPreferencesCompat.apply(editor);
        }
    }

    @Override
    public void setValue(String spName, String key, String obj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if (spExtend != null) {
                editorExtend = spExtend.edit();
            }
        }
        if (editorExtend != null) {
            editorExtend.putString(key, obj);
            SharedPreferencesCompat.apply(editorExtend);
        }
    }

    @Override
    public String getValue(String key, String defaultObj) {
        if (sp != null) {
            // A null defaultObj is fine too; getString then returns null for a missing key.
            return sp.getString(key, defaultObj);
        }
        return defaultObj;
    }

    @Override
    public String getValue(String spName, String key, String defaultObj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        if (spExtend != null) {
            return spExtend.getString(key, defaultObj);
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
