/*
 * Builds payment network requests from the current order and role info held by KRManager, then
 * posts them as JSON with the caller's callback. Most order and QR code methods send the same
 * body: order number, optional currency, role and server fields, callback URL, extra params and a
 * fixed version. They differ only in endpoint and in how they report missing role info. The older
 * order calls hand back a result object with code "-1" through onSuccess, while the QR code calls
 * use onError with -1001. getPayList also reads and writes shared preferences keyed by the SDK
 * user id and reports a tracking event before it posts.
 */
package com.kr.android.channel.kuro.manager;

import android.text.TextUtils;

import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.model.pay.AliPayOrder;
import com.kr.android.channel.kuro.model.pay.AliPayQrCode;
import com.kr.android.channel.kuro.model.pay.CheckOrderResult;
import com.kr.android.channel.kuro.model.pay.PaymentTypeList;
import com.kr.android.channel.kuro.model.pay.SandboxPayBean;
import com.kr.android.channel.kuro.model.pay.WeChatPayQrCode;
import com.kr.android.channel.kuro.model.pay.WxNativeOrder;
import com.kr.android.channel.kuro.model.pay.WxOrder;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.service.KrHttpTradeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class KRPayManager {
    /**
     * The holder class creates the single instance when getInstance first reads it, and the
     * class-loading rules make that creation happen once.
     */
    private static final class InstanceHolder {
        static final KRPayManager INSTANCE = new KRPayManager();
    }

    private KRPayManager() {
    }

    public static synchronized KRPayManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Asks the server for the payment methods. A stored one-shot flag decides whether real-name
     * checking is skipped for this request.
     */
    public void getPayList(KrHttpTradeCallback<PaymentTypeList> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            int id = KRSdkManager.getInstance().getSdkUser().sdkUserId;
            // The flag is stored under the user id as text, for example key "42" for user 42, and
            // reads false when absent.
            boolean flag = KRSharedPreferenceHandler.getInstance().getValue(String.valueOf(id), false);
            boolean needVerified = !flag;
            // A stored true is reset to false right away, so it affects only this one call. That
            // call sends ignoreRealName true, and later calls send false until the flag is set
            // again.
            if (!needVerified) {
                KRSharedPreferenceHandler.getInstance().setValue(String.valueOf(id), false);
            }
            jsonObject.put("ignoreRealName", !needVerified);
            // Saves the product id and user id to preferences, then reports the check-payment
            // event.
            KRSharedPreferenceHandler.getInstance().setValue("Product_id", orderInfo.getProduct_id());
            KRSharedPreferenceHandler.getInstance().setValue("user_id", id);
            TrackerHelper.reportCheckPayment();
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson("/sdk/trade/v1/payment/method")
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * With no role info, no request is sent. The callback, if any, gets onSuccess with a result
     * coded "-1" whose description says the role info is empty, so callers must check the code.
     */
    public void getAliPayOrderApp(KrHttpTradeCallback<AliPayOrder> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                AliPayOrder aliPayOrder = new AliPayOrder();
                aliPayOrder.code = "-1";
                aliPayOrder.desc = "角色信息为空";
                callback.onSuccess(aliPayOrder);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            // Currency is sent only when it is non-empty. Otherwise the key is left out so the
            // server uses its own default.
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            // Appending an empty string turns the callback URL into text. A null URL is therefore
            // sent as the word "null".
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson("/sdk/trade/v1/order/create/aliPay")
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Same body and missing-role handling as the Alipay app order, posted to the WeChat order
     * endpoint.
     */
    public void getWxOrder(KrHttpTradeCallback<WxOrder> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                WxOrder wxOrder = new WxOrder();
                wxOrder.code = "-1";
                wxOrder.desc = "角色信息为空";
                callback.onSuccess(wxOrder);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson("/sdk/trade/v1/order/create/wechat")
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Same body and missing-role handling as the other order calls, posted to the endpoint named
     * by the native WeChat app constant.
     */
    public void getWxNativeOrder(KrHttpTradeCallback<WxNativeOrder> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                WxNativeOrder wxNativeOrder = new WxNativeOrder();
                wxNativeOrder.code = "-1";
                wxNativeOrder.desc = "角色信息为空";
                callback.onSuccess(wxNativeOrder);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson(Constants.SdkUrl.CREATE_ORDER_WECHAT_NATIVE_APP)
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Same order body and "-1" missing-role result, posted to the endpoint named by the
     * virtual-pay constant.
     */
    public void getSandboxPay(KrHttpTradeCallback<SandboxPayBean> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                SandboxPayBean sandboxPayBean = new SandboxPayBean();
                sandboxPayBean.code = "-1";
                sandboxPayBean.desc = "角色信息为空";
                callback.onSuccess(sandboxPayBean);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson(Constants.SdkUrl.PAY_VIRTUAL)
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Posts only the given order number to the order query endpoint. It needs no order or role
     * info from KRManager.
     */
    public void checkOrder(KrHttpTradeCallback<CheckOrderResult> callback, String ordNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ordNum", ordNum);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson("/sdk/trade/v1/order/query")
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the order calls, missing role info is reported through onError with code -1001, and
     * no request is sent.
     */
    public void getAliPayQrCode(KrHttpTradeCallback<AliPayQrCode> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                callback.onError(String.valueOf(-1001), new KrDefaultException("RoleInfo is null."));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson(Constants.SdkUrl.GET_ALIPAY_QR_CODE)
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }

    /**
     * Same body and onError handling as the Alipay QR code call, posted to the WeChat QR code
     * endpoint.
     */
    public void getWeChatQrCode(KrHttpTradeCallback<WeChatPayQrCode> callback) {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        RoleInfo roleInfo = orderInfo.getRoleInfo();
        if (roleInfo == null) {
            if (callback != null) {
                callback.onError(String.valueOf(-1001), new KrDefaultException("RoleInfo is null."));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderNum", orderInfo.getCpOrderId());
            if (!TextUtils.isEmpty(orderInfo.getCurrency())) {
                jsonObject.put("currency", orderInfo.getCurrency());
            }
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("dvyUrl", orderInfo.getCallbackUrl() + "");
            jsonObject.put("extraParams", orderInfo.getExtraParams());
            jsonObject.put("dvyVersion", "v1");
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        KRequest.getInstance().postJson(Constants.SdkUrl.GET_WECHAT_PAY_QR_CODE)
                .addJsonParams(jsonObject)
                .build()
                .execute(callback);
    }
}
