/*
 * Start-up config parsed by Constant.init from cloud_game_config.json: CDN base URLs, crash-report
 * settings, and the platform section passed on to PlatformDataSource. appChannelId and fontPath
 * default to empty strings.
 */
package com.norvovex.zennorio.define.bean;

import com.norvovex.zennorio.dataSource.PlatformDataSource;

/**
 * 云游戏配置
 */
public class ZennoRioConfig {
    /** CDN地址 */
    public String cdnConfig[];

    /** AppChannelId */
    public String appChannelId = "";

    /** NoticeType */
    public String noticeType;

    /** FontPath */
    public String fontPath = "";

    /** CrashSightUrl */
    public String crashSightUrl;

    /** CrashAppId */
    public String  crashAppId;

    public PlatformDataSource.PlatformConfig platformConfig;

    public PlatformDataSource.PlatformItemConfig gt;

}
