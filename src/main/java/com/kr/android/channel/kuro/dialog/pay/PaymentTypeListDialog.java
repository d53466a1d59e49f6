/*
 * Shows the payment-method picker for the current game order, loads the allowed methods from the
 * server and starts the chosen payment. initView binds the views and ends by calling
 * loadPayListData; its success path fills the adapter in initialData, which also restores the last
 * chosen method from shared preferences and builds the Alipay app-order callback. A tap on the pay
 * button routes on the chosen method's type code to an Alipay SDK order, a WeChat executor, a QR
 * code dialog or the sandbox dialog. The Alipay SDK call runs on a worker thread and posts its
 * result map to a Handler whose callback is this dialog, so handleMessage handles the outcome.
 * Server callbacks drop replies when the dialog is no longer showing, and failures swap the pay
 * counter for an error view inflated from a stub.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.dialog.addition.RealNameDialog;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.dialog.pay.adapter.PaymentListAdapter;
import com.kr.android.channel.kuro.dialog.pay.executor.WeChatNativePay;
import com.kr.android.channel.kuro.dialog.pay.executor.WeChatWebPay;
import com.kr.android.channel.kuro.feature.qrcodepay.AlipayQrCodePayDialog;
import com.kr.android.channel.kuro.feature.qrcodepay.WeChatQrCodePayDialog;
import com.kr.android.channel.kuro.feature.qrcodepay.view.QrCodePayErrorView;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.pay.AliPayOrder;
import com.kr.android.channel.kuro.model.pay.AliPayOrderBean;
import com.kr.android.channel.kuro.model.pay.AliPayQrCode;
import com.kr.android.channel.kuro.model.pay.AuthResult;
import com.kr.android.channel.kuro.model.pay.PayResult;
import com.kr.android.channel.kuro.model.pay.PaymentTypeList;
import com.kr.android.channel.kuro.model.pay.ProductList;
import com.kr.android.channel.kuro.model.pay.WeChatPayQrCode;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.service.KrHttpTradeCallback;
import com.kr.android.core.utils.ErrorMsgHelper;
import com.kr.android.core.utils.ToastTipUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance acts as the click listener for the close and pay buttons, the adapter's item
 * listener and the Handler callback.
 */
public class PaymentTypeListDialog extends CommonDialog implements View.OnClickListener, PaymentListAdapter.ItemClickListener, Handler.Callback {

    /**
     * Message what for an Alipay payment result posted from the pay thread; handleMessage switches
     * on it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Message what for an Alipay auth result; handleMessage turns any non-success auth into a
     * cancel.
     */
    private static final int SDK_AUTH_FLAG = 2;

    // 支付方式数目 大于此值时，使用GridView 否则ListView
    private static final int SIZE_METHOD_PAY_USE_GRID = 2;

    /**
     * Resource ids resolved by name at runtime in initView; onClick compares the clicked view's id
     * against bt_pay_id and iv_close_id.
     */
    private int tv_title_id;
    private int iv_close_id;
    private int kr_pay_product_name_id;
    private int kr_pay_price_id;
    private int bt_pay_id;
    private int lv_pay_list_id;


    private TextView tv_title;

    private TextView kr_pay_product_name;

    //价格 eg:30元
    private TextView kr_pay_price;

    private View bt_pay;
    /**
     * Centre loading indicator, hidden once the method list request returns, whether it succeeds
     * or fails.
     */
    private View view_loading;

    /**
     * Spinner inside the pay button, shown while an order is being created and the button is
     * disabled.
     */
    private View view_btn_pay_loading;

    /**
     * Container for product, price and method list; made visible when the list loads and hidden
     * when the error view takes over.
     */
    private View view_pay_counter;

    private RelativeLayout view_root;

    /**
     * Stub for the error view; errorView caches the inflated view because a ViewStub can be
     * inflated only once.
     */
    private ViewStub errorViewStub;
    private QrCodePayErrorView errorView;

    private ImageView iv_close;

    private ListView lv_pay_list;

    private GridView gv_pay_list;


