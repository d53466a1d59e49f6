/*
 * Carries the result of installing or updating one named plugin in public, mutable fields;
 * cloneOne makes a separate copy.
 */
package com.eldanex.gamesdk.entity;

/**
 * 安装,升级的返回结果封装
 */
public class WLPluginInstallResult {

    public String pluginName;//插件
    public int installResultCode;//安装结果码
    public int currentVersion;//当前版本
    public int errorCode;//错误代码
    public String extraMsg;//额外的错误信息
    public int installCount;
    /**
     * Only the plugin name is set here; the int fields start at 0 and extraMsg at null.
     */
    public WLPluginInstallResult(String pluginName) {
        this.pluginName = pluginName;
    }


    /**
     * Copies all six fields into a new instance, so a later change to either object leaves the
     * other unchanged.
     */
    public WLPluginInstallResult cloneOne(){
        WLPluginInstallResult updateResult = new WLPluginInstallResult(pluginName);
        updateResult.installResultCode = installResultCode;
        updateResult.currentVersion = currentVersion;
        updateResult.errorCode = errorCode;
        updateResult.extraMsg = extraMsg;
        updateResult.installCount = installCount;
        return updateResult;
    }
}
