package com.obrevo.solid.entity._enum;

import android.util.Base64;

/**
 * Base64 flags of WLCGSignUtils.encryptByAES / decryptByAES (the base64Flags argument).
 */
public final class Base64ModeEnum {
    /** Parameters sent to the PaaS server: one line, URL-safe. */
    public static final int SEND_PARAMS_TO_PAAS = Base64.NO_WRAP | Base64.URL_SAFE;

    /**
     * Constants only; the values are android.util.Base64 flag masks, combined with |.
     */
    private Base64ModeEnum() {
    }
}
