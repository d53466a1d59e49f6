/*
 * Mutable holder that the caller fills before a BilibiliShare; the setters store values as given
 * without checks, so each field stays null until it is set.
 */
package com.kr.android.core.feature.share.platform.data;

import com.kr.android.core.model.share.ThirdShareParams;

/**
 * What BilibiliShare sends: the configured bilibili params, text, image and topic id.
 */
public class BilibiliShareData {
    private ThirdShareParams.Bilibili params;
    private String text;
    /**
     * The setter keeps the array by reference, so later changes the caller makes to it show here.
     */
    private byte[] image;
    private String topicId;

    public ThirdShareParams.Bilibili getParams() {
        return params;
    }

    public void setParams(ThirdShareParams.Bilibili params) {
        this.params = params;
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

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
