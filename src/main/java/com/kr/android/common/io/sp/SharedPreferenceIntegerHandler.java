/*
 * Persists and reads int values in a privately opened SharedPreferences file through
 * ISharedPreference. initialize supplies the Context, and init opens the default file and its
 * single editor. Until both calls have run, the key-only setValue, getValue and remove skip the
 * work or return the default. Overloads that take spName look up the named file on each call and
 * keep it in spExtend.
 */
package com.kr.android.common.io.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.kr.android.common.route.service.io.ISharedPreference;

public class SharedPreferenceIntegerHandler implements ISharedPreference<Integer> {
    private Context mContext;
    private SharedPreferences sp;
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
    public void setValue(String key, Integer obj) {
        if (editor != null) {
            // Unboxing obj means a null Integer throws NullPointerException; each call applies the
            // pending edits of the shared editor.
            editor.putInt(key, obj);
            SharedPreferencesCompat.apply(editor);
        }
    }

    @Override
    public void setValue(String spName, String key, Integer obj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if (spExtend != null) {
                editorExtend = spExtend.edit();
            }
        }
        if (editorExtend != null) {
            editorExtend.putInt(key, obj);
            SharedPreferencesCompat.apply(editorExtend);
        }
    }

    @Override
    public Integer getValue(String key, Integer defaultObj) {
        // If init never ran, defaultObj comes back as is, so getValue with key count and default 5
        // returns 5. After init, a null default throws on unboxing.
        if (sp != null) {
            return sp.getInt(key, defaultObj);
        }
        return defaultObj;
    }

    @Override
    public Integer getValue(String spName, String key, Integer defaultObj) {
        if (mContext != null) {
            spExtend = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        if (spExtend != null) {
            return spExtend.getInt(key, defaultObj);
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
