/*
 * Stores typed key-value pairs in one private SharedPreferences file named after the storage.
 * initImpl must run first: until then the preferences handle is null, every getter returns its
 * default, and saves, removals and clears do nothing. Each write call uses a single editor and
 * ends with apply(), so changes show in memory at once and reach disk asynchronously.
 * SharedPreferences has no double type, so both save overloads write Doubles as strings and
 * getDouble parses them back.
 */
package com.obrevo.storage.internal

import android.content.Context
import android.content.SharedPreferences

import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog

class SpStorageImpl(name: String) : AbstractStorage(name) {

    private var mSharedPreferences: SharedPreferences? = null

    init {
        TAG = WLCGTAGUtils.buildStorageLogTAG("Sp")
    }

    override fun initImpl(context: Context) {
        // MODE_PRIVATE limits the file to this app, and instances built with the same name share
        // one file.
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override fun clearAll() {
        WLLog.d(TAG, "[$name]clearAll")
        // Only the keys in this named file are cleared; other storage names are untouched.
        mSharedPreferences?.edit()?.clear()?.apply()
    }

    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The elvis fallback covers the uninitialised case, where the safe call yields null.
        return mSharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mSharedPreferences?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String): Long {
        return getLong(key, 0)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return mSharedPreferences?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun getFloat(key: String): Float {
        return getFloat(key, 0.0f)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return mSharedPreferences?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun getDouble(key: String): Double {
        return getDouble(key, 0.0)
    }

    /**
     * Doubles are read back from a string, so both forms of save() store a Double as its string
     * form.
     */
    override fun getDouble(key: String, defaultValue: Double): Double {
        // Doubles are kept as strings in SharedPreferences
        val string = mSharedPreferences?.getString(key, defaultValue.toString())
        var result: Double = 0.0
        if (string != null) {
            try {
                result = string.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun getString(key: String): String {
        return getString(key, "")
    }

    override fun getString(key: String, defaultValue: String): String {
        return mSharedPreferences?.getString(key, defaultValue) ?: defaultValue
    }

    override fun getSet(key: String): Set<String>? {
        // Unlike the other one-argument getters, a missing set yields null.
        return getSet(key, null)
    }

    override fun getSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return mSharedPreferences?.getStringSet(key, defaultValue) ?: defaultValue
    }

    override fun save(key: String, value: Any) {
        // A null editor, before initImpl, turns every put below and the final apply into no-ops.
        val editor = mSharedPreferences?.edit()
        when (value) {
            is Boolean -> {
                editor?.putBoolean(key, value)
            }
            is Int -> {
                editor?.putInt(key, value)
            }
            is Long -> {
                editor?.putLong(key, value)
            }
            is Float -> {
                editor?.putFloat(key, value)
            }
            is String -> {
                editor?.putString(key, value)
            }
            is Set<*> -> {
                editor?.putSet(key, value)
            }
            is Double -> {
                // Written as a string so that getDouble can parse it back.
                editor?.putString(key, value.toString())
            }
            else -> {
                // Values of other types are logged and skipped.
                WLLog.d(TAG, "unknown type: ${value::class.java}")
            }
        }
        editor?.apply()
    }

    override fun remove(key: String) {
        WLLog.d(TAG, "[$name]remove key=$key")
        mSharedPreferences?.edit()?.remove(key)?.apply()
    }

    override fun save(map: Map<String, Any>) {
        // All entries share one editor and one apply, so a map of "a" to 1 and "b" to 2.0 is
        // written as one batch: an Int under a and the string "2.0" under b.
        val editor = mSharedPreferences?.edit()
        map.forEach {
            val key = it.key
            when (val value = it.value) {
                is Boolean -> {
                    editor?.putBoolean(key, value)
                }
                is Int -> {
                    editor?.putInt(key, value)
                }
                is Long -> {
                    editor?.putLong(key, value)
                }
                is Float -> {
                    editor?.putFloat(key, value)
                }
                is String -> {
                    editor?.putString(key, value)
                }
                is Set<*> -> {
                    editor?.putSet(key, value)
                }
                is Double -> {
                    editor?.putString(key, value.toString())
                }
                else -> {
                    // An unsupported entry is only logged, and the other entries are still
                    // written.
                    WLLog.d(TAG, "unknown type: ${value::class.java}")
                }
            }
        }
        editor?.apply()
    }

}
