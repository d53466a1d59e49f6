/*
 * Defines the view callbacks and presenter actions for phone verification: sending an SMS code and
 * then checking the code that was entered.
 */
package com.kr.android.channel.kuro.feature.phonecheck;

public interface PhoneCheckContract {

	interface View {
		void showGeeCaptcha(int what);

		void onSendVerifySMSSuccess(String msg);

		void onSendVerifySMSFailed(String msg);

		void onVerifySMSCodeSuccess();

		void onVerifySMSCodeFailed(int code, String msg);
	}

	interface Presenter {
		void sendVerifySMS(String mobile, String mobileArea, String ticket);

		void verifySMSCode(String smsCode, String mobileArea, String ticket);
	}

}
