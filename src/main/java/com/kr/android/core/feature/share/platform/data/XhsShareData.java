/*
 * Mutable holder for an XhsShare; the setters store values without checks, fields stay null until
 * set, and the image array is kept by reference rather than copied.
 */
package com.kr.android.core.feature.share.platform.data;

/**
 * What XhsShare sends: the configured 小红书 app key plus title, text and image.
 */
public class XhsShareData {
    /**
     * Stored as given; nothing here checks that it is non-empty.
     */
    private String appKey;
    private String title;
    private String text;
    private byte[] image;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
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
