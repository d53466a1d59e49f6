/*
 * Serializable pair of pay channel and package id for the saved favourite recharge choice. Both
 * values are fixed at construction, and there are no setters.
 */
package com.norvovex.zennorio.retrofit.request;

import java.io.Serializable;

/**
 * 选中的充值方式-收藏
 */
public class SettingInfoData implements Serializable {

    private int PayType; // 支付渠道
    private int Way; // 套餐id

    public SettingInfoData(int payType, int way){
        this.PayType = payType;
        this.Way = way;
    }

    public int getPayType() {
        return this.PayType;
    }

    public int getWay() {
        return this.Way;
    }
}
