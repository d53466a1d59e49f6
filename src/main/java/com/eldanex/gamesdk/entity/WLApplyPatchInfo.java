/*
 * Records one patch application for reporting: the patch path, three MD5 digests, the time taken
 * and a message. Each field has a plain getter and setter with no validation. Unset strings read
 * null and applyTime reads 0.
 */
package com.eldanex.gamesdk.entity;

/**
 * What applying one patch involved: files, digests, time taken and outcome text.
 */
public class WLApplyPatchInfo {
    private String patchPath;
    private String patchMD5;
    /**
     * The digests before and after applying are kept next to patchMD5, so a report can show all
     * three together.
     */
    private String oldPluginMD5;
    private String newPluginMD5;
    /**
     * A long that defaults to 0; its unit is whatever the caller passes to setApplyTime.
     */
    private long applyTime;
    private String message;

    public String getPatchPath() {
        return patchPath;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public String getPatchMD5() {
        return patchMD5;
    }

    public void setPatchMD5(String patchMD5) {
        this.patchMD5 = patchMD5;
    }

    public String getOldPluginMD5() {
        return oldPluginMD5;
    }

    public void setOldPluginMD5(String oldPluginMD5) {
        this.oldPluginMD5 = oldPluginMD5;
    }

    public String getNewPluginMD5() {
        return newPluginMD5;
    }

    public void setNewPluginMD5(String newPluginMD5) {
        this.newPluginMD5 = newPluginMD5;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
