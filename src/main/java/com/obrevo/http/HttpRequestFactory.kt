/*
 * Hands out one lazily created request object per timeout profile and returns that same instance
 * on every later call. Each getter creates its instance on first use, and no field is ever reset
 * to null. The work manager request is a CustomizeHttpRequestImpl with retry on connection failure
 * turned off. The other getters build fixed subclasses.
 */
package com.obrevo.http

import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog

/**
 * 请求的Factory 用以生产对应的请求类
 */
object HttpRequestFactory {
    val TAG: String = WLCGTAGUtils.buildHttpLogTAG("HttpFactory")
    var isDebugMode: Boolean = false
    private var mWorkManagerHttpRequest: CustomizeHttpRequestImpl? = null

    private var mDefaultTimeoutHttpRequest: HttpRequestProtocol? = null

    private var mLongTimeoutHttpRequest: HttpRequestProtocol? = null

    private var mShortTimeoutHttpRequest: HttpRequestProtocol? = null

    private var m1SecConnectTimeoutHttpRequest: HttpRequestProtocol? = null

    init {
        // Runs once, on first access to the object.
        WLLog.d(TAG, "httpVersion=1.0.1")
    }

    fun getWorkManagerHttpRequest(): HttpRequestProtocol {
        if (mWorkManagerHttpRequest == null) {
            mWorkManagerHttpRequest = CustomizeHttpRequestImpl.Builder()
                .retryOnConnectionFailure(false)
                .setTag("WorkManagerHttpRequest")
                .create()
        }
        // Non-null here because the field was just set and nothing clears it.
        return mWorkManagerHttpRequest!!
    }

    fun getShortTimeoutHttpRequest(): HttpRequestProtocol {
        if (mShortTimeoutHttpRequest == null) {
            mShortTimeoutHttpRequest = ShortTimeoutHttpRequest2()
        }
        return mShortTimeoutHttpRequest!!
    }

    fun getDefaultTimeoutHttpRequest(): HttpRequestProtocol {
        if (mDefaultTimeoutHttpRequest == null) {
            // The default getter builds ShortTimeoutHttpRequest, while the short getter builds
            // ShortTimeoutHttpRequest2.
            mDefaultTimeoutHttpRequest = ShortTimeoutHttpRequest()
        }
        return mDefaultTimeoutHttpRequest!!
    }

    fun getLongTimeoutHttpRequest(): HttpRequestProtocol {
        if (mLongTimeoutHttpRequest == null) {
            mLongTimeoutHttpRequest = LongTimeoutHttpRequest()
        }
        return mLongTimeoutHttpRequest!!
    }

    fun get1SecTimeoutHttpRequest(): HttpRequestProtocol {
        if (m1SecConnectTimeoutHttpRequest == null) {
            m1SecConnectTimeoutHttpRequest = DefaultRequestHttpRequest()
        }
        return m1SecConnectTimeoutHttpRequest!!
    }
}
