/*
 * Drives the pairing between this device and remote phone controllers over the shared WebSocket.
 * The host first supplies GS details and the proxy and page URLs. init then either connects the
 * socket or, when it is already live, shows a QR URL and sends the GS info. Socket events arrive
 * through WechatSocketCallback, which calls back into the package-private members here. Connected
 * users are kept in mWechatInfo, and ping and heartbeat tasks are posted on mHandler, a
 * main-looper Handler whose queue the callback clears on connect, close and failure.
 */
package com.obrevo.wechat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import com.obrevo.solid.abs.IWeChatFactor;
import com.obrevo.solid.callback.IWechatMsgCallback;
import com.obrevo.solid.callback.IObrevoSocketCallback;
import com.obrevo.solid.entity.WechatUserInfoEntity;
import com.obrevo.utils.WLCGStringUtils;
import com.obrevo.utils.log.WLLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  info : 微信流程处理工厂类
 */
public class ObreVoWechatFactor implements IWeChatFactor {
    private String mMathCode;
    private String mGsmToken, mGsIp, mWeChatUrl;
    String mSchemeType;
    private String userId;
    private int mGsPort;
    private int mWebsocketPort;
    long mReconnectTime = 0;

    private static ObreVoWechatFactor mObreVoWechatHelper;
    String mQrCodeData = "";

    /**
     * Maps incoming keycode values to Android KeyEvent codes; a lookup of an unmapped value yields
     * 0, the SparseIntArray default.
     */
    public static SparseIntArray m_GamePadMap = new SparseIntArray();

    static {
        m_GamePadMap.append(1, KeyEvent.KEYCODE_DPAD_UP);
        m_GamePadMap.append(2, KeyEvent.KEYCODE_DPAD_DOWN);
        m_GamePadMap.append(4, KeyEvent.KEYCODE_DPAD_LEFT);
        m_GamePadMap.append(8, KeyEvent.KEYCODE_DPAD_RIGHT);
        m_GamePadMap.append(16, KeyEvent.KEYCODE_BUTTON_START);
        m_GamePadMap.append(32, KeyEvent.KEYCODE_BUTTON_SELECT);
        m_GamePadMap.append(64, KeyEvent.KEYCODE_BUTTON_THUMBL);
        m_GamePadMap.append(128, KeyEvent.KEYCODE_BUTTON_THUMBR);
        m_GamePadMap.append(256, KeyEvent.KEYCODE_BUTTON_L1);
        m_GamePadMap.append(512, KeyEvent.KEYCODE_BUTTON_R1);
        m_GamePadMap.append(1048576, KeyEvent.KEYCODE_BUTTON_L2);
        m_GamePadMap.append(1048577, KeyEvent.KEYCODE_BUTTON_R2);
        m_GamePadMap.append(4096, KeyEvent.KEYCODE_BUTTON_A);
        m_GamePadMap.append(8192, KeyEvent.KEYCODE_BUTTON_B);
        m_GamePadMap.append(16384, KeyEvent.KEYCODE_BUTTON_X);
        m_GamePadMap.append(32768, KeyEvent.KEYCODE_BUTTON_Y);
    }

    public ObreVoWechatFactor() {
        // Field initialisers run before this body, so mIObrevoSocketCallback is already set here;
        // each new instance replaces whatever callback the socket singleton held.
        ObrevoWebSocket.getInstances().setIObrevoSocketCallback(mIObrevoSocketCallback);
    }

    /**
     * 创建工厂
     */
    public static ObreVoWechatFactor create() {
        // Lazy shared instance; the class lock stops two threads from both creating one, though
        // the public constructor still allows extra instances.
        synchronized (ObreVoWechatFactor.class) {
            if (mObreVoWechatHelper == null) {
                mObreVoWechatHelper = new ObreVoWechatFactor();
            }
        }
        return mObreVoWechatHelper;
    }

    /**
     * 更新Gs参数和socket端口
     *
     * @param gsIp   Gs url
     * @param gsPort gs 端口
     * @param port    websocket 端口，大于0时才发送
     * @param gsToken gs token
     */
    @Override
    public void UpdateGsInfo(String gsIp, int gsPort, int port, String gsToken, String schemeType) {
        mGsIp = gsIp;
        mGsPort = gsPort;
        mWebsocketPort = port;
        mGsmToken = gsToken;
        mSchemeType = schemeType;
    }

