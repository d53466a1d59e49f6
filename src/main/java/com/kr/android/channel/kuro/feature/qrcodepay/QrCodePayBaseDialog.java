/*
 * Base dialog for QR code payment: it shows the order and payment app, places the subclass's QR
 * view, and polls the order status on the main looper until a result is known. The first poll runs
 * 3 s after initView, and while the dialog is visible a "not paid" reply schedules another poll 2
 * s later. Pressing close hides the content, shows loading, checks once more at once, and arms a
 * 1.5 s dismiss gate and a 3 s timeout. A paid reply goes to onPaySuccess and any final failure to
 * onPayFailed, and mIsResultReported lets only the first of these report.
 */
package com.kr.android.channel.kuro.feature.qrcodepay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.dialog.common.LoadingDialog;
import com.kr.android.channel.kuro.manager.KRPayManager;
import com.kr.android.channel.kuro.model.pay.CheckOrderResult;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.service.KrHttpTradeCallback;

public abstract class QrCodePayBaseDialog extends CommonDialog implements View.OnClickListener {
	protected final String mPayType;
	protected final String mOrderNum;
	/**
	 * Delay before the first poll after the view is built.
	 */
	protected static final int DELAY_CHECK_ORDER_STATUS = 3000;
	/**
	 * Gap between polls while the dialog stays open, also used after resume or refresh.
	 */
	protected static final int INTERVAL_CHECK_ORDER_STATUS = 2000;
	/**
	 * Side length in pixels of the QR bitmaps drawn by subclasses.
	 */
	protected static final int SIZE_QR_CODE = 500;
	private static final long TIMEOUT_CHECK_ORDER = 3000;    //进行 close 操作后 new 出的 loading 的时长
	private static final long DELAY_DISMISS = 1500;// 如果关闭时间点没有确切的下单成功-支付失败回复，需要在 1.5s 后自行关闭

	private View mRootView;
	private View mBtnClose;
	private ImageView mPayAppLogoIv;
	private TextView mPayAppNameTv;
	private TextView mPayProductNameTv;
	private TextView mPayPriceTv;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTimeoutRunnable = () -> onPayFailed("-1", "timeout"); // 本次弹窗生命周期内查询单失败的返回

	// 如果关闭时间点没有确切的下单成功-支付失败回复，需要在 1.5s 后自行关闭
	private boolean mIsPayFailed = false;
	/**
	 * Set by mDelayDismissRunnable once DELAY_DISMISS has passed after close; until then a "not
	 * paid" reply is only stored.
	 */
	private boolean mCanDismiss = false;
	/**
	 * Makes success and failure report at most once, whichever of poll reply, dismiss gate or
	 * timeout comes first.
	 */
	private boolean mIsResultReported = false;
	/**
	 * Holds the last "not paid" reply that came in before the dismiss gate opened, for
	 * mDelayDismissRunnable to report.
	 */
	private String mErrorCode = "-1";
	private String mErrorMsg = "";
	private final Runnable mDelayDismissRunnable = () -> {
		mCanDismiss = true;
		if (mIsPayFailed) {
			onPayFailed(mErrorCode, mErrorMsg);
		}
	};

	public QrCodePayBaseDialog(Context context, String payType, String orderNum) {
		super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
		mPayType = payType;
		mOrderNum = orderNum;
	}

	@Override
	protected int getLayoutId() {
		return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_qr_code_pay");
	}

