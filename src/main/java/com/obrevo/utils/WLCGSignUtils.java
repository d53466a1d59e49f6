/*
 * Builds request signatures and wraps MD5, HMAC-MD5 and AES helpers. The single-string
 * signRequest, used by getRequestHeader, adds a timestamp to the content, AES-encrypts it together
 * with the class key, hashes the result with MD5 and appends the timestamp. The map-based
 * signRequest sorts the parameters, concatenates them and signs the result with MD5 or HMAC-MD5
 * under a secret the caller supplies. Both AES wrappers go through ProtocolAes and return null
 * when it throws.
 */
package com.obrevo.utils;

import android.text.TextUtils;

import com.obrevo.solid.entity._enum.Base64ModeEnum;
import com.obrevo.solid.entity._enum.EncryptModeEnum;
import com.obrevo.utils.log.WLLog;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ksl.Md5Hex;
import ksl.ProtocolAes;

public class WLCGSignUtils {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("ConfigUtils");

    public static final String SIGN_METHOD_MD5 = "md5";
    public static final String SIGN_METHOD_HMAC = "hmac";

    private static final String CHARSET_UTF8 = "utf-8";

    private static final String MD5_KEY = "YOUR_MD5_KEY";

    /**
     * 签名
     */
    public static String signRequest(String content) {

        // The same millisecond timestamp goes into the encrypted input and, as plain decimal text,
        // onto the end of the result, so the signature both depends on it and ends with it.
        long timeStamp = System.currentTimeMillis();
        String timeStampStr = String.valueOf(timeStamp);

        String code = encryptByAES(content + timeStampStr + MD5_KEY, null, EncryptModeEnum.ONLY_AESKEY, Base64ModeEnum.SEND_PARAMS_TO_PAAS);
        // After encryption, the key and a fixed suffix are appended before hashing.
        code = code + MD5_KEY + "ExampleCorp";
        code = md5FromContent(code);
        return code + timeStampStr;
    }

    public static String md5EncodeContent(String content) {
        return Md5Hex.md5Hex(content + MD5_KEY);
    }

    public static String md5FromContent(String str) {

        if (TextUtils.isEmpty(str)) {
            WLLog.e(TAG, "gen md5 error:str is empty!!!");
            // Null or empty input yields an empty string instead of a hash.
            return "";
        }
        return Md5Hex.md5Hex(str);
    }

    public static String md5FromByteArray(byte[] targetFile) {
        if (targetFile == null) {
            WLLog.e(TAG, "gen md5 error:data is null!!!");
            return "";
        }
        // Stays null if the digest throws, so callers get null here rather than the empty string
        // returned for null input.
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] fileArray = digest.digest(targetFile);
            md5 = byteArrayToHexString(fileArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String byteArrayToHexString(byte[] b) {
        return Md5Hex.toHex(b);
    }

    public static String decryptByAES(String content, String key, int encryptMode, int base64Flags) {
        try {
            return ProtocolAes.decrypt(content, key, encryptMode, base64Flags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String encryptByAES(String content, String key, int encryptMode, int base64Flags) {
        try {
            return ProtocolAes.encrypt(content, key, encryptMode, base64Flags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptWithHMAC(String data, String key) throws IOException {
        try {
            // The secret's UTF-8 bytes form the HMAC-MD5 key; an unsupported algorithm or invalid
            // key is rethrown as IOException carrying the original message.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), "HmacMD5");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            return mac.doFinal(data.getBytes(CHARSET_UTF8));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
    }

    /**
     * Encrypt the string with MD5
     */
    private static byte[] encryptWithMD5(String data) throws IOException {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return messageDigest.digest(data.getBytes(CHARSET_UTF8));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
    }

    /**
     * Sign the request parameters
     *
     * @param params           The request parameters
     * @param secret           The signing key
     * @param signMethodFormat The sign method, md5 or hmac
     */
    public static String signRequest(Map<String, String> params, String secret, String signMethodFormat) throws IOException {
        // The first step: sort the keys
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting makes the signature independent of the map's iteration order.
        Arrays.sort(keys);

        // The second step: connect all key/value
        StringBuilder query = new StringBuilder();
        // For MD5 the secret wraps the concatenation on both sides (it is appended again below);
        // for HMAC it is the key instead. Example: {b=2, a=1} with secret s hashes "sa1b2s" for
        // MD5 and "a1b2" for HMAC.
        if (SIGN_METHOD_MD5.equals(signMethodFormat)) {
            query.append(secret);
        }
        for (String key : keys) {
            String value = params.get(key);
            // Entries with an empty or null key or value are left out entirely, so they do not
            // affect the signature.
            if (WLCGStringUtils.isNotEmpty(key) && WLCGStringUtils.isNotEmpty(value)) {
                query.append(key).append(value);
            }
        }

        // The third step: use MD5/HMAC to encrypt
        byte[] bytes;
        // An unknown method fails here, after the string has been built; a null method throws
        // NullPointerException from the String switch.
        switch (signMethodFormat) {
            case SIGN_METHOD_MD5:
                query.append(secret);
                bytes = encryptWithMD5(query.toString());
                break;
            case SIGN_METHOD_HMAC:
                bytes = encryptWithHMAC(query.toString(), secret);
                break;
            default:
                throw new IOException("not support signMethod:" + signMethodFormat);
        }

        // The hex digest is upper-cased.
        return byteArrayToHexString(bytes).toUpperCase();
    }

    public static Map<String, String> getRequestHeader(String body) {
        Map<String, String> headerParams = new HashMap<>();
        // Calls signRequest(String) on each call, so every header gets a fresh timestamp.
        headerParams.put("sign", signRequest(body));
        return headerParams;
    }
}
