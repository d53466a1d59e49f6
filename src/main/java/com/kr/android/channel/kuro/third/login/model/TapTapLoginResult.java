/*
 * Holds a single KrTapAccessToken with a getter and setter; the field starts null.
 */
package com.kr.android.channel.kuro.third.login.model;

public class TapTapLoginResult {
    private KrTapAccessToken mAccessToken;

    public KrTapAccessToken getKrTapAccessToken() {
        return this.mAccessToken;
    }

    public void setKrTapAccessToken(KrTapAccessToken krTapAccessToken) {
        this.mAccessToken = krTapAccessToken;
    }

    /**
     * Embeds the token's own string form, or "null" when unset.
     */
    public String toString() {
        return "TapTapLoginResult" + "{mAccessToken=" + this.mAccessToken + '}';
    }
}