	@Override
	protected void initView() {
		TextView titleTv = findViewById(ResourcesUtils.getIdId(getContext(), "titleTv"));
		int titleStringId = ResourcesUtils.getStringId(getContext(), "kr_pay");
		titleTv.setText(ResourcesUtils.getString(getContext(), titleStringId));
		mBtnClose = findViewById(ResourcesUtils.getIdId(getContext(), "iv_close"));
		mBtnClose.setOnClickListener(this);
		mPayAppLogoIv = findViewById(ResourcesUtils.getIdId(getContext(), "kr_pay_app_logo"));
		mPayAppNameTv = findViewById(ResourcesUtils.getIdId(getContext(), "kr_pay_app_name"));
		mPayProductNameTv = findViewById(ResourcesUtils.getIdId(getContext(), "kr_pay_product_name"));
		mPayPriceTv = findViewById(ResourcesUtils.getIdId(getContext(), "kr_pay_price"));
		mRootView = findViewById(ResourcesUtils.getIdId(getContext(), "root_view"));

		FrameLayout qrCodeContainer = findViewById(ResourcesUtils.getIdId(getContext(), "kr_container_qr_code"));
		// Fills the container in both directions, since -1 is MATCH_PARENT.
		qrCodeContainer.addView(createQrCodeView(), new FrameLayout.LayoutParams(-1, -1));

		displayOrderInfo();
		displayPayAPPInfo();
		delayToCheckOrderStatus(DELAY_CHECK_ORDER_STATUS);
	}

	private void displayOrderInfo() {
		OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
		// Without order info the product name and price keep their layout defaults.
		if (orderInfo == null) {
			return;
		}
		if (!TextUtils.isEmpty(orderInfo.getGoodsName())) {
			mPayProductNameTv.setText(orderInfo.getGoodsName());
		}
		mPayPriceTv.setText(String.valueOf(orderInfo.getPrice()));
	}

