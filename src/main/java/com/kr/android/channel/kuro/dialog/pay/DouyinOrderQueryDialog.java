/*
 * Shows an order's number, product name and price, and asks the server for the order's status. A
 * query starts on each OK tap and on each onResume. The isQuerying flag blocks overlapping queries
 * and is cleared in both callbacks. A FINISHED or DELIVERING status notifies pay success and
 * closes this dialog. Any other status, or an error, notifies pay failure and shows the pay-fail
 * warning while this dialog stays open, so OK can retry.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.model.pay.CheckOrderResult;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.service.KrHttpTradeCallback;

public class DouyinOrderQueryDialog extends CommonDialog {
    /**
     * Defaults to "" so an unset value adds nothing to its label in initView.
     */
    private String orderNumber = "";
    private String productName = "";
    private String price = "";
    /**
     * Set at the start of queryOrder and cleared in onSuccess and onError.
     */
    private boolean isQuerying = false;

    public DouyinOrderQueryDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    public String getPrice() {
        return price;
    }

    /**
     * Setters return this for chaining. Their values are read only when initView fills the labels,
     * so later changes do not update the views.
     */
    public DouyinOrderQueryDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public DouyinOrderQueryDialog setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public DouyinOrderQueryDialog setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_view_order_query");
    }

    @Override
    protected void initView() {
        int kr_order_number_id = ResourcesUtils.getIdId(getContext(), "kr_order_number");
        int kr_pay_product_name_id = ResourcesUtils.getIdId(getContext(), "kr_pay_product_name");
        int kr_pay_price_id = ResourcesUtils.getIdId(getContext(), "kr_pay_price");
        TextView tv_order_number = (TextView) findViewById(kr_order_number_id);
        // Appends the value to the label text from the layout. For example, a label "Order: " with
        // orderNumber "A1" becomes "Order: A1".
        tv_order_number.setText(tv_order_number.getText() + orderNumber);
        TextView tv_product_name_id = (TextView) findViewById(kr_pay_product_name_id);
        tv_product_name_id.setText(tv_product_name_id.getText() + productName);
        TextView tv_price_id = (TextView) findViewById(kr_pay_price_id);
        tv_price_id.setText(tv_price_id.getText() + price);
        Button btn_ok = (Button) findViewById(ResourcesUtils.getIdId(getContext(), "bt_ok"));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a query is still waiting for its callback.
                if (isQuerying) {
                    return;
                }
                showLoading();
                queryOrder();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Every resume starts a status check without a tap, unless one is already running.
        if (isQuerying) {
            return;
        }
        showLoading();
        queryOrder();
    }

    /**
     * 查询订单
     */
    private void queryOrder() {
        // Set before the request is sent, so a tap or resume arriving during the request returns
        // early.
        isQuerying = true;
        KRPayManager.getInstance().checkOrder(new KrHttpTradeCallback<CheckOrderResult>() {
            @Override
            public void onSuccess(CheckOrderResult checkOrderResult) {
                dismissLoading();
                isQuerying = false;
                // Either status counts as paid; the status string must not be null.
                if (checkOrderResult.data.status.equals("FINISHED")
                        | checkOrderResult.data.status.equals("DELIVERING")) {
                    // Success goes to the pay listener with the CP order id and is also reported
                    // through notifyPaySuccess, and then this dialog closes.
                    KRManager.getInstance().notifyPayListenerSuccess(orderNumber, KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                    KRManager.getInstance().notifyPaySuccess(orderNumber, "1", "27", "", "");
                    closeDialog();
                } else {
                    KRManager.getInstance().notifyPayListenerFailed(KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                    KRManager.getInstance().notifyPayFailed(orderNumber, "27", "1", checkOrderResult.code, checkOrderResult.desc + " " + checkOrderResult.data.status);
                    // The warning is posted to the UI thread. This dialog is not closed, so the
                    // user can tap OK to query again.
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        WarningDialogCreator.showPayFailDialog(getContext());
                    });
                }
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                // Same failure handling as an unpaid status, but with the network error code and
                // the exception message. The flag is cleared last.
                dismissLoading();
                KRManager.getInstance().notifyPayListenerFailed(KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                KRManager.getInstance().notifyPayFailed(orderNumber, "27", "1", errorCode, exception.getMessage());
                ThreadManager.getInstance().runOnUiThread(() -> {
                    WarningDialogCreator.showPayFailDialog(getContext());
                });
                isQuerying = false;
            }
        }, orderNumber);
    }
}
