package com.kr.android.core.model.announcement;

import java.util.List;

/**
 * Announcement entry file from the CDN: where the announcement content lists are
 * (contentUrl) and where the announcement page is (h5AppUrl), each with fallbacks in order.
 */
public class AnnouncementInitResult {

    /**
     * No default: null when the entry file lacks the key, unlike the content lists.
     */
    private List<String> contentUrl;
    private List<String> h5AppUrl;

    public List<String> getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(List<String> contentUrl) {
        this.contentUrl = contentUrl;
    }

    public List<String> getH5AppUrl() {
        return h5AppUrl;
    }

    public void setH5AppUrl(List<String> h5AppUrl) {
        this.h5AppUrl = h5AppUrl;
    }
}
