package com.eldanex.bridge.listener;

/**
 * Progress of downloading the full game while playing in the cloud.
 */
public interface DownloadWithPlayListener {
    /**
     * Every download event arrives through this one method; code tells them apart.
     */
    void onDownloadEvent(int code, String msg);
}
