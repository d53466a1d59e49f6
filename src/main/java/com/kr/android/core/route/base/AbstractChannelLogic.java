/*
 * Gives channel integrations a base implementation of IPluginLogic in which most hooks only write
 * an info line to KRLogger, prefixed with the runtime class name so the log shows which concrete
 * channel subclass was called. Subclasses override the hooks their channel needs and inherit these
 * defaults for the rest. The one method that does more than log is exitGame, which hands the exit
 * to KRManager and, on success, has KRManager notify its exit listeners. Query methods answer with
 * fixed defaults: false for capability checks and an empty string for URLs and channel ids.
 */
package com.kr.android.core.route.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.route.service.IPluginLogic;

/**
 * 类描述:平台底层扩展层，抽象，子类继承并重写方法根据需求实现
 * 项目名称:KRCore
 */
public abstract class AbstractChannelLogic implements IPluginLogic {

    /**
     * The lifecycle hooks from here through onRequestPermissionsResult only log; getClass()
     * resolves to the subclass, so an override that calls super still logs under its own class
     * name.
     */
    @Override
    public void onApplicationCreate(Application application) {
        KRLogger.getInstance().i(getClass().getName() + " onApplicationCreate");
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        KRLogger.getInstance().i(getClass().getName() + " onCreate");
    }

    @Override
    public void onStart(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onStart");
    }

    @Override
    public void onRestart(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onRestart");
    }

    @Override
    public void onResume(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onResume");
    }

    @Override
    public void onPause(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onPause");
    }

    @Override
    public void onStop(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onStop");
    }

    @Override
    public void onDestroy(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " onDestroy");
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        KRLogger.getInstance().i(getClass().getName() + " onNewIntent");
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        KRLogger.getInstance().i(getClass().getName() + " onSaveInstanceState");
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        KRLogger.getInstance().i(getClass().getName() + " onConfigurationChanged");
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        KRLogger.getInstance().i(getClass().getName() + " onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        KRLogger.getInstance().i(getClass().getName() + " onRequestPermissionsResult");
    }

    /**
     * init, login, logout and pay only log by default, so this class itself produces no login or
     * payment outcome for the caller.
     */
    @Override
    public void init(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " init");
    }

    @Override
    public void login(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " login");
    }

    @Override
    public void logout(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " logout");
    }

    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo param) {
        KRLogger.getInstance().i(getClass().getName() + " pay");
    }

    /**
     * Logs, then delegates the exit to KRManager; only the success path reaches
     * notifyExitListenerSuccess, and the message passed to onError is not forwarded anywhere.
     */
    @Override
    public void exitGame() {
        KRLogger.getInstance().i(getClass().getName() + " exitGame");
        KRManager.getInstance().exitGame(new KrHttpOldCallback() {
            @Override
            public void onSuccess(Object data) {
                KRManager.getInstance().notifyExitListenerSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Capability checks default to false, so these features are reported as unsupported until a
     * subclass returns true.
     */
    @Override
    public boolean isScanQRCode() {
        KRLogger.getInstance().i(getClass().getName() + " isScanQRCode");
        return false;
    }

    @Override
    public boolean isUserCenterAvailable() {
        KRLogger.getInstance().i(getClass().getName() + " isUserCenterAvailable");
        return false;
    }

    /**
     * Unlike its neighbours this returns without logging, and the default URL is an empty string
     * rather than null.
     */
    @Override
    public String getUserCenterUrl() {
        return "";
    }

    @Override
    public void setRole(RoleInfo gameRole) {
        KRLogger.getInstance().i(getClass().getName() + " setRole");
    }

    /**
     * This overload logs the scene value, so the two setRole calls can be told apart in the log.
     */
    @Override
    public void setRole(RoleInfo roleInfo, int scene) {
        KRLogger.getInstance().i(getClass().getName() + " setRole scene:" + scene);
    }

    @Override
    public void showSDKAgreementSetting() {
        KRLogger.getInstance().i(getClass().getName() + " showSDKAgreementSetting");
    }

    @Override
    public void notifyKickResult(String param) {
        KRLogger.getInstance().i(getClass().getName() + " notifyKickResult");
    }

    /**
     * Returns an empty string rather than null, so callers get a non-null id even when the channel
     * has none.
     */
    @Override
    public String getAppChannelId() {
        KRLogger.getInstance().i(getClass().getName() + " getAppChannelId");
        return "";
    }

    /**
     * initialize, setFontPath, isCustomerServiceAvailable and showCustomerService are silent
     * defaults with no log line, and customer service is reported unavailable.
     */
    @Override
    public void initialize(Context context) {

    }

    @Override
    public void setFontPath(int fontType, String path) {

    }

    @Override
    public boolean isCustomerServiceAvailable() {
        return false;
    }

    @Override
    public void showCustomerService(CustomerServiceParams params) {

    }

    /**
     * The whole JSON payload is appended to the log message, so its content appears verbatim in
     * the info log.
     */
    @Override
    public void uploadEventWithJSONString(String jsonString) {
        KRLogger.getInstance().i(getClass().getName() + " uploadEventWithJSONString:" + jsonString);
    }

    @Override
    public void cancelAccount(Context context) {
        KRLogger.getInstance().i(getClass().getName() + " cancelAccount");
    }
}