    /**
     * 微信获取二维码
     */
    @Override
    public void init(String userId) {
        this.userId = userId;
        // Without a proxy address, no connection or QR is attempted; only the replay of known
        // users below runs.
        if (!TextUtils.isEmpty(mProxyAddr)) {
            if (ObrevoWebSocket.getInstances().isLive()) {
                if (mIWechatMsgCallback != null) {
                    // With the socket already live, the QR URL is built from the current match
                    // code, because no new match message is sent on this path.
                    mQrCodeData = getQrUrl();
                    mIWechatMsgCallback.onShowQrCode(mQrCodeData);
                }
                SendGSInfoMsg();
            } else {
                // The /ws-proxy suffix is stripped and /ws-proxy-pair appended; once the socket
                // opens, the callback sends the match message, and the QR follows the server's
                // code 0 reply.
                ObrevoWebSocket.getInstances().connectWebSocket(mProxyAddr.replace("/ws-proxy", "") + "/ws-proxy-pair");
            }
        }
        // Replays a connect event for every user still in the map, so a newly set callback learns
        // who is present.
        for (String key : mWechatInfo.keySet()) {
            WechatUserInfoEntity wechatUserInfoEntity = mWechatInfo.get(key);
            if (mIWechatMsgCallback != null) {
                mIWechatMsgCallback.onWechatVirtualConnect(wechatUserInfoEntity.getUserIndex(), wechatUserInfoEntity.getAvatar(), wechatUserInfoEntity.getNick());
            }
        }
    }

    String mProxyAddr;

    @Override
    public void setProxyAddrWechatUrl(String proxyAddr, String weChatUrl) {
        mProxyAddr = proxyAddr;
        mWeChatUrl = weChatUrl;
    }


    private void SendGSInfoMsg() {
        JSONObject json = getJson();
        ObrevoWebSocket.getInstances().sendMessage(json.toString());
    }

    final void SendMatchMsg() {
        // Each call makes a fresh 10-character match code; getQrUrl embeds the latest one, so the
        // QR must be built after this runs.
        mMathCode = WLCGStringUtils.getRandomString(10);
        JSONObject json = getJson();
        try {
            json.put("matchCode", mMathCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ObrevoWebSocket.getInstances().sendMessage(json.toString());
    }

    final void checkWechatHearbet() {
        // Posts a single HeartbeatTask; that task calls back here, forming a 5 s loop until the
        // handler queue is cleared.
        mHandler.postDelayed(new HeartbeatTask(this), 5000L);
    }


    private JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "sdk");
            json.put("isServer", true);
            json.put("gsip", mGsIp);
            json.put("gsToken", mGsmToken);
            json.put("gsport", mGsPort);
            json.put("gsUrl", mGsIp + ":" + mGsPort);
            json.put("schemeType", mSchemeType);
            // wsPort is sent only for positive ports, so a port of 0 or less leaves the key out.
            if (mWebsocketPort > 0) {
                json.put("wsPort", mWebsocketPort);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 生成二维码地址
     */
    final String getQrUrl() {
        JSONObject json = new JSONObject();
        try {
            // p carries the proxy address with /ws-proxy stripped, the same base used to build the
            // pairing URL.
            json.put("p", mProxyAddr.replace("/ws-proxy", ""));
            json.put("m", mMathCode);
            json.put("u", userId);
            json.put("gm", "mouse_gamePad");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mWeChatUrl + "?result=" + json.toString();
    }


    /**
     * 发送消息
     */
    @Override
    public void sendMessage(String message) {
        ObrevoWebSocket.getInstances().sendMessage(message);
    }

    final void loopMsg() {
        // Each PingTask reschedules itself through here, giving one ping every 3 s until the queue
        // is cleared.
        mHandler.postDelayed(new PingTask(this), 3000L);
    }


    IObrevoSocketCallback mIObrevoSocketCallback = new WechatSocketCallback(this);
    IWechatMsgCallback mIWechatMsgCallback;
    /**
     * Connected users keyed by WechatUserInfoEntity.getKey(); the receiver writes it,
     * HeartbeatTask prunes it and webSocketDisConnect empties it.
     */
    HashMap<String, WechatUserInfoEntity> mWechatInfo = new HashMap<>();
    Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * 设置微信消息回调，传 null 时清除 userId
     */
    @Override
    public void setWechatCallback(IWechatMsgCallback callback) {
        if (callback == null) {
            userId = null;
        }
        this.mIWechatMsgCallback = callback;
    }

    final void webSocketDisConnect() {
        for (String key : mWechatInfo.keySet()) {
            WechatUserInfoEntity wechatUserInfoEntity = mWechatInfo.get(key);
            WLLog.i("WXLOG", wechatUserInfoEntity.getNick() + " 断开了" + wechatUserInfoEntity.getUserIndex());
            if (mIWechatMsgCallback != null) {
                mIWechatMsgCallback.onWechatVirtualDisConnect(wechatUserInfoEntity.getUserIndex(), wechatUserInfoEntity.getAvatar(), wechatUserInfoEntity.getNick());
            }
        }
        // Cleared after the loop, so every user gets exactly one disconnect callback before the
        // map is emptied.
        mWechatInfo.clear();
    }
}
