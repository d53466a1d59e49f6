package com.kr.android.core.feature.share.platform.data;

/**
 * What ShareSdkShare sends: the KR platform code (2 QQ, 3 QZone, 4 WeChat, 5 Moments, 7 Weibo),
 * title, text and an optional image (a null image makes a text share).
 */
public class ShareSdkShareData {
    /**
     * This is 0 until set, which is none of the listed platform codes.
     */
    private int platformKr;
    private String title;
    private String text;
    /**
     * Stored by reference and not copied. A null value here selects a text share.
     */
    private byte[] image;

    public int getPlatformKr() {
        return platformKr;
    }

    public void setPlatformKr(int platformKr) {
        this.platformKr = platformKr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
