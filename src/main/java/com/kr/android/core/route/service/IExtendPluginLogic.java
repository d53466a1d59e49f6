/*
 * Declares the contract for extension modules that sit beside the channel logic. They receive the
 * same Activity-style lifecycle events, plus notifications such as login success or failure,
 * payment success or failure and role updates. Initialisation comes in a synchronous form that
 * returns a Bundle and an asynchronous form that reports through PluginInitCallback. The type
 * extends the router's IProvider, and AbstractPluginLogic gives empty defaults for every method.
 */
package com.kr.android.core.route.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.core.model.KROrderInfo;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.callback.PluginInitCallback;
import com.kr.android.krouter.facade.template.IProvider;

import java.util.Map;

/**
 * 类描述:平台扩展接口
 * 项目名称:KRCore
 */
public interface IExtendPluginLogic extends IProvider {

    /**
     * Asynchronous initialisation: the result Bundle arrives through PluginInitCallback.onResult
     * rather than as a return value.
     */
    void initForResult(Context context, Bundle param, PluginInitCallback callback);

    /**
     * Synchronous form of the same initialisation, with the Bundle returned directly.
     */
    Bundle initForResult(Context context, Bundle param);

    void onApplicationCreate(Application application);

    void onCreate(Context context, Bundle savedInstanceState);

    void onStart(Context context);

    void onRestart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onNewIntent(Context context, Intent intent);

    void onSaveInstanceState(Context context, Bundle outState);

    void onConfigurationChanged(Context context, Configuration newConfig);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


    void init(Context context);

    void loginSuccess(UserInfo userInfo);

    void loginFailed(String errorMsg);

    void logout(Context context);

    void pay(Context context, OrderInfo orderInfo);

    void paySuccess(OrderInfo orderInfo, String thirdTradeNo);

    void payFailed(String errorMsg);

    void updateRoleInfo(RoleInfo roleInfo, int status);

    /**
     * Identifies the module; the abstract base returns null here.
     */
    String getName();

    /**
     * Event parameters are passed as an untyped map from name to value.
     */
    void logMarketingEvent(String eventName, Map<String, Object> eventParams);


    /**
     * 登录抖音小游戏，结果通过callback返回
     */
    void loginDouyinGame(String userName, String trackingToken, String openId, KRCallback<String> callback);

    /**
     * 上传角色数据，结果通过callback返回
     */
    void reportGameRole(RoleInfo role, String gameUserId, KRCallback<String> callback);

    /**
     * 通知小游戏注销
     */
    void logoutDouyinGame(KRCallback<String> callback);

    /**
     * 抖音支付
     */
    void douyinPay(KRCallback<KROrderInfo.DataBean> callback);
}
