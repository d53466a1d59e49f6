package com.obrevo.queue.dispatch

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.obrevo.queue.api.QueueScheduler

/**
 * Runs the QueueScheduler.Task carried in each message's obj on the scheduler's thread.
 */
class TaskHandler(looper: Looper) : Handler(looper) {
    /**
     * Messages whose obj is null or not a Task are ignored.
     */
    override fun handleMessage(msg: Message) {
        (msg.obj as? QueueScheduler.Task)?.run()
    }
}
