/*
 * Holds order and role data parsed from JSON into two nested structures, and converts them into
 * the SDK's OrderInfo and RoleInfo. All source values are strings; the getters parse the numeric
 * ones. Both getters read the nested objects directly, so a missing OrderInfo or RoleInfo section
 * throws NullPointerException.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;

// sdk支付参数
public class SdkPayParam {

    /**
     * Field names act as the JSON keys, so product_id must keep its underscore to match the
     * incoming data.
     */
    private static class TsOrderInfo{
        String cpOrderId;                   // cp order
        String product_id;                  // product
        String price;                       // 商品价格
        String goodsName;                   // 商品名称
        String goodsDesc;                   // 商品描述
        String extraParams;                 // 额外参数，透传
        String callbackUrl;                 // cp callback
        String currency;                    // 币种
    }

    /**
     * The two balance fields hold numbers as strings and are converted by getRoleInfo.
     */
    private static class TsRoleInfo{
        String roleId;                  // 角色id
        String roleName;                // 角色名称
        String serverId;                // 区服id
        String serverName;              // 区服名称
        String roleLevel;               // 角色等级
        String vipLevel;                // vip等级
        String partyName;               // 工会
        String setBalanceLevelOne;      // 钻石余额
        String setBalanceLevelTwo;      // 其他余额
    }

    //以下结构不允许修改，通过json和java进行转换
    TsOrderInfo OrderInfo;
    /**
     * The field names equal the imported SDK type names, so the getters qualify them with
     * SdkPayParam.this to reference the fields explicitly.
     */
    TsRoleInfo RoleInfo;

    public OrderInfo getOrderInfo(){
	    OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderId(SdkPayParam.this.OrderInfo.cpOrderId);
        orderInfo.setProductId(SdkPayParam.this.OrderInfo.product_id);
        // Double.parseDouble turns "9.99" into 9.99; a null price throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        orderInfo.setPrice(Double.parseDouble(SdkPayParam.this.OrderInfo.price));
        orderInfo.setGoodsName(SdkPayParam.this.OrderInfo.goodsName);
        orderInfo.setGoodsDesc(SdkPayParam.this.OrderInfo.goodsDesc);
        orderInfo.setExtraParams(SdkPayParam.this.OrderInfo.extraParams);
        orderInfo.setCallbackUrl(SdkPayParam.this.OrderInfo.callbackUrl);
        orderInfo.setCurrency(SdkPayParam.this.OrderInfo.currency);
	    return orderInfo;
    }

    public RoleInfo getRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(SdkPayParam.this.RoleInfo.roleId);
        roleInfo.setRoleName(SdkPayParam.this.RoleInfo.roleName);
        roleInfo.setServerId(SdkPayParam.this.RoleInfo.serverId);
        roleInfo.setServerName(SdkPayParam.this.RoleInfo.serverName);
        roleInfo.setRoleLevel(SdkPayParam.this.RoleInfo.roleLevel);
        roleInfo.setVipLevel(SdkPayParam.this.RoleInfo.vipLevel);
        roleInfo.setPartyName(SdkPayParam.this.RoleInfo.partyName);
        // Long.parseLong accepts only whole numbers, so "100" gives 100 while "1.5", an empty
        // string or null throws.
        roleInfo.setBalanceLevelOne(Long.parseLong(SdkPayParam.this.RoleInfo.setBalanceLevelOne));
        roleInfo.setBalanceLevelTwo(Long.parseLong(SdkPayParam.this.RoleInfo.setBalanceLevelTwo));
        return roleInfo;
    }
}