	private void displayPayAPPInfo() {
		// Any other pay type hides the logo and app name instead of showing a wrong app.
		switch (mPayType) {
			case "23": //wx qr
				int wxLogoId = ResourcesUtils.getMipmapId(getContext(), "kr_logo_wechat");
				mPayAppLogoIv.setImageResource(wxLogoId);
				mPayAppNameTv.setText(ResourcesUtils.getString(getContext(), "kr_wechat_scan_pay"));
				break;
			case "24":  // ali qr
				int aliLogoId = ResourcesUtils.getMipmapId(getContext(), "kr_logo_alipay");
				mPayAppLogoIv.setImageResource(aliLogoId);
				mPayAppNameTv.setText(ResourcesUtils.getString(getContext(), "kr_alipay_scan_pay"));
				break;
			default:
				mPayAppLogoIv.setVisibility(View.GONE);
				mPayAppNameTv.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected void initData() {

	}

	protected abstract View createQrCodeView();

	@Override
	public void onClick(View v) {
		if (v == mBtnClose) {
			showQueryLoading();
		}
	}

	/**
	 * Example after close: a "not paid" reply at 0.4 s is stored and reported at 1.5 s; one at 2 s
	 * is reported at once; with no reply, the 3 s timeout reports "-1" and "timeout". A paid reply
	 * at any point before then reports success instead.
	 */
	private void showQueryLoading() {
		mRootView.setVisibility(View.INVISIBLE);
		showLoading();
		// The scheduled poll is removed first so the immediate check does not overlap it.
		mMainHandler.removeCallbacks(mCheckOrderRunnable);
		mCheckOrderRunnable.run();
		mMainHandler.postDelayed(mDelayDismissRunnable, DELAY_DISMISS);
		mMainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_CHECK_ORDER);
	}

	private void delayToCheckOrderStatus(long delay) {
		mMainHandler.postDelayed(mCheckOrderRunnable, delay);
	}

	@Override
	public void onResume() {
		super.onResume();
		delayToCheckOrderStatus(INTERVAL_CHECK_ORDER_STATUS);
	}

	@Override
	public void onPluginStop() {
		super.onPluginStop();
		// Polling stops while the plugin is stopped; onResume schedules it again.
		mMainHandler.removeCallbacks(mCheckOrderRunnable);
	}

	protected final Runnable mCheckOrderRunnable = this::checkOrderStatus;

	private void checkOrderStatus() {
		KRPayManager.getInstance().checkOrder(new KrHttpTradeCallback<CheckOrderResult>() {
			@Override
			public void onSuccess(CheckOrderResult response) {
				if (response.data == null) {
					onOrderNotPay(response.code, response.desc);
					return;
				}
				// Only "FINISHED" and "DELIVERING" count as paid; a missing data object or any
				// other status is treated as not paid.
				if ("FINISHED".equals(response.data.status) || "DELIVERING".equals(response.data.status)) {
					onPaySuccess();
				} else {
					onOrderNotPay(response.code, "支付失败 response.desc: " + response.desc + " 支付状态：" +
							response.data.status);
				}
			}

			@Override
			public void onError(String errorCode, KrDefaultException e) {
				onOrderNotPay(errorCode, e.getMessage());
			}
		}, mOrderNum);
	}

	private void onPaySuccess() {
		if (mIsResultReported) {
			return;
		}
		mIsResultReported = true;
		closeDialog();
		KRManager.getInstance().notifyPayListenerSuccess(mOrderNum, getCpOrderId(), "");
		KRManager.getInstance().reportPaySuccess(mOrderNum, "1", TrackerHelper.getPayTypeToReport(mPayType), "");
		// Types "21" and "24" report the "alipay" channel and every other type reports "unionpay".
		String payChannel = mPayType.equals("21")
				|| mPayType.equals("24") ?
				"alipay" : "unionpay";
		// getCpOrderInfo() is checked for null, as in getCpOrderId().
		OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
		if (orderInfo == null) {
			return;
		}
		PluginManager.getInstance().notifyExtendPlugin(KRNotifyAction.PAY_SUCCESS,
				orderInfo.getCpOrderId(),
				payChannel,
				"CNY",
				String.valueOf(orderInfo.getPrice()));
	}

	private String getCpOrderId() {
		OrderInfo orderInfo = KRManager.getInstance().getCpOrderInfo();
		return orderInfo != null ? orderInfo.getCpOrderId() : "";
	}

	private void onOrderNotPay(String errorCode, String errorMsg) {
		// A visible root means close has not been pressed, so the reply only leads to another
		// poll, and only while the dialog is showing.
		if (mRootView.getVisibility() == View.VISIBLE) {
			if (isShowing()) {
				delayToCheckOrderStatus(INTERVAL_CHECK_ORDER_STATUS);
			}
			return;
		}
		// Past this point close was pressed: the failure is reported now if the dismiss gate is
		// open, or stored for mDelayDismissRunnable otherwise.
		mIsPayFailed = true;
		if (mCanDismiss) {
			onPayFailed(errorCode, errorMsg);
		} else {
			mErrorCode = errorCode;
			mErrorMsg = errorMsg;
		}
	}

	private void onPayFailed(String errorCode, String errorMsg) {
		if (mIsResultReported) {
			return;
		}
		mIsResultReported = true;
		LoadingDialog loadingDialog = getLoadingDialog();
		// Loading is only dismissed when it was shown, which happens after close; failures from a
		// background poll skip it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoading();
		}
		closeDialog();
		KRManager.getInstance().notifyPayListenerFailed(getCpOrderId(), "");
		KRManager.getInstance().reportPayFail(mOrderNum, "1", TrackerHelper.getPayTypeToReport(mPayType), "",
				errorCode, errorMsg);
	}

	/**
	 * Pending close and timeout tasks are removed so they cannot report failure after the dialog
	 * is gone. A scheduled poll is removed too, and refreshData starts polling again when the stack
	 * shows this dialog once more.
	 */
	@Override
	public void dismiss() {
		mMainHandler.removeCallbacks(mCheckOrderRunnable);
		mMainHandler.removeCallbacks(mDelayDismissRunnable);
		mMainHandler.removeCallbacks(mTimeoutRunnable);
		super.dismiss();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Polling resumes 2 s after the dialog is refreshed, since dismiss removed any scheduled
		// poll.
		delayToCheckOrderStatus(INTERVAL_CHECK_ORDER_STATUS);
	}
}
