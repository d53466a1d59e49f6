package com.obrevo.storage.internal

import android.content.SharedPreferences

/**
 * Stores the string elements of a set, like MMKV.encode does for MMKV; a set with no strings
 * leaves any earlier value for the key in place.
 */
fun SharedPreferences.Editor.putSet(key: String, value: Set<*>) {
    // Non-string elements are dropped, so a mixed set stores only its strings.
    val set = value.filterIsInstance<String>().toSet()
    if (set.isNotEmpty()) {
        putStringSet(key, set)
    }
}
