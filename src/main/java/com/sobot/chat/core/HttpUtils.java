/*
 * Sends the chat client's HTTP requests with a shared set of signed headers. Each request-building
 * method does the same setup: it reads the stored app key, the last saved Information object and
 * the language from SharedPreferences, puts a random UUID in place of a missing app key or partner
 * id, and URL-encodes the partner id. It then computes a sign and attaches identical
 * from/version/appId/partnerId/createTime/sign/locale/language headers before passing the request
 * to SobotOkHttpUtils, OkHttp's server-sent-events client, or the upload and download task queues.
 * Results come back through HttpCallback, FileCallBack or SobotEventListener, except that
 * doPostSync returns the Response and obtainGetRequest returns the unsent call.
 */
package com.sobot.chat.core;

import android.text.TextUtils;

import com.sobot.chat.api.apiUtils.GsonUtil;
import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.api.apiUtils.SobotEventListener;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.SharedPreferencesUtil;
import com.sobot.network.http.SobotOkHttpUtils;
import com.sobot.network.http.builder.PostFormBuilder;
import com.sobot.network.http.callback.StringCallback;
import com.sobot.network.http.download.SobotDownload;
import com.sobot.network.http.download.SobotDownloadTask;
import com.sobot.network.http.request.RequestCall;
import com.sobot.network.http.upload.SobotUpload;
import com.sobot.network.http.upload.SobotUploadTask;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.json.JSONObject;

/**
 * Holds no per-request state: every method rebuilds its credentials and timestamp from preferences
 * on each call, so a changed app key or partner id takes effect on the next request.
 */
public class HttpUtils {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static HttpUtils client;

    private HttpUtils() {
    }

    /**
     * Returns the shared instance, constructing it on the first call; the private constructor
     * makes this the only way to obtain one.
     */
    public static HttpUtils getInstance() {
        if (client == null) {
            client = new HttpUtils();
        }

        return client;
    }

    /**
     * Uses a 10-second timeout; the five-argument overload raises any smaller value to 10 seconds
     * anyway.
     */
    public void doPost(final Object tag, String url, Map<String, Object> params, final HttpCallback callback) {
        doPost(tag, 10, url, params, callback);
    }

