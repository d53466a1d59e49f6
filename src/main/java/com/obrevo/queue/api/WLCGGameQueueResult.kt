/*
 * Mutable holder for a seat number, a queue size and a message text.
 */
package com.obrevo.queue.api

data class WLCGGameQueueResult(
    var seatNo: Long = 0,
    var queueSize: Long = 0,
    var sdkMsg: String = ""
)
