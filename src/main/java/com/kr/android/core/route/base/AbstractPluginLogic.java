/*
 * Supplies empty default implementations of IExtendPluginLogic, so an extension module can
 * subclass it and override only the hooks it uses. Unlike the channel base class, nothing here
 * logs or calls out: void methods return immediately and value-returning ones return null.
 * Lifecycle forwarding, login and payment results, role updates, event logging and the mini-game
 * calls all fall through to these no-ops unless overridden.
 */
package com.kr.android.core.route.base;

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
import com.kr.android.core.route.service.IExtendPluginLogic;

import java.util.Map;

/**
 * 类描述:平台扩展层，抽象，子类继承并重写方法根据需求实现
 * 项目名称:KRCore
 */
public abstract class AbstractPluginLogic implements IExtendPluginLogic {

    /**
     * The lifecycle hooks are plain no-ops, so an overriding subclass has nothing to gain from
     * calling super.
     */
    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onRestart(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void init(Context context) {

    }

    /**
     * loginSuccess, loginFailed, paySuccess and payFailed receive outcomes from the caller; by
     * default each outcome is dropped.
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {

    }

    @Override
    public void loginFailed(String errorMessage) {

    }

    @Override
    public void logout(Context context) {

    }

    @Override
    public void pay(Context context, OrderInfo orderInfo) {

    }

    @Override
    public void paySuccess(OrderInfo orderInfo, String thirdTradeNo) {

    }

    @Override
    public void payFailed(String errorMessage) {

    }

    @Override
    public void updateRoleInfo(RoleInfo roleInfo, int status) {

    }

    /**
     * Returns null, so code that reads the module name gets null unless a subclass overrides this.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public void initialize(Context context) {

    }

    /**
     * The synchronous variant returns null rather than an empty Bundle.
     */
    @Override
    public Bundle initForResult(Context context, Bundle param) {
        return null;
    }

    /**
     * The asynchronous variant never calls callback.onResult, so a caller waiting for it gets no
     * result from this default.
     */
    @Override
    public void initForResult(Context context, Bundle param, PluginInitCallback callback) {

    }

    @Override
    public void logMarketingEvent(String eventName, Map<String, Object> eventParams) {
    }

    /**
     * The four callback-taking calls from here to the end likewise never invoke their KRCallback.
     */
    @Override
    public void loginDouyinGame(String userName, String trackingToken, String openId, KRCallback<String> callback) {

    }

    @Override
    public void reportGameRole(RoleInfo roleInfo, String gameUserId, KRCallback<String> callback) {

    }

    @Override
    public void logoutDouyinGame(KRCallback<String> callback) {

    }

    @Override
    public void douyinPay(KRCallback<KROrderInfo.DataBean> callback) {

    }

}
