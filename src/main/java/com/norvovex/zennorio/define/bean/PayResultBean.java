/*
 * A holder for one payment result record, with plain getters and setters for the receipt, goods,
 * pay id, time and message. Amount is stored as text and converted to a number only when read, so
 * a bad value shows up at read time rather than when it is set.
 */
package com.norvovex.zennorio.define.bean;

public class PayResultBean {
    private String UserId;
    private String ReceiptId;
    private String GoodsId;
    private int PayId;
    private String Amount;//价格
    private String CreateTime;
    private String Msg;
    private int Time;
    private int TimeType;

    public String getReceiptId() {
        return ReceiptId;
    }

    public void setReceiptId(String receiptId) {
        ReceiptId = receiptId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int payId) {
        PayId = payId;
    }

    /**
     * Parses the stored text on every call; "6.00" gives 6.0. Double.parseDouble throws
     * NullPointerException for a null Amount and NumberFormatException for non-numeric text.
     */
    public double getAmount() {
        return Double.parseDouble(Amount);
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getTimeType() {
        return TimeType;
    }

    public void setTimeType(int timeType) {
        TimeType = timeType;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
