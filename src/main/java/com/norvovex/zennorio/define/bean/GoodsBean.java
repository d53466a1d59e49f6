package com.norvovex.zennorio.define.bean;

/**
 * One product of Pay/GetProductMenu. category is the shop tab (Constant.ShopTabType), type picks
 * the item look (1 and 2 cloud items, 3 to 6 tagged game items), buyStatus 0 means buyable and
 * any other value shows the lock mask with maskMsg (lockTitle/lockMsg explain it on tap).
 */
public class GoodsBean {
    /**
     * Sent back as payId when purchasing.
     */
    private int payId;
    /**
     * goodsName is null when the response omits it.
     */
    private String goodsName;
    /**
     * Price in yuan.
     */
    private int amount;
    /**
     * Time card length in days.
     */
    private int day;
    /**
     * Play time the item gives, as shown by the pay_price_time text.
     */
    private int duration;
    /**
     * 0, the default, is not among the listed types.
     */
    private int type;
    /**
     * The shop dialog picks a tab by menu list position, not by this field.
     */
    private int category;
    /**
     * A response without buyStatus leaves 0 here, which reads as buyable.
     */
    private int buyStatus;
    private String maskMsg;
    private String lockTitle;
    private String lockMsg;

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Whole yuan only; a price with fractions cannot be held.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getMaskMsg() {
        return maskMsg;
    }

    public void setMaskMsg(String maskMsg) {
        this.maskMsg = maskMsg;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public void setLockTitle(String lockTitle) {
        this.lockTitle = lockTitle;
    }

    public String getLockMsg() {
        return lockMsg;
    }

    public void setLockMsg(String lockMsg) {
        this.lockMsg = lockMsg;
    }
}
