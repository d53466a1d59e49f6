/*
 * Generic response envelope with a string code, a message and typed data. Getters turn a null code
 * or msg into an empty string. getErrorCode parses the code, giving -1 when it is null, empty or
 * not an integer.
 */
package com.obrevo.http

import android.text.TextUtils

class WLHttpBase<T> {
    var data: T? = null

    private var code: String? = null
    private var msg: String? = null

    fun getCode(): String {
        return if (code == null) "" else code!!
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun getMsg(): String {
        return if (msg == null) "" else msg!!
    }

    fun setMsg(msg: String?) {
        this.msg = msg
    }

    fun getErrorCode(): Int {
        try {
            // Example: "500" gives 500, while null or "" becomes "" here and falls through to -1.
            return Integer.parseInt(getCode())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return -1
    }

    fun getErrorMsg(): String {
        return getMsg()
    }

    val isResponseSuccess: Boolean
        get() = TextUtils.equals(code, "200")

    override fun toString(): String {
        return "WLHttpBase{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}'
    }
}
