/*
 * Holds a topic's id and name and turns them into one share string.
 */
package com.eltetix.share;

/**
 * 话题内容bean类
 */
public class KuroTopicBean {

    private final String topicId;
    private final String topicName;

    public KuroTopicBean(String topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    /**
     * For example, id "12" and name "news" give "12,news", and a null part appears as "null".
     */
    public String toShareStr() {
        return topicId + "," + topicName;
    }
}
