/*
 * Mutable holder for a DouYinShare; the setters store values as given without checks, so each
 * field stays null until it is set.
 */
package com.kr.android.core.feature.share.platform.data;

/**
 * What DouYinShare sends: title, text and image.
 */
public class DouYinShareData {
    private String title;
    private String text;
    /**
     * The array is kept by reference, not copied.
     */
    private byte[] image;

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