    /**
     * Created in initRootViewWidth once the method count is known, so it is null until the list
     * has loaded.
     */
    private PaymentListAdapter paymentListAdapter;
    /**
     * Entries built from the server's method codes, one per code, in server order.
     */
    private List<ProductList.Product> mPaies;
    private PaymentTypeList payList;
    private OrderInfo cpOrderInfo;
    private WeChatNativePay mWeChatNativePay;
    private WeChatWebPay mWeChatWebPay;
    /**
     * Currently chosen method; null until the list loads, and the pay button does nothing while it
     * is null.
     */
    private ProductList.Product item;
    /**
     * Order number from the last created order, read later by handleMessage and the tracking
     * calls.
     */
    private String orderNumber = "";

    private String title = "";

    private SandboxDialog sandboxDialog;

    /**
     * Shared preference key under which the last chosen method type is stored; it is the key, not
     * a type value.
     */
    private String lastType = "Last_Type";

    /**
     * Applies the dialog theme style looked up by name.
     */
    public PaymentTypeListDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining; the title only reaches the text view inside initView, so it has
     * to be set before that runs.
     */
    public PaymentTypeListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected int getLayoutId() {
        if (KRSdkManager.getInstance().isPayDialogScrollEnabled()) {
            return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_pay_list_scroll_enabled");
        } else {
            return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_pay_list");
        }
    }

    /**
     * Builds a fresh adapter and picks the widget: more than SIZE_METHOD_PAY_USE_GRID methods go
     * in the GridView, otherwise the ListView, and the unused one is hidden. For example, three
     * methods give 3 > 2, so the grid is used; two methods stay in the list.
     */
    private void initRootViewWidth(int size) {
        paymentListAdapter = new PaymentListAdapter(getContext());
        if (size > SIZE_METHOD_PAY_USE_GRID) {
            gv_pay_list.setAdapter(paymentListAdapter);
            lv_pay_list.setVisibility(View.GONE);
        } else {
            lv_pay_list.setAdapter(paymentListAdapter);
            gv_pay_list.setVisibility(View.GONE);
        }
    }


