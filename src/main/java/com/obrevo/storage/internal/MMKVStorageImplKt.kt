/*
 * Writes only a set's String elements, and skips the write entirely when none remain, leaving any
 * stored value unchanged.
 */
package com.obrevo.storage.internal

import com.tencent.mmkv.MMKV

fun MMKV.encode(key: String, value: Set<*>) {
    val set = value.filterIsInstance<String>().toSet()
    if (set.isNotEmpty()) {
        encode(key, set)
    }
}
