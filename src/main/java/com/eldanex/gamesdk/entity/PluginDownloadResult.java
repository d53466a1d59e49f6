/*
 * Carries what a plugin download produced for the update action report: the plugin's name, a
 * message, the update entry involved and how many retries were made. Plain getters and setters
 * with no checks.
 */
package com.eldanex.gamesdk.entity;

/**
 * Outcome of fetching a plugin file or task list, for the update action report.
 */
public class PluginDownloadResult {
    private String pluginName;
    private String message;
    /**
     * The setter stores the reference it is given, so the caller and this object share the same
     * WLUpdateBase.
     */
    private WLUpdateBase updateBase;
    /**
     * An int field, so it reads 0 until setRetryDownloadCount is called; no range is enforced.
     */
    private int retryDownloadCount;

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WLUpdateBase getUpdateBase() {
        return updateBase;
    }

    public void setUpdateBase(WLUpdateBase updateBase) {
        this.updateBase = updateBase;
    }

    public int getRetryDownloadCount() {
        return retryDownloadCount;
    }

    public void setRetryDownloadCount(int retryDownloadCount) {
        this.retryDownloadCount = retryDownloadCount;
    }
}
