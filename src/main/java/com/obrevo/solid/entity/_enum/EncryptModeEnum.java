package com.obrevo.solid.entity._enum;

/**
 * Key modes of WLCGSignUtils.encryptByAES / decryptByAES (the encryptMode argument).
 */
public final class EncryptModeEnum {
    /** AES with the SDK's key only (no IV): AES/ECB/PKCS5Padding. */
    public static final int ONLY_AESKEY = 0x02;
    /** AES with the caller's key (e.g. the tenant key), hashed to 16 bytes with MD5: AES/ECB/PKCS5Padding. */
    public static final int WITH_KEY_MD5 = 0x08;

    /**
     * Constants only, not an enum type, so the modes pass as plain ints.
     */
    private EncryptModeEnum() {
    }
}
