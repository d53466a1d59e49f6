/*
 * Numeric codes 0 to 10 for share platforms and a matching set of string names in the same order,
 * from UNKNOWN to TAP_TAP; nothing here converts between the two, so a new platform needs both an
 * int and a string added in step.
 */
package com.kr.android.core.constant;

/**
 * 分享平台常量类
 */
public interface KrSharePlatform {
    int UNKNOWN = 0;
    int KUJIEQU = 1;
    int QQ = 2;
    int Q_ZONE = 3;
    int WE_CHAT = 4;
    int WE_CHAT_MOMENT = 5;
    int BILIBILI = 6;
    int SINA_WEI_BO = 7;
    int DOU_YIN = 8;
    int XHS = 9;
    int TAP_TAP = 10;

    String UNKNOWN_STR = "UNKNOWN";
    String KUJIEQU_STR = "KURO_BBS";
    String QQ_STR = "QQ";
    String QQ_ZONE_STR = "QQ_ZONE";
    String WE_CHAT_STR = "WECHAT";
    String WE_CHAT_MOMENTS_STR = "WECHAT_MOMENTS";
    String BILIBILI_STR = "BILIBILI";
    String SINA_WEI_BO_STR = "WEI_BO";
    String DOU_YIN_STR = "DOU_YIN";
    String XHS_STR = "LITTLE_RED_BOOK";
    String TAP_TAP_STR = "TAP_TAP";

}
