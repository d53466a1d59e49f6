/*
 * General tip dialog fragment behind most of the prompt helpers in this package. newInstance
 * stores the title, text and optional button labels in the argument Bundle, and initView reads
 * them back, replacing layout text only where a value is non-empty. After filling the labels it
 * registers tv_sure and tv_cancel as the positive and negative buttons, and both btn_close and
 * btn_fullscreen as close buttons, with the base class.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class TipsDialog extends BaseDialogFragment {
	private TextView mTvTitle;
	private TextView mTvContent;
	private TextView mTvSure;
	private TextView mTvCancel;

	/**
	 * Stores only title and content, so both buttons keep the layout's labels.
	 */
	public static TipsDialog newInstance(String title, String content) {
		TipsDialog fragment = new TipsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Adds a confirm label; a null or empty label keeps the layout's text.
	 */
	public static TipsDialog newInstance(String title, String content, String sureBtnText) {
		TipsDialog fragment = new TipsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("sure", sureBtnText);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static TipsDialog newInstance(String title, String content, String sureBtnText, String cancelBtnText) {
		TipsDialog fragment = new TipsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("sure", sureBtnText);
		bundle.putString("cancel", cancelBtnText);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.zennorio_dialog_tips;
	}

	@Override
	protected void initView() {
		mTvTitle = mRootView.findViewById(R.id.tv_title);
		mTvContent = mRootView.findViewById(R.id.tv_content);
		mTvSure = mRootView.findViewById(R.id.tv_sure);
		mTvCancel = mRootView.findViewById(R.id.tv_cancel);
		// A missing content view ends setup here, so labels and button handlers are never set.
		if (mTvContent == null) {
			return;
		}
		mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Each value is applied only when non-empty. DevelopingDialog and LogoutDialog pass an
			// empty title, so the layout's title text stays.
			String title = bundle.getString("title");
			if (!TextUtils.isEmpty(title)) {
				mTvTitle.setText(title);
			}
			String content = bundle.getString("content");
			if (!TextUtils.isEmpty(content)) {
				mTvContent.setText(content);
			}
			String sureBtnText = bundle.getString("sure");
			if (!TextUtils.isEmpty(sureBtnText)) {
				mTvSure.setText(sureBtnText);
			}
			String cancelBtnText = bundle.getString("cancel");
			if (!TextUtils.isEmpty(cancelBtnText)) {
				mTvCancel.setText(cancelBtnText);
			}
		}
		// Registered even when there are no arguments, so the layout's default labels still work
		// as buttons.
		setPositiveBtnAndNegativeBtn(R.id.tv_sure, R.id.tv_cancel);
		setCloseBtn(R.id.btn_close);
		setCloseBtn(R.id.btn_fullscreen);
	}
}
