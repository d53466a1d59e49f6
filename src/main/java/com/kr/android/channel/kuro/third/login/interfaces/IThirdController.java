/*
 * Declares a controller that starts a login for a given channel, reporting through a listener, and
 * receives activity result, resume, pause, new-intent and destroy calls.
 */
package com.kr.android.channel.kuro.third.login.interfaces;

import android.content.Intent;

import com.kr.android.channel.kuro.third.login.ThirdChannel;

public interface IThirdController {
	void login(ThirdChannel thirdChannel, OnThirdLoginListener listener);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onResume();

	void onPause();

	void onNewIntent(Intent intent);

	void onDestroy();
}
