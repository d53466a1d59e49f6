/*
 * Callback for a channel login's outcome: success with a result, failure with a message, or
 * cancellation, each naming the channel.
 */
package com.kr.android.channel.kuro.third.login.interfaces;

import com.kr.android.channel.kuro.third.login.ThirdChannel;
import com.kr.android.channel.kuro.third.login.model.LoginResult;

public interface OnThirdLoginListener {
	void onLoginSucceed(ThirdChannel channel, LoginResult result);

	void onLoginFailed(ThirdChannel channel, String message);

	void onLoginCancel(ThirdChannel channel);

}
