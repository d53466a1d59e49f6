/*
 * Fires when no queuing reply came in time: reports code 6620 and resets the session.
 */
package com.obrevo.queue.dispatch

import com.obrevo.queue.api.QueueScheduler

class TimeoutTask : QueueScheduler.Task {

    override fun run() {

        GameQueueManager.delegatingCallback.onFailed(6620, "长时间无响应, ")
        GameQueueManager.resetQueue()
    }
}
