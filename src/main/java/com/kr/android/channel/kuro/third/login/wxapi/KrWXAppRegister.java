/*
 * Each broadcast it receives makes it read the WeChat app id from the SDK init result. It then
 * registers that id with a newly created WeChat API object. An empty or null id skips the
 * registration.
 */
package com.kr.android.channel.kuro.third.login.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 收到广播时，将初始化结果中的微信APPID注册到微信平台
 */
public class KrWXAppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String appId = KRSdkManager.getInstance().getInitResult().data.thirdLogin.wechat.appId; //开放平台　第三方应用的APPID
        //注册到微信平台
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        WXAPIFactory.createWXAPI(context, null).registerApp(appId);
    }
}
