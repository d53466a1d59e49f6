/*
 * Process-wide singleton that holds the SDK's session state and turns SDK events into listener
 * calls, tracking events and server requests. Session fields are filled through the setters.
 * checkToken then reschedules itself through a main-thread Handler while loggedIn is true and
 * accessToken is non-empty, and stopTokenCheckTimer cancels a pending run. Share and pay reports
 * build JSON properties for KRTracker, and the pay reports read the cpOrderInfo stored at pay
 * time. Only INSTANCE, inited and loggedIn are volatile; the other fields are plain.
 */
package com.kr.android.core.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.listener.ICustomerServiceListener;
import com.kr.android.core.listener.IInitListener;
import com.kr.android.core.listener.IKickListener;
import com.kr.android.core.listener.ILoginListener;
import com.kr.android.core.listener.ILogoutListener;
import com.kr.android.core.listener.IPayListener;
import com.kr.android.core.model.CustomerServiceRemoteConfig;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRThirdConfig;
import com.kr.android.core.model.TokenCheckResult;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.model.main.BaseTradeResult;
import com.kr.android.core.model.main.KRInitResult;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.service.KrHttpCommonCallback;
import com.kr.android.core.service.KrHttpTradeCallback;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:SDK 运行状态（初始化、登录用户、角色、订单、远程开关）与回调分发的中心
 * 项目名称:KRCore
 * <p>
 * Listeners set through KrImp are called on the UI thread. Events the app has no listener API
 * for (exit, web view closed, share, deep link, game window status) go to the global callback of
 * the JSON facade (SdkGlobalCallbackHelper), which ignores them when none is registered.
 */
public class KRManager {

    /**
     * A fixed constant returned by getVersionName, not read from the package.
     */
    private static final String VERSION_NAME = "1.0.0";
    /**
     * Next token check when the server does not say when the token expires.
     */
    private static final long DEFAULT_TOKEN_CHECK_SEC = 300;

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile KRManager INSTANCE;

    /**
     * Bound to the main looper, so every repeat of the token check runs on the UI thread,
     * whichever thread started the first one.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks in stopTokenCheckTimer can find and cancel a pending
     * check; a new lambda each time could not be matched.
     */
    private final Runnable tokenCheckRunnable = this::checkToken;
    /**
     * One id per process run, sent with tracking events to group them.
     */
    private final String loginId = UUID.randomUUID().toString();
    /**
     * final and created once; callers change it in place through the getter.
     */
    private final CustomerServiceRemoteConfig customerServiceRemoteConfig = new CustomerServiceRemoteConfig();

    /**
     * volatile, so a change made on one thread is seen by checks on another, such as the one in
     * the token callback.
     */
    private volatile boolean inited;
    private volatile boolean loggedIn;
    /**
     * A weak reference, so holding the game's activity here does not keep it alive after it is
     * destroyed; it starts out holding null.
     */
    private WeakReference<Activity> gameActivity = new WeakReference<>(null);

    private UserInfo userInfo;
    private RoleInfo roleInfo;
    private OrderInfo cpOrderInfo;
    /**
     * These start as empty strings rather than null, so TextUtils.isEmpty checks and the
     * access_token parameter meet "" until a value is set.
     */
    private String accessToken = "";
    private String username = "";
    private String cuid = "";
    private String puid = "";
    private boolean adult;
    private int douyinLoginIdStat;
    private KRThirdConfig krThirdConfig;
    private List<String> webViewUrlWhiteList;

    private IInitListener initListener;
    private ILoginListener loginListener;
    private ILogoutListener logoutListener;
    private IKickListener kickListener;
    private IPayListener payListener;

    private KRManager() {
    }