    /**
     * Asynchronous form POST: it signs the request, merges the caller's params with from and
     * version, and reports the raw response body or the error to callback on the network library's
     * callback path.
     */
    public void doPost(final Object tag, int timeOut, final String strUrl, Map<String, Object> params, final HttpCallback callback) {
        // createTime is captured once, so the same millisecond string goes into both the sign and
        // the createTime header and the two always agree.
        String appKey = "";
        String encodePartnerid = "";
        String createTime = System.currentTimeMillis() + "";
        // Falls back to "zh" when no language was saved; the same value is sent as both the locale
        // and language headers.
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        Information result = null;
        // If any call in this block throws, later steps are skipped: for example, a failure while
        // reading the saved Information leaves the partner id empty, because the UUID fallback and
        // the encoding below never run.
        try {
            // Without an application context, both the app key and the partner id stay empty and
            // are replaced by random UUIDs below.
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            // A missing app key becomes a new random UUID on every request, so the sign is
            // computed over a value that changes with each call.
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            // Encoding runs after the UUID fallback, so the header and the sign both use the
            // encoded form; a partner id "a b" is sent and signed as "a+b".
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        String sign = "";
        // Only UnsatisfiedLinkError is caught here; when it occurs, sign stays an empty string and
        // the request is still sent, with an empty sign header.
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                // A saved secret key selects the local MD5 signature in getKey; otherwise the
                // value comes from SobotUtil.getKey, which gets the same fields but no secret.
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }

        final String url_lastSegment = strUrl.substring(strUrl.lastIndexOf("/") + 1);
        LogUtils.i("请求URL: --> " + strUrl);
        LogUtils.i("请求参数: --> " + params);
        // from and version go out twice, as form params and as headers. Each timeout is the larger
        // of timeOut and 10 seconds, in milliseconds: timeOut 5 gives 10000 and timeOut 30 gives
        // 30000.
        SobotOkHttpUtils.post().tag(tag).url(strUrl).params(params)
                .addParams("from", "2").addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .build()
                .readTimeOut((timeOut > 10 ? timeOut : 10) * 1000)
                .writeTimeOut((timeOut > 10 ? timeOut : 10) * 1000)
                .connTimeOut((timeOut > 10 ? timeOut : 10) * 1000).execute(new StringCallback() {

            // Every transport failure reaches the caller as type -1, with the call's string form
            // as the message.
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i(call.toString());
                e.printStackTrace();
                callback.onFailure2(e, call.toString(), -1);
            }

            @Override
            public void onResponse(String response) {
                // The body is passed on as an unparsed string; the caller interprets it.
                handleResult(response);
            }

            // Logs the response under the URL's last segment, then hands it to onSuccess.
            public void handleResult(String result) {
                LogUtils.i(url_lastSegment + "----请求返回结果: --> " + result);
                callback.onSuccess(result);
            }

        });
    }

    /**
     * Opens a server-sent-events stream: params is posted as a raw JSON string, and each received
     * event is split into messages that are forwarded to listener. Unlike the form requests, from
     * and version are sent only as headers, not in the body.
     */
    public void doStream(String strUrl, String params, final SobotEventListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String signature = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                signature = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                signature = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }

        // Each stream gets its own client. The 60-minute read timeout keeps a long answer from
        // being cut off between events, while connecting still fails after 10 seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.MINUTES)
                .build();
        // 构建请求体（Body）
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                params
        );

        // 构建 POST 请求（请求头 + 请求体）
        Request request = new Request.Builder()
                .url(strUrl)
                .addHeader("Accept", "text/event-stream") // SSE 核心请求头
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", signature).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .post(requestBody)
                .build();
        LogUtils.d(strUrl + ",======header====" + request.headers().toString() + "," + "===" + params);
        // The listener instance, and so lastMsgId and lastMsg, belongs to this one stream, so
        // concurrent streams do not share progress.
        RealEventSource realEventSource = new RealEventSource(request, new EventSourceListener() {
            // Id of the most recent message whose status was not "2"; it stays null until such a
            // message arrives, and receiveMsgEnd receives that null if the stream ends first.
            private String lastMsgId;
            private ZhiChiMessageBase lastMsg;

            // sendSuccess reports only that the connection opened, before any event has been read.
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                super.onOpen(eventSource, response);
                LogUtils.d(",======大模型通道开启");
                listener.sendSuccess();
            }

            // On failure the listener first gets sendFail and then receiveMsgEnd, so the end
            // handling runs after a failure too.
            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                super.onFailure(eventSource, t, response);
                LogUtils.d(",======大模型通道链接失败");
                listener.sendFail();
                listener.receiveMsgEnd(lastMsgId);
            }

            // A normal close also ends with receiveMsgEnd, carrying the id of the last message
            // seen, if any.
            @Override
            public void onClosed(EventSource eventSource) {
                super.onClosed(eventSource);
                LogUtils.d(",======大模型通道关闭");
                listener.receiveMsgEnd(lastMsgId);
            }

            // One event's data may hold several payloads, each starting with "data:". For example,
            // "data:{A}\ndata:{B}" splits into "", "{A}" and "{B}"; the empty first piece is
            // trimmed and skipped.
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                super.onEvent(eventSource, id, type, data);
                LogUtils.i("原始数据：" + "\n" + data);
                if (!TextUtils.isEmpty(data)) {
                    // The counter restarts at zero for every event, so it counts "1" statuses only
                    // among the payloads of the current event.
                    int aiTaskCount = 0;
                    String[] split = data.split("data:");
                    for (String msgString : split) {
                        msgString = msgString.trim();
                        if (!TextUtils.isEmpty(msgString)) {
                            // Pieces that GsonUtil cannot turn into a message come back null and
                            // are ignored without notifying the listener.
                            ZhiChiMessageBase temp = GsonUtil.dataToZhiChiMessageBase(msgString);
                            if (temp != null) {
                                String tempId = temp.getMsgId();
                                String msgType = temp.getSendStatus();
                                // The message id is copied into the id field, so listeners see the
                                // same value through both getters.
                                temp.setId(tempId);
                                if (null == temp.getContent() || temp.getContent().equals("null")) {//避免内容为null的时候app展示null
                                    temp.setContent("");
                                }
                                // A status of "2" never forwards the incoming payload: it re-sends
                                // the stored lastMsg marked "2" under lastMsgId, and does nothing
                                // if no earlier message exists.
                                if ("2".equals(msgType)) {
                                    if (lastMsg != null) {
                                        lastMsg.setSendStatus("2");
                                        listener.receiveMsg(lastMsg, lastMsgId);
                                    }
                                } else {
                                    // Every other status replaces the stored message, so a later
                                    // "2" refers to the latest one.
                                    lastMsgId = tempId;
                                    lastMsg = temp;
                                    if ("1".equals(msgType)) {
                                        aiTaskCount += 1;
                                    }
                                    // The route is "aiagent" while exactly one "1" status has been
                                    // seen in this event. With statuses "1" then "3", both go to
                                    // "aiagent"; with "1" then "1", the second goes to lastMsgId;
                                    // with only "3", it goes to lastMsgId.
                                    if (aiTaskCount == 1) {
                                        listener.receiveMsg(temp, "aiagent");
                                    } else {
                                        listener.receiveMsg(temp, lastMsgId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The connection starts here; everything after this arrives through the listener callbacks
        // above.
        realEventSource.connect(httpClient);
    }

    /**
     * Asynchronous GET with the same signing as doPost; its timeouts are fixed at 10 seconds and
     * cannot be set by the caller.
     */
    public void doGet(final Object tag, String strUrl, Map<String, Object> params, final HttpCallback callback) {
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }

        final String url_lastSegment = strUrl.substring(strUrl.lastIndexOf("/") + 1);
        LogUtils.i("请求URL: --> " + strUrl);
        LogUtils.i("请求参数: --> " + params);
        // This log line also prints the computed sign and app key alongside the other header
        // values.
        LogUtils.i("请求头: --> " + "from=2,version=4.2.4,appId=" + appKey + ",createTime=" + createTime + ",sign=" + sign + ",locale=" + localLanguage);
        SobotOkHttpUtils.get().tag(tag).url(strUrl).params(params)
                .addParams("from", "2").addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .build().readTimeOut(10 * 1000).writeTimeOut(10 * 1000).connTimeOut(10 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(url_lastSegment + "============" + call.toString());
                        e.printStackTrace();
                        callback.onFailure2(e, call.toString(), -1);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResult(response);
                    }

                    public void handleResult(String result) {
                        LogUtils.i(url_lastSegment + "----请求返回结果: --> " + result);
                        callback.onSuccess(result);
                    }
                });
    }

    /**
     * Posts params as a JSON body instead of a form, with 30-second timeouts, and reports the raw
     * response through callback.
     */
    public void doPostByJson(final Object tag, String url, Map<String, Object> params, final HttpCallback callback) {
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }

        final String url_lastSegment = url.substring(url.lastIndexOf("/") + 1);
        LogUtils.i("请求URL: --> " + url);
        LogUtils.i(url + " 请求参数: --> " + params);
        // from and version are put into the caller's own map, so a caller that reuses the map will
        // find these two keys in it. A null map is left alone, and the body is then the empty
        // string from map2Json.
        if (params != null) {
            params.put("from", "2");
            params.put("version", "4.2.4");
        }
        SobotOkHttpUtils.postString().tag(tag).url(url)
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .mediaType(MediaType.parse("application/json")).content(map2Json(params))
                .build().readTimeOut(30 * 1000).writeTimeOut(30 * 1000).connTimeOut(30 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(call.toString());
                        e.printStackTrace();
                        callback.onFailure2(e, call.toString(), -1);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResult(response);
                    }

                    public void handleResult(String result) {
                        LogUtils.i(url_lastSegment + "----请求返回结果: --> " + result);
                        callback.onSuccess(result);
                    }
                });
    }

    /**
     * 下载文件
     */
    public void download(String url, File file, final Map<String, String> header, final FileCallBack fileCallBack) {
        // An empty URL only logs and returns: fileCallBack gets no call at all, not even onError.
        if (TextUtils.isEmpty(url)) {
            LogUtils.i("下载地址不能为空");
            return;
        }
        LogUtils.i("下载地址：" + url);
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }
        // No tag is set on this request, so cancelTag has no tag to match it by; file must be
        // non-null, because its absolute path names the download target.
        SobotOkHttpUtils.get().url(url)
                .addParams("from", "2")
                .addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)

                .build().connTimeOut(30 * 1000).readTimeOut(30 * 1000).writeTimeOut(30 * 1000)

                .execute(new com.sobot.network.http.callback.FileCallBack(file.getAbsolutePath()) {

                    // Errors reach the caller as type -1 with the call's string form, matching the
                    // HttpCallback convention.
                    @Override
                    public void onError(Call call, Exception e) {
                        fileCallBack.onError(e, call.toString(), -1);
                    }

                    @Override
                    public void onResponse(File response) {
                        handleResult(response);
                    }

                    public void handleResult(File response) {
                        fileCallBack.onResponse(response);
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        // The library's fraction is scaled to a whole percent by truncation: 0.456
                        // becomes 45.
                        fileCallBack.inProgress((int) (100 * progress));
                    }

                });


    }

    /**
     * 上传文件
     */
    public void uploadFile(final Object tag, String url, final Map<String, Object> params, final String file, final HttpCallback callback) {
        // The builder is created first so the file part is attached before params, headers and
        // timeouts are added to the same builder.
        PostFormBuilder requestCall = SobotOkHttpUtils.post();
        if (!TextUtils.isEmpty(file)) {
            File file_add = new File(file);
            // A path that does not exist, or that names a directory, is skipped without notice,
            // and the form is sent without a file part.
            if (file_add.exists() && file_add.isFile()) {
                requestCall.addFile("file", file_add.getName(), file_add);
            }
        }
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }
        // Uploads get 60-second timeouts, longer than the 10 or 30 seconds used for the plain
        // requests.
        requestCall.url(url).params(params).tag(tag)
                .addParams("from", "2")
                .addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        callback.onFailure2(e, call.toString(), -1);
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResult(response);
                    }

                    public void handleResult(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        callback.onProgress((int) (progress * 100));
                    }
                });
    }

    /**
     * 提交上传的文件(添加任务)
     *
     * @param file_1 图片快照,可以为空
     */
    public SobotUploadTask addUploadFileTask(final String tag, String url, final Map<String, Object> params, final String file, final String file_1) {
        // Builds the same signed multipart request as uploadFile but does not run it directly. It
        // hands the request to SobotUpload as a task and returns that task so the caller can
        // follow it.
        LogUtils.i("上传文件 请求URL: --> " + url);
        LogUtils.i("上传文件 请求参数: --> " + params);
        LogUtils.i("上传文件 文件地址: --> " + file);
        LogUtils.i("上传文件 图片快照: --> " + file_1);
        PostFormBuilder requestCall = SobotOkHttpUtils.post();
        // Unlike uploadFile, the paths are not checked for existence here: any non-empty path is
        // attached, as "file" and as "imageFile" for the snapshot.
        if (!TextUtils.isEmpty(file)) {
            File file_result = new File(file);
            requestCall.addFile("file", file_result.getName(), file_result);
        }
        if (!TextUtils.isEmpty(file_1)) {
            File file_add = new File(file_1);
            requestCall.addFile("imageFile", file_add.getName(), file_add);
        }
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = System.currentTimeMillis() + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }
        RequestCall build = requestCall.url(url).params(params)
                .addParams("from", "2").addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage).build()
                .connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000);
        //调用上传方法
        return SobotUpload.request(tag, build).priority(new Random().nextInt(100)).tmpTag(tag).filePath(file).start();
    }

    /**
     * 提交下载的文件(添加任务)
     */
    public SobotDownloadTask addDownloadFileTask(String tag, String url, String filePath, Map<String, Object> params) {
        // Returns null without queueing anything when the tag or the URL is empty.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(url)) {
            return null;
        }
        //调用下载方法
        return SobotDownload.request(tag, obtainGetRequest(url, params)).priority(new Random().nextInt(100)).fileName(filePath).save();
    }

    /**
     * 创建get请求
     */
    public RequestCall obtainGetRequest(String url, Map<String, Object> params) {
        // Returns a signed GET call that has not been executed, with 30-second timeouts, for
        // callers that schedule it themselves, such as addDownloadFileTask.
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }
        // createTime and sign are fixed into the headers here; if the call runs much later, it
        // still carries the timestamp from when it was built.
        return SobotOkHttpUtils.get().url(url).params(params)
                .addParams("from", "2").addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .build().connTimeOut(30 * 1000).readTimeOut(30 * 1000).writeTimeOut(30 * 1000);
    }

    /**
     * 同步post请求
     */
    public Response doPostSync(Object tag, String url, Map<String, Object> params) throws IOException {
        // Blocking form POST: the calling thread waits for the Response, and network errors
        // surface as IOException instead of going through a callback.
        LogUtils.i("请求URL: --> " + url);
        LogUtils.i("请求参数: --> " + params);
        String localLanguage = SharedPreferencesUtil.getStringData(SobotApp.getApplicationContext(), "SOBOT_INIT_LANGUAGE", "zh");
        long currentTimeMillis = System.currentTimeMillis();
        String encodePartnerid = "";
        String sign = "";
        String appKey = "";
        String createTime = currentTimeMillis + "";
        Information result = null;
        try {
            if (SobotApp.getApplicationContext() != null) {
                appKey = SharedPreferencesUtil.getAppKey(SobotApp.getApplicationContext(), "");
                result = (Information) SharedPreferencesUtil.getObject(SobotApp.getApplicationContext(), "sobot_last_current_info");
                if (result != null) {
                    encodePartnerid = result.getPartnerid();
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                appKey = UUID.randomUUID().toString();
            }
            if (TextUtils.isEmpty(encodePartnerid)) {
                encodePartnerid = UUID.randomUUID().toString();
            }
            encodePartnerid = URLEncoder.encode(encodePartnerid, "UTF-8");
        } catch (Exception e) {
        }
        try {
            if (result != null && !TextUtils.isEmpty(result.getSecretKey())) {
                sign = getKey(result.getSecretKey(), appKey, "2", createTime, encodePartnerid, "4.2.4");
            } else {
                sign = SobotUtil.getKey(appKey, "2", createTime, encodePartnerid, "4.2.4");
            }
        } catch (UnsatisfiedLinkError e) {
        }
        return SobotOkHttpUtils.post().tag(tag).url(url).params(params)
                .addParams("from", "2").addParams("version", "4.2.4")
                .addHeader("from", "2").addHeader("version", "4.2.4").addHeader("appId", appKey).addHeader("partnerId", encodePartnerid)
                .addHeader("createTime", createTime).addHeader("sign", sign).addHeader("locale", localLanguage)
                .addHeader("language", localLanguage)
                .build()
                .readTimeOut(10 * 1000).writeTimeOut(10 * 1000)
                .connTimeOut(10 * 1000).execute();
    }

    /**
     * Returns the MD5 digest of str as lowercase hex, or "" if hashing throws; a null str throws a
     * NullPointerException, which the catch turns into "".
     */
    public static String encode(String str) {
        StringBuilder hexString;
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that setting.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            hexString = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns a negative byte into 0 to 255, and single-digit values
                // get a leading zero: byte 0x0A becomes "0a", so 16 digest bytes always give 32
                // characters.
                String hex = Integer.toHexString(b & 255);
                if (hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return hexString.toString();
    }

    /**
     * 取消请求
     */
    public void cancelTag(Object tag) {
        // Cancels only requests built with the same tag object; doStream and download set no tag,
        // so this call never matches them.
        SobotOkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 获取签名
     */
    private String getKey(String secretKey, String appId, String from, String createTime, String partnerId, String version) {

        // The from and version arguments are not part of the hashed string; the order is appId,
        // partnerId, createTime, secretKey, so "k", "p", "1000", "s" are hashed as "kp1000s".
        String s = appId + partnerId + createTime + secretKey;
        String result = md5Encode(s);
        return result;
    }

    /**
     * md5加密
     */
    private String md5Encode(String str) {
        // Same hex MD5 as the public encode, with the same default-charset bytes, zero padding and
        // "" on failure.
        try {
            StringBuilder sb = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bs = messageDigest.digest(str.getBytes());
            for (byte b : bs) {
                String x = Integer.toHexString(b & 0xFF);
                if (x.length() < 2) {
                    sb.append("0");
                }
                sb.append(x);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Every failure from this class uses type -1, and onProgress is called only by uploadFile.
     */
    public interface HttpCallback {
        void onProgress(int progress);

        void onFailure2(Exception ex, String msg, int type);

        void onSuccess(String result);
    }

    /**
     * A null or empty map gives "", not "{}"; otherwise JSONObject turns each entry into a JSON
     * field, for example {"from":"2"}.
     */
    public static String map2Json(Map<String, Object> map) {
        if (map != null && map.size() > 0) {
            JSONObject object = new JSONObject(map);
            return object.toString();
        }
        return "";
    }

    /**
     * Download progress arrives as a whole percent from 0 to 100; errors use type -1.
     */
    public interface FileCallBack {
        void inProgress(int progress);

        void onError(Exception ex, String msg, int type);

        void onResponse(File response);
    }

}
