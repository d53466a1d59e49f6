/*
 * Pays an order through WeChat's H5 flow. createOrder asks the server for a WeChat order. Given a
 * pay URL (h5Url, else h5UrlPath) and an order number, it keeps the order number, registers a
 * broadcast receiver, and starts IndependentProcessActivity with the URL serialised as
 * WeChatWebPayParams JSON. The receiver turns the task's broadcasts into cashier actions. An error
 * shows the error view and reports the failed payment. The WeChat-opened signal closes the cashier
 * and opens the order query dialog. The callback must be set before createOrder, and destroy()
 * must be called to take the receiver, held on the application context, off again.
 */
package com.kr.android.channel.kuro.dialog.pay.executor;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kr.android.channel.kuro.dialog.pay.PayExecutorCallback;
import com.kr.android.channel.kuro.feature.independentprocess.IndependentProcessCons;
import com.kr.android.channel.kuro.feature.independentprocess.data.WeChatWebPayParams;
import com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay.WeChatWebPayBroadcastData;
import com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay.WeChatWebPayReceiver;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.pay.WxOrder;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.feature.independentprocess.IndependentProcessActivity;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.service.KrHttpTradeCallback;
import com.kr.android.core.utils.ErrorMsgHelper;

/**
 * WeChat H5 pay (method "20"): creates the order, then loads its pay page in an independent
 * process (WeChatWebPayTask) that opens WeChat and reports back by broadcast.
 */
public class WeChatWebPay {
    private static final String PAY_TYPE = "20";

    private final Activity mActivity;
    private final OrderInfo mOrderInfo;
    private PayExecutorCallback mCallback;
    private WeChatWebPayReceiver mReceiver;
    /**
     * Empty until an order is created. The receiver callbacks read it when a broadcast arrives, so
     * they use the latest order.
     */
    private String mOrderNumber = "";

    public WeChatWebPay(Activity activity, OrderInfo orderInfo) {
        mActivity = activity;
        mOrderInfo = orderInfo;
    }

    public void setPayExecutorCallback(PayExecutorCallback callback) {
        mCallback = callback;
    }

    public void createOrder() {
        KRPayManager.getInstance().getWxOrder(new KrHttpTradeCallback<WxOrder>() {
            @Override
            public void onSuccess(WxOrder order) {
                WxOrder.DataBean data = order.data;
                // h5Url wins when it is present. For example, an empty h5Url with h5UrlPath set
                // gives h5UrlPath, and both empty gives the error path below.
                String payUrl = data == null ? null : (TextUtils.isEmpty(data.h5Url) ? data.h5UrlPath : data.h5Url);
                if (data == null || TextUtils.isEmpty(payUrl) || TextUtils.isEmpty(data.ordNum)) {
                    mCallback.showNetworkErrorView();
                    TrackerHelper.create_order_fail(PAY_TYPE, order.code, "data is null or h5Url is empty");
                    return;
                }
                mOrderNumber = data.ordNum;
                TrackerHelper.create_order_succ(mOrderNumber, "1", PAY_TYPE);
                // Registered before the task starts, so a broadcast sent while the page loads is
                // not missed.
                registerReceiver();
                WeChatWebPayParams params = new WeChatWebPayParams();
                params.setPayUrl(payUrl);
                // The task only sees the JSON string. WeChatWebPayTask parses it back into
                // WeChatWebPayParams.
                IndependentProcessActivity.start(mActivity, IndependentProcessCons.TASK_WECHAT_WEB_PAY,
                        JSON.toJSONString(params));
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                String desc = ErrorMsgHelper.getMsgForShow(mActivity, exception);
                if (TextUtils.equals(errorCode, "110017")) {
                    mCallback.closeDialog();
                    mCallback.showTips(desc);
                    KRSdkManager.getInstance().handleRealName();
                } else {
                    // Any code other than the real-name one keeps the cashier open and shows the
                    // error text.
                    mCallback.showErrorView(desc);
                }
                TrackerHelper.create_order_fail(PAY_TYPE, errorCode, desc);
            }
        });
    }

    private void registerReceiver() {
        // A second order on the same instance keeps the first receiver. Its callbacks read
        // mOrderNumber at broadcast time, so they report the newer order.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new WeChatWebPayReceiver(true);
        mReceiver.setCallback(new WeChatWebPayReceiver.ErrorCallback() {
            @Override
            public void onError(WeChatWebPayBroadcastData.Error error) {
                // A null error is reported as code -1 with an empty message. The error view itself
                // always gets empty text.
                String code = error == null ? "-1" : error.getCode();
                String msg = error == null ? "" : error.getMsg();
                mCallback.showErrorView("");
                // The failure report carries the order number created earlier, unlike a
                // create-order failure.
                KRManager.getInstance().reportPayFail(mOrderNumber, "1", TrackerHelper.getPayTypeToReport(PAY_TYPE),
                        "", code, msg);
            }

            @Override
            public void onCallShowWeChat() {
                // The cashier closes only when the page says WeChat was called; the query dialog
                // then takes its place.
                mCallback.closeDialog();
                TrackerHelper.reportPayThird(PAY_TYPE, mOrderNumber, "1");
                WeChatNativePay.showOrderQuery(mActivity, mOrderInfo, PAY_TYPE, mOrderNumber);
            }
        });
        // The application context outlives the cashier activity, so the receiver keeps working
        // after the cashier closes. destroy() unregisters from the same context.
        Context context = mActivity.getApplicationContext();
        IntentFilter filter = new IntentFilter(WeChatWebPayReceiver.ACTION);
        // The pay page runs in another process of this app, which a not-exported receiver hears.
        if (Build.VERSION.SDK_INT >= 33) {
            // The flagged overload exists from API 33; earlier versions use the plain overload
            // below.
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Stops listening for the pay page's broadcasts.
     */
    public void destroy() {
        if (mReceiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is logged, and the field is cleared either way so a new order
        // can register again.
        try {
            mActivity.getApplicationContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        mReceiver = null;
    }
}
