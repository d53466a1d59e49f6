/*
 * Wraps a cancel request's caller callback: success sends the text success, failure keeps the
 * message under code 6621, and both reset the session.
 */
package com.obrevo.queue.dispatch

import com.obrevo.queue.api.WLCGResultCallback

class QueueResetCallback(private val delegate: WLCGResultCallback?) : WLCGResultCallback {

    override fun onSuccess(result: String) {
        delegate?.onSuccess("success")
        GameQueueManager.resetQueue()
    }

    override fun onFailed(errCode: Int, errMsg: String) {
        delegate?.onFailed(6621,errMsg)
        GameQueueManager.resetQueue()
    }
}
