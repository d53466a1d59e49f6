/*
 * Handles each poll reply by its JSON code, updating shared GameQueueManager state and forwarding
 * results through its delegating callback. Parse errors are printed and dropped, and onFailed does
 * nothing, so a failed poll simply waits for the next one.
 */
package com.obrevo.queue.dispatch

import com.obrevo.queue.api.WLCGGameQueueResult
import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.utils.WLCGGsonUtils
import kotlin.math.min
import org.json.JSONObject

class QueuePollCallback : WLCGResultCallback {

    override fun onSuccess(result: String) {
        try {
            val queueResult = WLCGGameQueueResult()
            val jsonObject = JSONObject(result)
            when (jsonObject.optInt("code",-1)) {
                4000 -> {
                    // 排队中 info
                    GameQueueManager.scheduler!!.cancelTask(48)
                    GameQueueManager.scheduler!!.postDelayed(48, GameQueueManager.timeoutTask, 30000)
                    val data = jsonObject.getJSONObject("data")
                    queueResult.seatNo = data.optLong("seatNo",Long.MAX_VALUE)
                    queueResult.queueSize = data.optLong("queuingSize",Long.MAX_VALUE)
                    // Example: stored seat 12 and reported seat 15 keep 12, so the reported seat
                    // never rises.
                    GameQueueManager.seatNo = min(queueResult.seatNo, GameQueueManager.seatNo)
                    queueResult.seatNo = GameQueueManager.seatNo
                    GameQueueManager.delegatingCallback.onSuccess(WLCGGsonUtils.toJSONString(queueResult))
                }
                200 ->{
                    // 分配服务器成功
                    queueResult.sdkMsg = jsonObject.getJSONObject("data").optString("sdkMsg")
                    GameQueueManager.delegatingCallback.onSuccess(WLCGGsonUtils.toJSONString(queueResult))
                    // Resetting after the start message stops polling and clears the delegate.
                    GameQueueManager.resetQueue()
                }
                500 -> {
                    // ignored; polling continues
                }
                else -> {
                    // error
                    GameQueueManager.delegatingCallback.onFailed(6620, jsonObject.optString("msg"))
                    // Other codes report 6620, then cancel without a caller callback, which still
                    // resets the session.
                    GameQueueManager.queryStatus(null)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onFailed(errCode: Int, errMsg: String) {
    }
}
