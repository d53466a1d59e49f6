/*
 * Runs tasks on its own HandlerThread: post and postDelayed send delayed messages carrying the
 * task as obj, and the what code lets cancelTask remove them by code. After stop, every call
 * returns early.
 */
package com.obrevo.queue.dispatch

import android.os.Handler
import android.os.HandlerThread
import com.obrevo.queue.api.QueueScheduler

class HandlerScheduler(name: String) : QueueScheduler {
    private var thread: HandlerThread?
    private var handler: Handler?
    @Volatile
    private var running = false

    init {
        thread = HandlerThread(name)
        (thread as HandlerThread).start()
        handler = TaskHandler((thread as HandlerThread).looper)
        running = true
    }
    override fun post(task: QueueScheduler.Task, delayMs: Int) {
        // Ignoring posts after stop is what ends the self-reposting QueryTask.
        if (!running) {
            return
        }
        handler?.let { it.sendMessageDelayed(it.obtainMessage(0, task), delayMs.toLong()) }
    }

    override fun postDelayed(what: Int, task: QueueScheduler.Task, delayMs: Int) {

        if (!running) {
            return
        }
        handler?.let { it.sendMessageDelayed(it.obtainMessage(what, task), delayMs.toLong()) }
    }

    override fun cancelTask(what: Int) {

        if (!running) {
            return
        }
        handler?.removeMessages(what)
    }

    /**
     * running is cleared first so new posts stop at once; messages are removed before and after
     * the thread quits, and both references are nulled, so a second stop returns at the null
     * check.
     */
    override fun stop() {
        running = false
        if (thread == null || handler == null) {
            return
        }
        handler!!.removeCallbacksAndMessages(null)
        thread!!.interrupt()
        thread!!.quitSafely()
        thread = null
        handler!!.removeCallbacksAndMessages(null)
        handler = null
    }
}
