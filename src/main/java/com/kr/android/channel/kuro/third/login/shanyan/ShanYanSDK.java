/*
 * Wraps the one-key login manager in a lazily created singleton that initialises it, prefetches
 * masked phone info and hands back the login token. init returns early when there is no context,
 * when phone info has already succeeded, or when KRConfig is missing. Otherwise it passes the
 * configured app id to the manager, and the init callback starts getPhoneInfo. That prefetch
 * stores its status code and result in fields, and PhoneInfoStatus later reads that code. login
 * keeps a one-shot listener and registers this object as the auth listener, so getLoginTokenStatus
 * can turn the numeric code into a success flag for that listener.
 */
package com.kr.android.channel.kuro.third.login.shanyan;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.route.KRTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ShanYanSDK implements LoginAuthListener {

    /**
     * Code the login-token callback reports on success; getLoginTokenStatus maps it to true and
     * every other code to false.
     */
    public static final int GET_LOGINTOKEN_SUCCEED = 1000;

    /**
     * Code of a successful phone-info prefetch; once m_code holds it, init stops re-initialising
     * and PhoneInfoStatus returns true.
     */
    public static final int GET_PHONEINFO_SUCCEED = 1022;

    /**
     * Starts at 0, so PhoneInfoStatus is false until a prefetch callback has stored 1022 here.
     */
    private int m_code;
    private String m_result;
    private KRSYLoginAuthListener m_loginAuthListener;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static ShanYanSDK INSTANCE = null;

    public static ShanYanSDK getInstance() {
        if (INSTANCE == null) {
            synchronized (ShanYanSDK.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShanYanSDK();
                }
            }
        }
        return INSTANCE;
    }

    private ShanYanSDK() {
    }

    /**
     * Set just before the phone-info request so the success callback can report the elapsed
     * milliseconds.
     */
    private long startTime;

    /**
     * SDK 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Returning when the code is already 1022 keeps a second init call from repeating the SDK
        // init and the prefetch.
        if (context == null || m_code == GET_PHONEINFO_SUCCEED) {
            KRTracker.getInstance().track("cl_init_fail", "-1", "m_code = " + GET_PHONEINFO_SUCCEED);
            return;
        }
        KRTracker.getInstance().track("get_phone");
        KRConfig config = KRConfig.getInstance();
        if (config == null) {
            KRTracker.getInstance().track("cl_init_fail", "-1", "config is null");
            return;
        }
        OneKeyLoginManager.getInstance().init(context, config.getKrSyAppId(), new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                KRLogger.getInstance().openLog("ShanYanSDK init code:" + code + " result:" + result);
                // Runs whatever code init reports; the init code is only logged here, and the
                // prefetch's own code decides success.
                getPhoneInfo(); //获取脱敏号码信息(在init接口回调已返回后调用)
                KRTracker.getInstance().track("cl_init_succ");
            }
        });
    }

    /**
     * 获取脱敏号码信息
     */
    private void getPhoneInfo() {
        startTime = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                KRLogger.getInstance().d("ShanYanSDK getPhoneInfo code:" + code + " result:" + result);
                setPhoneInfocode(code);
                setPhoneInfoResult(result);
                JSONObject extras = new JSONObject();
                // A prefetch started at 1000 ms that returns at 1350 ms is tracked with time_total
                // "350"; any other code goes out as get_phone_fail with the code and result.
                if (getPhoneInfocode() == GET_PHONEINFO_SUCCEED) {
                    try {
                        extras.put("time_total", System.currentTimeMillis() - startTime + "");
                    } catch (JSONException e) {
                        KRLogger.getInstance().openLog(getClass().getName() + " getPhoneInfoStatus " + e);
                    }
                    KRTracker.getInstance().track("get_phone_succ", extras);
                } else {
                    KRTracker.getInstance().track("get_phone_fail", getPhoneInfocode() + "", getPhoneInfoResult());
                }
            }
        });
    }

    public boolean PhoneInfoStatus() {
        return getPhoneInfocode() == GET_PHONEINFO_SUCCEED;
    }

    /***
     * 闪验登录
     * @param listener   KRSYLoginAuthListener
     */
    public void login(KRSYLoginAuthListener listener) {
        // Only the latest listener is kept, so a second login before the first token arrives
        // replaces the earlier caller.
        m_loginAuthListener = listener;
        OneKeyLoginManager.getInstance().loginAuth(this);
    }

    /**
     * 获取获取脱敏号码信息的状态码
     *
     * @return int
     */
    public int getPhoneInfocode() {
        return m_code;
    }

    /**
     * 设置获取获取脱敏号码信息的状态码
     */
    public void setPhoneInfocode(int code) {
        m_code = code;
    }

    /**
     * 获取获取脱敏号码信息状态信息result
     */
    public String getPhoneInfoResult() {
        return m_result;
    }

    /**
     * 设置获取获取脱敏号码信息状态信息result
     */
    public void setPhoneInfoResult(String result) {
        m_result = result;
    }

    //----------------------- LoginAuthListener start --------------------------------------
    @Override
    public void getLoginTokenStatus(int code, String result) {
        // A token that arrives with no pending listener, such as a repeat callback after it was
        // cleared, is dropped.
        if (null == m_loginAuthListener) {
            return;
        }
        if (code == GET_LOGINTOKEN_SUCCEED) {
            m_loginAuthListener.getLoginTokenStatus(true, result);
        } else {
            m_loginAuthListener.getLoginTokenStatus(false, result);
            KRLogger.getInstance().e("ShanYanSDK getLoginTokenStatus: code: " + code + "  result: " + result);
        }
        // Cleared after delivery so each login call gets at most one result.
        m_loginAuthListener = null;
    }
    //----------------------- LoginAuthListener stop ---------------------------------------
}
