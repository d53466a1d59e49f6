/*
 * Asks a server for a stream resolution that suits the device's screen size, and separately builds
 * the JSON message that carries a resolution. getResolutionWithWidth puts the width and height
 * into query parameters and hands them to sendGetRequest. That method runs the HTTP GET on a new
 * background thread, builds the URL with buildUrlWithParams, and posts the outcome back to the
 * main thread through the shared mainHandler. A good reply has its Result object read into a
 * ResolutionResult. Network, status and parse failures reach the caller's Callback as onFail with
 * one of the two error codes.
 */
package com.game.huoshan;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonMessageUtil {
    private static final String TAG = "CommonMessageUtil";
    /** 错误码：网络错误 */
    public static final int ERROR_HTTP_ERROR = -1;

    /** 错误码：接口错误 */
    public static final int ERROR_HTTP_RESPONSE_ERROR = -2;

    /** 线上环境域名 */
    public static final String ONLINE = "https://vegameapi.volces.com";

    /** 测试环境域名 */
    public static final String BOE = "https://cloudphone-test.example";

    /** 接口路径 */
    public static final String path = "/cgx/innerapi/kl-resolution/get";

    /**
     * The Callback runs on the main thread, because sendGetRequest posts through mainHandler. A
     * null callback is allowed: the reply is then only logged. The request always goes to ONLINE
     * plus path, with no extra headers.
     */
    public static void getResolutionWithWidth(int width,int height, Callback callback) {
        String url = ONLINE + path;


        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("DeviceWidth", String.valueOf(width));
        paramMap.put("DeviceHeight", String.valueOf(height));

        Map<String, String> headerMap = new HashMap();

        sendGetRequest(url, paramMap, headerMap,new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG,"onSuccess" +response);
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response);
                } catch (JSONException ignored) {
                }
                // A body that is not JSON ends up here, because the JSONException above is
                // swallowed. It is reported as ERROR_HTTP_RESPONSE_ERROR rather than
                // ERROR_HTTP_ERROR, so callers can tell a bad body from a failed request.
                if (responseJson == null) {
                    if (callback != null) {
                        callback.onFail(ERROR_HTTP_RESPONSE_ERROR, "responseJson is error");
                    }
                    return;
                }

                JSONObject result = null;
                // Three cases fall through to the "result is empty" failure below: a missing
                // Result key, a Result that is not an object, or a Result lacking either
                // dimension.
                if (responseJson.has("Result")) {
                    result = responseJson.optJSONObject("Result");
                }

                if (result != null && result.has("ResolutionWidth") && result.has("ResolutionHeight")) {
                    // If a field is present but not an int, the swallowed JSONException leaves the
                    // rest at 0. Height is read first, so a bad height leaves both at 0, and
                    // onSend still fires with 0x0.
                    int width = 0;
                    int height = 0;
                    try {
                        height = result.getInt("ResolutionHeight");
                        width = result.getInt("ResolutionWidth");
                    } catch (JSONException ignored) {
                    }
                    if (callback != null) {
                        callback.onSend(new ResolutionResult(width, height));
                    }
                } else if (callback != null) {
                    callback.onFail(ERROR_HTTP_RESPONSE_ERROR, "result is empty");
                }

            }

            @Override
            public void onFailure(String error) {
                // The error text is either the HTTP status as text, such as "404", or the
                // exception message with a prefix, both as built by sendGetRequest.
                Log.d(TAG,"onFailure" +error);

                if (callback != null) {
                    callback.onFail(ERROR_HTTP_ERROR, error);
                }
            }
        });
    }

    /**
     * For 1280 and 720 this gives an object with metatype "sdk", type "Solution", and content
     * holding width 1280 and height 720. Any JSONException is rethrown unchecked.
     */
    public static String generateSolutionMessageWithWidth(int width, int height) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("metatype", "sdk");
            payload.put("type", "Solution");
            JSONObject resolution = new JSONObject();
            resolution.put("width", width);
            resolution.put("height", height);
            payload.put("content", resolution);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d(TAG,"generateSolutionMessage" + payload.toString());

        return payload.toString();
    }

    public interface Callback {
        void onSend(ResolutionResult result);

        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Holds the pair handed to Callback.onSend; a value is 0 when reading that field failed.
     */
    public static class ResolutionResult {
        public final int width;
        public final int height;

        public ResolutionResult(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }



    // 请求回调接口
    public interface HttpCallback {
        void onSuccess(String response);
        void onFailure(String error);
    }

    // 异步发送 GET 请求的通用方法
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call starts its own thread and returns at once. Exactly one of onSuccess or onFailure
     * is posted per request. The 5000 ms timeouts apply to connecting and to each read separately.
     */
    private static void sendGetRequest(
            String urlStr,
            Map<String, String> params,
            Map<String, String> headers,
            HttpCallback callback
    ) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            BufferedReader in = null;

            try {
                // 构建带参数的 URL
                String requestUrl = buildUrlWithParams(urlStr, params);
                Log.d(TAG, "请求URL：" + requestUrl); // 打印最终的 URL

                URL url = new URL(requestUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                if (headers != null && !headers.isEmpty()) {
                    for (String key : headers.keySet()) {
                        connection.setRequestProperty(key, headers.get(key));
                        Log.d(TAG,"添加请求头：" + key +" = " + headers.get(key));
                    }
                }

                int responseCode = connection.getResponseCode();
                // Only status 200 counts as success. Any other status, other 2xx codes included,
                // is reported as its number in text form.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so the lines of a multi-line body are joined
                    // with no separator; a JSON body still parses, because breaks between tokens
                    // are only whitespace.
                    while ((line = in.readLine()) != null) {
                        response.append(line);
                    }

                    // 在主线程中回调成功
                    mainHandler.post(() -> callback.onSuccess(response.toString()));
                } else {
                    // 在主线程中回调失败
                    mainHandler.post(() -> callback.onFailure(responseCode + ""));
                }
            } catch (Exception e) {
                // This catches malformed URLs, encoding errors, timeouts and other I/O failures.
                // getMessage may be null, in which case the posted text ends in "null".
                Log.e(TAG,"请求失败",e);
                // 在主线程中回调异常
                mainHandler.post(() -> callback.onFailure("错误：" + e.getMessage()));
            } finally {
                // The reader and the connection are closed on every path, after the result has
                // been posted. A failure while closing is only printed.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    // 构建带参数的 URL
    private static String buildUrlWithParams(String baseUrl, Map<String, String> params) throws Exception {
        // A null or empty params map returns the base URL unchanged, with no "?".
        if (params == null || params.isEmpty()) {
            return baseUrl;
        }

        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("?");

        // For DeviceWidth 1080 and DeviceHeight 2400 this yields
        // base?DeviceWidth=1080&DeviceHeight=2400, or the reverse order, since HashMap iteration
        // order is unspecified. A null value makes URLEncoder.encode throw, and sendGetRequest
        // reports that through onFailure.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // 对键和值进行 URL 编码
            String encodedKey = URLEncoder.encode(key, "UTF-8");
            String encodedValue = URLEncoder.encode(value, "UTF-8");

            urlBuilder.append(encodedKey).append("=").append(encodedValue).append("&");
        }

        // 移除最后的 &
        if (urlBuilder.charAt(urlBuilder.length() - 1) == '&') {
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        return urlBuilder.toString();
    }
}
