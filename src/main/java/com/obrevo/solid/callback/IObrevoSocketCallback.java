package com.obrevo.solid.callback;

/**
 * Events of the WeChat gamepad web socket: connected, closed, failed, and each text message.
 */
public interface IObrevoSocketCallback {
    void onObrevoSocketConnect();

    void onObrevoSocketClose();

    void onObrevoSocketFailure();

    /**
     * message is the raw text; parsing is left to the receiver.
     */
    void onObrevoSocketReceiver(String message);
}
