/*
 * Receives WeChat payment results. On creation it builds a WeChat API client from the native-pay
 * app id and passes it the launching intent, and it passes any later intents to the same client.
 */
package com.eltetix.mingchao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kr.android.channel.kuro.dialog.pay.KrWXPayEntryActivity;
import com.kr.android.channel.kuro.dialog.pay.executor.WeChatNativePay;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.utils.CpLogger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends KrWXPayEntryActivity {
  private static final String TAG = "WXPayEntryActivity";
  private IWXAPI api;
  
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    KRLogger.getInstance().d("WXPayEntryActivity", "onCreate");
    String appId = WeChatNativePay.getWeChatNativePayAppId();
    if (TextUtils.isEmpty(appId)) {
      CpLogger.e("WXPayEntryActivity", "微信原生支付的appId为空");
      finish();
    } 
    // The activity itself is the event handler for handleIntent, so the payment result is
    // delivered to the callbacks inherited from KrWXPayEntryActivity.
    this.api = WXAPIFactory.createWXAPI(this, appId);
    this.api.handleIntent(getIntent(), this);
  }
  
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    KRLogger.getInstance().d("WXPayEntryActivity", "onNewIntent");
    // Replacing the stored intent makes getIntent return the newest delivery rather than the one
    // that first launched the activity.
    setIntent(intent);
    // The null check covers any delivery that arrives while no client exists.
    if (this.api != null)
      this.api.handleIntent(intent, this); 
  }
}
