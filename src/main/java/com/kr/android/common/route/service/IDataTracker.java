/*
 * KRouter provider for event tracking; init receives a context, JSON arguments and a bridge that
 * supplies public params and reports events, after which events can be tracked, cached, user-bound
 * and given shared properties.
 */
package com.kr.android.common.route.service;

import android.content.Context;

import com.kr.android.common.route.bridge.KRTrackerBridge;
import com.kr.android.krouter.facade.template.IProvider;

import org.json.JSONObject;

public interface IDataTracker extends IProvider {

    /**
     * 初始化方法
     */
    void init(Context context, JSONObject args, KRTrackerBridge krTrackerPlugin);


    String getSsDid();

    /**
     * 缓存一份事件
     */
    void cacheEvent(JSONObject args);

    /**
     * 判断并上传缓存信息
     */
    void tryReportCache();

    void login(String userId);

    void logout();

    void setSuperProperties(JSONObject args);

    void track(String eventName, JSONObject args);
}
