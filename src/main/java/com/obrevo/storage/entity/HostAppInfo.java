/*
 * Plain data holder with one getter and one setter for each field and no checks. Any field may
 * stay null or zero until it is set. toString prints every field, with string values in single
 * quotes, so a null shows as 'null'.
 */
package com.obrevo.storage.entity;

/**
 * The host app as the plugin host sees it: package, version, processes and where the plugin may
 * be initialised (pluginInitType 0: main process, 1: the designated process).
 */
public class HostAppInfo {
    private String packageName;
    /**
     * A long, so version codes beyond int range are kept whole.
     */
    private long versionCode;
    private String versionName;
    private String applicationClassName;
    private String providerName;
    /**
     * Defaults to 0 until it is set.
     */
    private int pluginInitType;
    private String appMainProcessName;
    /**
     * A name of a process, kept apart from appMainProcessName.
     */
    private String designateInitProcessName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApplicationClassName() {
        return applicationClassName;
    }

    public void setApplicationClassName(String applicationClassName) {
        this.applicationClassName = applicationClassName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public int getPluginInitType() {
        return pluginInitType;
    }

    public void setPluginInitType(int pluginInitType) {
        this.pluginInitType = pluginInitType;
    }

    public String getAppMainProcessName() {
        return appMainProcessName;
    }

    public void setAppMainProcessName(String appMainProcessName) {
        this.appMainProcessName = appMainProcessName;
    }

    public String getDesignateInitProcessName() {
        return designateInitProcessName;
    }

    public void setDesignateInitProcessName(String designateInitProcessName) {
        this.designateInitProcessName = designateInitProcessName;
    }

    @Override
    public String toString() {
        // Field order here follows the declarations, and the numeric fields are printed without
        // quotes.
        return "HostAppInfo{packageName='" + packageName + '\''
                + ", versionCode=" + versionCode
                + ", versionName='" + versionName + '\''
                + ", applicationClassName='" + applicationClassName + '\''
                + ", providerName='" + providerName + '\''
                + ", pluginInitType=" + pluginInitType
                + ", appMainProcessName='" + appMainProcessName + '\''
                + ", designateInitProcessName='" + designateInitProcessName + '\'' + '}';
    }
}
