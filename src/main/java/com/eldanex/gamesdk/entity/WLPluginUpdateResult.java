package com.eldanex.gamesdk.entity;

/**
 * Result of a plugin update or rollback: the result code, the error code and the versions
 * involved.
 */
public class WLPluginUpdateResult {

    public String pluginName;//插件
    public int updateResultCode;//升级结果码
    public int errorCode;//错误代码
    public String extraMsg;//额外的错误信息
    public String fromVersionName;
    public String fromVersionCode;
    public String toVersionName;
    public String toVersionCode;

    /**
     * errorCode starts at 0, and extraMsg and the four version fields start null, until the caller
     * sets them.
     */
    public WLPluginUpdateResult(String pluginName, int updateResultCode) {
        this.pluginName = pluginName;
        this.updateResultCode = updateResultCode;
    }

    /**
     * Field-by-field copy.
     */
    public WLPluginUpdateResult cloneOne() {
        // The String fields are immutable, so changing the copy's fields leaves this object
        // unchanged.
        WLPluginUpdateResult copy = new WLPluginUpdateResult(pluginName, updateResultCode);
        copy.errorCode = errorCode;
        copy.extraMsg = extraMsg;
        copy.fromVersionName = fromVersionName;
        copy.fromVersionCode = fromVersionCode;
        copy.toVersionName = toVersionName;
        copy.toVersionCode = toVersionCode;
        return copy;
    }
}
