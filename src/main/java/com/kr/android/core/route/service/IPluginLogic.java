/*
 * Declares the contract a channel SDK integration fulfils. The host forwards Activity lifecycle
 * events, permission results and activity results to it, and calls it to initialise, log in, log
 * out, pay, exit and query capabilities such as scanning, the user centre and customer service.
 * Unlike IExtendPluginLogic, it has no outcome notifications, and its login and payment methods
 * are void, so no result comes back through their return values. It extends the router's
 * IProvider, and AbstractChannelLogic gives defaults for every method, most of which only log.
 */
package com.kr.android.core.route.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.krouter.facade.template.IProvider;

/**
 * 类描述:回调逻辑接口,供渠道SDK使用，渠道SDK在各个生命周期注入相关代码实现回调事件处理
 * 项目名称:KRCore
 */
public interface IPluginLogic extends IProvider {

    /**
     * onApplicationCreate receives the Application, while the remaining lifecycle hooks receive a
     * Context rather than an Activity.
     */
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

    /**
     * Carries the raw request and result codes together with the result Intent, which Android may
     * deliver as null.
     */
    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    /**
     * Unlike the other forwarded callbacks, this one takes no Context parameter.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 登录
     */
    void login(Context context);

    /**
     * 注销
     */
    void logout(Context context);

    /**
     * 支付
     */
    void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo);

    /**
     * 退出游戏，外观模式统一退出调用
     */
    void exitGame();

    /**
     * 是否支持扫码界面(存在不支持需要，屏蔽扫码按钮)
     */
    boolean isScanQRCode();

    /**
     * 是否支持用户中心
     */
    boolean isUserCenterAvailable();

    /**
     * 获取用户中心url地址
     */
    String getUserCenterUrl();

    /**
     * 设置下角色数据例如进入方式(本设备互踢模式使用)
     *
     * @param roleInfo 角色信息
     */
    void setRole(RoleInfo roleInfo);

    /**
     * 在进入方式基础上通知当前游戏处于激活状态，供渠道SDK使用
     *
     * @param roleInfo 角色信息
     * @param status   游戏状态
     */
    void setRole(RoleInfo roleInfo, int status);

    /**
     * 通知是否需要设置SDK协议信息
     */
    void showSDKAgreementSetting();

    /**
     * 通知是否被踢及是否需要进行退出游戏操作
     *
     * @param isKick 是否被踢
     */
    void notifyKickResult(String isKick);

    /**
     * 获取各渠道商的appId信息(部分渠道可能还需要)
     */
    String getAppChannelId();

    /**
     * 在插件中主动初始化，而不是等待被调用初始化
     *
     * @param context 上下文
     */
    void initialize(Context context);

    /**
     * 设置字体路径
     */
    void setFontPath(int type, String path);

    /**
     * 是否支持客服
     */
    boolean isCustomerServiceAvailable();

    /**
     * 显示客服
     */
    void showCustomerService(CustomerServiceParams params);

    /**
     * 埋点方法,渠道SDK的特殊参数
     */
    void uploadEventWithJSONString(String eventObject);

    /**
     * 取消账号
     */
    void cancelAccount(Context context);
}
