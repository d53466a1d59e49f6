/*
 * Computes the lowercase hex MD5 of the app's first signing certificate and caches it in a public
 * static field. getSignMd5Str reads the package's signatures through PackageManager, hashes
 * signatures[0] with encryptionMD5, and returns the cached string on later calls.
 */
package com.kr.android.base.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {
    public static String sSignMd5 = "";

    public static String getSignMd5Str(Context context) {
        // Only a non-empty result short-circuits, so after a failure the lookup is retried on the
        // next call.
        if(!TextUtils.isEmpty(sSignMd5)) return sSignMd5;
        try {
            /*
            获取包管理器
             */
            PackageManager pm = context.getPackageManager();

            /*
              获取当前包名
             */
            String packageName = context.getPackageName();

            /*
              获得包的所有内容信息类
             */
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);

            /*
              签名信息
             */
            Signature[] signatures = packageInfo.signatures;
            Signature sign = signatures[0];

            sSignMd5 = encryptionMD5(sign.toByteArray());

            return sSignMd5;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing package or an empty signature array, returns an
            // empty string without caching.
            return "";
        }
    }

    private static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        StringBuilder md5StrBuff = new StringBuilder();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte is masked to 0–255 and left-padded to two hex digits, e.g. 0x0A gives
                // "a", written as "0a", so the 16-byte digest becomes 32 characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return  md5StrBuff.toString();
    }

}
