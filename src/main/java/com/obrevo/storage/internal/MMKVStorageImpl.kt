/*
 * Key-value storage backed by an MMKV instance named after the storage name. The base class's init
 * calls initImpl at most once per instance. initImpl creates the MMKV instance, moves any entries
 * from the SharedPreferences file of the same name into it, and then clears that file. Until
 * initImpl has run, mMMKV is null: every getter returns its default, and remove, clearAll and save
 * store or delete nothing.
 */
package com.obrevo.storage.internal

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog

internal class MMKVStorageImpl(name: String) : AbstractStorage(name) {
    /**
     * Null until initImpl runs, and every method checks it before use.
     */
    private var mMMKV: MMKV? = null

    init {
        TAG = WLCGTAGUtils.buildStorageLogTAG("MMKV")
    }

    /**
     * Only logs when the instance is missing; it does not create one.
     */
    fun checkMMKV() {
        if (mMMKV == null) {
            WLLog.d(TAG, "checkMMKV mMMKV{$name} = null")
        }
    }

    override fun clearAll() {
        WLLog.d(TAG, "[$name]clearAll")
        if (mMMKV != null) mMMKV!!.clearAll()
    }

    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    /**
     * The one-argument getters delegate to these with false, 0.0, 0f, 0 or 0L as the default,
     * which is also returned for missing keys.
     */
    override fun getBoolean(key: String, def: Boolean): Boolean {
        if (mMMKV != null) {
            return mMMKV!!.decodeBool(key, def)
        }
        return def
    }

    override fun getDouble(key: String): Double {
        return getDouble(key, 0.0)
    }

    override fun getDouble(key: String, def: Double): Double {
        if (mMMKV != null) {
            return mMMKV!!.decodeDouble(key, def)
        }
        return def
    }

    override fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    override fun getFloat(key: String, def: Float): Float {
        if (mMMKV != null) {
            return mMMKV!!.decodeFloat(key, def)
        }
        return def
    }

    override fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    override fun getInt(key: String, def: Int): Int {
        if (mMMKV != null) {
            return mMMKV!!.decodeInt(key, def)
        }
        return def
    }

    override fun getLong(key: String): Long {
        return getLong(key, 0L)
    }

    override fun getLong(key: String, def: Long): Long {
        if (mMMKV != null) {
            return mMMKV!!.decodeLong(key, def)
        }
        return def
    }

    override fun getSet(key: String): MutableSet<String>? {
        return getSet(key, null)
    }

    override fun getSet(key: String, def: MutableSet<String>?): MutableSet<String>? {
        if (mMMKV != null) {
            // If decodeStringSet returns null, the caller's default is returned instead; the
            // one-argument overload passes null, so a missing set gives null.
            return mMMKV!!.decodeStringSet(key, def) ?: def
        }
        return def
    }

    override fun getString(key: String): String {
        return getString(key, "")
    }

    override fun getString(key: String, def: String): String {
        // The one-argument form passes an empty string as the default, and a null from
        // decodeString also falls back to def.
        return mMMKV?.decodeString(key, def) ?: def
    }

    override fun initImpl(context: Context) {
        // MMKV.initialize has to run before mmkvWithID, which opens the store identified by this
        // storage's name.
        MMKV.initialize(context)
        mMMKV = MMKV.mmkvWithID(name)
        run {
            val sharedPreferences = context.getSharedPreferences(
                name,
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                val deprecatedPrefs = sharedPreferences.all
                // Migration runs only when the old preferences file has entries; they are
                // imported, and then the file is cleared so a later init does not import them
                // again.
                if (deprecatedPrefs != null && deprecatedPrefs.size > 0) {
                    val count = mMMKV?.importFromSharedPreferences(sharedPreferences)
                    sharedPreferences.edit().clear().apply()
                    WLLog.d(TAG, "init,importFromSharedPreferences $count")
                }
            }
        }
    }

    override fun remove(key: String) {
        WLLog.d(TAG, "[$name]remove key=$key")
        if (mMMKV != null) mMMKV!!.remove(key)
    }

    override fun save(map: Map<String, Any>) {
        for ((key, value) in map) {
            // Empty keys are skipped, and every other entry goes through the single-value save one
            // at a time.
            if (TextUtils.isEmpty(key)) {
                continue
            }
            save(key!!, value)
        }
    }

    override fun save(key: String, value: Any) {
        // The chain picks the matching encode overload by type; for a Set only the String elements
        // are kept, so {"a", 1} stores {"a"}.
        if (value is Boolean) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is Int) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is Long) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is Float) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is Double) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is String) {
            if (mMMKV != null) mMMKV!!.encode(key, value)
        } else if (value is Set<*>) {
            // 只保存其中的字符串元素
            if (mMMKV != null) mMMKV!!.encode(key, value.filterIsInstance<String>().toSet())
        } else {
            // Any other type, such as a List, is only logged and not stored.
            WLLog.d(TAG, "unknown type: " + value.javaClass)
        }
    }
}
