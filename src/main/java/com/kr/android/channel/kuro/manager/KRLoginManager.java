/*
 * Handles sign-in for the account SDK as a single shared instance. Most login entry points store
 * the dialog that shows loading in mLoadingDialog, post a request through KRequest, and send the
 * answer to onLoginAnswer or onLoginError; both clear that loading first. A good answer goes
 * through the phone SMS check or the Douyin plugin check. After that the login is stored, success
 * is tracked, the GeeTest id is reported, and the dialogs may be closed. loadTokenData trades a
 * login's temporary code for the access token, sets the user ids and calls handleLoginSuccess.
 * TapTap authorization runs in another process, which answers through broadcast receivers
 * registered on the application context.
 */
package com.kr.android.channel.kuro.manager;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.account.AccountLoginDialog;
import com.kr.android.channel.kuro.dialog.account.HistoryLoginDialog;
import com.kr.android.channel.kuro.dialog.account.PhoneLoginDialog;
import com.kr.android.channel.kuro.dialog.account.QuickLoginDialog;
import com.kr.android.channel.kuro.dialog.bind.bindphone.view.BindPhoneDialog;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.feature.phonecheck.view.PhoneCheckDialog;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.model.account.ParentsVerifyResult;
import com.kr.android.channel.kuro.model.account.TokenResult;
import com.kr.android.channel.kuro.model.account.VerifyResult;
import com.kr.android.channel.kuro.model.account.login.LoginAccountResult;
import com.kr.android.channel.kuro.model.account.login.LoginPhoneResult;
import com.kr.android.channel.kuro.model.account.login.PhoneTokenResult;
import com.kr.android.channel.kuro.model.account.login.QuickLoginResult;
import com.kr.android.channel.kuro.model.account.login.RegisterResult;
import com.kr.android.channel.kuro.model.account.login.ThirdResult;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.channel.kuro.third.login.ThirdChannel;
import com.kr.android.channel.kuro.third.login.ThirdController;
import com.kr.android.channel.kuro.third.login.interfaces.OnThirdLoginListener;
import com.kr.android.channel.kuro.third.login.model.KrTapAccessToken;
import com.kr.android.channel.kuro.third.login.model.LoginResult;
import com.kr.android.channel.kuro.third.login.model.TapTapLoginResult;
import com.kr.android.channel.kuro.third.login.taptap.TapTapLogin;
import com.kr.android.channel.kuro.third.login.taptap.TapTapLoginDataHolder;
import com.kr.android.channel.kuro.third.login.taptap.TapTapLoginFailedReceiver;
import com.kr.android.channel.kuro.third.login.taptap.TapTapLoginSuccessReceiver;
import com.kr.android.channel.kuro.utils.douyin.DouyinFunc;
import com.kr.android.channel.kuro.utils.douyin.PhoneCheckDouyinFuncAdapter;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.constant.KRTrackConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.service.KrHttpCommonCallback;
import com.kr.android.core.utils.ToastTipUtils;
import com.taptap.sdk.AccessToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login side of the account SDK: opens the login dialogs, sends the login, register, SMS,
 * real-name and guardian requests, and turns a login answer into a signed-in user (phone or
 * Douyin check, saved user, access token, login callback).
 */
public class KRLoginManager extends DouyinFunc implements OnThirdLoginListener {
    private static final String TAG = "KRLoginManager";
    /**
     * Login type name tracked for every QQ, WeChat and TapTap login, whether it succeeds or fails.
     */
    private static final String TYPE_NAME_THIRD = "第三方授权";
    /**
     * Key prefix for a TapTap token saved per SDK user. For example, user id 42 is saved under
     * this prefix followed by 42.
     */
    private static final String KEY_TAPTAP_RESULT_PREFIX = "KEY_TAPTAP_LOGIN_RESULT_PREFIX_";

    /**
     * Holder class: the instance is created when getInstance first touches it, and class
     * initialisation makes that happen once.
     */
    private static final class InstanceHolder {
        static final KRLoginManager INSTANCE = new KRLoginManager();
    }

    public static KRLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private KRLoginManager() {
    }

    /**
     * The dialog showing a loading state for the login in flight; its loading is dismissed when
     * the answer comes.
     */
    private CommonDialog mLoadingDialog;
    /**
     * The TapTap receivers and the context they were registered on. A non-null mTapReceiverContext
     * means both receivers are registered.
     */
    private TapTapLoginSuccessReceiver mTapSuccessReceiver;
    private TapTapLoginFailedReceiver mTapFailedReceiver;
    private Context mTapReceiverContext;

