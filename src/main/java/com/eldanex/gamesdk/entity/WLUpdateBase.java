/*
 * Holds the update fields shared by the plugin and patch update classes, which read them directly
 * as protected fields in their cloneOne methods. The update type constants name the values 0, 2
 * and 3. Each String getter turns null into an empty string.
 */
package com.eldanex.gamesdk.entity;

public class WLUpdateBase {

    public final static int UPDATE_TYPE_NEED_UPDATE = 0;//正常升级
    public final static int UPDATE_TYPE_RESET = 2;//复位行为
    public final static int UPDATE_TYPE_ROLLBACK_2VERSION = 3;//回滚到指定版本号

    protected String tenantKey;//租户标识
    /**
     * Reads 0 until set, which equals UPDATE_TYPE_NEED_UPDATE.
     */
    protected int updateType;//升级类型
    /**
     * Stored as a long, unlike the int version fields in WLPluginInstallResult and
     * PluginVersionBean.
     */
    protected long versionCode;//版本号
    protected String versionName;//版本名
    protected String pluginName;//插件名
    protected String updateNote;//更新日志
    /**
     * Read through isForceUpdate() and written through setForceUpdate; the field has the same name
     * as the getter.
     */
    protected boolean isForceUpdate = false;//是否强制升级

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public String getPluginName() {
        return pluginName == null ? "": pluginName;
    }

    public String getTenantKey() {
        return tenantKey == null ? "": tenantKey;
    }

    public String getUpdateNote() {
        return updateNote == null ? "" : updateNote;
    }

    public int getUpdateType() {
        return updateType;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public void setUpdateNote(String updateNote) {
        this.updateNote = updateNote;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
