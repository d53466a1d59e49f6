/*
 * Empty GameQueueApi implementation: both methods return without sending a request or ever calling
 * the supplied callback, so a caller waiting for a result gets none.
 */
package com.obrevo.queue.noop

import com.obrevo.queue.api.GameQueueApi
import com.obrevo.queue.api.WLCGResultCallback

/**
 * 空实现
 */
class NoOpGameQueueApi : GameQueueApi {
    override fun queryQueue(
        hostUrl: String,
        token: String,
        channel: String,
        requestId: String,
        callback: WLCGResultCallback?
    ) {
        // 空实现
    }

    override fun cancelQueue(
        hostUrl: String,
        token: String,
        channel: String,
        requestId: String,
        callback: WLCGResultCallback?
    ) {
        // 空实现
    }
}
