/*
 * Holds one area name with its network ping as final fields, set only by the constructor.
 */
package com.volcengine.cloudcore.common.mode;

/**
 * 获取区域信息中的 网络延迟信息
 */
public class AreaSpeedInfoData {

    /**
     * 区域
     */
    public final String area;

    /**
     * 网络延迟
     */
    public final int ping;

    @Override
    public String toString() {
        // A null area prints as 'null' inside the quotes.
        return "AreaSpeedInfoData{" +
                "area='" + area + '\'' +
                ", ping=" + ping +
                '}';
    }

    public AreaSpeedInfoData(String area, int ping) {
        this.area = area;
        this.ping = ping;
    }
}
