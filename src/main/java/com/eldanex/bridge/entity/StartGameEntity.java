/*
 * Mutable holder of startGame options, with defaults of UDP transport, channel encryption on and
 * verification off. Fields are public as well as wrapped by getters and setters, so either path
 * changes the same value.
 */
package com.eldanex.bridge.entity;

/**
 * startGame的配置参数
 */
public class StartGameEntity {
    public String onlineUserId = "";
    public String sdkMsg;
    public boolean isControlClient = false;
    public boolean openVerification = false;
    public boolean openChannelEncrypt = true;
    public ConnectTypeEnum connectType = ConnectTypeEnum.UDP;

    public ConnectTypeEnum getConnectType() {
        return connectType;
    }

    /**
     * setOnlineUserId accepts null, and this getter reports that as an empty string.
     */
    public String getOnlineUserId() {
        return onlineUserId == null ? "" : onlineUserId;
    }

    /**
     * sdkMsg starts null, so this returns an empty string until a message is set.
     */
    public String getSdkMsg() {
        return sdkMsg == null ? "" : sdkMsg;
    }

    public boolean isControlClient() {
        return isControlClient;
    }

    public boolean isOpenChannelEncrypt() {
        return openChannelEncrypt;
    }

    public boolean isOpenVerification() {
        return openVerification;
    }

    public void setConnectType(ConnectTypeEnum connectType) {
        this.connectType = connectType;
    }

    public void setControlClient(boolean controlClient) {
        isControlClient = controlClient;
    }

    public void setOnlineUserId(String onlineUserId) {
        this.onlineUserId = onlineUserId;
    }

    public void setOpenChannelEncrypt(boolean openChannelEncrypt) {
        this.openChannelEncrypt = openChannelEncrypt;
    }

    public void setOpenVerification(boolean openVerification) {
        this.openVerification = openVerification;
    }

    public void setSdkMsg(String sdkMsg) {
        this.sdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null sdkMsg appears as the word null here, unlike getSdkMsg;
        // the user id is labelled userId.
        return "StartGameEntity{" +
                "sdkMsg='" + sdkMsg + '\'' +
                ", userId='" + onlineUserId + '\'' +
                ", isControlClient=" + isControlClient +
                ", openVerification=" + openVerification +
                ", openChannelEncrypt=" + openChannelEncrypt +
                ", connectType=" + connectType +
                '}';
    }
}
