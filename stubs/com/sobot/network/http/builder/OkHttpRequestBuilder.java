// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.builder;

import com.sobot.network.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/** Common builder state: url, tag, form/query params and headers. */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Adds every entry, values as strings; a null map adds nothing. */
    public T params(Map<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                this.params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return self();
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
        return self();
    }

    /** Request with url, tag and headers; subclasses set method and body. */
    protected Request.Builder baseRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return builder;
    }

    public abstract RequestCall build();
}