    /**
     * Requires payList to hold a data block; called from onLoadPayListSuccess only after that
     * check.
     */
    private void initialData() {
        mPaies = new ArrayList<ProductList.Product>();
        // With a null method list, mPaies stays empty, no adapter is created and item stays null,
        // so the pay button stays inert.
        if (payList.data.methods != null) {
            int size = payList.data.methods.size();

            KRLogger.getInstance().openLog("krpay==initialData: " + size);
            initRootViewWidth(size);

            for (int i = 0; i < size; i++) {
                // Each code's string form becomes the type; codes other than the six listed keep a
                // null name.
                ProductList.Product item = new ProductList.Product();
                item.type = String.valueOf(payList.data.methods.get(i));
                if (String.valueOf(payList.data.methods.get(i)).equals("21")) {
                    item.name = ("支付宝支付");
                } else if (String.valueOf(payList.data.methods.get(i)).equals("20")) {
                    item.name = ("微信支付");
                } else if (String.valueOf(payList.data.methods.get(i)).equals("25")) {
                    item.name = ("微信支付");
                } else if (String.valueOf(payList.data.methods.get(i)).equals("90")) {
                    item.name = ("虚拟支付");
                } else if (String.valueOf(payList.data.methods.get(i)).equals("23")) {
                    item.name = ("微信扫码支付");
                } else if (String.valueOf(payList.data.methods.get(i)).equals("24")) {
                    item.name = ("支付宝扫码支付");
                }
                mPaies.add(item);
            }
        }

        // Reads the type saved under the preference key, or an empty string when nothing is saved.
        String lastType = KRSharedPreferenceHandler.getInstance().getValue(this.lastType,"");

        if (mPaies != null && mPaies.size() > 0) {
            // Ends on the entry whose type matches the saved one, or on the first entry when none
            // matches. Each non-matching pass resets the choice to index 0, and a match breaks out
            // after choosing it. With types 21, 20, 23 and saved 23, passes 0 and 1 choose index
            // 0, and pass 2 chooses index 2.
            for (int i = 0;i <mPaies.size() ; i++) {
                if (mPaies.get(i).type.equals(lastType)) {
                    lv_pay_list.setSelection(i);
                    paymentListAdapter.choose(i);
                    item = mPaies.get(i);
                    break;
                }
                paymentListAdapter.choose(0);
                item = mPaies.get(0);
            }
            paymentListAdapter.setmPaies(mPaies);
            paymentListAdapter.onItemClickListener(this);
        }

        // Built here rather than in createOrder, so every type 21 order reuses this one callback
        // instance.
        aliPayforAppCallback = new KrHttpTradeCallback<AliPayOrder>() {

            @Override
            public void onSuccess(final AliPayOrder response) {
                // A reply arriving after the dialog is gone is dropped.
                if (!isShowing()) {
                    return;
                }
                hidePayBtnLoading();
                // An order needs the response data, the SDK order string and the order number; if
                // any is missing it is shown as a network error and tracked as an order failure.
                if (null == response.data || response.data.orderInfo == null || response.data.ordNum == null) {
                    showNetworkErrorError();
                    TrackerHelper.create_order_fail("21",response.code,"response data is null or order info is null");
                    return;
                }
                // The dialog closes before the SDK opens its own payment screen; the outcome is
                // handled later in handleMessage.
                closeDialog();
                orderNumber = response.data.ordNum;
                TrackerHelper.create_order_succ(orderNumber,getOrderType(),"21");
                AliPayOrderBean aliPayOrderBean = new AliPayOrderBean();
                aliPayOrderBean.setAliC(response.data.orderInfo);
                aliPayOrderBean.setCmgeOrderNum(response.data.ordNum);
                final String orderInfo = response.data.orderInfo;
                // PayTask.payV2 blocks until the user finishes the Alipay flow, so it runs on a
                // new thread and hands its result map back through handler as SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // The game activity hosts the Alipay payment UI, not this dialog's
                        // context.
                        PayTask alipay = new PayTask(KRManager.getInstance().getGameActivity());
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                TrackerHelper.reportPayThird("21",orderNumber,getOrderType());
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                if (!isShowing()) {
                    return;
                }
                String errorDesc = ErrorMsgHelper.getMsgForShow(getContext(), exception);
                // Code 110017 is handled as the real-name requirement: the dialog closes, the
                // message is toasted and the SDK manager starts its real-name flow. Other codes
                // show the in-dialog error view.
                if (TextUtils.equals(errorCode, "110017")) {
                    closeDialog();
                    showTips(errorDesc);
                    KRSdkManager.getInstance().handleRealName();
                } else {
                    showErrorView(errorDesc);
                }
                TrackerHelper.create_order_fail("21",errorCode,errorDesc);
            }
        };

        // The payment-show event is reported only when a method ended up chosen.
        if (item != null) {
            TrackerHelper.reportPaymentShow(payList.data.methods);
        }

    }

