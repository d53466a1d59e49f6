/*
 * Callback that is invoked when the bind-phone dialog is shown.
 */
package com.kr.android.channel.kuro.feature.phonecheck;

/**
 * 绑定手机弹窗回调
 */
public interface PhoneCheckShowListener {
	void onShow();
}
