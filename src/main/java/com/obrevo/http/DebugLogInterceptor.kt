/*
 * OkHttp interceptor that logs, for each call, the method, headers, URL, request body text,
 * elapsed time, status code and response body. The request body is copied into a separate buffer
 * to read it. The response body is fully buffered and read from a clone, so the Response passed
 * back up the chain still has its body unread.
 */
package com.obrevo.http

import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class DebugLogInterceptor(tagName: String) : Interceptor {
    var tag: String = WLCGTAGUtils.buildHttpLogTAG("Log")
    val UTF8: Charset = Charset.forName("UTF-8")

    init {
        // Replaces the default tag with one built from the constructor argument.
        tag = WLCGTAGUtils.buildHttpLogTAG(tagName)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var requestParams: String? = null
        val requestBody = request.body
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)

            var charset = UTF8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // Uses the declared charset, or UTF-8 when the content type names none.
                charset = contentType.charset(UTF8)!!
            }
            requestParams = buffer.readString(charset)
        }

        // Timing wraps only chain.proceed, so it covers the rest of the chain and the network
        // round trip.
        val startTime = System.nanoTime()
        val response = chain.proceed(request)
        val endTime = System.nanoTime()
        val responseBody = response.body
        val source = responseBody!!.source()
        // Pulls the whole body into memory so it can be read here and still be read by the caller.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer

        var charset = UTF8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }
        }
        // Reading the clone leaves the source buffer intact; reading buffer directly would empty
        // the body the caller gets.
        val cloneBuffer = buffer.clone()

        val content = cloneBuffer.readString(charset)
        // Example: 150,000,000 ns elapsed gives 150 ms.
        val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)

        val msg = """
     -----------Http-debug-Sdk输出-----------
     method：${response.request.method}
     headers：${response.request.headers}
     url：${response.request.url}
     params: $requestParams
     time：$duration
     Code: ${response.code}
     Response: $content
     """.trimIndent()

        WLLog.d(tag, msg)

        return response
    }
}
