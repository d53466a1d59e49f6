/*
 * Singleton that runs the SDK's start-up and login lifecycle and holds the state shared between
 * those steps. init posts the package name to the init endpoint. On success it stores the result
 * and third-party login keys, configures heartbeat, third SDKs, customer service and sharing, then
 * marks the SDK inited and notifies listeners. On failure it retries once, switches to a standby
 * host, or shows a failure dialog. setKrLoginInfo turns a login response into the sdkUser field,
 * and handleLoginCallBack later builds UserInfo from it, so it must run after that parse; login()
 * does nothing until init has succeeded.
 */
package com.kr.android.channel.kuro.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.code.Base64Encrypt2;
import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.base.view.dialog.common.LoadingDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.account.LoginSucceedTip;
import com.kr.android.channel.kuro.dialog.addition.ParentsVerifyDialog;
import com.kr.android.channel.kuro.dialog.addition.RealNameDialog;
import com.kr.android.channel.kuro.dialog.bind.BindDeviceHelper;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.dialog.pay.PaymentTypeListDialog;
import com.kr.android.channel.kuro.dialog.protocol.ProtocolSetupDialog;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.channel.kuro.third.login.model.LoginResult;
import com.kr.android.channel.kuro.third.login.model.TapTapLoginResult;
import com.kr.android.channel.kuro.third.login.shanyan.ShanYanSDK;
import com.kr.android.channel.kuro.track.TrackerHelper;
import com.kr.android.channel.kuro.utils.ReportOnlineDurationUtil;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.common.route.service.net.exception.ServiceErrorException;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.constant.KRNotifyAction;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.feature.customerservice.QiYuSdkManager;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.manager.ShareManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRThirdConfig;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.model.pay.OrderInfo;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.plugin.customerservice.ZhiChiPluginHelper;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.core.service.KrHttpCommonCallback;
import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.utils.ErrorMsgHelper;
import com.kr.android.core.utils.HardwareAccHelper;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KRSdkManager {
    private static final String TAG = "KRSdkManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to every thread that reads it.
     */
    private volatile static KRSdkManager INSTANCE = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static KRSdkManager getInstance() {
        if (INSTANCE == null) {
            synchronized (KRSdkManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KRSdkManager();
                }
            }
        }

        return INSTANCE;
    }

    private KRSdkManager() {
    }

    /**
     * Replaced by setKrLoginInfo each time a response with code 0 is parsed; stays null before the
     * first such response, which the login handlers below check for.
     */
    private SdkUser sdkUser;
    /**
     * Set only from onInitSuccess when the response has data; isPayDialogScrollEnabled reads it
     * and falls back to a default while it is null.
     */
    private InitResult initResult;
    /**
     * Rebuilt as a new map on each successful init by setThirdConfig; null before the first one.
     */
    private Map<String, Object> thirdConfig;

    /**
     * Stays empty until an init response carries a non-empty WeChat app id, and keeps the last
     * such id when a later response lacks one.
     */
    private String mWXAppId = "";

    public SdkUser getSdkUser() {
        return sdkUser;
    }

    public void setSdkUser(SdkUser sdkUser) {
        this.sdkUser = sdkUser;
    }

    /**
     * 初始化方法
     *
     * @param isHost   服务端出错时是否再重试一次
     */
    public void init(Context activity, boolean isHost) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();

            KRequest.getInstance().post(Constants.SdkUrl.INIT)
                    .addParam(KRConstants.ServerReqParam.PKG, activity.getPackageName())
                    .build()
                    .execute(new KrHttpCommonCallback<InitResult>() {
                        @Override
                        public void onSuccess(InitResult result) {
                            // Dismissal is posted to the UI thread so it works whichever thread
                            // delivers the callback.
                            ThreadManager.getInstance().runOnUiThread(loadingDialog::dismiss);
                            onInitSuccess(activity, result);
                        }

                        @Override
                        public void onError(int code, KrDefaultException e) {
                            ThreadManager.getInstance().runOnUiThread(loadingDialog::dismiss);
                            onInitFailed(activity, isHost, code, e);
                        }
                    });
        });
    }

    /**
     * A response without data counts as a failure: the SDK is marked not inited, the error path
     * runs with canRetry false, and the failure is tracked with code -1001.
     */
    private void onInitSuccess(Context activity, InitResult result) {
        if (result.data != null) {
            if (result.data.webViewUrlWhiteList != null) {
                KRManager.getInstance().setWebViewUrlWhiteList(result.data.webViewUrlWhiteList);
            }

            // Clears every dialog on DialogStack before the new configuration is applied and
            // listeners are told init succeeded.
            DialogStack.removeAllDialog();

            setInitResult(result);
            setThirdConfig(result);
            //heartFreq为0的时候使用默认心跳间隔10
            ReportOnlineDurationUtil.getInstance().setTimeIntervalLimit(result.data.heartFreq == 0 ? 10L : result.data.heartFreq);

            KRTracker.getInstance().track("krsdk_init_succ");

            // Client switches are copied field by field into the core config; if the response has
            // no clientSwitch, krThirdConfig.clientSwitch is left unset and the
            // hardware-acceleration flag is not changed.
            KRThirdConfig krThirdConfig = new KRThirdConfig();

            if (result.data.clientSwitch != null) {
                KRThirdConfig.ClientSwitch clientSwitch = new KRThirdConfig.ClientSwitch();
                clientSwitch.didGt = result.data.clientSwitch.didGt;
                clientSwitch.td = result.data.clientSwitch.td;
                clientSwitch.marketToutiao = result.data.clientSwitch.marketToutiao;
                clientSwitch.marketTencent = result.data.clientSwitch.marketTencent;
                clientSwitch.ksCps = result.data.clientSwitch.ksCps;
                clientSwitch.webAccelerated = result.data.clientSwitch.webAccelerated;
                clientSwitch.trackingioPayUpload = result.data.clientSwitch.trackingioPayUpload;
                clientSwitch.trackingioPayMoneyUpload = result.data.clientSwitch.trackingioPayMoneyUpload;
                clientSwitch.clientFocus = result.data.clientSwitch.clientFocus;
                krThirdConfig.clientSwitch = clientSwitch;
                HardwareAccHelper.setServerHardwareAccEnable(clientSwitch.webAccelerated);
            }

            krThirdConfig.didSmSwitch = result.data.didSmSwitch;
            krThirdConfig.didTxSwitch = result.data.didTxSwitch;
            krThirdConfig.toSwitch = result.data.toSwitch;
            krThirdConfig.timestamp = result.timestamp;

            // Third SDKs get the copied switches together with the server timestamp of this
            // response.
            KRManager.getInstance().initThirdSDK(krThirdConfig);

            //设置客服远程配置
            initCustomerServiceRemoteConfig(result);
            // 初始化闪验
            initShanYan();
            // Cached tracking events are retried only after the third SDKs and customer service
            // have been set up.
            KRTracker.getInstance().tryReportCacheEvent();

            if (result.data.thirdShareParams != null) {
                // Share setup runs on a worker thread, so it may still be in progress when
                // listeners are notified below.
                ThreadManager.getInstance().runOnWorkThread(() -> ShareManager.init(result.data.thirdShareParams));
            }

            // Setting the inited flag and notifying listeners come last, so listeners run after
            // every setup step above has been started and login() can pass its isInited check.
            KRManager.getInstance().setInited(true);
            KRManager.getInstance().notifyInitListenerSuccess();
        } else {
            KRManager.getInstance().setInited(false);
            handleInitError(activity, null, false);
            KRTracker.getInstance().track("krsdk_init_fail", String.valueOf(-1001), "InitResult.data is null.");
        }
    }

    /**
     * isServerError is true for a ServiceErrorException with any code except -1006. Example: a
     * first call with isHost true gets a server error and calls init again with false. If that
     * also fails, canRetry is false and the failure dialog appears. A network-type error, or
     * -1006, gives canRetry true and goes to the host-switch path instead.
     */
    private void onInitFailed(Context activity, boolean isHost, int code, KrDefaultException e) {
        KRManager.getInstance().setInited(false);
        boolean isServerError = e instanceof ServiceErrorException && code != -1006;
        if (isHost && isServerError) {
            init(activity, false);
        } else {
            handleInitError(activity, e, !isServerError);
        }
        // Tracking runs on every failure, including one that leads to a retry, so a single visible
        // failure can record two events.
        KRTracker.getInstance().track("krsdk_init_fail", String.valueOf(code), e.getMessage());
    }

    public InitResult getInitResult() {
        return initResult;
    }

    private void setInitResult(InitResult initResult) {
        this.initResult = initResult;
    }

    public String getWXAppId() {
        return mWXAppId;
    }

    public Map<String, Object> getThirdConfig() {
        return thirdConfig;
    }

    /**
     * Requires qq and wechat to be non-null whenever thirdLogin is present. Each pair of keys is
     * added only when its app id is non-empty.
     */
    private void setThirdConfig(InitResult initResult) {
        Map<String, Object> config = new HashMap<>();

        InitResult.DataBean.ThirdLoginBean thirdLoginBean = initResult.data.thirdLogin;

        if (thirdLoginBean != null) {
            String qqAppId = thirdLoginBean.qq.appId;
            if (!TextUtils.isEmpty(qqAppId)) {// qq
                config.put("QQ_APP_ID", qqAppId);
                config.put("QQ_APP_KEY", thirdLoginBean.qq.appKey);
            }

            String wxAppId = thirdLoginBean.wechat.appId;
            if (!TextUtils.isEmpty(wxAppId)) {// 微信
                config.put("WE_CHAT_APP_ID", wxAppId);
                config.put("WE_CHAT_APP_SECRET", thirdLoginBean.wechat.appSecret);
                mWXAppId = wxAppId;
            }
        }

        // The new map replaces the old one, so keys missing from this response are dropped;
        // mWXAppId is not cleared in the same way.
        thirdConfig = config;
    }

    /**
     * Runs on the UI thread and does nothing at all when no game activity is set. When the client
     * is not yet on the standby host and canRetry is true, it switches host and re-inits with
     * isHost false. Otherwise it shows the failure dialog, passing canRetry on to it.
     */
    private void handleInitError(Context context, KrDefaultException e, boolean canRetry) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            Activity gameActivity = KRManager.getInstance().getGameActivity();
            if (gameActivity != null) {
                DialogStack.removeAllDialog();
                if (!KRequest.getInstance().isStandBy() && canRetry) {
                    KRequest.getInstance().switchHost();
                    // After the host switch no dialog is shown, so a null context leaves the user
                    // without a retry or a message.
                    if (context != null) {
                        init(context, false);//切换备用地址 重试
                    }
                } else {
                    String msg = ErrorMsgHelper.getMsgForShow(gameActivity, e);
                    WarningDialogCreator.showInitFailedDialog(gameActivity, msg, canRetry);
                }
            }
        });
    }

    /**
     * Reads the name stored under the "lastUser" preference key, or an empty string when none is
     * stored; logout writes an empty string there.
     */
    public String getLastUserName() {
        return KRSharedPreferenceHandler.getInstance().getValue("lastUser", "");
    }

    public void setLastUserName(String lastUserName) {
        KRSharedPreferenceHandler.getInstance().setValue("lastUser", lastUserName);
    }

    /**
     * The object is serialized with fastjson and re-read with org.json. A missing code shows the
     * connection-failed toast; code 13001 shows the reject dialog and then returns like any other
     * non-zero code, leaving sdkUser unchanged. With code 0 a fresh SdkUser replaces the old one
     * before parsing. A missing or invalid id or cuid is reported as error 106, but parsing goes
     * on.
     */
    public void setKrLoginInfo(Object krloginInfo) {
        String jsonS = JSONArray.toJSONString(krloginInfo);
        final Activity activity = KRManager.getInstance().getGameActivity();
        try {
            JSONObject jsonObject = new JSONObject(jsonS);
            if (!jsonObject.has("code")) {
                ToastTipUtils.showConnectionFailedTips();
                return;
            }

            int code = jsonObject.getInt("code");

            if (code == 13001) {
                final String msg = jsonObject.getString("msg");
                ThreadManager.getInstance().runOnUiThread(() -> {
                    if (activity != null) {
                        WarningDialogCreator.showRejectLoginDialog(activity, msg);
                    }
                });
            }
            if (code != 0) {
                return;
            }
            sdkUser = new SdkUser();
            JSONObject data = new JSONObject(jsonObject.getString("data"));

            if (data.has("id")) {
                sdkUser.sdkUserId = data.getInt("id");
                if (sdkUser.sdkUserId <= 0) {
                    TrackerHelper.reportSdkError("106", "sdkUser.sdkUserId <= 0; jsonObject:" + JSON.toJSONString(data));
                }
            } else {
                TrackerHelper.reportSdkError("106", "No key:id; jsonObject:" + JSON.toJSONString(data));
            }

            if (data.has("cuid")) {
                sdkUser.cuid = data.getString("cuid");
                if (TextUtils.isEmpty(sdkUser.cuid)) {
                    TrackerHelper.reportSdkError("106", "sdkUser.cuid is empty; jsonObject:" + JSON.toJSONString(data));
                }
            } else {
                TrackerHelper.reportSdkError("106", "No key:cuid; jsonObject:" + JSON.toJSONString(data));
            }

            // The data's "code" field is the temp token passed to KRLoginManager at the end. If it
            // is absent, the JSON exception ends parsing in the catch block, before the table
            // update and token load.
            String temp_token = data.getString("code");
            if (data.has("loginType")) {
                sdkUser.loginType = data.getInt("loginType");
            }
            if (data.has("userType")) {
                sdkUser.userType = data.getInt("userType");
            }
            // The nickname read below overwrites loginName when both keys are present. KRManager
            // keeps the username, while sdkUser and the last-user preference get the nickname.
            if (data.has("username")) {
                sdkUser.loginName = data.getString("username");
                KRManager.getInstance().setUsername(sdkUser.loginName);
            }
            if (data.has("thirdNickName")) {
                sdkUser.loginName = data.getString("thirdNickName");
            }

            // bind becomes 1 for a non-empty phone and 0 for an empty one; without the key it
            // keeps SdkUser's default.
            if (data.has("phone")) {
                String phone = data.getString("phone");
                if (!TextUtils.isEmpty(phone)) {
                    sdkUser.phone = phone;
                    sdkUser.bind = 1;
                } else {
                    sdkUser.bind = 0;
                }
            }

            // Depends on the phone parsed just above, so this check must stay after it. The token
            // is saved through FileUtils under the phone as key. A temp_token field further down
            // overrides mTempToken.
            if (data.has("phoneToken")) {
                String phoneToken = data.getString("phoneToken");
                String phone = sdkUser.phone;
                if (!TextUtils.isEmpty(phoneToken) && !TextUtils.isEmpty(phone)) {
                    sdkUser.mTempToken = phoneToken;
                    FileUtils.saveData(activity, phone, phoneToken);
                }
            }

            // The password value is never kept; its presence only sets the field to an empty
            // string.
            if (data.has("password")) {
                sdkUser.password = "";
            }
            if (data.has("temp_token")) {
                sdkUser.mTempToken = data.getString("temp_token");
            }
            // On the half Douyin channel the server's idStat is replaced by KRManager's Douyin
            // value, but the key must still be present for either branch to run.
            if (data.has("idStat")) {
                if (KRConfig.getInstance().isChannelDouYinHalf()) {
                    sdkUser.idStat = KRManager.getInstance().getDouyinLoginIdStat();
                } else {
                    sdkUser.idStat = data.getInt("idStat");
                }
            }
            if (data.has("showPaw")) {
                sdkUser.showPaw = data.getInt("showPaw");
            }
            if (data.has("bindDevStat")) {
                sdkUser.bindDevStat = data.getInt("bindDevStat");
            }
            if (data.has("bindDevMsg")) {
                sdkUser.bindDevMsg = data.getString("bindDevMsg");
            }

            if (data.has("autoToken")) {
                sdkUser.autoToken = data.getString("autoToken");
            }

            if (data.has("age")) {
                sdkUser.age = data.getInt("age");
                // Adult means over 17: an age of 18 sets it true, and 17 sets it false.
                KRManager.getInstance().setAdult(sdkUser.age > 17);
            }
            if (data.has("surplusOnlineTime")) {
                data.getInt("surplusOnlineTime");
            }

            // The user is stamped, remembered as last user and saved to the table before the token
            // load starts, so the stored record exists when KRLoginManager continues the login.
            sdkUser.lastLoginTime = System.currentTimeMillis();
            KRLogger.getInstance().d("SdkUserTable update: " + sdkUser);
            setLastUserName(sdkUser.loginName);
            SdkUserTable.getInstance(activity).update(sdkUser);

            KRLoginManager.getInstance().loadTokenData(temp_token);

        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads the cached third-party login JSON stored under the user's loginName; with nothing
     * cached, the fields of the empty LoginResult are left as they are.
     */
    public LoginResult getThirdLoginResult(SdkUser user) {
        LoginResult thirdLoginResult = new LoginResult();
        String data = KRSharedPreferenceHandler.getInstance().getValue(user.loginName, "");//获取缓存信息
        if (!TextUtils.isEmpty(data)) {
            thirdLoginResult.parseJson(data);//填充登陆信息
        }
        return thirdLoginResult;
    }

    /**
     * The preference key ends in the user's numeric id; for id 42 it is the prefix followed by
     * "42". A parse error is logged, and the fresh instance is returned.
     */
    public TapTapLoginResult getTapTapLoginResult(SdkUser user) {
        TapTapLoginResult tapTapLoginResult = new TapTapLoginResult();
        try {
            String keyTapTapResult = "KEY_TAPTAP_LOGIN_RESULT_PREFIX_" + user.sdkUserId;
            String data = KRSharedPreferenceHandler.getInstance().getValue(keyTapTapResult, "");
            if (!TextUtils.isEmpty(data)) {
                tapTapLoginResult = JSON.parseObject(data, TapTapLoginResult.class);
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        return tapTapLoginResult;
    }


    /**
     * A no-op, with no callback, unless init has succeeded and no user is logged in.
     */
    public void login() {
        if (KRManager.getInstance().isInited() && !KRManager.getInstance().isLoggedIn()) {
            KRLoginManager.getInstance().loadUserInfo();
        }
    }

    /**
     * The reset itself is posted to the UI thread. When the Douyin plugin is present, its logout
     * runs first, and the reset follows on either outcome.
     */
    public void logout() {
        Runnable logout = () -> ThreadManager.getInstance().runOnUiThread(() -> {
            // Read before setLoggedIn(false) below, so logout listeners are notified only when a
            // user really was logged in.
            boolean isLoggedIn = KRManager.getInstance().isLoggedIn();
            
            DialogStack.removeAllDialog();
            
            ReportOnlineDurationUtil.getInstance().switchStatus("0");

            KRManager.getInstance().setUserInfo(null);
            KRManager.getInstance().setLoggedIn(false);
            setLastUserName("");
            KRTracker.getInstance().setUserId("");
            KRManager.getInstance().setAccessToken("");
            KRManager.getInstance().setPuid("");
            KRManager.getInstance().setCuid("");
            KRManager.getInstance().setUsername("");

            QiYuSdkManager.logout();
            CustomerService.logout();

            if (isLoggedIn) {
                KRManager.getInstance().notifyLogoutListenerSuccess();
            }
            // Timers are stopped after listeners are notified, and plugins and the tracker are
            // told last.
            ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(false);
            ReportOnlineDurationUtil.getInstance().stopReportTimer();
            KRManager.getInstance().stopTokenCheckTimer();

            PluginManager.getInstance().notifyExtendPlugin(KRNotifyAction.LOGOUT);

            KRTracker.getInstance().logout();
        });

        AbstractPluginLogic plugin = PluginManager.getInstance().getExtendPlugin("douyin_game");
        if (plugin == null) {
            logout.run();
        } else {
            plugin.logoutDouyinGame(new KRCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    logout.run();
                }

                @Override
                public void onError(String reason) {
                    logout.run();
                }
            });
        }
    }

    /**
     * Opens the payment type list dialog on the UI thread, titled from the kr_checkout_counter
     * string resource.
     */
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            CommonDialog curDialog = DialogStack.getCurDialog(KRManager.getInstance().getGameActivity());
            // Compares class names on the top dialog so that repeated pay calls do not open a
            // second payment dialog above the first.
            if(curDialog != null && curDialog.getClass().getName().contains(PaymentTypeListDialog.class.getName())){
                return;
            }
            String checkout_counter = ResourcesUtils.getString(context, ResourcesUtils.getStringId(context, "kr_checkout_counter"));
            new PaymentTypeListDialog(KRManager.getInstance().getGameActivity()).setTitle(checkout_counter).showDialog();
        });
    }

    /**
     * An invalid user is reported as error 107 but does not stop the flow. Without a game activity
     * nothing else happens.
     */
    public void handleLoginSuccess() {
        if (sdkUser == null || TextUtils.isEmpty(sdkUser.cuid) || sdkUser.sdkUserId <= 0) {
            TrackerHelper.reportSdkError("107", JSON.toJSONString(sdkUser));
        }
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity != null) {
            ThreadManager.getInstance().runOnUiThread(() -> {
                BindDeviceHelper.bindDevice(activity);
                // When the tip pops, the user is checked again (error 108). Online-duration
                // reporting starts only if the activity is still alive.
                new LoginSucceedTip(activity).setPopOnCall(() -> {
                    if (sdkUser == null || TextUtils.isEmpty(sdkUser.cuid) || sdkUser.sdkUserId <= 0) {
                        TrackerHelper.reportSdkError("108", JSON.toJSONString(sdkUser));
                    }
                    if (ContextUtils.checkActivityDead(activity)) {
                        return;
                    }

                    ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(true);
                    ReportOnlineDurationUtil.getInstance().startReportTimer(true);
                }).show(sdkUser);
                String loginSuccess = ResourcesUtils.getString(activity, "kr_login_success");
                ToastTipUtils.showTips(loginSuccess);
            });
        }
    }

    /**
     * Order matters: setUserInfo marks the user logged in before the real-name, parents and
     * customer-service steps run. The two checkUid calls (109, 110) report a missing cuid before
     * and after those steps.
     */
    public void handleLoginCallBack() {
        checkUid("109");

        setUserInfo();
        handleRealName();
        handleParentsVerify();
        QiYuSdkManager.addUnreadCountChangeListener(true);
        CustomerService.onLoginSuccess();

        checkUid("110");
        UserInfo userInfo = KRManager.getInstance().getUserInfo();
        // setLoggedIn(false) here lets the following login() pass its guard even though logout's
        // reset may run later, because it is posted to the UI thread and may wait for the Douyin
        // plugin.
        if (userInfo == null) {
            KRManager.getInstance().setLoggedIn(false);
            getInstance().logout();
            getInstance().login();
            ToastTipUtils.showConnectionFailedTips();
            return;
        }
        KRManager.getInstance().notifyLoginListenerSuccess(userInfo);
    }

    /**
     * The uid is the cuid when it is non-empty, otherwise the numeric id as text: with an empty
     * cuid and id 42 it becomes "42". Without sdkUser only the name and token are filled, yet the
     * user is still marked logged in and the token check starts.
     */
    public void setUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(KRManager.getInstance().getUsername());
        userInfo.setToken(KRManager.getInstance().getAccessToken());
        if (sdkUser != null) {
            if (sdkUser.cuid != null && !sdkUser.cuid.isEmpty()) {
                userInfo.setUid(sdkUser.cuid);
            } else {
                userInfo.setUid(String.valueOf(sdkUser.sdkUserId));
            }
            userInfo.setAccountType(sdkUser.loginType);
            userInfo.setNickname(sdkUser.loginName);
        }
        KRManager.getInstance().setUserInfo(userInfo);
        KRManager.getInstance().setLoggedIn(true);
        KRManager.getInstance().checkToken();
        QiYuSdkManager.setUserInfo();
    }

    /**
     * Used when device binding throws: it sets user info and the logged-in state, but skips the
     * real-name, parents and customer-service steps and the login listener notification of
     * handleLoginCallBack.
     */
    public void handleBindDeviceException() {
        checkUid("111");
        setUserInfo();
    }

    /**
     * Reports when sdkUser is null or its cuid is empty. The stack trace of a new RuntimeException
     * records which path reached the check. A failure while building the report is sent under the
     * same id with its message.
     */
    private void checkUid(String errorId) {
        try {
            if (!(sdkUser == null || TextUtils.isEmpty(sdkUser.cuid))) {
                return;
            }
            String stackTraceString = Log.getStackTraceString(new RuntimeException());
            TrackerHelper.reportSdkError(errorId, JSON.toJSONString(sdkUser) + " stackTraceString:" + stackTraceString);
        } catch (Exception e) {
            TrackerHelper.reportSdkError(errorId, e.getMessage());
        }
    }

    private void handleParentsVerify() {
        if (sdkUser == null) {
            return;
        }
        // The parents verification dialog opens only when showPaw is exactly 1.
        if (sdkUser.showPaw == 1) {
            new ParentsVerifyDialog(KRManager.getInstance().getGameActivity()).showDialog();
        }
    }

    /**
     * An idStat of 0 skips the dialog; any other value opens it. The posted lambda reads
     * this.sdkUser when it runs, so a user replaced in between is the one the dialog gets.
     */
    public void handleRealName() {
        SdkUser sdkUser = this.sdkUser;
        Activity activity = KRManager.getInstance().getGameActivity();
        if (sdkUser != null) {
            if (sdkUser.idStat == 0) {
                return;
            }
            if (activity != null) {
                ThreadManager.getInstance().runOnUiThread(() -> new RealNameDialog(activity).setTitle("实名认证").setSdkUser(this.sdkUser).showDialog());
            }
        }
    }

    /**
     * Needs a non-empty access token and a parsed sdkUser; any exception, such as a null sdkUser,
     * ends the call with no request sent. The role JSON is saved in plain text to role_info_file.
     */
    public void setRoleInfo(Activity activity, RoleInfo roleInfo) {
        try {
            if (TextUtils.isEmpty(KRManager.getInstance().getAccessToken())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roleId", roleInfo.getRoleId());
            jsonObject.put("serverId", roleInfo.getServerId());
            jsonObject.put("roleName", roleInfo.getRoleName());
            jsonObject.put("roleLevel", roleInfo.getRoleLevel());
            jsonObject.put("serverName", roleInfo.getServerName());
            jsonObject.put("uid", sdkUser.sdkUserId);
            jsonObject.put("productId", KRConfig.getInstance().getKrPkgId());
            jsonObject.put("loginName", sdkUser.loginName);
            String role = jsonObject.toString();
            FileUtils.saveData(activity, "role_info_file", role);
            String r_role = new String(Base64Encrypt2.encodeBase64_Role(role.getBytes()));

            String temp = "rOLe" + role + "jar";
            // The signature is the MD5, in upper-case hex, of the role JSON wrapped in fixed
            // prefix and suffix strings, and it is sent together with the encoded role.
            String r_sign = CodeUtils.encodeHexMd5(temp).toUpperCase();
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", KRManager.getInstance().getAccessToken());
            params.put("r_role", r_role);
            params.put("r_sign", r_sign);
            KRequest.getInstance().post(Constants.SdkUrl.ROLE_INFO)
                    .addParams(params)
                    .build()
                    .execute(new KrHttpOldCallback<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            // Whatever the result code, the role is then reported to the Douyin
                            // plugin when it is present; a request error skips that report.
                            if (baseResult.code != null && baseResult.code.intValue() == 0) {
                                KRLogger.getInstance().d("setRole success: ");
                            } else {
                                KRLogger.getInstance().d("setRole failed: ");
                            }
                            AbstractPluginLogic plugin = PluginManager.getInstance().getExtendPlugin("douyin_game");
                            if (plugin != null) {
                                plugin.reportGameRole(roleInfo, KRManager.getInstance().getPuid(), new KRCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                    }

                                    @Override
                                    public void onError(String reason) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });

        } catch (Exception e) {
        }
    }

    public void showSDKAgreementSetting() {
        ThreadManager.getInstance().runOnUiThread(() -> {
            // Only checks the token for null, so an empty token still opens the dialog.
            if (KRManager.getInstance().getAccessToken() != null) {
                new ProtocolSetupDialog(KRManager.getInstance().getGameActivity()).showDialog();
            }
        });
    }

    public void cpKickOffCallBackWithResult(String isSuccessStr) {
        // Only "1" stops online-duration reporting; any other value, including null, has no
        // effect, since equals is called on the literal.
        if ("1".equals(isSuccessStr)) {
            ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(false);
            ReportOnlineDurationUtil.getInstance().stopReportTimer();
        }
    }


    /**
     * The game activity is passed on unchecked and may be null if none has been set yet.
     */
    private void initShanYan() {
        Activity activity = KRManager.getInstance().getGameActivity();
        ShanYanSDK.getInstance().init(activity);
    }

    /**
     * Copies the kefu and sobot switches into KRManager's remote config. Without clientSwitch the
     * earlier values stay, and ZhiChi is still started if its stored switch is on and an activity
     * exists.
     */
    public void initCustomerServiceRemoteConfig(InitResult initResult) {
        if (initResult.data == null) {
            return;
        }
        if (initResult.data.clientSwitch != null) {
            InitResult.DataBean.ClientSwitch clientSwitch = initResult.data.clientSwitch;
            KRManager.getInstance().getCustomerServiceRemoteConfig().qiYuSwitch = clientSwitch.kefu;
            KRManager.getInstance().getCustomerServiceRemoteConfig().zhiChiSwitch = clientSwitch.sobot;
        }
        Activity activity = KRManager.getInstance().getGameActivity();
        if (KRManager.getInstance().getCustomerServiceRemoteConfig().zhiChiSwitch && activity != null) {
            ZhiChiPluginHelper.INSTANCE.initiate(activity);
        }
    }

    /**
     * Returns true until an init result with client switches has been stored.
     */
    public boolean isPayDialogScrollEnabled() {
        if (this.initResult != null && this.initResult.data != null && this.initResult.data.clientSwitch != null) {
            return this.initResult.data.clientSwitch.payDialogScrollEnabled;
        }
        return true;
    }
}
