/*
 * Order data from a trade call: the fields inherited from BaseTradeResult plus one DataBean
 * carrying a wide set of order fields. Every field is public and read or written directly, with no
 * accessors. Reference fields that are never set stay null and numeric ones stay 0, except for
 * balance and attach, which have their own defaults.
 */
package com.kr.android.core.model;

import com.kr.android.core.model.main.BaseTradeResult;

/**
 * 订单信息
 */

public class KROrderInfo extends BaseTradeResult {

    /**
     * Null until assigned, so callers reading order fields must handle a missing data object.
     */
    public DataBean data;

    public static class DataBean {

        public String orderAmount;
        public String appId;
        public String outTradeNo;
        public String callbackUrl;
        public String subject;
        public String body;
        public String accountId;
        public String notifyUrl;
        public String timeExpire;
        public String timeStart;
        public String price;
        public String extension_info;
        /**
         * amount is a double, while orderPrice, goodsPrice, actualPrice and money are ints and
         * several other prices are Strings, so the same sum can appear in different types across
         * fields.
         */
        public double amount;
        public int orderPrice;
        public int payType;

        public String goodsName;
        public String goodsId;
        public int goodsPrice;
        public int number;
        public String role;
        public String gameId;
        public String gameOrderId;
        public String productBody;
        public String uid;
        public String merchantId;
        public String sign;
        public int actualPrice;
        public int money;
        public long createTime;
        public String productId;
        public String productName;
        public String productDesc;
        public String serverId;
        public String serverName;
        public String reserved;
        public String signType;
        public int buyAmount;
        public int buyNum;

        public int game_money;
        public String extuid;
        public String total_fee;
        public String cpOrderId;
        public String callbackInfo;
        public String cpprivateinfo;
        public String order_sign;
        public String out_trade_no;

        public String commodity;
        public String appkey;
        public String cpUserInfo;
        public String exorderno;
        public String cpOrderSign;


        public int goodsCount;
        /**
         * Typed Object so it can hold whatever value type is assigned, numeric or text; readers
         * must check the type before use.
         */
        public Object productPrice;
        public Object productUnit;
        public String ZoneId;
        public String productDes;
        public String productCode;


        /**
         * Defaults to -1, so an order that never receives a balance reports -1 rather than 0.
         */
        public int balance = -1;
        public String ordNum;

        public String mark;
        public String productDetail;
        public String productSubject;
        public String productPerPrice;
        public String isCanChange;
        /**
         * Starts as an empty string, unlike the other String fields here, which start as null.
         */
        public String attach = "";

        public String userInfo;
        public String dataTimestamp;

        public String waresid;
        public String saveValue;

        public String sdkParam;

        public String ysdkExtInfo;

        public String vivoSignature;
        public String developerPayload;
        public String currency;
        public String totalAmount;
        public String totalPrice;
    }
}
