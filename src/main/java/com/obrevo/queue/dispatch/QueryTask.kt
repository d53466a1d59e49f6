package com.obrevo.queue.dispatch

import com.obrevo.queue.api.QueueScheduler

/**
 * Polls queue status with the current token, then schedules itself again 2000 ms later until the
 * scheduler stops.
 */
class QueryTask : QueueScheduler.Task {
    override fun run() {
        GameQueueManager.queryQueueStatus(GameQueueManager.queueToken,GameQueueManager.pollCallback)
        GameQueueManager.scheduler?.post(this , 2000)
    }
}
