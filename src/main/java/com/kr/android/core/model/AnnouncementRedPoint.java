package com.kr.android.core.model;

/**
 * Red-dot state of one announcement, stored locally per server: red until the user has seen it.
 */
public class AnnouncementRedPoint {

    /**
     * Ties the dot state to one announcement.
     */
    private String id;
    private boolean red;

    /**
     * For JSON parsing of the stored list.
     */
    public AnnouncementRedPoint() {
    }

    /**
     * red stays true until setRed(false) marks the announcement as seen.
     */
    public AnnouncementRedPoint(String id, boolean red) {
        this.id = id;
        this.red = red;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
