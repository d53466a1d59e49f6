/*
 * Sends queue query and cancel requests. Each method joins token, channel and request id into a
 * query-style string and encrypts it into the auth field. It then derives the verify field from
 * that encrypted text with md5EncodeContent and posts both fields as JSON to a path under hostUrl
 * on the short-timeout client. Responses go to QueryQueueCallback or CancelQueueCallback, which
 * receive this instance so they can log with its tag.
 */
package com.obrevo.queue.impl

import com.obrevo.http.HttpRequestFactory
import com.obrevo.queue.api.GameQueueApi
import com.obrevo.queue.api.WLCGResultCallback
import com.obrevo.solid.entity._enum.Base64ModeEnum
import com.obrevo.solid.entity._enum.EncryptModeEnum
import com.obrevo.utils.WLCGSignUtils

class GameQueueApiImpl : GameQueueApi {
     /**
      * Log tag that both response callbacks read through getTag.
      */
     private val tag: String = "IWLCGGameQueueApi"

    fun getTag(): String {
        return tag
    }

    override fun queryQueue(hostUrl: String,
                   token: String,
                   channel: String,
                   requestId: String,
                   callback: WLCGResultCallback?) {
        val queryHeaderMaps = HashMap<String, String>()
        val params = HashMap<String, String>()
        var content: String
        try {
            // For token abc, channel c1 and requestId r9 this builds
            // token=abc&channel=c1&requestId=r9, with the values joined exactly as given.
            val paramsStr = "token=$token&channel=$channel&requestId=$requestId"
            content = WLCGSignUtils.encryptByAES(
                paramsStr,
                null,
                EncryptModeEnum.ONLY_AESKEY,
                Base64ModeEnum.SEND_PARAMS_TO_PAAS
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // If encryption throws, the request is still sent, with an empty auth and a verify
            // computed from that empty text.
            content = ""
        }
        params["auth"] = content
        // Reassigning content here is why auth has to be stored first; swapping the two lines
        // would put the hash into both fields.
        content = WLCGSignUtils.md5EncodeContent(content)
        params["verify"] = content
        HttpRequestFactory.getShortTimeoutHttpRequest().postJsonWithHeaders(
            "$hostUrl/sdk_api/queue/search_queue_info",
            params,
            queryHeaderMaps,
            QueryQueueCallback(callback,this)
        )
    }

   override fun cancelQueue(hostUrl: String,
                   token: String,
                   channel: String,
                   requestId: String,
                   callback: WLCGResultCallback?) {
        val queryHeaderMaps = HashMap<String, String>()
        val params = HashMap<String, String>()
        var content: String
        try {
            // Same payload and error handling as queryQueue; only the endpoint path and the
            // callback type differ.
            val paramsStr = "token=$token&channel=$channel&requestId=$requestId"
            content = WLCGSignUtils.encryptByAES(
                paramsStr,
                null,
                EncryptModeEnum.ONLY_AESKEY,
                Base64ModeEnum.SEND_PARAMS_TO_PAAS
            )
        } catch (e: Exception) {
            e.printStackTrace()
            content = ""
        }
        params["auth"] = content
        content = WLCGSignUtils.md5EncodeContent(content)
        params["verify"] = content
        HttpRequestFactory.getShortTimeoutHttpRequest().postJsonWithHeaders(
            "$hostUrl/sdk_api/queue/cancel",
            params,
            queryHeaderMaps,
            CancelQueueCallback(callback,this)
        )
    }
}
