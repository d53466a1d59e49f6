/*
 * Plain mutable holder of options for building one HTTP client; it does no checking of its own.
 * Its defaults turn on retry after connection failure and set each timeout to 10 s. Fields left
 * null have no value set here.
 */
package com.obrevo.http;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

/**
 * Settings of a CustomizeHttpRequestImpl; timeouts are in milliseconds.
 */
public class CustomHttpRequestParams {
    public boolean retryOnConnectionFailure = true;
    /**
     * 10_000L ms is 10 seconds; the same default is used for read and write.
     */
    public long connectTimeout = 10_000L;
    public long readTimeout = 10_000L;
    public long writeTimeout = 10_000L;
    public Dns customDns;
    public Interceptor customInterceptor;
    public EventListener eventListener;
    /**
     * tag is the only field printed first in toString, which makes log lines easy to tell apart.
     */
    public String tag;

    @Override
    public String toString() {
        return "CustomHttpRequestParams{tag=" + tag
                + ", retryOnConnectionFailure=" + retryOnConnectionFailure
                + ", connectTimeout=" + connectTimeout
                + ", readTimeout=" + readTimeout
                + ", writeTimeout=" + writeTimeout
                + ", customDns=" + customDns
                + ", customInterceptor=" + customInterceptor + '}';
    }
}
