package com.kr.android.channel.kuro.third.login;

import android.content.Intent;

import com.kr.android.channel.kuro.third.login.interfaces.OnThirdLoginListener;

/** 第三方登录接口 */
public interface IThird {
  /**
   * 开始登录
   *
   * @param callback 登录回调接口
   */
  void login(OnThirdLoginListener callback);

  /**
   * getChannel
   *
   * @return ThirdChannel
   */
  ThirdChannel getChannel();

  /**
   * Activity.onNewIntent
   *
   * @param intent intent
   */
  void onNewIntent(Intent intent);

  /**
   * Activity.onActivityResult
   *
   * @param requestCode requestCode
   * @param resultCode resultCode
   * @param data intent
   */
  void onActivityResult(int requestCode, int resultCode, Intent data);

  /** onDestroy */
  void onDestroy();
}
