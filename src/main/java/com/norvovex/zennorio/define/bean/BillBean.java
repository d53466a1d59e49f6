/*
 * A mutable holder for one billing control record, with plain getters and setters and no checks.
 * payType takes Constant.PayType codes, and operator records whether the change adds or subtracts.
 * operateTime is an int, while operateTimeStamp is a long. Every field is zero or null until it is
 * set.
 */
package com.norvovex.zennorio.define.bean;

/**
 * 计费控制参数
 */
public class BillBean {
    /**
     * 计费原因
     */
    private int reason;
    /**
     * 计费方式
     *
     * @see com.norvovex.zennorio.define.Constant.PayType
     */
    private int payType;
    /**
     * 操作时间
     */
    private int operateTime;
    /**
     * 操作增减
     */
    private int operator;
    /**
     * 操作发生时间戳
     */
    private long operateTimeStamp;

    /**
     * Free-text companion to the reason code; null until set.
     */
    private String reasonMsg;

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(int operateTime) {
        this.operateTime = operateTime;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public long getOperateTimeStamp() {
        return operateTimeStamp;
    }

    public void setOperateTimeStamp(long operateTimeStamp) {
        this.operateTimeStamp = operateTimeStamp;
    }

    public String getReasonMsg() {
        return reasonMsg;
    }

    public void setReasonMsg(String reasonMsg) {
        this.reasonMsg = reasonMsg;
    }
}