    public static KRManager getInstance() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // the lock stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (KRManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRManager();
                }
            }
        }
        return INSTANCE;
    }

    // ---------------------------------------------------------------- state

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The activity SDK dialogs and pages are shown on: the game's most recently created or resumed
     * activity (see KrImp); null when it is gone.
     */
    public Activity getGameActivity() {
        return gameActivity.get();
    }

    public void setGameActivity(Activity activity) {
        // A new WeakReference each call; passing null clears the stored activity.
        gameActivity = new WeakReference<>(activity);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * The game order being paid, set when the game calls pay.
     */
    public OrderInfo getCpOrderInfo() {
        return cpOrderInfo;
    }

    public void setCpOrderInfo(OrderInfo cpOrderInfo) {
        this.cpOrderInfo = cpOrderInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public int getDouyinLoginIdStat() {
        return douyinLoginIdStat;
    }

    public void setDouyinLoginIdStat(int douyinLoginIdStat) {
        this.douyinLoginIdStat = douyinLoginIdStat;
    }

    public List<String> getWebViewUrlWhiteList() {
        return webViewUrlWhiteList;
    }

    public void setWebViewUrlWhiteList(List<String> webViewUrlWhiteList) {
        this.webViewUrlWhiteList = webViewUrlWhiteList;
    }

    public CustomerServiceRemoteConfig getCustomerServiceRemoteConfig() {
        return customerServiceRemoteConfig;
    }

    /**
     * The app has no in-app listener for unread customer-service messages; they reach the global
     * callback only.
     */
    public ICustomerServiceListener getCustomerServiceListener() {
        return null;
    }

    /**
     * The core init result is not requested by this SDK: the channel keeps its own init result.
     */
    public KRInitResult getInitResult() {
        return null;
    }

    public KRThirdConfig getKrThirdConfig() {
        return krThirdConfig;
    }

    /**
     * Keeps the remote switches from the init answer and starts the data tracker when the "td"
     * switch is on; until then tracking events are cached.
     */
    public void initThirdSDK(KRThirdConfig config) {
        this.krThirdConfig = config;
        // Each link is null-checked, so a missing config or clientSwitch just leaves the tracker
        // off; the config is still stored either way.
        if (config != null && config.clientSwitch != null && config.clientSwitch.td) {
            KRTracker.getInstance().initTracker(config.timestamp);
        }
    }

    /**
     * Device data goes into tracking only after the user agreed to the privacy protocols.
     */
    public boolean isPrivacyTrackEnabled() {
        return ProtocolManager.getInstance().isAgree();
    }

    public String getVersionName() {
        return VERSION_NAME;
    }

    public String getPackageName() {
        return AppGlobals.getApplication().getPackageName();
    }

    /**
     * Display name of the configured channel id, "" for an unknown one.
     */
    public String getChannelName() {
        String name = KRConstants.ID_NAME_MAP.get(KRConfig.getInstance().getKrChannelId());
        return name == null ? "" : name;
    }

    public String getLoginId() {
        return loginId;
    }

    /**
     * Parameters every signed-in request adds to the common ones: the access token.
     */
    public HashMap<String, Object> getGeneralParameters() {
        // A new map on each call, so callers such as exitGame can add their own keys without
        // affecting later requests.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("access_token", accessToken);
        return parameters;
    }

    // ---------------------------------------------------------------- token heartbeat

    /**
     * One token check; an invalid token (-3) goes to the global handler, which logs out.
     */
    public void requestCheckToken(KrHttpCommonCallback<TokenCheckResult> callback) {
        KRequest.getInstance().post(KRConstants.KRSdkUrl.TOKEN_CHECK)
                .addParams(getGeneralParameters())
                .build()
                .execute(callback);
    }

    /**
     * Checks the token now and again before it expires, while a user is signed in.
     */
    public void checkToken() {
        // Any pending check is cancelled first, so calling checkToken again never leaves two
        // timers running.
        stopTokenCheckTimer();
        // Nothing is scheduled when signed out or when there is no token, which is also how the
        // repeating checks end after logout.
        if (!loggedIn || TextUtils.isEmpty(accessToken)) {
            return;
        }
        requestCheckToken(new KrHttpCommonCallback<TokenCheckResult>() {
            @Override
            public void onSuccess(TokenCheckResult data) {
                long delaySec = DEFAULT_TOKEN_CHECK_SEC;
                try {
                    // Example: expireSec "600" schedules the next check in 600 s; "0" or "-5" is
                    // raised to 1 s; a missing value keeps 300 s, and so does a non-numeric one,
                    // because the throw happens before the assignment.
                    if (data.data != null && !TextUtils.isEmpty(data.data.expireSec)) {
                        delaySec = Math.max(1, Long.parseLong(data.data.expireSec));
                    }
                } catch (NumberFormatException e) {
                    KRLogger.getInstance().e(e);
                }
                // loggedIn is read again because the user may have logged out while the request
                // was in flight; without this, a timer could restart after logout.
                if (loggedIn) {
                    // Seconds are turned into milliseconds; the runnable calls checkToken again,
                    // which reschedules on its next success.
                    mainHandler.postDelayed(tokenCheckRunnable, delaySec * 1000);
                }
            }

            @Override
            public void onError(int code, KrDefaultException e) {
                // A failed check schedules nothing, so the repeats stop until checkToken is called
                // again.
                KRLogger.getInstance().e("token check failed: " + code + " " + e.getMessage());
            }
        });
    }

    public void stopTokenCheckTimer() {
        mainHandler.removeCallbacks(tokenCheckRunnable);
    }

    // ---------------------------------------------------------------- listeners

    public void setInitListener(IInitListener initListener) {
        this.initListener = initListener;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setKickListener(IKickListener kickListener) {
        this.kickListener = kickListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public void notifyInitListenerSuccess() {
        // The listener field is read inside the runnable, so the listener set at the time it runs
        // is the one called, and a null listener drops the event.
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (initListener != null) {
                initListener.onSuccess();
            }
        });
    }

    /**
     * Also records the user for tracking and tells the extension plugins.
     */
    public void notifyLoginListenerSuccess(UserInfo userInfo) {
        // cuid is taken from a signed-in user only while it is empty, so later logins keep the
        // first value unless setCuid changes it.
        if (TextUtils.isEmpty(cuid)) {
            cuid = userInfo.getUid();
        }
        // The tracker and the plugins are told on the caller's thread, before the listener call
        // that goes through runOnUiThread.
        KRTracker.getInstance().setUserId(userInfo.getUid());
        KRTracker.getInstance().login(userInfo.getUid());
        PluginManager.getInstance().notifyExtendPlugin(KRNotifyAction.LOGIN_SUCCESS, userInfo);
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (loginListener != null) {
                loginListener.onSuccess(userInfo);
            }
        });
    }

    public void notifyLoginListenerCancel() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (loginListener != null) {
                loginListener.onCancel();
            }
        });
    }

    public void notifyLogoutListenerSuccess() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (logoutListener != null) {
                logoutListener.onSuccess();
            }
        });
    }

    public void notifyKickListener(int type, String message) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (kickListener != null) {
                kickListener.onKick(type, message);
            }
        });
    }

    public void notifyPayListenerSuccess(String orderId, String cpOrderId, String tokenId) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (payListener != null) {
                payListener.onSuccess(orderId, cpOrderId, tokenId);
            }
        });
    }

    public void notifyPayListenerCancel(String orderId) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (payListener != null) {
                payListener.onCancel(orderId);
            }
        });
    }

    public void notifyPayListenerFailed(String orderId, String msg) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (payListener != null) {
                payListener.onFailed(orderId, msg);
            }
        });
    }

    public void notifyExitListenerSuccess() {
        SdkGlobalCallbackHelper.callbackExitGameSuccess();
    }

    public void notifyExitListenerFailed(String msg) {
        // A cancelled exit is only logged; msg is not passed to the global callback.
        KRLogger.getInstance().d("exit game cancelled: " + msg);
        SdkGlobalCallbackHelper.callbackExitGameCancel();
    }

    public void notifyCloseWebViewListener() {
        SdkGlobalCallbackHelper.callbackWebViewClose();
    }

    public void notifyDeepLinkListener(String deepLink, String deepLinkExtendString) {
        SdkGlobalCallbackHelper.callbackDeeplink(deepLink, deepLinkExtendString);
    }

    public void notifyGameWindowStatusChanged(String json) {
        SdkGlobalCallbackHelper.callbackGameWindowStatus(json);
    }

    public void notifyInternalShareSuccess(int platform) {
        // Tracked as share_succ with share_platform only, since no code is passed to
        // shareProperties.
        KRTracker.getInstance().track("share_succ", shareProperties(platform, null, null));
        SdkGlobalCallbackHelper.callbackShareSuccess(platform);
    }

    public void notifyInternalShareError(int platform, int errorCode, String errorMsg) {
        // The numeric errorCode is tracked as a string, and only errorMsg, not the code, reaches
        // the global callback.
        KRTracker.getInstance().track("share_fail", shareProperties(platform, String.valueOf(errorCode), errorMsg));
        SdkGlobalCallbackHelper.callbackShareFailed(platform, errorMsg);
    }

    private static JSONObject shareProperties(int platform, String code, String msg) {
        // A null code gives just share_platform; a non-null code adds code and msg, with a null
        // msg written as "". Example: (1, "102", null) gives share_platform 1, code "102", msg "".
        // A JSONException is logged, and the partly filled object is still returned.
        JSONObject properties = new JSONObject();
        try {
            properties.put("share_platform", platform);
            if (code != null) {
                properties.put("code", code);
                properties.put("msg", msg == null ? "" : msg);
            }
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        return properties;
    }

    // ---------------------------------------------------------------- pay reports

    /**
     * A payment confirmed by the SDK server (order query); thirdTradeNo is the third-party trade
     * number when known.
     */
    public void notifyPaySuccess(String orderNumber, String orderType, String payType, String extra, String thirdTradeNo) {
        reportPaySuccess(orderNumber, orderType, payType, extra);
    }

    public void notifyPayFailed(String orderNumber, String payType, String orderType, String code, String msg) {
        // The failure is tracked with an empty extra, and then the plugins receive msg.
        reportPayFail(orderNumber, orderType, payType, "", code, msg);
        PluginManager.getInstance().notifyExtendPlugin(KRNotifyAction.PAY_FAILED, msg);
    }

    public void reportPaySuccess(String orderNumber, String orderType, String payType, String extra) {
        // pay_succ carries no code or msg; the order fields come from payProperties.
        KRTracker.getInstance().track("pay_succ", payProperties(orderNumber, orderType, payType, extra, null, null));
    }

    public void reportPayFail(String orderNumber, String orderType, String payType, String extra, String code, String msg) {
        // Unlike the share report, the pay properties are built by an instance method, because
        // they read cpOrderInfo.
        KRTracker.getInstance().track("pay_fail", payProperties(orderNumber, orderType, payType, extra, code, msg));
    }

    private JSONObject payProperties(String orderNumber, String orderType, String payType, String extra,
                                     String code, String msg) {
        JSONObject properties = new JSONObject();
        try {
            // Read once into a local, so all game order fields come from the same order even if
            // setCpOrderInfo runs meanwhile; with no order set, only the SDK order fields are
            // written.
            OrderInfo orderInfo = cpOrderInfo;
            if (orderInfo != null) {
                properties.put("game_order", orderInfo.getCpOrderId());
                properties.put("product_id", orderInfo.getProduct_id());
                properties.put("product_name", orderInfo.getGoodsName());
                // The price goes in twice: as a string under game_amount and as the value itself
                // under game_amount_num.
                properties.put("game_amount", orderInfo.getPrice() + "");
                properties.put("game_amount_num", orderInfo.getPrice());
                properties.put("cp_currencytype", CoreTrackerHelper.getCurrencyType(orderInfo.getCurrency()));
            }
            properties.put("sdk_order", orderNumber);
            properties.put("order_type", orderType);
            properties.put("pay_type", payType);
            // A null extra is written as "", and code and msg are added only for failures, the
            // same shape the share properties use.
            properties.put("extra", extra == null ? "" : extra);
            if (code != null) {
                properties.put("code", code);
                properties.put("msg", msg == null ? "" : msg);
            }
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        return properties;
    }

    /**
     * Tells the trade server that an order was created but not paid (cancelled or failed).
     * callback may be null.
     */
    public void failOrderReported(KrHttpTradeCallback<BaseTradeResult> callback, String orderNumber) {
        JSONObject body = new JSONObject();
        try {
            // A JSONException here is only logged; the request is still sent with whatever body
            // was built.
            body.put("ordNum", orderNumber);
        } catch (JSONException e) {
            KRLogger.getInstance().e(e);
        }
        // A null callback is replaced by one that only logs errors, so execute always gets a
        // callback.
        KrHttpTradeCallback<BaseTradeResult> target = callback != null ? callback : new KrHttpTradeCallback<BaseTradeResult>() {
            @Override
            public void onSuccess(BaseTradeResult result) {
            }

            @Override
            public void onError(String code, KrDefaultException e) {
                KRLogger.getInstance().e("order fail report failed: " + code + " " + e.getMessage());
            }
        };
        // This one is sent with postJson and a JSON body, while the token check and the exit
        // report use post with parameters.
        KRequest.getInstance().postJson(KRConstants.KRChannelUrl.ORDER_STATUS)
                .addJsonParams(body)
                .build()
                .execute(target);
    }

    // ---------------------------------------------------------------- exit

    /**
     * Before the game exits, a signed-in user is reported offline; callback hears the result of
     * that report (success at once when nobody is signed in).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void exitGame(KrHttpOldCallback callback) {
        if (!loggedIn) {
            // When signed out, the callback is answered synchronously with a null result and no
            // request is made.
            callback.onSuccess(null);
            return;
        }
        HashMap<String, Object> params = getGeneralParameters();
        // status "0" is added to a fresh copy of the general parameters, which already carry the
        // access token.
        params.put("status", "0");
        KRequest.getInstance().post(KRConstants.KRChannelUrl.SWITCH_STATUS)
                .addParams(params)
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Both outcomes are passed straight through, so the caller decides whether
                        // to exit after a failed report.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }
}
