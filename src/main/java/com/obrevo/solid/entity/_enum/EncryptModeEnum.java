package com.obrevo.solid.entity._enum;

/**
 * Key modes of WLCGSignUtils.encryptByAES / decryptByAES (the "len" argument).
 */
public final class EncryptModeEnum {
    /** AES with the SDK's key only (no IV): AES/ECB/PKCS5Padding. */
    public static final int ONLY_AESKEY = 0x02;

    private EncryptModeEnum() {
    }
}
