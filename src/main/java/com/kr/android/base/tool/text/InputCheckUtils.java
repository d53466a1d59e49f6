package com.kr.android.base.tool.text;

import android.util.Pair;

import java.util.regex.Pattern;

/**
 * Checks of user input. Each check returns (valid, message), the message saying what is wrong
 * and empty when valid.
 */
public class InputCheckUtils {
    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Account name: 6 to 10 letters or digits. */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9]{6,10}$");
    /** Resident identity card: 18 characters, the last a digit or X; or the old 15 digits. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    /**
     * Bounds are inclusive and count UTF-16 chars; which characters are used is not checked.
     */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    public static Pair<Boolean, String> validPhone(String phone) {
        // Null fails the same way as a mismatch.
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return new Pair<>(false, "请输入正确的手机号");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validUserName_Login(String userName) {
        // Only ASCII letters and digits match.
        if (userName == null || !USER_NAME.matcher(userName).matches()) {
            return new Pair<>(false, "账号支持6-10位数字、字母");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validPassWord(String password) {
        if (password == null || password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            return new Pair<>(false, "密码支持6-16位字符");
        }
        return new Pair<>(true, "");
    }

    public static Pair<Boolean, String> validId(String idCard) {
        // Only the format is checked, not the final check character.
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return new Pair<>(false, "请输入正确的身份证号");
        }
        return new Pair<>(true, "");
    }
}
