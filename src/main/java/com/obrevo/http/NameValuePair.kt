/*
 * Key and value pair with value equality: two pairs are equal when both key and value match.
 * hashCode is 31 times the key hash plus the value hash, which keeps it consistent with equals.
 */
package com.obrevo.http

class NameValuePair(
    val key: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameValuePair) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "HttpParams(key=$key, value=$value)"
    }


}