    // region Login UI

    /**
     * Opens the login UI on the game activity: the saved accounts when there are any, else quick
     * login (which falls back to phone login).
     */
    public void loadUserInfo() {
        // Posted to the UI thread, where the dialogs are built and shown.
        ThreadManager.getInstance().runOnUiThread(() -> {
            Activity activity = KRManager.getInstance().getGameActivity();
            // A finishing activity cannot host a new dialog, so nothing opens.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            SdkUser[] users = SdkUserTable.getInstance(activity).getAllSdkUsers();
            // A null or empty history opens quick login.
            if (users != null && users.length > 0) {
                new HistoryLoginDialog(activity).showDialog();
            } else {
                new QuickLoginDialog(activity).showView();
            }
        });
    }

    /**
     * Drops the dialogs of a destroyed activity and what this manager keeps for them.
     */
    public void releaseDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        DialogStack.onActivityDestroy(activity);
        // The loading dialog is dropped only when it belongs to the destroyed activity, so a login
        // running on another activity still has its loading cleared.
        if (mLoadingDialog != null && mLoadingDialog.getActivity() == activity) {
            mLoadingDialog = null;
        }
        // The TapTap receivers are removed whichever activity is destroyed, which ends any TapTap
        // authorization still waiting.
        unregisterTapTapReceivers();
    }

    // endregion

    // region Login requests

    /**
     * One-click login: the carrier token from ShanYan is traded for an SDK login.
     */
    public void loginNoPwd(KrHttpOldCallback<QuickLoginResult> callback, String authCode) {
        // The answer goes straight to the caller's callback, not through onLoginAnswer, and no
        // loading dialog is recorded.
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_QUICK)
                .addParam("token", authCode)
                .build()
                .execute(callback);
    }

    /**
     * Phone number and SMS code login.
     */
    public void loginPhone(String phone, String smsCode, CommonDialog dialog) {
        // Stored so that onLoginAnswer or onLoginError can clear its loading. A later login
        // replaces it.
        mLoadingDialog = dialog;
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_PHONE)
                .addParam("mobile", phone)
                .addParam("smsCode", smsCode)
                .build()
                .execute(new KrHttpOldCallback<LoginPhoneResult>() {
                    @Override
                    public void onSuccess(LoginPhoneResult result) {
                        // Phone logins pass loginType 1, the value login() below treats as a phone
                        // account. Account logins pass 0.
                        onLoginAnswer(result, 1, "手机号登录", true, null);
                    }

                    @Override
                    public void onError(String err) {
                        onLoginError(err, 1, "手机号登录");
                    }
                });
    }

    /**
     * Account name and password login.
     */
    public void loginAccount(String account, String password, CommonDialog dialog) {
        mLoadingDialog = dialog;
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_ACCOUNT)
                .addParam("username", account)
                .addParam("password", password)
                .build()
                .execute(new KrHttpOldCallback<LoginAccountResult>() {
                    @Override
                    public void onSuccess(LoginAccountResult result) {
                        onLoginAnswer(result, 0, "账号登录", true, null);
                    }

                    @Override
                    public void onError(String err) {
                        onLoginError(err, 0, "账号登录");
                    }
                });
    }

    /**
     * Signs a saved account in again with what was kept from its last login: the phone token for
     * phone accounts, the channel token for third-party accounts, else the auto-login token. With
     * nothing kept, the matching login dialog opens instead. closeOnSuccess: the login dialogs are
     * closed once the account is signed in.
     */
    public void login(SdkUser user, CommonDialog dialog, boolean closeOnSuccess) {
        mLoadingDialog = dialog;
        Activity activity = KRManager.getInstance().getGameActivity();
        // Without a user or a game activity, only the loading is cleared.
        if (user == null || activity == null) {
            dismissLoading();
            return;
        }
        String typeName = "历史账号登录";
        // QQ and WeChat accounts send a stored channel token straight to the SDK login. Without
        // one, channel authorization runs again, and that later success always closes the dialogs.
        if (user.loginType == ThirdChannel.QQ.getValueInt() || user.loginType == ThirdChannel.WECHAT.getValueInt()) {
            LoginResult thirdResult = KRSdkManager.getInstance().getThirdLoginResult(user);
            ThirdChannel channel = ThirdChannel.fromValueInt(user.loginType);
            if (TextUtils.isEmpty(thirdResult.getAccessToken())) {
                loginThird(activity, channel, dialog);
            } else {
                thirdResult.setThirdChannel(channel);
                requestThirdLogin(thirdResult, closeOnSuccess);
            }
            return;
        }
        // TapTap accounts send a stored token as the first step with fromHistory true, so a
        // refusal restarts authorization. The answer is handled by this manager as the listener.
        if (user.loginType == ThirdChannel.TAPTAP.getValueInt()) {
            TapTapLoginResult tapResult = KRSdkManager.getInstance().getTapTapLoginResult(user);
            KrTapAccessToken token = tapResult == null ? null : tapResult.getKrTapAccessToken();
            if (token == null) {
                loginTapTap(activity, dialog);
            } else {
                requestTapTapLogin(this, token, TapTapLoginDataHolder.STEP_FIRST, "", "", false, true, null);
            }
            return;
        }
        // Phone accounts read the phone token from file storage keyed by the phone number, falling
        // back to the user's temporary token. With neither token, phone login opens.
        if (user.loginType == 1 && !TextUtils.isEmpty(user.phone)) {
            String phoneToken = FileUtils.getData(activity, user.phone);
            if (TextUtils.isEmpty(phoneToken)) {
                phoneToken = user.mTempToken;
            }
            if (TextUtils.isEmpty(phoneToken)) {
                dismissLoading();
                new PhoneLoginDialog(activity).showDialog();
                return;
            }
            KRequest.getInstance().post(Constants.SdkUrl.LOGIN_PHONE_TOKEN)
                    .addParam("mobile", user.phone)
                    .addParam("phoneToken", phoneToken)
                    .build()
                    .execute(new KrHttpOldCallback<PhoneTokenResult>() {
                        @Override
                        public void onSuccess(PhoneTokenResult result) {
                            onLoginAnswer(result, 1, typeName, closeOnSuccess, null);
                        }

                        @Override
                        public void onError(String err) {
                            onLoginError(err, 1, typeName);
                        }
                    });
            return;
        }
        // Any other account uses the auto-login token. Without one, the account dialog opens with
        // the login name filled in.
        if (TextUtils.isEmpty(user.autoToken)) {
            dismissLoading();
            new AccountLoginDialog(activity).setAccount(user.loginName).showDialog();
            return;
        }
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_AUTO)
                .addParam("username", user.loginName)
                .addParam("autoToken", user.autoToken)
                .build()
                .execute(new KrHttpOldCallback<LoginAccountResult>() {
                    @Override
                    public void onSuccess(LoginAccountResult result) {
                        // The saved account's own loginType is tracked, not a fixed value.
                        onLoginAnswer(result, user.loginType, typeName, closeOnSuccess, null);
                    }

                    @Override
                    public void onError(String err) {
                        onLoginError(err, user.loginType, typeName);
                    }
                });
    }

    public void accountRegister(KRCallback<RegisterResult> callback, String account, String password) {
        KRequest.getInstance().post(Constants.SdkUrl.REGISTER_ACCOUNT)
                .addParam("username", account)
                .addParam("password", password)
                .build()
                .execute(new KrHttpOldCallback<RegisterResult>() {
                    @Override
                    public void onSuccess(RegisterResult result) {
                        // A registration counts as a login success for tracking, with method "0",
                        // when the code is 0 and data is present. It does not go through
                        // onLoginAnswer, and the caller gets the raw result either way.
                        if (result != null && result.code != null && result.code == 0 && result.data != null) {
                            notifyLoginSuccess(String.valueOf(result.data.firstLgn), "0", "账号注册",
                                    String.valueOf(result.data.id), result.data.cuid);
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    // endregion

    // region Third-party login

    /**
     * QQ or WeChat login: the channel's authorization, then the SDK login with its token.
     */
    public void loginThird(Activity activity, ThirdChannel channel, CommonDialog dialog) {
        mLoadingDialog = dialog;
        // This manager is the listener, so the outcome arrives in onLoginSucceed, onLoginFailed or
        // onLoginCancel below.
        ThirdController.loginThird(activity, channel, this);
    }

    @Override
    public void onLoginSucceed(ThirdChannel channel, LoginResult result) {
        // A fresh authorization always closes the login dialogs on success.
        requestThirdLogin(result, true);
    }

    @Override
    public void onLoginFailed(ThirdChannel channel, String message) {
        dismissLoading();
        // Tracked with code -1 and the channel's numeric value as the login method. No toast is
        // shown.
        notifyLoginFailed("-1", message, String.valueOf(channel.getValueInt()), TYPE_NAME_THIRD);
    }

    @Override
    public void onLoginCancel(ThirdChannel channel) {
        // A cancel only clears loading; nothing is tracked.
        dismissLoading();
    }

    private void requestThirdLogin(LoginResult loginResult, boolean closeDialogs) {
        int loginType = loginResult.getTypeInt();
        Map<String, Object> params = new HashMap<>();
        params.put("type", loginType);
        params.put("uid", loginResult.getUid());
        params.put("token", loginResult.getAccessToken());
        // The channel's extra map is sent as a JSON string beside the type, uid and token.
        params.put("extra", new JSONObject(loginResult.getExtra()).toString());
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_THIRD)
                .addParams(params)
                .build()
                .execute(new KrHttpOldCallback<ThirdResult>() {
                    @Override
                    public void onSuccess(ThirdResult result) {
                        // The channel token is saved only after the check and the login
                        // bookkeeping have run, and only for a user with a login name.
                        onLoginAnswer(result, loginType, TYPE_NAME_THIRD, closeDialogs, () -> {
                            // History login reads the channel token back under the login name.
                            SdkUser user = KRSdkManager.getInstance().getSdkUser();
                            if (user != null && !TextUtils.isEmpty(user.loginName)) {
                                try {
                                    KRSharedPreferenceHandler.getInstance().setValue(user.loginName,
                                            loginResult.buildJson().toString());
                                } catch (Exception e) {
                                    KRLogger.getInstance().e(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String err) {
                        onLoginError(err, loginType, TYPE_NAME_THIRD);
                    }
                });
    }

    /**
     * TapTap login: the authorization runs in an independent process that answers by broadcast
     * (TapTapLoginSuccessReceiver / TapTapLoginFailedReceiver).
     */
    public void loginTapTap(Activity activity, CommonDialog dialog) {
        mLoadingDialog = dialog;
        // Receivers are registered before authorization starts, so a fast answer from the other
        // process is not missed. They are removed again when the start fails.
        registerTapTapReceivers(activity);
        if (!TapTapLogin.login(activity)) {
            unregisterTapTapReceivers();
            dismissLoading();
            ToastTipUtils.showTips(ResourcesUtils.getString(activity, "kr_login_failed"));
        }
    }

    /**
     * SDK login with a TapTap token. step is TapTapLoginDataHolder.STEP_FIRST for the first
     * request and STEP_SECOND once the user bound a phone (phone and verifyCode) or skipped it.
     * fromHistory: a saved token that the server refuses leads to a new TapTap authorization.
     */
    public void loginThirdTapTap(OnThirdLoginListener listener, AccessToken accessToken, String step,
                                 String phone, String verifyCode, boolean skipBindPhone,
                                 boolean fromHistory, BindPhoneDialog bindPhoneDialog) {
        // A null AccessToken leaves every field of the new token null, and that token is still
        // sent.
        KrTapAccessToken token = new KrTapAccessToken();
        if (accessToken != null) {
            token.kid = accessToken.kid;
            token.accessToken = accessToken.access_token;
            token.tokenType = accessToken.token_type;
            token.macKey = accessToken.mac_key;
            token.macAlgorithm = accessToken.mac_algorithm;
        }
        requestTapTapLogin(listener, token, step, phone, verifyCode, skipBindPhone, fromHistory, bindPhoneDialog);
    }

    private void requestTapTapLogin(OnThirdLoginListener listener, KrTapAccessToken token, String step,
                                    String phone, String verifyCode, boolean skipBindPhone,
                                    boolean fromHistory, BindPhoneDialog bindPhoneDialog) {
        // The holder keeps the token used by the latest request, which the bind-phone steps send
        // again.
        TapTapLoginDataHolder.setTapTapAccessToken(token);
        int loginType = ThirdChannel.TAPTAP.getValueInt();
        KRequest.getInstance().post(Constants.SdkUrl.LOGIN_TAPTAP)
                .addParam("token", JSON.toJSONString(token))
                .addParam("step", step)
                .addParam("mobile", phone)
                .addParam("smsCode", verifyCode)
                .addParam("skipBindingTel", skipBindPhone)
                .build()
                .execute(new KrHttpOldCallback<ThirdResult>() {
                    @Override
                    public void onSuccess(ThirdResult result) {
                        // Only a history login restarts authorization on a non-zero code. Without
                        // a game activity it falls through to the normal failure handling in
                        // onLoginAnswer.
                        if (result != null && result.code != null && result.code != 0 && fromHistory) {
                            // The saved token was refused: authorize again.
                            Activity activity = KRManager.getInstance().getGameActivity();
                            if (activity != null) {
                                loginTapTap(activity, mLoadingDialog);
                                return;
                            }
                        }
                        // A bind-phone step is needed only on the first step of a good answer with
                        // no phone and no skip. For example, STEP_FIRST with code 0, an empty
                        // phone and skipBindingTel false opens BindPhoneDialog, while STEP_SECOND
                        // never does.
                        boolean needPhone = result != null && result.code != null && result.code == 0
                                && result.data != null && !result.data.skipBindingTel
                                && TextUtils.isEmpty(result.data.phone)
                                && TapTapLoginDataHolder.STEP_FIRST.equals(step);
                        if (needPhone) {
                            dismissLoading();
                            showTapTapBindPhone(listener, token, fromHistory);
                            return;
                        }
                        // closeDialogs is always true here. afterLogin saves the token under the
                        // prefix plus sdkUserId, then closes the bind dialog if one was passed.
                        onLoginAnswer(result, loginType, TYPE_NAME_THIRD, true, () -> {
                            SdkUser user = KRSdkManager.getInstance().getSdkUser();
                            if (user != null) {
                                TapTapLoginResult saved = new TapTapLoginResult();
                                saved.setKrTapAccessToken(token);
                                KRSharedPreferenceHandler.getInstance().setValue(
                                        KEY_TAPTAP_RESULT_PREFIX + user.sdkUserId, JSON.toJSONString(saved));
                            }
                            if (bindPhoneDialog != null) {
                                bindPhoneDialog.closeDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(String err) {
                        // With a listener, the failure goes through its onLoginFailed. When that
                        // listener is this manager, it clears loading and tracks the failure with
                        // no toast.
                        if (listener != null) {
                            listener.onLoginFailed(ThirdChannel.TAPTAP, err);
                        } else {
                            onLoginError(err, loginType, TYPE_NAME_THIRD);
                        }
                    }
                });
    }

    private void showTapTapBindPhone(OnThirdLoginListener listener, KrTapAccessToken token, boolean fromHistory) {
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity == null) {
            return;
        }
        BindPhoneDialog dialog = new BindPhoneDialog(activity);
        // The dialog offers a skip, which sends the second step without a phone.
        dialog.canSkip(true);
        dialog.setBindPhoneCallback(new BindPhoneDialog.BindPhoneCallback() {
            @Override
            public void onBindClick(String phone, String verifyCode) {
                dialog.showLoading();
                // The bind dialog becomes the loading dialog, so the answer clears its own
                // loading.
                mLoadingDialog = dialog;
                requestTapTapLogin(listener, token, TapTapLoginDataHolder.STEP_SECOND, phone, verifyCode,
                        false, fromHistory, dialog);
            }

            @Override
            public void onBackClick() {
                // Going back reopens the login UI from the start; the TapTap token is not kept.
                loadUserInfo();
            }

            @Override
            public void onSkip() {
                // Skipping sends STEP_SECOND with skipBindingTel true and passes no dialog for
                // afterLogin to close.
                requestTapTapLogin(listener, token, TapTapLoginDataHolder.STEP_SECOND, "", "", true,
                        fromHistory, null);
            }
        });
        dialog.showDialog();
    }

    private void registerTapTapReceivers(Activity activity) {
        // Any earlier pair is removed first, so at most one pair is ever registered.
        unregisterTapTapReceivers();
        Context context = activity.getApplicationContext();
        mTapSuccessReceiver = new TapTapLoginSuccessReceiver(false);
        mTapFailedReceiver = new TapTapLoginFailedReceiver(false);
        // On success the receivers are only removed here. The loading stays until the login answer
        // clears it.
        mTapSuccessReceiver.setCallback(this::unregisterTapTapReceivers);
        mTapFailedReceiver.setCallback(() -> {
            dismissLoading();
            unregisterTapTapReceivers();
        });
        register(context, mTapSuccessReceiver, TapTapLoginSuccessReceiver.ACTION);
        register(context, mTapFailedReceiver, TapTapLoginFailedReceiver.ACTION);
        mTapReceiverContext = context;
    }

    /**
     * Receivers are not exported from API 33, where the flagged overload exists. Earlier versions
     * use the plain overload.
     */
    private static void register(Context context, android.content.BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregisterTapTapReceivers() {
        // A null context means nothing is registered, so repeated calls do nothing.
        if (mTapReceiverContext == null) {
            return;
        }
        // An exception from either call is logged. The fields are cleared regardless, so
        // registration can start fresh.
        try {
            mTapReceiverContext.unregisterReceiver(mTapSuccessReceiver);
            mTapReceiverContext.unregisterReceiver(mTapFailedReceiver);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        mTapReceiverContext = null;
        mTapSuccessReceiver = null;
        mTapFailedReceiver = null;
    }

    // endregion

    // region Login answer

    /**
     * Handles the answer of any login request (all share code, msg and a data object with id,
     * cuid, code, phoneCheck, firstLgn...). A failure is reported and shown; a success goes
     * through the phone check or the Douyin check, then the user is saved and the token fetched.
     */
    private void onLoginAnswer(Object result, int loginType, String typeName, boolean closeDialogs,
                               Runnable afterLogin) {
        // Loading is cleared first, whatever the answer.
        dismissLoading();
        String method = String.valueOf(loginType);
        // Every result type is serialised and parsed back with fastjson, so code, msg and data are
        // read the same way for every answer class.
        com.alibaba.fastjson.JSONObject answer = result == null ? null
                : JSON.parseObject(JSON.toJSONString(result));
        Integer code = answer == null ? null : answer.getInteger("code");
        String msg = answer == null ? "" : answer.getString("msg");
        com.alibaba.fastjson.JSONObject data = answer == null ? null : answer.getJSONObject("data");
        // A missing code, a non-zero code or missing data all count as failure. A null code is
        // tracked as "-1".
        if (code == null || code != 0 || data == null) {
            notifyLoginFailed(code == null ? "-1" : String.valueOf(code), msg, method, typeName);
            Activity activity = KRManager.getInstance().getGameActivity();
            // Code 13001 shows the reject-login dialog with the message when an activity exists.
            // Otherwise a non-empty message is shown as a toast, and an empty one gives the
            // connection-failed toast.
            if (code != null && code == 13001 && activity != null) {
                WarningDialogCreator.showRejectLoginDialog(activity, msg);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastTipUtils.showTips(msg);
            } else {
                ToastTipUtils.showConnectionFailedTips();
            }
            return;
        }

        // Runs only once the check passes. It stores the login answer, tracks success with data's
        // firstLgn, id and cuid, reports GeeTest, then closes the dialogs, with afterLogin last.
        Runnable onChecked = () -> {
            KRSdkManager.getInstance().setKrLoginInfo(result);
            notifyLoginSuccess(data.getString("firstLgn"), method, typeName,
                    data.getString("id"), data.getString("cuid"));
            reportGeeTestWhenLogin();
            if (closeDialogs) {
                DialogStack.removeAllDialog();
            }
            if (afterLogin != null) {
                afterLogin.run();
            }
        };
        // A failed check leaves the login dialog open for another try.
        IFailCall onCheckFailed = failMsg -> notifyLoginFailed("-1", failMsg, method, typeName);
        // A phoneCheck of 1 runs the SMS check first, and that check then runs the Douyin check.
        // Any other value, including a missing one, goes straight to the Douyin check.
        if (data.getIntValue("phoneCheck") == 1) {
            phoneCheck(data.getString("phone"), data.getString("code"), data, onChecked, onCheckFailed);
        } else {
            douyinCheck(data, onChecked, onCheckFailed);
        }
    }

    /**
     * Request errors are tracked with the error text, or a fixed message when it is empty, and
     * always show the connection-failed toast.
     */
    private void onLoginError(String err, int loginType, String typeName) {
        dismissLoading();
        notifyLoginFailed("-1", TextUtils.isEmpty(err) ? "login request error" : err,
                String.valueOf(loginType), typeName);
        ToastTipUtils.showConnectionFailedTips();
    }

    private void dismissLoading() {
        // The field is cleared before dismissing, so a second call does nothing. The dismissal is
        // posted to the UI thread.
        CommonDialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog != null) {
            ThreadManager.getInstance().runOnUiThread(dialog::dismissLoading);
        }
    }

    /**
     * Asks for an SMS check of the account's phone before the login goes on. code is the login's
     * temporary code, which authorizes the SMS requests.
     */
    public void phoneCheck(String phone, String code, Object loginData, Runnable success, IFailCall fail) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            Activity activity = KRManager.getInstance().getGameActivity();
            // Without a game activity the login fails at once with a fixed message.
            if (activity == null) {
                if (fail != null) {
                    fail.onFail("activity is null");
                }
                return;
            }
            PhoneCheckDialog dialog = new PhoneCheckDialog(activity, phone, code);
            // A passed SMS check leads into the Douyin plugin check with the same login data.
            // success runs only when that check passes too.
            dialog.setPhoneCheckSuccessCallback(new PhoneCheckDouyinFuncAdapter().checkDouyinLogin(loginData,
                    () -> {
                        if (success != null) {
                            success.run();
                        }
                    },
                    msg -> {
                        if (fail != null) {
                            fail.onFail(msg);
                        }
                    }));
            dialog.setPhoneCheckFailedCallback(msg -> {
                if (fail != null) {
                    fail.onFail(msg);
                }
            });
            dialog.showDialog();
        });
    }

    /**
     * Runs the Douyin game plugin login when that plugin is installed, else succeeds at once.
     */
    public void douyinCheck(Object loginData, Runnable success, IFailCall fail) {
        // fail may be null; the wrapper skips it then.
        innerCheckDouyinGamePluginLogin(loginData, success, msg -> {
            if (fail != null) {
                fail.onFail(msg);
            }
        });
    }

    /**
     * Trades the login's temporary code for the access token and completes the login.
     */
    public void loadTokenData(String code) {
        Map<String, Object> params = new HashMap<>();
        // An authorization-code grant with the product key and app secret as client credentials
        // and a fixed redirect_uri.
        params.put("client_id", KRConfig.getInstance().getKrProductKey());
        params.put("client_secret", KRConfig.getInstance().getKrAppSecretKey());
        params.put("redirect_uri", "1");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        KRequest.getInstance().post(Constants.SdkUrl.GET_TOKEN)
                .addParams(params)
                .build()
                .execute(new KrHttpOldCallback<TokenResult>() {
                    @Override
                    public void onSuccess(TokenResult result) {
                        // An answer without code 0, data and a non-empty access token is a
                        // failure. It is tracked under "getToken" with an empty method.
                        if (result == null || result.code == null || result.code != 0 || result.data == null
                                || TextUtils.isEmpty(result.data.access_token)) {
                            String msg = result == null ? "" : result.msg;
                            notifyLoginFailed(result == null || result.code == null ? "-1" : String.valueOf(result.code),
                                    msg, "", "getToken");
                            if (!TextUtils.isEmpty(msg)) {
                                ToastTipUtils.showTips(msg);
                            } else {
                                ToastTipUtils.showConnectionFailedTips();
                            }
                            return;
                        }
                        onTokenLoaded(result.data.access_token);
                    }

                    @Override
                    public void onError(String err) {
                        notifyLoginFailed("-1", err, "", "getToken");
                        ToastTipUtils.showConnectionFailedTips();
                    }
                });
    }

    private void onTokenLoaded(String accessToken) {
        SdkUser user = KRSdkManager.getInstance().getSdkUser();
        // The token is set even with no saved user. The ids and the tracker login need that user.
        KRManager.getInstance().setAccessToken(accessToken);
        if (user != null) {
            KRManager.getInstance().setCuid(user.cuid);
            KRManager.getInstance().setPuid(String.valueOf(user.sdkUserId));
            KRTracker.getInstance().setUserId(user.cuid);
            KRTracker.getInstance().login(user.cuid);
        }
        // Called whether or not a user was found.
        KRSdkManager.getInstance().handleLoginSuccess();
    }

    // endregion

    // region Reports

    public void notifyLoginSuccess(String firstLogin, String method, String loginTypeName, String sdkUserId, String cuid) {
        // Errors from put are logged, and the event is tracked with the fields set so far.
        JSONObject properties = new JSONObject();
        try {
            properties.put("first_login", firstLogin);
            properties.put("login_method", method);
            properties.put("login_type", loginTypeName);
            properties.put("sdk_user_id", sdkUserId);
            properties.put("cuid", cuid);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        KRTracker.getInstance().track(KRTrackConstants.LOGIN_SUCC, properties);
    }

    public void notifyLoginFailed(String code, String msg, String method, String loginTypeName) {
        // Every failure is also logged at debug level with its code, message and type name.
        KRLogger.getInstance().d(TAG, "login failed " + code + " " + msg + " (" + loginTypeName + ")");
        JSONObject properties = new JSONObject();
        try {
            properties.put("code", code);
            properties.put("msg", msg == null ? "" : msg);
            properties.put("login_method", method);
            properties.put("login_type", loginTypeName);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
        KRTracker.getInstance().track(KRTrackConstants.LOGIN_FAIL, properties);
    }

    /**
     * Reports the GeeTest device id of the user that just logged in.
     */
    public void reportGeeTestWhenLogin() {
        SdkUser user = KRSdkManager.getInstance().getSdkUser();
        // Without a signed-in user nothing is reported.
        if (user != null) {
            KRDeviceFingerprint.getInstance().reportGeeGuardIdWhenLogin(user.sdkUserId, user.cuid, user.loginType);
        }
    }

    // endregion

    // region SMS, binding and verification

    /**
     * Sends an SMS code. type 1: login; 3: phone check of a login, where token is the login's
     * temporary code. geeData is the captcha result after a 41000 answer, else empty.
     */
    public void sendVerifySMS(int type, String mobile, String token, String geeData, KRCallback<BaseResult> callback) {
        // Both SMS calls pass the caller's callback through unchanged; there is no loading or
        // tracking here.
        KRequest.getInstance().post(Constants.SdkUrl.SEND_SMS)
                .addParam("type", type)
                .addParam("mobile", mobile)
                .addParam("token", token)
                .addParam("geeData", geeData)
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    public void verifySMSCode(int type, String smsCode, String token, String geeData, KRCallback<BaseResult> callback) {
        KRequest.getInstance().post(Constants.SdkUrl.VERIFY_SMS)
                .addParam("type", type)
                .addParam("smsCode", smsCode)
                .addParam("token", token)
                .addParam("geeData", geeData)
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    /**
     * The caller's callback goes straight to execute, unlike the wrapped callbacks around it.
     */
    public void sendBindPhoneVerifySMS(String phone, String channel, String geeData, KrHttpCommonCallback<BaseResult> callback) {
        KRequest.getInstance().post(Constants.SdkUrl.BIND_PHONE_SMS)
                .addParam("mobile", phone)
                .addParam("channel", channel)
                .addParam("geeData", geeData)
                .build()
                .execute(callback);
    }

    public void bindDevice(KRCallback<BaseResult> callback) {
        // Sends the access token KRManager holds at call time, as do the real-name and guardian
        // requests below.
        KRequest.getInstance().post(Constants.SdkUrl.BIND_DEVICE)
                .addParam("access_token", KRManager.getInstance().getAccessToken())
                .build()
                .execute(new KrHttpOldCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    public void realName(KRCallback<VerifyResult> callback, String name, String idCard) {
        // The answer passes through unchanged. Callers such as the real-name dialog decide what
        // success means.
        KRequest.getInstance().post(Constants.SdkUrl.REAL_NAME)
                .addParam("access_token", KRManager.getInstance().getAccessToken())
                .addParam("realName", name)
                .addParam("idcard", idCard)
                .build()
                .execute(new KrHttpOldCallback<VerifyResult>() {
                    @Override
                    public void onSuccess(VerifyResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    /**
     * Sends the guardian's name and ID number for a minor's account.
     */
    public void ParentsCertification(KRCallback<ParentsVerifyResult> callback, String name, String idCard) {
        KRequest.getInstance().post(Constants.SdkUrl.PARENTS_CERTIFICATION)
                .addParam("access_token", KRManager.getInstance().getAccessToken())
                .addParam("parentRealName", name)
                .addParam("parentIdcard", idCard)
                .build()
                .execute(new KrHttpOldCallback<ParentsVerifyResult>() {
                    @Override
                    public void onSuccess(ParentsVerifyResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    /**
     * Sends the guardian's consent (agree) or refusal.
     */
    public void parentConfirm(KRCallback<ParentsVerifyResult> callback, boolean agree) {
        // agree is sent as 1 or 0.
        KRequest.getInstance().post(Constants.SdkUrl.PARENTS_CONFIRM)
                .addParam("access_token", KRManager.getInstance().getAccessToken())
                .addParam("agree", agree ? 1 : 0)
                .build()
                .execute(new KrHttpOldCallback<ParentsVerifyResult>() {
                    @Override
                    public void onSuccess(ParentsVerifyResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    // endregion
}
