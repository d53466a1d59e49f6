/*
 * Data for a maintenance notice window: title, body text, and start and end times in milliseconds.
 */
package com.norvovex.zennorio.define.bean;

public class MaintainConfig {
    //窗口标题
    public String title;
    //维护窗口内容描述
    public String content;
    //维护窗口启动时间
    public long startTimeMs;
    //窗口关闭时间
    public long endTimeMs;
}
