/*
 * Static helpers that build JSON extras and send named tracking events through KRTracker for slide
 * captcha, phone binding, SDK errors and the payment steps. Most payment events read the current
 * CP order from KRManager and share one block of fields: order id, product id and name, the price
 * as both a string and a raw value, and the currency type mapped by CoreTrackerHelper. Pay types
 * become report codes through getPayTypeToReport. Several order events fill the channel-side
 * fields with fixed values ("", 0, "CNY"). In most helpers a failure while building extras still
 * sends the event with whatever fields were added; in the three check-payment helpers the track
 * call sits inside the try, so a failure there only logs.
 */
package com.kr.android.channel.kuro.track;

import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.model.pay.ProductList;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerHelper {
    private static final String TAG = "TrackerHelper";

    private TrackerHelper() {
    }

    /**
     * bind_type values that bindPhoneSucc reports; the incoming bindType is remapped onto them
     * rather than passed through.
     */
    public static final int BIND_TYPE_BIND_PHONE_NEW_ACCOUNT = 1;
    public static final int BIND_TYPE_BIND_PHONE_OLD_ACCOUNT = 2;
    /**
     * bind_type reported when the incoming bindType is neither 0 nor 1.
     */
    public static final int UNKNOWN = -1;

    /**
     * Key under which the payment-show, check-success and method-click events store the list of
     * offered pay channels.
     */
    public static final String KEY_PAY_LIST = "pay_list";

    public static void slidecaptcha_show(int scene) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("scene", scene);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        // Sent even if the put failed, in which case extras is empty.
        KRTracker.getInstance().track("slidecaptcha_show", extras);
    }

    public static void slidecaptcha_pass(int scene) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("scene", scene);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRTracker.getInstance().track("slidecaptcha_pass", extras);

    }

    public static void slidecaptcha_show_fail(String code, String msg) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("code", code);
            extras.put("msg", msg);
        } catch (JSONException e) {
            KRLogger.getInstance ().e(e);
        }
        KRTracker.getInstance().track("slidecaptcha_showfail", extras);
    }

    /**
     * Combines the current CP order with the SDK order number, the order type and the pay type
     * given by the caller.
     */
    public static void create_order_succ(String sdkOrder, String orderType, String payType) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            // 游戏显示价格
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            // cp传的币种
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            // A pay type with no entry in the map is reported as "".
            extras.put("pay_type", getPayTypeToReport(payType));
            //sdk下单时创建的订单号
            extras.put("sdk_order", sdkOrder);
            //上报空串即可（渠道侧会对账）
            //用户下单的商品描述，统一为“产品名+数量”
            extras.put("sdk_product_name", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount_num", 0);
            // 最终扣客户的币种
            extras.put("sdk_currencytype", "CNY");
            // 商店货币，上报空串即可（客户端建议不作处理，默认透传渠道的）
            extras.put("sdk_storecurrency", "");
            // 商店地区，上报空串即可（客户端建议不作处理，默认透传渠道的）
            extras.put("sdk_storearea", "");
            // order_type is passed through exactly as the caller supplies it.
            extras.put("order_type", orderType);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }

        KRTracker.getInstance().track("create_order_succ", extras);

    }

    /**
     * Carries the same order block and pay type as create_order_succ, plus code and msg, but has
     * no SDK order, amounts, currency or order type.
     */
    public static void create_order_fail(String payType, String code, String msg) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            // 游戏显示价格
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            // cp传的币种
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put("pay_type", getPayTypeToReport(payType));
            extras.put("sdk_storecurrency", "");
            extras.put("sdk_storearea", "");
            extras.put("code", code);
            extras.put("msg", msg);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }

        KRTracker.getInstance().track("create_order_fail", extras);

    }

    public static void bindPhone() {
        KRTracker.getInstance().track("bindphone");
    }

    public static void bindPhoneClick() {
        KRTracker.getInstance().track("bindphone_click");
    }

    /**
     * Remaps the caller's flag: 0 reports 2 (old account), 1 reports 1 (new account), and any
     * other value, for example 5, reports -1.
     */
    public static void bindPhoneSucc(int bindType) {
        JSONObject extras = new JSONObject();
        int tempBindType = UNKNOWN;
        if (bindType == 0) {
            tempBindType = BIND_TYPE_BIND_PHONE_OLD_ACCOUNT;
        } else if (bindType == 1) {
            tempBindType = BIND_TYPE_BIND_PHONE_NEW_ACCOUNT;
        }
        try {
            extras.put("bind_type", tempBindType);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }

        // The success event is named bindphone_click_succ, which pairs it with the bindphone_click
        // event.
        KRTracker.getInstance().track("bindphone_click_succ", extras);
    }

    public static void bindPhoneFail(String code, String msg) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("code", code);
            extras.put("msg", msg);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }

        KRTracker.getInstance().track("bindphone_click_fail", extras);
    }

    /**
     * Generic error event that carries only the code and message passed in, with no order data.
     */
    public static void reportSdkError(String code, String msg) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("code", code);
            extras.put("msg", msg);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }

        KRTracker.getInstance().track("sdk_error", extras);
    }

    /**
     * 展示支付界面上报
     */
    public static void reportPaymentShow(List<Integer> payList) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            // Stores the channel list under pay_list alongside the order fields.
            extras.put(KEY_PAY_LIST, payList);
        } catch (Exception ignored) {
        }
        // Tracked even when building extras threw, so the event may carry only the fields added
        // before the failure.
        KRTracker.getInstance().track("payment_show", extras);
    }

    /**
     * 调起渠道或三方支付时，上报
     */
    public static void reportCreateOrder(String payType) {
        // Same fields as create_order_fail without code and msg; sent as create_order when a
        // channel or third-party payment is started.
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put("pay_type", getPayTypeToReport(payType));
            extras.put("sdk_storecurrency", "");
            extras.put("sdk_storearea", "");
        } catch (Exception ignored) {
        }
        KRTracker.getInstance().track("create_order", extras);
    }

    /**
     * 查询支付结果成功时，上报打点
     */
    public static void reportCheckPaymentSucc(List<Integer> payList) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        try {
            JSONObject extras = new JSONObject();
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put(KEY_PAY_LIST, payList);
            // The track call sits inside the try, so if building extras throws, no
            // check_payment_succ event is sent and only the error message is logged.
            KRTracker.getInstance().track("check_payment_succ", extras);
        } catch (Exception e) {
            CpLogger.e(TAG, "reportCheckPaymentSucc error: " + e.getMessage());
        }
    }

    /**
     * 查询支付结果失败时，上报打点
     */
    public static void reportCheckPaymentFail(String code, String msg) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        try {
            JSONObject extras = new JSONObject();
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put("code", code);
            extras.put("msg", msg);
            // As in the success case, a failure while building extras means no event, only a
            // CpLogger line.
            KRTracker.getInstance().track("check_payment_fail", extras);
        } catch (Exception e) {
            CpLogger.e(TAG, "reportCheckPaymentFail error: " + e.getMessage());
        }
    }

    /**
     * 查询支付结果时，上报打点
     */
    public static void reportCheckPayment() {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        try {
            JSONObject extras = new JSONObject();
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            // Carries only the shared order block, with no pay type or result fields.
            KRTracker.getInstance().track("check_payment", extras);
        } catch (Exception e) {
            CpLogger.e(TAG, "reportCheckPayment error: " + e.getMessage());
        }
    }

    /**
     * 支付方式点击后，点击哪种支付方式
     */
    public static void reportPayMethodClick(ProductList.Product pro, List<Integer> payList) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            // A product type of "90" reports order_type "3" and any other type reports "1"; a null
            // pro.type throws here, so pay_list and pay_type are left out but the event is still
            // sent.
            extras.put("order_type", pro.type.equals("90") ? "3" : "1");
            extras.put(KEY_PAY_LIST, payList);   //支付通道列表  重点
            // The clicked channel comes from the same pro.type, translated through the pay-type
            // map.
            extras.put("pay_type", getPayTypeToReport(pro.type));//点击的支付通道
        } catch (Exception ignored) {
        }
        KRTracker.getInstance().track("pay_method_click", extras);
    }


    /**
     * 扫码支付收银台展示上报
     */
    public static void reportQrcodePayCounterShow(String type, String sdkOrder, String orderType) {
        // Same fields as create_order_succ except that channel_orderid is sent as "" and the store
        // currency and area fields are absent; tracked as pcscanpay_show.
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            // CP传入的订单号
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            // 游戏显示价格
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            // cp传的币种
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put("pay_type", getPayTypeToReport(type));
            extras.put("sdk_order", sdkOrder);
            //上报空串即可（渠道侧会对账）
            //用户下单的商品描述，统一为“产品名+数量”
            extras.put("sdk_product_name", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount_num", 0);
            // 最终扣客户的币种
            extras.put("sdk_currencytype", "CNY");
            //渠道端的订单号
            extras.put("channel_orderid", "");
            extras.put("order_type", orderType);
        } catch (Exception ignored) {
        }
        KRTracker.getInstance().track("pcscanpay_show", extras);
    }

    /**
     * 调起三方支付时上报
     */
    public static void reportPayThird(String type, String sdkOrder, String orderType) {
        // Builds exactly the same extras as the QR cashier report, under the event name pay_third.
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject extras = new JSONObject();
        try {
            // CP传入的订单号
            extras.put("game_order", orderInfo.getCpOrderId());
            extras.put("product_id", orderInfo.getProduct_id());
            extras.put("product_name", orderInfo.getGoodsName());
            // 游戏显示价格
            extras.put("game_amount", orderInfo.getPrice() + "");
            extras.put("game_amount_num", orderInfo.getPrice());
            // cp传的币种
            extras.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            extras.put("pay_type", getPayTypeToReport(type));
            extras.put("sdk_order", sdkOrder);
            //上报空串即可（渠道侧会对账）
            //用户下单的商品描述，统一为“产品名+数量”
            extras.put("sdk_product_name", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount", "");
            //用户要支付的金额（扣量前的金额），上报空串即可（渠道侧会对账）
            extras.put("sdk_amount_num", 0);
            // 最终扣客户的币种
            extras.put("sdk_currencytype", "CNY");
            //渠道端的订单号
            extras.put("channel_orderid", "");
            extras.put("order_type", orderType);
        } catch (Exception ignored) {
        }
        KRTracker.getInstance().track("pay_third", extras);
    }


    //******************************支付类型转换******************************
    public static String getPayTypeToReport(String supportPay) {
        // A type with no entry in Constants.PAY_TYPE_MAP comes back as "" instead of null, so
        // callers always put a string under pay_type.
        String ret = Constants.PAY_TYPE_MAP.get(supportPay);
        return ret == null ? "" : ret;
    }
}
