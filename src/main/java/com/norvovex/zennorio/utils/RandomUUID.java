package com.norvovex.zennorio.utils;

import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.text.TextUtils;

import java.util.UUID;

public class RandomUUID {
    /**
     * Hashes a random UUID joined with the current time in milliseconds; if the hex result is
     * empty the raw joined string is used instead.
     */
    public static String generateRandomID() {
        UUID uuid = UUID.randomUUID();
        String uuidWithTimestamp = uuid.toString() + System.currentTimeMillis();

        // Generate hash using CodeUtils.getHashByString
        String hashedString = "";
        try {
            byte[] hashBytes = CodeUtils.getHashByString(uuidWithTimestamp);

            // Convert the hashed bytes to a string
            hashedString = CodeUtils.bytesToHex(hashBytes);
            if(TextUtils.isEmpty(hashedString)){
                hashedString = uuidWithTimestamp;
            }
        } catch (Exception e) {
            // Hashing failed: an empty string is returned
        }
        return hashedString;
    }
}
