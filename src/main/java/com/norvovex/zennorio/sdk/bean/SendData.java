package com.norvovex.zennorio.sdk.bean;

/**
 * One sendDataToGameWithKey call held back until a provider is chosen.
 */
public class SendData {
    public final String key;
    public final byte[] data;
    /**
     * The length is kept as passed with data; nothing here ties it to data.length.
     */
    public final int length;

    public SendData(String key, byte[] data, int length) {
        this.key = key;
        this.data = data;
        this.length = length;
    }
}
