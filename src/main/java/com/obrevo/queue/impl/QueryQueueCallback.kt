/*
 * Passes the HTTP response of a queue query to the optional caller callback. The raw body string
 * goes to onSuccess, and failures are logged under GameQueueApiImpl's tag before being forwarded
 * with their code and message.
 */
package com.obrevo.queue.impl

import com.obrevo.http.ResponseSuccessFulCallback
import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.utils.log.WLLog
import okhttp3.Call

class QueryQueueCallback(
    private val callback: WLCGResultCallback?,
    private val api: GameQueueApiImpl  // 注入 API 实例
    ) : ResponseSuccessFulCallback() {

    override fun onFail(i: Int, msg: String) {
        // 使用API的getTag()获取TAG
        WLLog.e(api.getTag(), "query Queue onFailed: code=$i, msg=$msg ")
        callback?.onFailed(i, msg)
    }

    override fun onCallbackSuccess(call: Call, result: String) {
        callback?.onSuccess(result)
    }

}
