package ksl;

import android.util.Base64;

import com.obrevo.solid.entity._enum.EncryptModeEnum;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the SDK's protocol data (tenant config, signed parameters). A null key means the SDK key
 * from the settings (WLCGSDKUrlConstant.AES_KEY). mode is an EncryptModeEnum value,
 * base64Flags the android.util.Base64 flags of the text form.
 */
public final class ProtocolAes {
    private ProtocolAes() {
    }

    /**
     * Decrypts Base64 text to a UTF-8 string.
     */
    public static String decrypt(String content, String key, int mode, int base64Flags) throws GeneralSecurityException {
        // base64Flags must match those used to encrypt; bad Base64 throws
        // IllegalArgumentException, not GeneralSecurityException.
        byte[] data = Base64.decode(content, base64Flags);
        return new String(cipher(Cipher.DECRYPT_MODE, key, mode).doFinal(data), StandardCharsets.UTF_8);
    }

    /**
     * Encrypts a UTF-8 string to Base64 text.
     */
    public static String encrypt(String content, String key, int mode, int base64Flags) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, mode).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, base64Flags);
    }

    private static Cipher cipher(int opMode, String key, int mode) throws GeneralSecurityException {
        // With WITH_KEY_MD5 the key's 16-byte MD5 is the AES-128 key; a null key in this mode
        // reaches the throw below.
        if (mode == EncryptModeEnum.WITH_KEY_MD5 && key != null) {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(opMode, new SecretKeySpec(keyBytes, "AES"));
            return cipher;
        }
        if (mode != EncryptModeEnum.ONLY_AESKEY) {
            throw new GeneralSecurityException("unsupported encrypt mode " + mode);
        }
        // Here the key bytes are used as they are, so their UTF-8 length must be 16, 24 or 32 or
        // init throws.
        String aesKey = key != null ? key : WLCGSDKUrlConstant.AES_KEY;
        if (aesKey == null || aesKey.isEmpty()) {
            throw new GeneralSecurityException("no AES key in the SDK settings");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(opMode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
