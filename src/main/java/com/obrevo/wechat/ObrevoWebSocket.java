/*
 * Shared OkHttp WebSocket wrapper with a simple status field. connectWebSocket opens a connection
 * asynchronously. OkHttp then calls the listener overrides, which update the status, keep the open
 * socket for sendMessage and forward events to a single IObrevoSocketCallback. Failures and text
 * frames are posted to the main thread, while open and closed events call the callback directly on
 * the listener's thread.
 */
package com.obrevo.wechat;

import android.os.Handler;
import android.os.Looper;

import com.obrevo.solid.callback.IObrevoSocketCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * webSocket 对象
 */
public class ObrevoWebSocket extends WebSocketListener {
    private final int STATUS_CONNECTING = 0x01;
    private final int STATUS_FAIL = 0x02;
    private final int STATUS_CONNECTED = 0x03;
    private final int STATUS_NONE = 0x04;
    private int mCurrentStatus = STATUS_NONE;

    private Request mRequest;
    private WebSocket mWebSocket;
    private String mUrl = "";
    private static ObrevoWebSocket mObrevoWebSocket;

    public ObrevoWebSocket() {
        mHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        mClient = builder
                .writeTimeout(2, timeUnit)
                .readTimeout(2, timeUnit)
                .connectTimeout(2, timeUnit)
                .build();
    }

    public static ObrevoWebSocket getInstances() {
        // Created on the first call and reused afterwards.
        if (mObrevoWebSocket == null) {
            mObrevoWebSocket = new ObrevoWebSocket();
        }
        return mObrevoWebSocket;
    }

    private OkHttpClient mClient;

    public void connectWebSocket(String url) {
        String strUrl = url;
        // A new URL gets a new request; the same URL reuses the open socket's request, or the
        // earlier request if no socket is open.
        if (!strUrl.equals(mUrl)) {
            mUrl = strUrl;
            mRequest = new Request.Builder().url(strUrl).build();
        } else {
            if (mWebSocket != null) {
                mRequest = mWebSocket.request();
            } else {
                if (mRequest == null) {
                    mRequest = new Request.Builder().url(strUrl).build();
                }
            }
        }
        mCurrentStatus = STATUS_CONNECTING;
        try {
            // Returns at once; the outcome arrives through onOpen or onFailure on this same
            // listener.
            mClient.newWebSocket(mRequest, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLive() {
        // True only after onOpen has seen status 101; the connecting, failed and closed states all
        // return false.
        return mCurrentStatus == STATUS_CONNECTED;
    }

    Handler mHandler;

    /**
     * 连接失败后关闭连接并通知回调
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        mCurrentStatus = STATUS_FAIL;
        if (mWebSocket != null) {
            // 需要关闭
            mWebSocket.close(1000, "normal close");
            mWebSocket.cancel();
        }
        // The 50 ms post runs the failure callback on the main thread, where its reconnect logic
        // then executes.
        mHandler.postDelayed(new FailureNotifyTask(this), 50L);

    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // 返回数据过来了
        mHandler.post(new MessageReceiveTask(this, text));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are not forwarded; only text frames reach the callback.
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Only a 101 Switching Protocols response counts as connected; any other code leaves the
        // status at CONNECTING.
        if (response.code() == 101) {
            // 连接成功
            mCurrentStatus = STATUS_CONNECTED;
            mWebSocket = webSocket;
            if (mIObrevoSocketCallback != null) {
                mIObrevoSocketCallback.onObrevoSocketConnect();
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // Status drops to NONE as soon as closing starts, so isLive is already false before
        // onClosed fires.
        mCurrentStatus = STATUS_NONE;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (mIObrevoSocketCallback != null) {
            mIObrevoSocketCallback.onObrevoSocketClose();
        }
        mCurrentStatus = STATUS_NONE;
    }

    /**
     * @return 是否发送成功
     */
    public boolean sendMessage(String message) {
        boolean isSend = false;
        // Returns true only when a socket has been opened and send did not throw; before the first
        // onOpen, nothing is sent.
        if (mWebSocket != null) {
            try {
                mWebSocket.send(message);
                isSend = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSend;
    }


    IObrevoSocketCallback mIObrevoSocketCallback;

    public ObrevoWebSocket setIObrevoSocketCallback(IObrevoSocketCallback iObrevoSocketCallback) {
        // Returns this, so a callback can be set and a connection started in one chain.
        if (iObrevoSocketCallback != mIObrevoSocketCallback) {
            this.mIObrevoSocketCallback = iObrevoSocketCallback;
        }
        return this;
    }
}
