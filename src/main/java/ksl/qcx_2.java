package ksl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 and hex helpers of WLCGSignUtils.
 */
public final class qcx_2 {
    private qcx_2() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String uka(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return uka(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex of the bytes.
     */
    public static String uka(byte[] bytes) {
        return HexFormatter.toHexString(bytes);
    }
}
