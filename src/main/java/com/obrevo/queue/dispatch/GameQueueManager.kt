/*
 * Runs one client-side queue session at a time. startQueue loads the host URL and tenant key, then
 * parses the dispatch JSON. It either reports a start-game result at once, or stores a queue token
 * and starts polling on a HandlerScheduler thread. QueryTask polls every 2000 ms through queueApi,
 * QueuePollCallback turns replies into results, and TimeoutTask fails the session after 30000 ms
 * without a queuing reply. All of them share the token, seat number, scheduler and
 * DelegatingCallback kept in this object; reset stops the scheduler and clears these, and
 * queryStatus sends the cancel request.
 */
package com.obrevo.queue.dispatch

import android.text.TextUtils
import com.obrevo.queue.api.QueueScheduler
import com.obrevo.queue.api.WLCGGameQueueResult
import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.utils.WLCGGsonUtils
import com.obrevo.utils.WLCGSignUtils
import com.obrevo.utils.log.WLLog
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object GameQueueManager {

    private val TAG = "GameQueue"
    private var hostUrl : String? = null
    private var tenantKey : String? = null
    var scheduler: QueueScheduler ?= null
    /**
     * Built once with POLLING, which the factory maps to GameQueueApiImpl; every query and cancel
     * request goes through it.
     */
    private var queueApi = QueueClientFactory.createClient(QueueClientFactory.ChannelType.POLLING)
    val delegatingCallback = DelegatingCallback()
    var queueToken = ""
    /**
     * Long.MAX_VALUE marks no seat reported; QueuePollCallback keeps the smaller of this and each
     * new seat number.
     */
    var seatNo = Long.MAX_VALUE
    val timeoutTask = TimeoutTask()
    private val pollTask = QueryTask()
    val pollCallback = QueuePollCallback()

    fun getSDKVersion(): String {

        return "V1.0.0-230418"
    }

    private fun generateRequestId() : String {
        return WLCGSignUtils.md5EncodeContent(UUID.randomUUID().toString())
    }

    /**
     * Tries the first class's getInstance() singleton and its private hostUrl and mTenantKey
     * fields; on any exception it tries WLCGStartService's static instance with mSdkHostUrl and
     * initKey. Fields not assigned keep their earlier values.
     */
    private fun loadSdkConfig() {

        try {
            val clazz = Class.forName("com.eldanex.gamesdk.ZennoRioService")
            val getInstance = clazz.getDeclaredMethod("getInstance")
            val hostUrlField = clazz.getDeclaredField("hostUrl")
            hostUrlField.setAccessible(true)
            val channelField = clazz.getDeclaredField("mTenantKey")
            channelField.setAccessible(true)
            val instance = getInstance.invoke(null)
            hostUrl = hostUrlField.get(instance)?.toString()
            tenantKey = channelField.get(instance)?.toString()
        } catch (e: Exception) {
            WLLog.e(TAG, " GameQueue init failed")
            e.printStackTrace()
            try {
                val clazz = Class.forName("com.obrevo.service.WLCGStartService")
                val getInstance = clazz.getDeclaredField("instance")
                getInstance.isAccessible = true
                val hostUrlField = clazz.getDeclaredField("mSdkHostUrl")
                hostUrlField.isAccessible = true
                val channelField = clazz.getDeclaredField("initKey")
                channelField.isAccessible = true
                hostUrl = hostUrlField.get(getInstance.get(null))?.toString()
                tenantKey = channelField.get(getInstance.get(null))?.toString()
            } catch (e: Exception) {
                WLLog.e(TAG, " GameQueue init failed too")
                e.printStackTrace()
            }
        }
    }

    /**
     * Stopping the scheduler first drops pending poll and timeout messages, and clearing the
     * delegate then silences any reply still in flight.
     */
    private fun reset() {
        scheduler?.stop()
        scheduler = null
        delegatingCallback.delegate = null
        queueToken = ""
        seatNo = -1
    }

    fun resetQueue() {
        reset()
    }


    fun queryQueueStatus(token : String , callback: WLCGResultCallback) {
        sendQueueQuery(token ,callback)
    }

    private fun sendQueueQuery(token: String, callback: WLCGResultCallback) {

        // The !! assertions throw if hostUrl or tenantKey is still null; the request id is a fresh
        // MD5 of a random UUID.
        queueApi.queryQueue(hostUrl!!, token, tenantKey!!, generateRequestId() ,callback)
    }

    fun startQueue(dispatchMsg : String, callback: WLCGResultCallback) {

        loadSdkConfig()
        // Config is reloaded on every start, and a null or blank value ends the call before any
        // delegate or scheduler is set.
        if (hostUrl == null || hostUrl!!.isBlank() || tenantKey == null || tenantKey!!.isBlank() ){
            callback.onFailed(6619,"Please confirm if it has been set up hostUrl&channel")
            return
        }
        delegatingCallback.delegate = callback
        // A new HandlerScheduler thread named "b" is created for each start; reset stops it and
        // drops the reference.
        scheduler = HandlerScheduler("b")
        try {
            val jsonObject = JSONObject(dispatchMsg)
            val type = jsonObject.optString("identiType")
            // A missing seatNo or queuingSize falls back to Long.MAX_VALUE, so the first progress
            // result goes out only when both are present.
            seatNo = jsonObject.optLong("seatNo",Long.MAX_VALUE)
            val queueSize = jsonObject.optLong("queuingSize",Long.MAX_VALUE)
            val queueResult = WLCGGameQueueResult()
            if ("queuing" == type) {
                // waiting for queue
                queueToken = jsonObject.optString("token","")
                if (TextUtils.isEmpty(queueToken)){
                    delegatingCallback.onFailed(6619,"get queue info failed，retry")
                    return
                }
                if (seatNo != Long.MAX_VALUE && queueSize != Long.MAX_VALUE) {
                    queueResult.seatNo = seatNo
                    queueResult.queueSize = queueSize
                    val successMsg = WLCGGsonUtils.toJSONString(queueResult)
                    delegatingCallback.onSuccess(successMsg)
                }
                // First poll runs 2000 ms after start, and QueryTask then reposts itself with
                // message code 0.
                scheduler?.post(pollTask, 2000)
                // Message code 48 lets QueuePollCallback remove and re-arm only this 30000 ms
                // timeout, leaving polls untouched.
                scheduler?.postDelayed(48,timeoutTask,30000)
            } else {
                // start game
                queueResult.sdkMsg = dispatchMsg
                val successMsg = WLCGGsonUtils.toJSONString(queueResult)
                delegatingCallback.onSuccess(successMsg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            delegatingCallback.onFailed(500, "response解析错误")
        }
    }


    fun queryStatus(callback: WLCGResultCallback?) {

        // Cancels the current token; QueueResetCallback reports to the possibly null callback and
        // resets the session on success or failure.
        queueApi.cancelQueue(hostUrl!!, queueToken, tenantKey!! , generateRequestId() ,QueueResetCallback(callback))
    }

    /**
     * One stable object handed to other classes while the real callback changes per session; with
     * a null delegate every result is dropped.
     */
    class DelegatingCallback : WLCGResultCallback {
        var delegate: WLCGResultCallback? = null
        override fun onSuccess(result: String) {
            delegate?.onSuccess(result)
        }

        override fun onFailed(errCode: Int, errMsg: String) {
            delegate?.onFailed(errCode, errMsg)
        }
    }
}
