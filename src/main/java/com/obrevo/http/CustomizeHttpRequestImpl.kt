/*
 * Builds a request object whose OkHttp client is configured from a parameter holder that a fluent
 * Builder fills. The constructor is private, so instances come only from Builder.create, which
 * passes the Builder's single CustomHttpRequestParams object. createOkHttpClient starts from
 * createOkHttpBuilder, applies the retry flag and the three timeouts in milliseconds, and adds
 * DNS, an interceptor and an event listener only when each is non-null.
 */
package com.obrevo.http

import com.obrevo.utils.WLCGTAGUtils
import com.obrevo.utils.log.WLLog
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * 更灵活地请求实现类
 */
class CustomizeHttpRequestImpl private constructor(
    /**
     * 设置配置参数
     */
    private val mRequestParams: CustomHttpRequestParams
) : BaseHttpRequest() {

    private val TAG: String = WLCGTAGUtils.buildHttpLogTAG("CustomRequest")

    public override fun createOkHttpClient(): OkHttpClient {
        WLLog.d(TAG, "createOkHttpClient: $mRequestParams")
        // Timeouts are read as milliseconds, so a value of 5000 gives a 5-second connect, read or
        // write limit.
        val builder = createOkHttpBuilder("CustomRequest")
                .retryOnConnectionFailure(mRequestParams.retryOnConnectionFailure)
                .connectTimeout(mRequestParams.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mRequestParams.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(mRequestParams.writeTimeout, TimeUnit.MILLISECONDS)
        val customDns = mRequestParams.customDns
        if (customDns != null) {
            // A custom Dns replaces the system lookup for every host this client resolves.
            builder.dns(customDns)
        }
        val customInterceptor = mRequestParams.customInterceptor
        if (customInterceptor != null) {
            // Added as an application interceptor, after any the base builder already added.
            builder.addInterceptor(customInterceptor)
        }
        val listener = mRequestParams.eventListener
        if (listener != null) {
            // OkHttp's eventListener replaces any listener already set on the builder.
            builder.eventListener(listener)
        }
        return builder.build()
    }

    class Builder {
        /**
         * One params object per Builder; create hands over this same object, so setter calls made
         * after create also change the request already created.
         */
        private val mRequestParams: CustomHttpRequestParams = CustomHttpRequestParams()

        fun create(): CustomizeHttpRequestImpl {
            return CustomizeHttpRequestImpl(
                mRequestParams
            )
        }

        fun retryOnConnectionFailure(retryOnConnectionFailure: Boolean): Builder {
            mRequestParams.retryOnConnectionFailure = retryOnConnectionFailure
            return this
        }

        fun setCustomInterceptor(customInterceptor: Interceptor?): Builder {
            mRequestParams.customInterceptor = customInterceptor
            return this
        }

        /**
         * 设置域名解析类
         */
        fun setDns(dns: Dns?): Builder {
            mRequestParams.customDns = dns
            return this
        }

        /**
         * 监听器
         */
        fun setListener(listener: EventListener): Builder {
            mRequestParams.eventListener = listener
            return this
        }

        /**
         * tag值
         */
        fun setTag(tag: String?): Builder {
            mRequestParams.tag = tag
            return this
        }

        /**
         * 设置连接超时时间,单位:毫秒
         */
        fun setTimeout_connect(timeout_connect: Long): Builder {
            mRequestParams.connectTimeout = timeout_connect
            return this
        }

        /**
         * 设置读取超时时间,单位:毫秒
         */
        fun setTimeout_read(timeout_read: Long): Builder {
            mRequestParams.readTimeout = timeout_read
            return this
        }

        /**
         * 设置写入超时时间,单位:毫秒
         */
        fun setTimeout_wirte(timeout_write: Long): Builder {
            mRequestParams.writeTimeout = timeout_write
            return this
        }
    }
}
