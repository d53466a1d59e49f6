package com.obrevo.http;

import java.util.Map;

/**
 * The requests the SDK sends: GET, and POST of a JSON body with extra headers.
 */
public interface HttpRequestProtocol {
    /**
     * In BaseHttpRequest the call is enqueued, so the answer arrives later through callBack.
     */
    void get(String url, HttpCallBack callBack);

    void postJsonWithHeaders(String url, String json, Map<String, String> headers, HttpCallBack callBack);

    /**
     * The parameters are sent as one JSON object.
     */
    void postJsonWithHeaders(String url, Map<String, String> params, Map<String, String> headers, HttpCallBack callBack);
}
