package com.obrevo.utils;

import java.util.Random;

/**
 * 字符串相关工具类
 */
public class WLCGStringUtils {


    /**
     * null and "" are blank string, spaces consist of blank string
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        // Only ASCII spaces are removed; tabs or newlines make the string non-blank.
        str = str.replaceAll(" ", "");
        if ("".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * only null and ""  is blank string
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        // Whitespace counts as content here, unlike isBlank.
        return "".equals(str);
    }

    /**
     * null and "" are blank string, spaces consist of blank string
     * contrast to isBlank method
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * only null and ""  is blank string
     * contrast to isEmpty method
     */
    public static boolean isNotEmpty(String str) {
        if (str == null) {
            return false;
        }
        return !"".equals(str);
    }


    /**
     * Returns a new String with begin and end whitespaces trimmed.<br>
     * null-safe implementation.
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * 取指定长度的随机字母数字字符串
     * @param length
     * @return
     */
    public static String getRandomString(int length) {

        // 62 alphanumeric characters; length 0 or negative gives "".
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // java.util.Random is not cryptographically strong, so results should not be used as
        // secrets.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

}
