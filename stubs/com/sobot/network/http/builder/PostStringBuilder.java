// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.builder;

import com.sobot.network.http.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** POST of a text body (e.g. JSON) with its media type. */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content = "";

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(baseRequest().post(RequestBody.create(content, mediaType)).build());
    }
}
