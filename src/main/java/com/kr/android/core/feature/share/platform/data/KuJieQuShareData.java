/*
 * Mutable holder that KuJieQuShare reads; the setters keep values unchecked and by reference, so
 * the share itself decides what counts as missing.
 */
package com.kr.android.core.feature.share.platform.data;

import com.kr.android.core.model.share.ThirdShareParams;

/**
 * What KuJieQuShare sends: the configured 库街区 params, the image and the topic to post under.
 */
public class KuJieQuShareData {
    private ThirdShareParams.Kujiequ params;
    /**
     * Must be non-null, or KuJieQuShare reports an error and builds no packet.
     */
    private byte[] image;
    /**
     * A null or empty id means no topic is added, and topicName is then not read.
     */
    private String topicId;
    private String topicName;

    public ThirdShareParams.Kujiequ getParams() {
        return params;
    }

    public void setParams(ThirdShareParams.Kujiequ params) {
        this.params = params;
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

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
