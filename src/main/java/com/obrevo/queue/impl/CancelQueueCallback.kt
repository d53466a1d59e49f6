/*
 * Passes the HTTP response of a cancel request to the caller's optional callback. On success the
 * raw body string goes through unchanged; on failure the error is first logged under
 * GameQueueApiImpl's tag.
 */
package com.obrevo.queue.impl

import com.obrevo.http.ResponseSuccessFulCallback
import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.utils.log.WLLog
import okhttp3.Call

class CancelQueueCallback(
    private val callback: WLCGResultCallback?,
    private val api: GameQueueApiImpl  // 注入 API 实例

) : ResponseSuccessFulCallback() {

    override fun onCallbackSuccess(call: Call, result: String) {
        callback?.onSuccess(result)
    }

    override fun onFail(i: Int, msg: String) {
        WLLog.e(api.getTag(), "cancel Queue onFailed: code=$i, msg=$msg ")
        callback?.onFailed(i, msg)
    }

}
