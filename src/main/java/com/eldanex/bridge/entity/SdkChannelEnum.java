package com.eldanex.bridge.entity;

import android.text.TextUtils;

/**
 * SDK 渠道
 */

public enum SdkChannelEnum {
    /**
     * Fallback returned by create when no name matches; its name is the text "null", not a null
     * reference.
     */
    NULL("null"),
    /**
     * Main
     */
    MAIN("Main"),
    /**
     * Hotta
     */
    HUAN_TA("Hotta"),
    /**
     * CoA
     */
    COA("CoA"),

    /**
     * Kwai
     */
    KWAI("Kwai")

    ;
    /**
     * Names are compared exactly and case-sensitively, e.g. "main" does not match MAIN.
     */
    final String name;
    SdkChannelEnum(String name) {
        this.name = name;
    }

    /**
     * 根据 sdkChannel 获取 SdkChannelEnum
     * @param sdkChannel  sdkChannel 的值
     * @return SdkChannelEnum，未匹配时返回 NULL
     */
    public static SdkChannelEnum create(String sdkChannel){
        // TextUtils.equals treats two nulls as equal, but no constant has a null name, so a null
        // input returns NULL.
        for (SdkChannelEnum sdkChannelEnum : SdkChannelEnum.values()) {
            if(TextUtils.equals(sdkChannelEnum.name, sdkChannel)){
                return sdkChannelEnum;
            }
        }
        return SdkChannelEnum.NULL;
    }
}
