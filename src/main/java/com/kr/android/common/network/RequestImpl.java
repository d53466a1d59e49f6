/*
 * Wraps one prepared OkHttp call and runs it either blocking, returning the converted body, or
 * asynchronously through a callback. The asynchronous paths turn failures into error callbacks and
 * record non-2xx replies through RequestBridge as server_error events. The result type is read
 * from the generic argument of the callback's superclass. The older callback path posts each
 * outcome to the UI thread and lets the callback intercept a nonzero code field.
 */
package com.kr.android.common.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.network.tool.JsonConvert;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.INetService;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;
import com.kr.android.common.route.service.net.exception.HttpErrorException;
import com.kr.android.common.route.service.net.exception.ParseException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestImpl implements INetService.IRequest {
    private final Call mCall;

    public RequestImpl(Call call) {
        mCall = call;
    }

    @Override
    public <T> T execute(Class<T> clazz) throws Exception {
        // Blocks the calling thread until the reply arrives; transport failures surface as the
        // IOException thrown by execute.
        Response response = mCall.execute();
        if (!response.isSuccessful()) {
            int errorCode = response.code();
            // Closed before throwing so the connection is released; on the success path
            // body.string() reads the body fully and closes it.
            response.close();
            throw new HttpErrorException(errorCode, "Request failed. Http error code = " + errorCode);
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new ParseException("Response body is null.");
        }

        String responseStr = body.string();
        return (T) JsonConvert.convert(responseStr, clazz);
    }

    @Override
    public <T> void execute(final IKrHttpCallback<T> callback) {
        // The methods below run on OkHttp's background threads, not the caller's thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                IKrHttpCallback localCallback = callback;
                if (localCallback == null)
                    return;
                onHandleResponse(response, localCallback);
                // Runs after onHandleResponse returns, whatever the outcome, HTTP error replies
                // included.
                RequestBridge.getInstance().resetReportError();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                IKrHttpCallback localCallback = callback;
                if (localCallback == null)
                    return;

                // Timeouts map to -1007 and every other transport failure to -1001; neither is
                // tracked through the bridge and no reset follows.
                if (e instanceof SocketTimeoutException) {
                    // 请求超时
                    localCallback.callOnError(-1007, new HttpErrorException(e));
                } else {
                    localCallback.callOnError(-1001, new HttpErrorException(e));
                }
            }
        });
    }

    /**
     * Gives each outcome one error code: the HTTP status for non-2xx replies, -1003 for a missing
     * body, -1004 for a null superclass type, -1005 when conversion yields null, and -1001 for
     * anything thrown.
     */
    private <T> void onHandleResponse(Response response, IKrHttpCallback<T> callback) {
        if (!response.isSuccessful()) {
            int errorCode = response.code();
            callback.callOnError(errorCode, new HttpErrorException("Request failed. Http error code = " + errorCode));
            RequestBridge.getInstance().trackEvent("server_error", String.valueOf(errorCode), response.message());
            response.close();
            return;
        }

        try {
            ResponseBody body = response.body();
            if (body == null) {
                callback.callOnError(-1003, new ParseException("Response body is null"));
                return;
            }

            String responseStr = body.string();

            // If the callback class extends Base<User>, this yields Base<User> and argument 0
            // below is User; a superclass without type arguments fails the cast and ends in the
            // catch as -1001.
            Type type = callback.getClass().getGenericSuperclass();
            if (type == null) {
                callback.callOnError(-1004, new ParseException("Parse data failed. No generic found."));
                return;
            }

            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            T data = (T) JsonConvert.convert(responseStr, type);

            if (data == null) {
                callback.callOnError(-1005, new ParseException("Parse data failed. Result is null after parse."));
            } else {
                callback.callOnSuccess(data);
            }
        } catch (Throwable t) {
            // Also catches IO errors from body.string(), which are reported with the same -1001 as
            // transport failures.
            callback.callOnError(-1001, new KrDefaultException(t));
        }
    }

    /**
     * Every callback method is posted through ThreadManager.runOnUiThread, the raw text is
     * delivered before parsing, and fastjson parses directly instead of JsonConvert.
     */
    @Deprecated
    @Override
    public <T> void execute(final KrHttpOldCallback<T> callback) {
        mCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    return;
                }

                // A canceled call that still got a response is reported as an error, skipping
                // parsing and the bridge reset.
                if (call.isCanceled()) {
                    ThreadManager.getInstance().runOnUiThread(() -> callback.onError("Request was canceled."));
                    return;
                }

                if (!response.isSuccessful()) {
                    int errorCode = response.code();
                    ThreadManager.getInstance().runOnUiThread(() -> callback.onError("Request failed. Error code = " + errorCode));
                    // Tracked with the status code as report key and the reason phrase as message,
                    // then the response is closed.
                    RequestBridge.getInstance().trackEvent("server_error", String.valueOf(errorCode), response.message());
                    response.close();
                    return;
                }

                try {
                    ResponseBody body = response.body();

                    if (body == null) {
                        ThreadManager.getInstance().runOnUiThread(() -> callback.onError("Response body is null"));
                        return;
                    }

                    Type type = callback.getClass().getGenericSuperclass();

                    if (type == null) {
                        ThreadManager.getInstance().runOnUiThread(() -> callback.onError("Parse data failed. No generic found."));
                        return;
                    }

                    String responseStr = body.string();
                    // onRawData receives the unparsed text even if parsing later fails or the
                    // error is intercepted.
                    ThreadManager.getInstance().runOnUiThread(() -> callback.onRawData(responseStr));
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    if (jsonObject == null) {
                        ThreadManager.getInstance().runOnUiThread(() -> callback.onError("Response parse to JSONObject failed."));
                        return;
                    }

                    // For {"code":5,"msg":"x"}, interceptError(5, "x") decides: true stops all
                    // further delivery and skips the reset; false, like code 0 or no code field,
                    // continues to onSuccess.
                    if (jsonObject.containsKey("code")) {
                        Integer code = jsonObject.getInteger("code");
                        if (code != null && code != 0) {
                            String msg = jsonObject.getString("msg");
                            if (callback.interceptError(code, msg)) {
                                return;
                            }
                        }
                    }

                    type = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // Serializes the parsed object back to text and parses it again into the
                    // target type.
                    T data = JSON.parseObject(jsonObject.toString(), type);
                    ThreadManager.getInstance().runOnUiThread(() -> callback.onSuccess(data));
                } catch (Throwable t) {
                    ThreadManager.getInstance().runOnUiThread(() -> callback.onError(getNotNullExceptionMsg(t)));
                }
                // Reached only after onSuccess or a caught error has been posted; every early
                // return above skips it.
                RequestBridge.getInstance().resetReportError();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback == null) {
                    return;
                }
                // Transport failures deliver just the exception message, or an empty string when
                // it has none, with no error code.
                ThreadManager.getInstance().runOnUiThread(() -> callback.onError(getNotNullExceptionMsg(e)));
            }
        });
    }

    private String getNotNullExceptionMsg(Throwable t) {
        String exceptionMsg = t.getMessage();
        if (exceptionMsg == null) {
            exceptionMsg = "";
        }
        return exceptionMsg;
    }

}
