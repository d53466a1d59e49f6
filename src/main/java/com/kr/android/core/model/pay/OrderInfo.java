/*
 * A plain mutable bean the game fills before paying, with no validation here, so any field stays
 * null or 0 until set. PluginManager builds one with only cpOrderId, currency and price to report
 * a successful payment to extension plugins. Plugins therefore cannot rely on the other fields
 * being present.
 */
package com.kr.android.core.model.pay;

import com.kr.android.core.model.user.RoleInfo;

/**
 * The game's (CP's) order handed to the SDK cashier: what is bought, for how much, where the
 * server delivers it, and the role that pays.
 */
public class OrderInfo {

    private String cpOrderId;
    private String product_id;
    /**
     * 商品价格（元）
     */
    private double price;
    private String goodsName;
    private String goodsDesc;
    /**
     * 透传参数，原样回给游戏服务端
     */
    private String extraParams;
    /**
     * 游戏服务端发货回调地址
     */
    private String callbackUrl;
    private String currency;
    /**
     * The setter stores the reference, so later changes to that RoleInfo object show through this
     * order.
     */
    private RoleInfo roleInfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * Writes the product_id field, which is read back through getProduct_id.
     */
    public void setProductId(String productId) {
        this.product_id = productId;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Price in yuan as a double; for example, PluginManager parses the pay event's amount "6.0"
     * into 6.0 here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The amount paid is the order price.
     */
    public double getAmount() {
        // Reads the same field as getPrice, so after setPrice(30.0) this returns 30.0; no separate
        // amount is stored.
        return price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
