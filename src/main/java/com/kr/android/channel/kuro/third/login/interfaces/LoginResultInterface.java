/*
 * Declares storage for one login result: write it, read it back, check whether the session is
 * valid, and clear it.
 */
package com.kr.android.channel.kuro.third.login.interfaces;

import com.kr.android.channel.kuro.third.login.model.LoginResult;

public interface LoginResultInterface {
	void writeThirdLoginResult(LoginResult loginResult);

	LoginResult readThirdLoginResult();

	boolean isSessionValid();

	void clearThirdLoginResult();

}
