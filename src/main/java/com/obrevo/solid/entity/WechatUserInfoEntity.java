/*
 * Holds one user's index, nickname, avatar and last-seen time as mutable fields, and derives an
 * identity key from the nickname and avatar. The key is the MD5 digest of "nick:avatar", written
 * as lowercase hex by byteArrayToHexString and byteToHexString. Either setter for those two fields
 * therefore changes the key.
 */
package com.obrevo.solid.entity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WechatUserInfoEntity {
    private int userIndex;
    private String nick;
    private String avatar;
    /**
     * Stays -1 after the no-argument constructor until setLastTime is called.
     */
    private long mLastTime = -1;


    public WechatUserInfoEntity() {
    }

    public WechatUserInfoEntity(int userIndex, String nick, String avatar, long lastTime) {
        this.userIndex = userIndex;
        this.nick = nick;
        this.avatar = avatar;
        mLastTime = lastTime;
    }


    private final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * Adds 256 to a negative byte to bring it into 0–255, then splits it into high and low
     * nibbles. For example, b = -1 gives n = 255, d1 = 15 and d2 = 15, so the result is "ff".
     */
    private String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }


    public String byteArrayToHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buffer.append(byteToHexString(b[i]));
        }
        return buffer.toString();
    }


    /**
     * Any exception is printed and turned into a null return, including the NullPointerException
     * thrown for null data.
     */
    public String encode(String data){
        try{
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return byteArrayToHexString(messageDigest.digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * String concatenation turns a null nick or avatar into the text "null", so a key is still
     * computed.
     */
    public String getKey() {
        return encode(nick + ":" + avatar);
    }

    public long getLastTime() {
        return mLastTime;
    }

    public String getNick() {
        return nick;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLastTime(long lastTime) {
        mLastTime = lastTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    @Override
    public String toString() {
        return "WechatUserInfoEntity{" +
                "userIndex=" + userIndex +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mLastTime=" + mLastTime +
                '}';
    }
}
