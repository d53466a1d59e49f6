/*
 * Holds the URL and headers shared by the concrete builders, and each header setter returns the
 * concrete builder through self so chained calls keep the subtype's own methods.
 */
package com.kr.android.common.network.builder;

import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.route.service.INetService;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestBuilder<T extends INetService.IRequestBuilder<?>> implements INetService.IRequestBuilder<T> {
    protected String mUrl;
    /**
     * Keyed by name, so a later value for the same name replaces the earlier one.
     */
    protected Map<String, String> mHeaders = new HashMap<>();

    public BaseRequestBuilder(String url) {
        mUrl = url;
    }

    public abstract T self();

    @Override
    public T addHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            mHeaders.putAll(headers);
        }
        return self();
    }

    @Override
    public T addHeader(String key, String value) {
        // Keys that TextUtils.isEmpty reports as empty are skipped; addHeaders applies no such
        // filter.
        if (!TextUtils.isEmpty(key)) {
            mHeaders.put(key, value);
        }
        return self();
    }
}
