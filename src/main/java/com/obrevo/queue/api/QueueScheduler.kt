/*
 * Defines how tasks are posted by index, immediately or after a delay, cancelled by index, and
 * stopped.
 */
package com.obrevo.queue.api

interface QueueScheduler {
    fun post(task: Task,index:Int)

    fun postDelayed(index:Int,task: Task, millis:Int)

    fun cancelTask(index:Int)

    fun stop()

    interface Task {
        fun run()
    }
}
