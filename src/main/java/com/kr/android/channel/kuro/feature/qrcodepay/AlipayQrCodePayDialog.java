/*
 * Shows a payment QR code built from the service host URL and a trade key, drawing the code image
 * off the main thread and closing the dialog if it cannot be made.
 */
package com.kr.android.channel.kuro.feature.qrcodepay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.zxing.encode.CodeCreator;
import com.kr.android.core.route.KRequest;

public class AlipayQrCodePayDialog extends QrCodePayBaseDialog {
	private final String mKey;

	public AlipayQrCodePayDialog(Context context, String payType, String orderId, String key) {
		super(context, payType, orderId);
		mKey = key;
	}

	@Override
	protected View createQrCodeView() {
		ImageView qrcodeIv = new ImageView(getContext());
		// The scanned link is the host URL plus the payment page path, with the key as its query
		// value.
		String QRCodeUrl = KRequest.getInstance().getHostUrl() + "/sdk/trade/page/aliPay?key=" + mKey;
		ThreadManager.getInstance().execute(new ThreadManager.ExecuteRunnable<String, Bitmap>() {
			@Override
			public Bitmap runExecute(String s) {
				// Runs on a worker thread; the bitmap is SIZE_QR_CODE pixels on each side.
				return CodeCreator.createQRCode(QRCodeUrl, SIZE_QR_CODE, SIZE_QR_CODE);
			}
		}, new ThreadManager.ResultRunnable<Bitmap>() {
			@Override
			public void onResult(Bitmap bitmap) {
				if (bitmap != null) {
					qrcodeIv.setImageBitmap(bitmap);
				} else {
					// No bitmap means no code to scan, so the dialog closes.
					closeDialog();
				}
			}
		});

		// Returned empty right away; the bitmap is set later, when the background task finishes.
		return qrcodeIv;
	}

}
