/*
 * Base callback that reduces a response to its body string and routes it to onCallbackSuccess or
 * onFail on the main thread. onResponse reads the body once. A successful status with an empty
 * body becomes failure code -1101, and a non-success status goes to onFailure with the HTTP code
 * and body text. onFailure logs the URL, code and message before posting onFail. The init block
 * records the subclass's first generic type argument in classType when the subclass extends a
 * parameterized type.
 */
package com.obrevo.http

import android.text.TextUtils
import com.obrevo.utils.WLCGConfigUtils
import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Response

/**
 * 成功时 Callback
 */
abstract class ResponseSuccessFulCallback : HttpCallBack {
    var classType: Type? = null

    private val TAG = WLCGTAGUtils.buildHttpLogTAG("Callback")

    init {
        try {
            // Uses the runtime subclass, so classType stays null unless its direct superclass is
            // declared with type arguments.
            val superClass = this.javaClass.genericSuperclass
            if (superClass is ParameterizedType) {
                classType = superClass.actualTypeArguments[0]
            }
        } catch (e: RuntimeException) {
            WLLog.e(TAG, e.stackTraceToString())
        }
    }

    /**
     * 请求成功了,请注意 处理一下情况
     * 1.请求成功了,但类转换返回了空
     * 2.请求成功了,但返回的数据错误了
     * @param call call
     * @param response response
     */
    override fun onResponse(call: Call, response: Response) {
        var body = ""
        try {
            val responseBody = response.body
            if (responseBody != null) {
                // string() consumes the body, so it can be read only once per response.
                body = response.body!!.string()
            }
        } catch (e: Exception) {
            // A read error leaves body empty, so a 2xx response then takes the -1101 path.
            e.printStackTrace()
        }
        // Success means a status of 200 to 299; a 404 with body "not found" becomes
        // onFailure(call, 404, "not found").
        if (response.isSuccessful) {
            if (TextUtils.isEmpty(body)) {
                // 服务器返回的身体是空的,重点关注这种情况
                onFailure(call, HttpErrorCode.CODE_RESULT_STRING_ISNULL, "result string is null")
                return
            }

            // Copied into a val so the main-thread lambda captures a fixed value.
            val localBody = body
            WLCGConfigUtils.runOnMainThread { onCallbackSuccess(call, localBody) }
            return
        } else {
            onFailure(call, response.code, body)
        }
    }

    /**
     * 请求失败了，注意以下错误码的错误
     *
     *
     * @param call  call
     * @param errorCode 请注意错误码定义
     * @param message   message
     */
    override fun onFailure(call: Call, errorCode: Int, message: String) {
        var urlPath: String? = null

        try {
            val request = call.request()
            // Only for the log line; if this throws, the URL is logged as null and onFail still
            // runs.
            urlPath = request.url.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WLLog.e(TAG, "onFailure,url=$urlPath,code=$errorCode,msg=$message")
        val localErrorCode = errorCode
        val localMsg = message
        WLCGConfigUtils.runOnMainThread { onFail(localErrorCode, localMsg) }
    }


    abstract fun onCallbackSuccess(call: Call, result: String)

    abstract fun onFail(code: Int, msg: String)
}
