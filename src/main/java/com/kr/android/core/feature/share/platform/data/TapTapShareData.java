/*
 * Mutable holder for a TapTapShare; the setters store values without checks, every field is null
 * until it is set, and the image array is kept by reference.
 */
package com.kr.android.core.feature.share.platform.data;

/**
 * What TapTapShare sends: the configured app id and group label plus title, text and image.
 */
public class TapTapShareData {
    /**
     * The configured ids are kept as strings; nothing in this holder parses or validates them.
     */
    private String appId;
    private String groupLabelId;
    private String title;
    private String text;
    private byte[] image;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGroupLabelId() {
        return groupLabelId;
    }

    public void setGroupLabelId(String groupLabelId) {
        this.groupLabelId = groupLabelId;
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
