package com.obrevo.queue.api

/**
 * Answer of a queue request: the server's JSON on success, a code and message on failure.
 */
interface WLCGResultCallback {
    fun onSuccess(result: String)

    /**
     * msg is non-null in Kotlin; pass an empty string when there is none.
     */
    fun onFailed(code: Int, msg: String)
}
