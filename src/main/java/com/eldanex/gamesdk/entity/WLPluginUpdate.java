/*
 * Describes a full-package plugin update: the shared WLUpdateBase fields plus the plugin file's
 * download path, MD5 and byte size. cloneOne makes a separate copy.
 */
package com.eldanex.gamesdk.entity;

/**
 * 插件升级实体信息
 */
public class WLPluginUpdate extends WLUpdateBase {

    private String pluginPath;//插件的下载路径
    private String pluginMD5;//插件MD5
    private int pluginFileSize;//插件的大小,bytes


    public WLPluginUpdate() {
    }

    /**
     * Copies plugin name, update type, version code and name, note, force flag and the three
     * plugin-file fields into a new instance through its setters.
     */
    public WLPluginUpdate cloneOne() {
        WLPluginUpdate copy = new WLPluginUpdate();
        copy.setPluginName(pluginName);
        copy.setUpdateType(updateType);
        copy.setVersionCode(versionCode);
        copy.setUpdateNote(updateNote);
        copy.setForceUpdate(isForceUpdate);
        copy.setVersionName(versionName);
        copy.setPluginPath(pluginPath);
        copy.setPluginMD5(pluginMD5);
        copy.setPluginFileSize(pluginFileSize);
        return copy;
    }

    public int getPluginFileSize() {
        return pluginFileSize;
    }

    /**
     * A null MD5 or path reads back as an empty string, so a checksum comparison gets "" rather
     * than null.
     */
    public String getPluginMD5() {
        return pluginMD5 == null ? "" : pluginMD5;
    }

    public String getPluginPath() {
        return pluginPath == null ? "" : pluginPath;
    }

    public void setPluginFileSize(int pluginFileSize) {
        this.pluginFileSize = pluginFileSize;
    }

    public void setPluginMD5(String pluginMD5) {
        this.pluginMD5 = pluginMD5;
    }

    public void setPluginPath(String pluginPath) {
        this.pluginPath = pluginPath;
    }
}