    /**
     * Posts to the UI thread because it is reached from network and executor callbacks; a null or
     * empty text falls back to the generic connection-failed toast.
     */
    public void showTips(final String tips) {
        ThreadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tips != null && !tips.isEmpty()) {
                    ToastView.showShort(tips);
                } else {
                    ToastTipUtils.showConnectionFailedTips();
                }
            }
        });
    }

    /**
     * Left empty: data loading starts at the end of initView instead, once the views exist.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_id = ResourcesUtils.getIdId(getContext(), "titleTv");
        iv_close_id = ResourcesUtils.getIdId(getContext(), "iv_close");
        int view_pay_counter_id = ResourcesUtils.getIdId(getContext(), "kr_view_pay_counter");
        int view_loading_id = ResourcesUtils.getIdId(getContext(), "view_loading");
        int view_btn_pay_loading_id = ResourcesUtils.getIdId(getContext(), "view_btn_pay_loading");
        int stub_error_id = ResourcesUtils.getIdId(getContext(), "kr_view_stub_error");
        int gv_pay_list_id = ResourcesUtils.getIdId(getContext(), "kr_grid_view_pay_list");

        int kr_root_view = ResourcesUtils.getIdId(getContext(), "kr_root_view");

        tv_title = (TextView) findViewById(tv_title_id);

        tv_title.setText(title);

        iv_close = (ImageView) findViewById(iv_close_id);
        iv_close.setOnClickListener(this);
        iv_close.setVisibility(View.VISIBLE);

        tv_title.setText(title);

        view_pay_counter = findViewById(view_pay_counter_id);

        view_loading = findViewById(view_loading_id);

        view_btn_pay_loading = findViewById(view_btn_pay_loading_id);

        errorViewStub = (ViewStub) findViewById(stub_error_id);

        view_root = (RelativeLayout) findViewById(kr_root_view);


        kr_pay_product_name_id = ResourcesUtils.getIdId(getContext(), "kr_pay_product_name");

        kr_pay_price_id = ResourcesUtils.getIdId(getContext(), "kr_pay_price");

        kr_pay_product_name = (TextView) findViewById(kr_pay_product_name_id);

        // Order info from the game; without it the product name, price and button label keep their
        // layout defaults.
        cpOrderInfo = KRManager.getInstance().getCpOrderInfo();
        if (null != cpOrderInfo && null != cpOrderInfo.getGoodsName()) {
            kr_pay_product_name.setText(cpOrderInfo.getGoodsName());
        }

        kr_pay_price = (TextView) findViewById(kr_pay_price_id);

        if (null != cpOrderInfo) {
            kr_pay_price.setText(cpOrderInfo.getPrice() + "");
        }

        lv_pay_list_id = ResourcesUtils.getIdId(getContext(), "lv_pay_list");
        lv_pay_list = (ListView) findViewById(lv_pay_list_id);
        // Keeps the scrollbar always visible, and the transparent selector removes the press
        // highlight so the adapter's chosen state alone marks the selection.
        lv_pay_list.setScrollbarFadingEnabled(false);
        lv_pay_list.setSelector(android.R.color.transparent);

        gv_pay_list = (GridView) findViewById(gv_pay_list_id);

        bt_pay_id = ResourcesUtils.getIdId(getContext(), "bt_pay");
        bt_pay = findViewById(bt_pay_id);
        bt_pay.setOnClickListener(this);
        if (cpOrderInfo != null) {
            int tv_btn_pay_id = ResourcesUtils.getIdId(getContext(), "tv_btn_pay");
            TextView tv_btn_pay = (TextView) findViewById(tv_btn_pay_id);
            // The label ends with the price; for example, a price of 30 gives a label ending in
            // ¥30.
            tv_btn_pay.setText("确认支付 ¥" + cpOrderInfo.getPrice());
        }

        // Enlarges the close icon's touch area by 10, 10, 10 and 20 dp, in the argument order that
        // expandViewTouchDelegate uses.
        this.expandViewTouchDelegate(iv_close, PixUtils.dp2px(getContext(), 10),
                PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 10), PixUtils.dp2px(getContext(), 20));

        // Handler with this dialog as its callback, bound to the looper of the thread running
        // initView; the Alipay pay thread posts to it.
        handler = new Handler(this);

        sandboxDialog = new SandboxDialog(getContext());

        loadPayListData();
    }

    /**
     * Assigned in initialData, which runs before any method can be chosen, so it is set by the
     * time a type 21 order is created.
     */
    private KrHttpTradeCallback<AliPayOrder> aliPayforAppCallback;

    /**
     * Only types 21, 20 and 25 create an order here; other types and null only send the tracking
     * event. The WeChat executors are created lazily and kept for later attempts.
     */
    private void createOrder(String type) {

        TrackerHelper.reportCreateOrder(type);

        if (type != null) {
            switch (type) {
                case "21":
                    KRPayManager.getInstance().getAliPayOrderApp(aliPayforAppCallback);
                    break;
                case "20":
                    initWeChatWebPayExecutor();
                    mWeChatWebPay.createOrder();
                    break;
                case "25":
                    initWeChatNativePayExecutor();
                    mWeChatNativePay.createOrder();
                    break;
            }
        }
    }

    /**
     * Creates the native WeChat executor once per dialog and wires it to the shared callback, so
     * its errors and close requests act on this dialog.
     */
    private void initWeChatNativePayExecutor() {
        if (mWeChatNativePay == null) {
            mWeChatNativePay = new WeChatNativePay(activity, cpOrderInfo);
            mWeChatNativePay.setPayExecutorCallback(mDefaultPayExecutorCallback);
        }
    }

    /**
     * Same lazy, once-per-dialog setup for the web WeChat executor.
     */
    private void initWeChatWebPayExecutor() {
        if (mWeChatWebPay == null) {
            mWeChatWebPay = new WeChatWebPay(activity, cpOrderInfo);
            mWeChatWebPay.setPayExecutorCallback(mDefaultPayExecutorCallback);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == bt_pay_id) {

            if (item == null) {
                return;
            }

            showPayBtnLoading();

            // The type is saved before the order attempt, so the next dialog preselects it even if
            // this attempt fails.
            KRSharedPreferenceHandler.getInstance().setValue(lastType,item.type);

            if (item.type.equals("20") || item.type.equals("25")) {
                // When this returns false, enableOpenWechat has already shown an error view, and
                // showing that view also hides the button spinner.
                if (!enableOpenWechat(item.type)) {
                    return;
                }
                createOrder(item.type);
            } else if (item.type.equals("21")) {
                createOrder(item.type);
            } else if (item.type.equals("90")) {
                // The sandbox type opens its own dialog and creates no order here, so the spinner
                // is hidden at once.
                hidePayBtnLoading();
                sandboxDialog.showDialog();
            } else if (item.type.equals("23")) {
                // QR types send the create-order event here themselves, because they do not go
                // through createOrder.
                TrackerHelper.reportCreateOrder(item.type);
                onWeChatQrcodePay();
            } else if (item.type.equals("24")) {
                TrackerHelper.reportCreateOrder(item.type);
                onAlipayQrcodePay();
            }
        } else if (viewId == iv_close_id) {
            closeDialog();
            KRManager.getInstance().notifyPayListenerCancel("");
        }
    }

    /**
     * Requests a WeChat QR code and, when both the code URL and the order number come back, opens
     * a QR dialog. Unlike the app path, this dialog is not closed first.
     */
    private void onWeChatQrcodePay() {

        KRPayManager.getInstance().getWeChatQrCode(new KrHttpTradeCallback<WeChatPayQrCode>() {

            @Override
            public void onSuccess(WeChatPayQrCode response) {
                if (!isShowing()) {
                    return;
                }

                // The spinner is hidden before any check, so every outcome re-enables the button.
                hidePayBtnLoading();
                WeChatPayQrCode.Data data = response.getData();
                if (data == null) {
                    showNetworkErrorError();
                    TrackerHelper.create_order_fail("23","-1","data is null");
                    return;
                }

                String codeUrl = data.getCodeUrl();
                orderNumber = data.getOrdNum();
                // An empty URL or an empty order number shows the network error view without
                // opening a QR dialog.
                if (TextUtils.isEmpty(codeUrl) || TextUtils.isEmpty(orderNumber)) {
                    showNetworkErrorError();
                } else {

                    TrackerHelper.create_order_succ(orderNumber,getOrderType(),"23");
                    final WeChatQrCodePayDialog weChatQrCodePayDialog = new WeChatQrCodePayDialog(getContext(), "23", orderNumber, codeUrl);
                    weChatQrCodePayDialog.showDialog();
                    TrackerHelper.reportQrcodePayCounterShow("23", orderNumber, getOrderType());
                }
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                if (!isShowing()) {
                    return;
                }

                String errorDesc = ErrorMsgHelper.getMsgForShow(getContext(), exception);

                showErrorView(errorDesc);

                TrackerHelper.create_order_fail("23",errorCode, errorDesc);
            }
        });
    }

    /**
     * Returns 3 for the sandbox type 90, and 1 for every other type or when nothing is chosen; the
     * value goes to the tracking and payment reports.
     */
    private String  getOrderType() {
          if (item != null && !TextUtils.isEmpty(item.type) && item.type.equals("90")) {
              return "3";
          }
          return "1";
    }
    /**
     * Same flow as the WeChat QR path, but the server returns a key instead of a code URL, and the
     * QR dialog is built from that key.
     */
    private void onAlipayQrcodePay() {
        KRPayManager.getInstance().getAliPayQrCode(new KrHttpTradeCallback<AliPayQrCode>() {
            @Override
            public void onSuccess(AliPayQrCode response) {
            if (!isShowing()) {
                return;
            }
                hidePayBtnLoading();
                AliPayQrCode.Data data = response.getData();
                if (data == null) {
                    showNetworkErrorError();
                    TrackerHelper.create_order_fail("24","-1","data is null");
                    return;
                }
                orderNumber = data.getOrdNum();
                String key = data.getKey();

                if (TextUtils.isEmpty(orderNumber) || TextUtils.isEmpty(key)) {
                    showNetworkErrorError();
                } else {
                    TrackerHelper.create_order_succ(orderNumber,getOrderType(),"24");
                    final AlipayQrCodePayDialog aliPayQrCodePayDialog = new AlipayQrCodePayDialog(getContext(), "24", orderNumber, key);
                    aliPayQrCodePayDialog.showDialog();
                    TrackerHelper.reportQrcodePayCounterShow("24", orderNumber, getOrderType());
                }
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                if (!isShowing()) {
                    return;
                }
                String errorDesc = ErrorMsgHelper.getMsgForShow(getContext(), exception);

                showErrorView(errorDesc);

                TrackerHelper.create_order_fail("24",errorCode,errorDesc);
            }
        });
    }

    /**
     * Decides whether a WeChat payment may start. With an app id configured and WeChat reported
     * installed, the result rests only on the supported API level reaching the threshold.
     * Otherwise it asks the package manager for activities in the WeChat package, and finally
     * falls back to ContextUtils.isWechatAvailable. A false result always comes with an error view
     * and a pay-fail report; type is used only for that report.
     */
    private boolean enableOpenWechat(String type) {
        boolean isOpen = false;

        try {
            String appId = KRSdkManager.getInstance().getWXAppId();
            if (appId != null && !appId.isEmpty()) {
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId, true);
                boolean installed = api.isWXAppInstalled();
                if (installed){
                    int apiVersion = api.getWXAppSupportAPI();
                    if (apiVersion >= 0x22000001) {
                        isOpen = true;
                    }else {
                        showErrorView("微信版本过低，请升级微信");
                        KRManager.getInstance().reportPayFail("","1", TrackerHelper.getPayTypeToReport(type), "", "-1","微信版本过低，请升级微信");
                    }
                    return isOpen;
                }
            }

            // The intent names only the package; a non-empty match list counts as WeChat present
            // even without an app id.
            Intent intent = new Intent();
            intent.setPackage("com.tencent.mm");
            List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                isOpen = true;
                return isOpen;
            }
        } catch (Exception e) {
            KRLogger.getInstance().e("check wx error," + e.getMessage());
        }

        isOpen = ContextUtils.isWechatAvailable();
        if (!isOpen) {
            showErrorView("请先安装微信，再支付！");
            KRManager.getInstance().reportPayFail("","1", TrackerHelper.getPayTypeToReport(type), "", "-1","请先安装微信，再支付！");
        }
        return isOpen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        KRLogger.getInstance().d("alipay App: " + msg.obj.toString());
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // The map from payV2 is wrapped to read the result text and the status string.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    closeDialog();
                    // On success the listener is notified, the payment is reported with the saved
                    // order number and the chosen type, and extension plugins receive the order
                    // id, channel, currency and price. The channel is alipay for types 21 and 24
                    // and unionpay for any other type.
                    KRManager.getInstance().notifyPayListenerSuccess("", "",  "");
                    KRManager.getInstance().reportPaySuccess(orderNumber,getOrderType(), TrackerHelper.getPayTypeToReport(item.type),  "");
                    String payChannel = (item.type.equals("21") || item.type.equals("24")) ? "alipay" : "unionpay";
                    PluginManager.getInstance().notifyExtendPlugin(KRNotifyAction.PAY_SUCCESS,KRManager.getInstance().getCpOrderInfo().getCpOrderId(), payChannel, "CNY", String.valueOf(KRManager.getInstance().getCpOrderInfo().getPrice()));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // Status 6001 is treated as a user cancel: the dialog closes, the listener
                    // hears cancel, and the order is reported failed with the result text prefixed
                    // by cancel:.
                    closeDialog();
                    KRManager.getInstance().notifyPayListenerCancel("");
                    KRManager.getInstance().failOrderReported(null, orderNumber);
                    KRManager.getInstance().reportPayFail(orderNumber,"1", TrackerHelper.getPayTypeToReport("21"), "", resultStatus, "cancel:" + resultInfo);
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    KRManager.getInstance().notifyPayListenerFailed("", "");
                    // Besides the failure notice, shows the pay-fail warning dialog and reports
                    // the order as failed with the raw status and result text.
                    WarningDialogCreator.showPayFailDialog(getContext());
                    KRManager.getInstance().failOrderReported(null, orderNumber);
                    KRManager.getInstance().reportPayFail(orderNumber,"1", TrackerHelper.getPayTypeToReport("21"), "", resultStatus, resultInfo);
                }
                return true;
            }
            case SDK_AUTH_FLAG: {
                // A successful auth leaves everything as it is; any other outcome sends a cancel
                // to the pay listener.
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                if (!TextUtils.equals(resultStatus, "9000") || !TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 其他状态值则为授权失败
                    KRManager.getInstance().notifyPayListenerCancel("");
                }
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts the method list request. On success, replies arriving after the dialog stopped
     * showing are dropped, while errors are handled regardless of visibility.
     */
    private void loadPayListData() {
        KRLogger.getInstance().openLog("krpay==loadPayListData");
        KrHttpTradeCallback<PaymentTypeList> callback = new KrHttpTradeCallback<PaymentTypeList>() {
            @Override
            public void onSuccess(PaymentTypeList payList) {
                KRLogger.getInstance().openLog("krpay==onSuccess");
                if (!isShowing()) {
                    return;
                }

                onLoadPayListSuccess(payList);
            }

            @Override
            public void onError(String errorCode, KrDefaultException exception) {
                KRLogger.getInstance().openLog("krpay==onError:" + exception.getMessage());
                onLoadPayListError(errorCode, exception);
            }
        };
        KRPayManager.getInstance().getPayList(callback);
    }

    /**
     * Shows the pay counter and hides the centre loader first, then builds entries only when the
     * response has a data block; with no data, tracking receives a null channel list.
     */
    private void onLoadPayListSuccess(PaymentTypeList payList) {
        KRLogger.getInstance().openLog("krpay==onLoadPayListSuccess");
        view_pay_counter.setVisibility(View.VISIBLE);
        hideCenterLoading();

        List<Integer> payChannels = null;


        if (null != payList && null != payList.data) {
            this.payList = payList;
            initialData();
            payChannels = this.payList.data.methods;
        }

        TrackerHelper.reportCheckPaymentSucc(payChannels);
    }

    /**
     * Code 110017 closes this dialog and opens the real-name dialog in pay mode. Every other code,
     * including 110015 and 110016, shows the error view with the server's message. The failure is
     * tracked in every case.
     */
    private void onLoadPayListError(String errorCode, KrDefaultException exception) {
        KRLogger.getInstance().openLog("krpay==onLoadPayListError:" + errorCode);
        hideCenterLoading();

        String errorDesc = ErrorMsgHelper.getMsgForShow(getContext(), exception);

        if (TextUtils.equals(errorCode, "110017")) {
            KRLogger.getInstance().openLog("krpay==onLoadPayListError 1");
            closeDialog();
            showTips(errorDesc);
            new RealNameDialog(getContext()).setIsPay(true)
                    .setTitle("实名认证")
                    .setSdkUser(KRSdkManager.getInstance().getSdkUser())
                    .showDialog();
        } else if (TextUtils.equals(errorCode, "110015")) {
            KRLogger.getInstance().openLog("krpay==onLoadPayListError 2");
            showErrorView(errorDesc);
        } else if (TextUtils.equals(errorCode, "110016")) {
            KRLogger.getInstance().openLog("krpay==onLoadPayListError 3");
            showErrorView(errorDesc);
        } else {
            KRLogger.getInstance().openLog("krpay==onLoadPayListError 3");
            showErrorView(errorDesc);
        }


        TrackerHelper.reportCheckPaymentFail(errorCode,errorDesc);

    }

    private void showCenterLoading() {
        view_loading.setVisibility(View.VISIBLE);
    }

    private void hideCenterLoading() {
        KRLogger.getInstance().openLog("krpay==hideCenterLoading");
        view_loading.setVisibility(View.GONE);
    }

    /**
     * Disables the pay button so repeated taps cannot start a second order while one is in flight;
     * hidePayBtnLoading undoes both steps.
     */
    private void showPayBtnLoading() {
        bt_pay.setEnabled(false);
        view_btn_pay_loading.setVisibility(View.VISIBLE);
    }

    private void hidePayBtnLoading() {
        bt_pay.setEnabled(true);
        view_btn_pay_loading.setVisibility(View.GONE);
    }

    /**
     * Lets the WeChat executors drive this dialog's error view, tips and closing; each method
     * forwards to the dialog's own method with the same purpose.
     */
    private final PayExecutorCallback mDefaultPayExecutorCallback = new PayExecutorCallback() {
        @Override
        public void showErrorView(String errorMsg) {
            PaymentTypeListDialog.this.showErrorView(errorMsg);
        }

        @Override
        public void showNetworkErrorView() {
            PaymentTypeListDialog.this.showNetworkErrorError();
        }

        @Override
        public void showTips(String tips) {
            PaymentTypeListDialog.this.showTips(tips);
        }

        @Override
        public void closeDialog() {
            PaymentTypeListDialog.this.closeDialog();
        }
    };

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    @Override
    public void onItemClickListener(ProductList.Product item, int position) {
        if (paymentListAdapter != null){
            paymentListAdapter.choose(position);
            KRSharedPreferenceHandler.getInstance().setValue(lastType,item.type);
        }
       this.item = item;
        TrackerHelper.reportPayMethodClick(item,payList.data.methods);
    }

    /**
     * Shows the error view with the localized network failure string.
     */
    private void showNetworkErrorError() {
        showErrorView(ResourcesUtils.getString(getContext(), "kr_network_failed"));
    }

    /**
     * Swaps the pay UI for the error view: both spinners are cleared, the pay button and the pay
     * counter are hidden, and the stub is inflated only on first use. A null or empty message
     * falls back to the network failure string.
     */
    private void showErrorView(String errorMsg) {
        KRLogger.getInstance().openLog("krpay==showErrorView:" + errorMsg);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = ResourcesUtils.getString(getContext(), "kr_network_failed");
        }

        hideCenterLoading();
        hidePayBtnLoading();

        bt_pay.setVisibility(View.GONE);
        view_pay_counter.setVisibility(View.GONE);

        if (errorView == null) {
            errorView = (QrCodePayErrorView) errorViewStub.inflate();
        }

        errorView.setErrorMsg(errorMsg);

        KRLogger.getInstance().openLog("krpay==call setErrorMsg");

    }

    /**
     * Created in initView; the pay thread's messages rely on it existing before any order is
     * created.
     */
    private Handler handler;

    @Override
    public void onDetachedFromWindow() {
        if (mWeChatWebPay != null) {
            mWeChatWebPay.destroy();
        }

        super.onDetachedFromWindow();
    }
}
