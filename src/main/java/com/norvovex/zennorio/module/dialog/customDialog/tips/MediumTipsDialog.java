/*
 * Dialog fragment that shows a title, scrollable text and up to two button labels, all passed in
 * its argument Bundle so they are kept when the fragment is recreated. Each newInstance overload
 * stores only the values it receives. initView reads each key back and replaces layout text only
 * for non-empty values, then registers the confirm, cancel and two close views with the base
 * class. Its logic matches TipsDialog and differs only in the layout it inflates.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;

public class MediumTipsDialog extends BaseDialogFragment {

	/**
	 * These view references are looked up in initView and stay null until it runs.
	 */
	private TextView mTvTitle;
	private TextView mTvContent;
	private TextView mTvSure;
	private TextView mTvCancel;

	/**
	 * Stores only title and content, so both buttons keep the layout's text.
	 */
	public static MediumTipsDialog newInstance(String title, String content) {
		MediumTipsDialog fragment = new MediumTipsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MediumTipsDialog newInstance(String title, String content, String sureBtnText) {
		MediumTipsDialog fragment = new MediumTipsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("sure", sureBtnText);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MediumTipsDialog newInstance(String title, String content, String sureBtnText, String cancelBtnText) {
		MediumTipsDialog fragment = new MediumTipsDialog();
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
		return R.layout.zennorio_dialog_medium_tips;
	}

	@Override
	protected void initView() {
		mTvTitle = mRootView.findViewById(R.id.tv_title);
		mTvContent = mRootView.findViewById(R.id.tv_content);
		mTvSure = mRootView.findViewById(R.id.tv_sure);
		mTvCancel = mRootView.findViewById(R.id.tv_cancel);
		// With no content view in the layout, setup stops here and no labels or button handlers
		// are set.
		if (mTvContent == null) {
			return;
		}
		mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		Bundle bundle = getArguments();
		if (bundle != null) {
			String title = bundle.getString("title");
			// A null or empty value keeps the layout's own text. For example, the two-argument
			// overload never stores "sure", so the default confirm label stays.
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
		// Handlers are registered even without a Bundle, so the layout's default labels still act
		// as buttons.
		setPositiveBtnAndNegativeBtn(R.id.tv_sure, R.id.tv_cancel);
		setCloseBtn(R.id.btn_close);
		// btn_fullscreen is registered the same way as btn_close.
		setCloseBtn(R.id.btn_fullscreen);
	}
}
