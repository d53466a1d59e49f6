/*
 * Order-status dialog that takes a pay type at construction and maps it through TrackerHelper for
 * reporting. The layout depends on whether pay-dialog scrolling is enabled. A query runs only when
 * OK is tapped and is guarded by isQuerying. FINISHED or DELIVERING notifies the pay listener,
 * reports success and notifies extend plugins. Any other status or an error notifies failure and
 * reports it. In every outcome the flag is cleared and the dialog closes.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.pay.CheckOrderResult;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.service.KrHttpTradeCallback;

public class OrderQueryDialog extends CommonDialog {
    private String orderNumber = "";
    private String productName = "";
    private String price = "";
    /**
     * Passed as given to TrackerHelper.getPayTypeToReport in each report; it is not checked here.
     */
    private String payType;
    private boolean isQuerying = false;

    public OrderQueryDialog(Context context, String payType) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Setters chain. The values are read once, when initView appends them to the layout's label
     * text.
     */
    public OrderQueryDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderQueryDialog setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public OrderQueryDialog setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Decided whenever the base dialog asks for the layout, using the SDK manager's current
        // setting.
        if (KRSdkManager.getInstance().isPayDialogScrollEnabled()) {
            return ResourcesUtils.getLayoutId(getContext(), "kr_view_order_query_scroll_enabled");
        } else {
            return ResourcesUtils.getLayoutId(getContext(), "kr_view_order_query");
        }
    }

    @Override
    protected void initView() {
        int kr_order_number_id = ResourcesUtils.getIdId(getContext(), "kr_order_number");
        int kr_pay_product_name_id = ResourcesUtils.getIdId(getContext(), "kr_pay_product_name");
        int kr_pay_price_id = ResourcesUtils.getIdId(getContext(), "kr_pay_price");
        TextView tv_order_number = (TextView) findViewById(kr_order_number_id);
        // Appends to the label text from the layout, the same as the other two labels below.
        tv_order_number.setText(tv_order_number.getText() + orderNumber);
        TextView tv_product_name_id = (TextView) findViewById(kr_pay_product_name_id);
        tv_product_name_id.setText(tv_product_name_id.getText() + productName);
        TextView tv_price_id = (TextView) findViewById(kr_pay_price_id);
        tv_price_id.setText(tv_price_id.getText() + price);
        Button btn_ok = (Button) findViewById(ResourcesUtils.getIdId(getContext(), "bt_ok"));
        btn_ok.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap while a request is outstanding does nothing.
                    if (isQuerying) {
                        return;
                    }
                    showLoading();
                    queryOrder();
                }
            }
        );
    }

    @Override
    protected void initData() {

    }

    /**
     * 查询订单
     */
    private void queryOrder() {

        // Set before the request so further taps return early until a callback clears it.
        isQuerying = true;
        KRPayManager.getInstance().checkOrder(new KrHttpTradeCallback<CheckOrderResult>() {
                                                  @Override
                                                  public void onSuccess(CheckOrderResult checkOrderResult) {
                                                      dismissLoading();
                                                      // Either status counts as a completed payment; the
                                                      // status string must not be null.
                                                      if (checkOrderResult.data.status.equals("FINISHED")
                                                          | checkOrderResult.data.status.equals("DELIVERING")) {
                                                          // The pay listener gets this order number and the CP
                                                          // order id. The success report uses the mapped pay
                                                          // type.
                                                          KRManager.getInstance().notifyPayListenerSuccess(orderNumber, KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                                                          KRManager.getInstance().reportPaySuccess(
                                                              orderNumber,
                                                              "1",
                                                              TrackerHelper.getPayTypeToReport(payType),
                                                              ""
                                                          );
                                                          // The plugin hears about the payment with the CP
                                                          // order id, the fixed label "unionpay", the currency
                                                          // "CNY" and the CP order price as a string, whatever
                                                          // payType is.
                                                          PluginManager.getInstance().notifyExtendPlugin(
                                                              KRNotifyAction.PAY_SUCCESS,
                                                              KRManager.getInstance().getCpOrderInfo().getCpOrderId(),
                                                              "unionpay",
                                                              "CNY",
                                                              String.valueOf(KRManager.getInstance().getCpOrderInfo().getPrice()));
                                                      } else {
                                                          KRManager.getInstance().notifyPayListenerFailed(KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                                                          // The failure detail joins desc and status with a
                                                          // space, for example "ok PENDING".
                                                          KRManager.getInstance().reportPayFail(
                                                              orderNumber,
                                                              "1",
                                                              TrackerHelper.getPayTypeToReport(payType),
                                                              "",
                                                              checkOrderResult.code,
                                                              checkOrderResult.desc + " " + checkOrderResult.data.status);
                                                      }
                                                      // Reached after both branches, so the dialog closes
                                                      // whether the order was paid or not.
                                                      isQuerying = false;
                                                      closeDialog();
                                                  }

                                                  @Override
                                                  public void onError(String errorCode, KrDefaultException exception) {
                                                      dismissLoading();
                                                      // On a request error the pay listener gets a failure
                                                      // and the report carries the error code and the
                                                      // exception message.
                                                      KRManager.getInstance().notifyPayListenerFailed(KRManager.getInstance().getCpOrderInfo().getCpOrderId(), "");
                                                      KRManager.getInstance().reportPayFail(
                                                          orderNumber,
                                                          "1",
                                                          TrackerHelper.getPayTypeToReport(payType),
                                                          "",
                                                          errorCode,
                                                          exception.getMessage()
                                                      );
                                                      // Cleared before closing, the same as in onSuccess.
                                                      isQuerying = false;
                                                      closeDialog();
                                                  }
                                              },
            orderNumber
        );
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }
}
