/*
 * Pays an order through the WeChat app. createOrder asks the server for a WeChat prepay order.
 * Given a prepay id and an order number, it fills a PayReq from the returned signing fields,
 * registers the app id with WeChat's open SDK and sends the request. Once WeChat takes the
 * request, the cashier is closed through PayExecutorCallback and OrderQueryDialog opens so the
 * user can check the outcome. Every answer path calls the callback, so it must be set before
 * createOrder. The app id used is kept in a static field that getWeChatNativePayAppId returns.
 */
package com.kr.android.channel.kuro.dialog.pay.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.kr.android.channel.kuro.dialog.pay.OrderQueryDialog;
import com.kr.android.channel.kuro.dialog.pay.PayExecutorCallback;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.pay.WxNativeOrder;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.service.KrHttpTradeCallback;
import com.kr.android.core.utils.ErrorMsgHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat app pay (method "25"): creates the order, hands the signed pay request to the WeChat
 * app, closes the cashier and opens the order query dialog for the result.
 */
public class WeChatNativePay {
    /**
     * Tracked with every order event and handed to the order query dialog.
     */
    private static final String PAY_TYPE = "25";

    /**
     * The app id of the last pay request sent to WeChat; the app's WXPayEntryActivity opens its
     * WeChat API with it to receive the result.
     */
    private static String sWeChatNativePayAppId = "";

    private final Activity mActivity;
    private final OrderInfo mOrderInfo;
    private PayExecutorCallback mCallback;

    public WeChatNativePay(Activity activity, OrderInfo orderInfo) {
        mActivity = activity;
        mOrderInfo = orderInfo;
    }

    public static String getWeChatNativePayAppId() {
        return sWeChatNativePayAppId;
    }

    public void setPayExecutorCallback(PayExecutorCallback callback) {
        mCallback = callback;
    }

    public void createOrder() {
        KRPayManager.getInstance().getWxNativeOrder(new KrHttpTradeCallback<WxNativeOrder>() {
            @Override
            public void onSuccess(WxNativeOrder order) {
                WxNativeOrder.DataBean data = order.data;
                // Both values are required: WeChat needs the prepay id, and tracking and the query
                // dialog need the order number. Missing either shows the network error view.
                if (data == null || TextUtils.isEmpty(data.prepayId) || TextUtils.isEmpty(data.ordNum)) {
                    mCallback.showNetworkErrorView();
                    TrackerHelper.create_order_fail(PAY_TYPE, order.code, "data is null or prepayId is empty");
                    return;
                }
                TrackerHelper.create_order_succ(data.ordNum, "1", PAY_TYPE);
                // The server's app id wins. An empty data.appId falls back to the SDK's configured
                // WeChat app id from getWXAppId().
                String appId = TextUtils.isEmpty(data.appId) ? KRSdkManager.getInstance().getWXAppId() : data.appId;
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId, true);
                api.registerApp(appId);
                // Every field comes unchanged from the server answer except appId, which may be
                // the fallback chosen above.
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = data.partnerId;
                req.prepayId = data.prepayId;
                req.nonceStr = data.nonceStr;
                req.timeStamp = data.timeStamp;
                req.packageValue = data.packageValue;
                req.sign = data.sign;
                // Stored before sendReq, so the value is in place for the result screen; it is
                // also overwritten when the send then fails.
                sWeChatNativePayAppId = appId;
                // When sendReq returns false, the cashier stays open with an empty error view and
                // no order query is shown.
                if (!api.sendReq(req)) {
                    mCallback.showErrorView("");
                    TrackerHelper.create_order_fail(PAY_TYPE, "-1", "sendReq failed");
                    return;
                }
                // The cashier closes only after WeChat has the request; the query dialog then
                // stands in for it.
                mCallback.closeDialog();
                TrackerHelper.reportPayThird(PAY_TYPE, data.ordNum, "1");
                showOrderQuery(mActivity, mOrderInfo, PAY_TYPE, data.ordNum);
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                String desc = ErrorMsgHelper.getMsgForShow(mActivity, exception);
                // Any code other than the real-name one keeps the cashier open and shows the error
                // text.
                if (TextUtils.equals(errorCode, "110017")) {
                    // Real-name verification is needed before paying.
                    mCallback.closeDialog();
                    mCallback.showTips(desc);
                    // The cashier is closed first, so the real-name flow opens on its own.
                    // RealNameDialog can reopen the cashier after a success when it is set up for
                    // payment.
                    KRSdkManager.getInstance().handleRealName();
                } else {
                    mCallback.showErrorView(desc);
                }
                // Tracked for both branches with the code and the shown text.
                TrackerHelper.create_order_fail(PAY_TYPE, errorCode, desc);
            }
        });
    }

    /**
     * Opens the dialog where the user asks for the order's state once back from WeChat.
     */
    static void showOrderQuery(Activity activity, OrderInfo orderInfo, String payType, String orderNumber) {
        // Package-private so WeChatWebPay can open the same dialog. A null order gives an empty
        // name and price rather than failing.
        new OrderQueryDialog(activity, payType)
                .setOrderNumber(orderNumber)
                .setProductName(orderInfo == null ? "" : orderInfo.getGoodsName())
                .setPrice(orderInfo == null ? "" : String.valueOf(orderInfo.getPrice()))
                .showDialog();
    }
}
