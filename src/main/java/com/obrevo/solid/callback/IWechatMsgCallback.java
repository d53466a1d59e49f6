package com.obrevo.solid.callback;

/**
 * Events of the WeChat virtual gamepad: login QR code, players joining or leaving, and their
 * input.
 */
public interface IWechatMsgCallback {
    void onShowQrCode(String qrCodeData);

    /**
     * userIndex tells players apart across connect, input and disconnect events.
     */
    void onWechatVirtualConnect(int userIndex, String avatar, String nick);

    void onWechatVirtualDisConnect(int userIndex, String avatar, String nick);

    void onWechatGamePadOnkKey(int userIndex, int keyCode, int keyEventAction);

    void onWechatGamePadAxisEvent(int userIndex, int eventType, int x, int y);

    /**
     * Touch events carry no userIndex.
     */
    void onWechatTouch(int eventType, int x, int y);
}
