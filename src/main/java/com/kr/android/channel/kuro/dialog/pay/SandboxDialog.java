/*
 * Shows the current game order's name and price, and on the pay button asks the server through
 * KRPayManager to settle that order as a sandbox payment. initView reads the order from KRManager
 * and looks up the close and pay view ids by resource name, and onClick compares taps against
 * those ids. pay() shows a loading state and tracks the order creation. A good answer closes the
 * dialog, tells the game's pay listener and reports the payment. An answer whose code is not "1",
 * or that has no data, only shows its desc and tracks the failure, leaving the dialog open. A
 * request error also tells the pay listener that the payment failed.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.model.pay.SandboxPayBean;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.service.KrHttpTradeCallback;
import com.kr.android.core.utils.ErrorMsgHelper;
import com.kr.android.core.utils.ToastTipUtils;

/**
 * Virtual (sandbox) payment, method "90": confirms the game's order with the server without a
 * real payment and reports the result to the pay listener.
 */
public class SandboxDialog extends CommonDialog implements View.OnClickListener {
    /**
     * Method code sent with every order-creation track and turned into the pay type of the success
     * or failure report.
     */
    private static final String PAY_TYPE = "90";
    /**
     * Looked up by name in initView; until initView runs they stay 0, so onClick would match no
     * view.
     */
    private int iv_close_id;
    private int bt_pay_id;

    public SandboxDialog(Context context) {
        // The theme is looked up by resource name, so a missing style name gives whatever id
        // ResourcesUtils returns for it.
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_sandbox_pay");
    }

    @Override
    protected void initView() {
        OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
        // Without a game order the name and price keep the layout's own text, but both buttons are
        // still wired below.
        if (orderInfo != null) {
            ((TextView) findViewByIdRes("kr_pay_product_name")).setText(orderInfo.getGoodsName());
            ((TextView) findViewByIdRes("kr_pay_price")).setText(String.valueOf(orderInfo.getPrice()));
        }
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");
        bt_pay_id = ResourcesUtils.getIdId(getContext(), "bt_pay");
        findViewById(iv_close_id).setOnClickListener(this);
        findViewById(bt_pay_id).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iv_close_id) {
            dismissDialog();
        } else if (v.getId() == bt_pay_id) {
            pay();
        }
    }

    private void pay() {
        // Loading stays up until one of the two callbacks below dismisses it.
        showLoading();
        TrackerHelper.reportCreateOrder(PAY_TYPE);
        KRPayManager.getInstance().getSandboxPay(new KrHttpTradeCallback<SandboxPayBean>() {
            @Override
            public void onSuccess(SandboxPayBean result) {
                dismissLoading();
                // A missing role comes back here with code "-1".
                if (!"1".equals(result.code) || result.data == null) {
                    ToastTipUtils.showTips(result.desc);
                    TrackerHelper.create_order_fail(PAY_TYPE, result.code, result.desc);
                    return;
                }
                // The server's order number, not the game's, is what is tracked and reported from
                // here on.
                String orderNumber = result.data.ordNum;
                TrackerHelper.create_order_succ(orderNumber, "3", PAY_TYPE);
                // On success the dialog closes before the listener is told. The listener gets
                // three empty strings, and the report carries the server order number.
                closeDialog();
                KRManager.getInstance().notifyPayListenerSuccess("", "", "");
                KRManager.getInstance().reportPaySuccess(orderNumber, "3", TrackerHelper.getPayTypeToReport(PAY_TYPE), "");
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                dismissLoading();
                // desc may come back empty. In that case no toast appears, but the empty text is
                // still tracked and passed to the listener.
                String desc = ErrorMsgHelper.getMsgForShow(getContext(), exception);
                if (!TextUtils.isEmpty(desc)) {
                    ToastTipUtils.showTips(desc);
                }
                TrackerHelper.create_order_fail(PAY_TYPE, errorCode, desc);
                KRManager.getInstance().notifyPayListenerFailed("", desc);
                // The failure report has no order number, because no order was created.
                KRManager.getInstance().reportPayFail("", "3", TrackerHelper.getPayTypeToReport(PAY_TYPE), "", errorCode, desc);
            }
        });
    }
}
