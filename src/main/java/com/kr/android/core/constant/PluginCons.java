/*
 * Plugin name strings and two key strings; each key holds the same text as its constant name.
 */
package com.kr.android.core.constant;

public interface PluginCons {

    String KEY_REYUN_DID = "KEY_REYUN_DID";

    String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";

    interface PluginName {
        String REYUN = "reyun";
        String VASDOLLY = "vasdolly";
        String HUME = "hume";
        String DOUYIN_GAME = "douyin_game";
        String KWAI_CHANNEL = "kwai_channel";
    }

}
