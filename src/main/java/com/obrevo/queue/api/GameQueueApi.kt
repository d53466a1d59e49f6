/*
 * Declares queue query and cancel calls, each taking a host URL, token, channel, request id and an
 * optional result callback.
 */
package com.obrevo.queue.api

interface GameQueueApi {
    fun queryQueue(
        hostUrl: String,
        token: String,
        channel: String,
        requestId: String,
        callback: WLCGResultCallback?
    )

    fun cancelQueue(
        hostUrl: String,
        token: String,
        channel: String,
        requestId: String,
        callback: WLCGResultCallback?
    )

    companion object
}
