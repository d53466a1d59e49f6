package com.eldanex.bridge;

/**
 * 插件信息
 */

public interface WLCGPluginInfo {
    // 插件名称
    String getPluginName();

    // 插件的版本名称
    String getPluginVersion();

    // 插件的版本号
    int getPluginVersionCode();

    //插件配套基础包版本号
    int getPluginBaseVersionCode();

    //获取基础包的加载路径
    String getBasePluginLocalPath();

    //设置基础包的加载路径
    void setBasePluginLocalPath(String pluginLocalPath);

}
