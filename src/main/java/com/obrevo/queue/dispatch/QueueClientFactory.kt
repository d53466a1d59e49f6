/*
 * Chooses the GameQueueApi implementation: LONG_CONNECTION gets NoOpGameQueueApi, while POLLING
 * and a null type both get GameQueueApiImpl. GameQueueManager asks only for POLLING.
 */
package com.obrevo.queue.dispatch

import com.obrevo.queue.api.GameQueueApi
import com.obrevo.queue.impl.GameQueueApiImpl
import com.obrevo.queue.noop.NoOpGameQueueApi

object QueueClientFactory {

    enum class ChannelType {
        POLLING,
        LONG_CONNECTION
    }

    fun createClient(type: ChannelType?): GameQueueApi {
        return when (type) {
            ChannelType.LONG_CONNECTION ->
                return NoOpGameQueueApi()
            ChannelType.POLLING ->
                return GameQueueApiImpl()
            else -> return GameQueueApiImpl()
        }
    }
}
