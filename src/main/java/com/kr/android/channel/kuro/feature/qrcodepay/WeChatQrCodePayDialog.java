/*
 * Shows a payment QR code that encodes the URL passed in, drawing the code image on a worker
 * thread and closing the dialog if no bitmap is made.
 */
package com.kr.android.channel.kuro.feature.qrcodepay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.zxing.encode.CodeCreator;

public class WeChatQrCodePayDialog extends QrCodePayBaseDialog {
	private final String mUrl;

	public WeChatQrCodePayDialog(Context context, String payType, String orderId, String url) {
		super(context, payType, orderId);
		mUrl = url;
	}

	@Override
	protected View createQrCodeView() {
		ImageView qrcodeIv = new ImageView(getContext());
		ThreadManager.getInstance().execute(new ThreadManager.ExecuteRunnable<String, Bitmap>() {
			@Override
			public Bitmap runExecute(String s) {
				// Encodes the given URL as is into a SIZE_QR_CODE square bitmap, off the main
				// thread.
				return CodeCreator.createQRCode(mUrl, SIZE_QR_CODE, SIZE_QR_CODE);
			}
		}, new ThreadManager.ResultRunnable<Bitmap>() {
			@Override
			public void onResult(Bitmap bitmap) {
				if (bitmap != null) {
					qrcodeIv.setImageBitmap(bitmap);
				} else {
					// Without a bitmap there is nothing to scan, so the dialog closes.
					closeDialog();
				}
			}
		});

		// The view starts empty and receives the bitmap when the background task finishes.
		return qrcodeIv;
	}
}
