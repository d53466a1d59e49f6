/*
 * Holds an order result in private fields behind plain getters and setters. Every field is a
 * wrapper type or a string, so each getter returns null until its setter runs.
 */
package com.kr.android.channel.kuro.model.pay;

public class AliPayOrderBean {

    /**
     * codes and error_code are separate nullable Integers; unboxing either one while it is null
     * throws NullPointerException.
     */
    private Integer codes;
    /**
     * orderAmount is an Integer, so comparing two amounts with == compares references outside the
     * small cached range. Use equals, or unbox after a null check.
     */
    private Integer orderAmount;
    private String platformOrderNum;
    private String error_description;
    private String aliC;
    private Integer error_code;
    /**
     * platformOrderNum and cmgeOrderNum are stored independently, so setting one leaves the other
     * unchanged.
     */
    private String cmgeOrderNum;
    private String urlGuard;

    public Integer getCodes() {
        return codes;
    }

    public void setCodes(Integer codes) {
        this.codes = codes;
    }

    public Integer getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Integer orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPlatformOrderNum() {
        return platformOrderNum;
    }

    public void setPlatformOrderNum(String platformOrderNum) {
        this.platformOrderNum = platformOrderNum;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getAliC() {
        return aliC;
    }

    public void setAliC(String aliC) {
        this.aliC = aliC;
    }

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public String getCmgeOrderNum() {
        return cmgeOrderNum;
    }

    public void setCmgeOrderNum(String cmgeOrderNum) {
        this.cmgeOrderNum = cmgeOrderNum;
    }

    public String getUrlGuard() {
        return urlGuard;
    }

    public void setUrlGuard(String urlGuard) {
        this.urlGuard = urlGuard;
    }
}
