/*
 * Turns socket events into factor state and host callbacks. On connect it clears pending tasks,
 * starts the heartbeat sweep and sends a match request; the server's code 0 reply shows the QR and
 * starts pinging. Later text frames are user join messages, key presses, or stick and touch input,
 * and each is routed to IWechatMsgCallback. On close and on failure all users are reported gone,
 * and a failure also reconnects, at most once per 5 s.
 */
package com.obrevo.wechat;

import com.obrevo.solid.callback.IObrevoSocketCallback;
import com.obrevo.solid.entity.WechatUserInfoEntity;
import com.obrevo.utils.log.WLLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class WechatSocketCallback implements IObrevoSocketCallback {
    public final ObreVoWechatFactor factor;

    public WechatSocketCallback(ObreVoWechatFactor factor) {
        this.factor = factor;
    }

    @Override
    public final void onObrevoSocketClose() {
        factor.webSocketDisConnect();
        // Clears the ping and heartbeat loops posted on factor.mHandler; tasks queued on the
        // socket's own handler are not affected.
        factor.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onObrevoSocketConnect() {
        // Clearing first prevents duplicate ping or heartbeat loops when a reconnect succeeds.
        factor.mHandler.removeCallbacksAndMessages(null);
        factor.checkWechatHearbet();
        factor.SendMatchMsg();
    }

    @Override
    public final void onObrevoSocketFailure() {
        factor.mHandler.removeCallbacksAndMessages(null);
        long nowTime = System.currentTimeMillis();
        factor.webSocketDisConnect();
        // mReconnectTime starts at 0, so the first failure always reconnects; a failure 3000 ms
        // after the last attempt only reports disconnects and schedules no retry.
        if ((nowTime - factor.mReconnectTime) > 5000L) {
            WLLog.i("WXLOG", "onObrevoSocketFailure reconnect...");
            factor.mReconnectTime = nowTime;
            // Re-registers this factor's callback before connecting, in case another instance has
            // replaced it.
            ObrevoWebSocket.getInstances().setIObrevoSocketCallback(factor.mIObrevoSocketCallback).connectWebSocket(factor.mProxyAddr.replace("/ws-proxy", "") + "/ws-proxy-pair");
        }
    }

    @Override
    public final void onObrevoSocketReceiver(String message) {
        // 1. isVirtualKey =========> 按键 / 摇杆 / 鼠标
        // 2. avatar,nick,userindex ========> 微信公众号上下线消息
        if ("pong".equals(message)) {
            // Replies to PingTask's "ping" carry no JSON and are dropped before parsing.
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            // Any frame with a code field is a control reply; only code 0 shows the QR and starts
            // the 3 s ping loop, and other codes are ignored.
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    if (factor.mIWechatMsgCallback != null) {
                        factor.mQrCodeData = factor.getQrUrl();
                        factor.mIWechatMsgCallback.onShowQrCode(factor.mQrCodeData);
                    }
                    factor.loopMsg();
                }
            } else {
                if (jsonObject.has("avatar")) {
                    String avatar = jsonObject.getString("avatar");
                    String nick = jsonObject.getString("nick");
                    int tUserIdex = jsonObject.getInt("userindex");
                    // Every join message is stamped with the current time, which keeps the user
                    // alive through HeartbeatTask's 5 s sweep.
                    WechatUserInfoEntity wechatUserInfoEntity = new WechatUserInfoEntity(tUserIdex, nick, avatar, System.currentTimeMillis());
                    // 更新数据map
                    boolean isUserIdexDiff = false;
                    WechatUserInfoEntity oldWechatUserEntity = null;
                    if (factor.mWechatInfo.containsKey(wechatUserInfoEntity.getKey())) {
                        // 这个用户已经在线
                        oldWechatUserEntity = factor.mWechatInfo.get(wechatUserInfoEntity.getKey());
                        // Despite its name, this flag is true when the stored index equals the new
                        // one, meaning a repeat message from the same user.
                        isUserIdexDiff = factor.mWechatInfo.get(wechatUserInfoEntity.getKey()).getUserIndex() == tUserIdex;
                        if (!isUserIdexDiff) {
                            // 之前的用户下线
                            if (factor.mIWechatMsgCallback != null) {
                                factor.mIWechatMsgCallback.onWechatVirtualDisConnect(oldWechatUserEntity.getUserIndex(), oldWechatUserEntity.getAvatar(), oldWechatUserEntity.getNick());
                            }
                        }
                    }
                    // The entry is replaced in every case, which refreshes its timestamp.
                    factor.mWechatInfo.put(wechatUserInfoEntity.getKey(), wechatUserInfoEntity);
                    // Same key and same index is only a refresh, so no connect callback fires. A
                    // new key, or the same key with a different index after the old user was
                    // reported gone, fires onWechatVirtualConnect.
                    if (isUserIdexDiff) return;
                    if (factor.mIWechatMsgCallback != null) {
                        factor.mIWechatMsgCallback.onWechatVirtualConnect(tUserIdex, avatar, nick);
                    }
                } else if (jsonObject.has("isVirtualKey")) {
                    if (jsonObject.has("keycode")) {
                        int keyCode = jsonObject.getInt("keycode");
                        int tUserIdex = jsonObject.getInt("userindex");
                        // Unmapped keycodes come back as 0 from the SparseIntArray and are still
                        // forwarded.
                        int gampAppKeyCode = ObreVoWechatFactor.m_GamePadMap.get(keyCode);
                        int keyEventAction = jsonObject.getInt("action");
                        WLLog.i("WXLOG", "收到按键消息。。。" + gampAppKeyCode + " ACTION:" + keyEventAction + "  tUserIdex:" + tUserIdex + " mSchemeType:" +  factor.mSchemeType);
                        if (factor.mIWechatMsgCallback != null) {
                            factor.mIWechatMsgCallback.onWechatGamePadOnkKey(tUserIdex, gampAppKeyCode, keyEventAction);
                        }
                    } else if (jsonObject.has("type")) {
                        // 鼠标touch事件 和 左右摇杆事件
                        String type = jsonObject.getString("type");
                        int x = jsonObject.getInt("x");
                        int y = jsonObject.getInt("y");
                        int tUserIdex = jsonObject.getInt("userindex");
                        // optString yields an empty string when action is missing, so a touch
                        // without it maps to 1, not 0.
                        String event = jsonObject.optString("action");
                        boolean isMouseEvent = false;
                        int eventType = 0;
                        // Unknown types leave eventType at 0 and isMouseEvent false, so they reach
                        // onWechatTouch as event type 0.
                        switch (type) {
                            case "LXLY":
                                // 左摇杆事件
                                eventType = 8199;
                                isMouseEvent = true;
                                break;
                            case "RXRY":
                                // 右摇杆事件
                                eventType = 8200;
                                isMouseEvent = true;
                                break;
                            case "touch":
                                // 按下为 0，其余为 1
                                eventType = event.equals("KEY_DOWN") ? 0 : 1;
                                break;
                            case "touchHover":
                                eventType = 7;
                                break;
                        }
                        // Only the two stick types go to the axis callback with the user index;
                        // touch events drop the index.
                        if (isMouseEvent) {
                            if (factor.mIWechatMsgCallback != null) {
                                factor.mIWechatMsgCallback.onWechatGamePadAxisEvent(tUserIdex, eventType, x, y);
                            }
                        } else {
                            if (factor.mIWechatMsgCallback != null) {
                                factor.mIWechatMsgCallback.onWechatTouch(eventType, x, y);
                            }
                        }
                        WLLog.i("WXLOG", "收到摇杆消息。。。" +eventType + " x:" + x + "  y:" + y + " userindex:" + tUserIdex);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required field ends processing of that frame with only a
            // stack trace.
            e.printStackTrace();
        }
    }
}
