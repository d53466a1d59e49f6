/*
 * Describes a patch-file update for a plugin: the shared WLUpdateBase fields plus the patch file's
 * path, MD5 and byte size. cloneOne produces a separate instance.
 */
package com.eldanex.gamesdk.entity;

/**
 * 插件升级实体信息
 */
public class WLPatchPluginUpdate extends WLUpdateBase {

    private String patchPath;//patch的文件路径地址
    private String patchMD5;//patch的MD5
    private int patchFileSize;//patch的大小,bytes


    public WLPatchPluginUpdate() {
    }

    /**
     * Builds a new instance through the setters and copies plugin name, update type, version code
     * and name, note, force flag and the three patch fields. The strings are shared as immutable
     * references.
     */
    public WLPatchPluginUpdate cloneOne() {
        WLPatchPluginUpdate copy = new WLPatchPluginUpdate();
        copy.setPluginName(pluginName);
        copy.setUpdateType(updateType);
        copy.setVersionCode(versionCode);
        copy.setUpdateNote(updateNote);
        copy.setForceUpdate(isForceUpdate);
        copy.setVersionName(versionName);
        copy.setPatchPath(patchPath);
        copy.setPatchMD5(patchMD5);
        copy.setPatchFileSize(patchFileSize);
        return copy;
    }

    public int getPatchFileSize() {
        return patchFileSize;
    }

    /**
     * A null MD5 or path reads back as an empty string.
     */
    public String getPatchMD5() {
        return patchMD5 == null ? "" : patchMD5;
    }

    public String getPatchPath() {
        return patchPath == null ? "" : patchPath;
    }

    public void setPatchFileSize(int patchFileSize) {
        this.patchFileSize = patchFileSize;
    }

    public void setPatchMD5(String patchMD5) {
        this.patchMD5 = patchMD5;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }
}
