package ksl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 and hex helpers of WLCGSignUtils.
 */
public final class Md5Hex {
    private Md5Hex() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String md5Hex(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex of the bytes.
     */
    public static String toHex(byte[] bytes) {
        // Delegates to HexFormatter, so null bytes give null.
        return HexFormatter.toHexString(bytes);
    }
}
