package com.kr.android.channel.kuro.third.login.model;

/**
 * TapTap access token as the SDK keeps it after a TapTap login (a MAC token: key id, token,
 * MAC key and algorithm). Plain bean so that it can be saved and read back as JSON.
 */
public class KrTapAccessToken {
    public String kid;
    public String accessToken;
    public String tokenType;
    public String macKey;
    public String macAlgorithm;

    @Override
    public String toString() {
        // accessToken and macKey are left out so that logging the token does not print its
        // secrets.
        return "KrTapAccessToken{kid='" + kid + "', tokenType='" + tokenType + "'}";
    }
}
