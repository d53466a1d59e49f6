/*
 * Connection transport options, each paired with a fixed int code.
 */
package com.eldanex.bridge.entity;

/**
 * 连接方式
 */
public enum ConnectTypeEnum {
    TCP(0),
    UDP(1);

    public final int value;

    ConnectTypeEnum(int value){
        this.value = value;
    }

}
