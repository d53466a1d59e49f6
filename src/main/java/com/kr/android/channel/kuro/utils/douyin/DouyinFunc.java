/*
 * Finishes a login through the "douyin_game" extension plugin when one is registered, and simply
 * reports success when it is not. innerCheckDouyinGamePluginLogin parses the login data into an
 * SdkUser, saves it and records its idStat in KRManager. It then swaps the login code for an
 * access token through loadTokenDataWithCallBack and logs the plugin in with the user id, cuid and
 * token. A nonzero idStat puts a real-name dialog on the UI thread first, and the plugin login
 * runs only after that dialog succeeds. Failures from the token exchange, the dialog or the plugin
 * login reach the caller's IFailCall, and each of these paths can also show a failure toast.
 */
package com.kr.android.channel.kuro.utils.douyin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.kr.android.base.tool.FileUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.addition.douyin.DouyinRealNameDialog;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.model.account.TokenResult;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.PluginManager;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.route.base.AbstractPluginLogic;
import com.kr.android.core.utils.ToastTipUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public abstract class DouyinFunc {

    /**
     * Subclasses call this with their own success and failure callbacks. The user row is saved and
     * idStat is pushed to KRManager before the token request, so both happen even if the request
     * later fails.
     */
    protected void innerCheckDouyinGamePluginLogin(Object loginData, Runnable loginSuccess, IFailCall loginError) {
        // A missing plugin is treated as nothing to do, so the success callback runs synchronously
        // and no token is requested.
        AbstractPluginLogic douyinGamePlugin = PluginManager.getInstance().getExtendPlugin("douyin_game");
        if (douyinGamePlugin == null) {
            // 没有抖音小游戏，直接就完成
            if (loginSuccess != null) {
                loginSuccess.run();
            }
            return;
        }

        Activity gameActivity = KRManager.getInstance().getGameActivity();
        if (gameActivity == null) {
            // 调用错误或状态不对
            loginError.onFail("activity is null");
            return;
        }

        final SdkUser user = new SdkUser();
        // If "code" is absent, getString below throws and the catch swallows it. The fields after
        // it are then never parsed and the user is not saved, but the token request still runs
        // with this empty code.
        String code = "";
        try {
            // Serializing with fastjson and re-reading with org.json lets any object shape (map or
            // bean) be read by key.
            String tempJson = JSONArray.toJSONString(loginData);
            JSONObject jsonObject = new JSONObject(tempJson);
            if (jsonObject.has("id")) {
                user.sdkUserId = jsonObject.getInt("id");
            }
            if (jsonObject.has("cuid")) {
                user.cuid = jsonObject.getString("cuid");
            }
            code = jsonObject.getString("code");
            if (jsonObject.has("loginType")) {
                user.loginType = jsonObject.getInt("loginType");
            }
            if (jsonObject.has("userType")) {
                user.userType = jsonObject.getInt("userType");
            }
            if (jsonObject.has("username")) {
                user.loginName = jsonObject.getString("username");
            }
            // When both keys are present, thirdNickName wins over username because it is read
            // second.
            if (jsonObject.has("thirdNickName")) {
                user.loginName = jsonObject.getString("thirdNickName");
            }

            // bind becomes 1 only for a non-empty phone and 0 for an empty one; an absent key
            // leaves bind at its default.
            if (jsonObject.has("phone")) {
                final String phone = jsonObject.getString("phone");
                if (!TextUtils.isEmpty(phone)) {
                    user.phone = phone;
                    user.bind = 1;
                } else {
                    user.bind = 0;
                }
            }
            // This depends on phone having been parsed just above. The token is stored in a file
            // keyed by that phone, and temp_token further down overwrites mTempToken if both are
            // present.
            if (jsonObject.has("phoneToken")) {
                final String phoneToken = jsonObject.getString("phoneToken");
                final String phone = user.phone;
                if (!TextUtils.isEmpty(phoneToken) && !TextUtils.isEmpty(phone)) {
                    user.mTempToken = phoneToken;
                    FileUtils.saveData(gameActivity, phone, phoneToken);
                }
            }
            if (jsonObject.has("password")) {
                user.password = "";
            }
            if (jsonObject.has("temp_token")) {
                user.mTempToken = jsonObject.getString("temp_token");
            }
            if (jsonObject.has("idStat")) {
                user.idStat = jsonObject.getInt("idStat");
            }
            if (jsonObject.has("showPaw")) {
                user.showPaw = jsonObject.getInt("showPaw");
            }
            if (jsonObject.has("bindDevStat")) {
                user.bindDevStat = jsonObject.getInt("bindDevStat");
            }
            if (jsonObject.has("bindDevMsg")) {
                user.bindDevMsg = jsonObject.getString("bindDevMsg");
            }
            if (jsonObject.has("autoToken")) {
                user.autoToken = jsonObject.getString("autoToken");
            }
            if (jsonObject.has("age")) {
                user.age = jsonObject.getInt("age");
            }
            // Only reached when no parse step threw.
            SdkUserTable.getInstance(gameActivity).update(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a parse failure, in which case it records the SdkUser default
        // idStat.
        KRManager.getInstance().setDouyinLoginIdStat(user.idStat);

        loadTokenDataWithCallBack(code, new KRCallback<TokenResult>() {
            @Override
            public void onSuccess(TokenResult result) {
                // This is the same validity test loadTokenDataWithCallBack applies: a result needs
                // code 0, data and a non-empty access_token, otherwise its message (or "" when
                // null) goes to onError below.
                if (result.code == null || result.code != 0 || result.data == null || TextUtils.isEmpty(result.data.access_token)) {
                    onError(result.msg == null ? "" : result.msg);
                    return;
                }

                // The plugin login is wrapped so it can run either at once or after the real-name
                // dialog. The numeric id becomes a string by concatenation, so 123 turns into
                // "123".
                Runnable nextCall = () -> douyinGamePlugin.loginDouyinGame(user.sdkUserId + "", user.cuid, result.data.access_token, new KRCallback<String>() {
                    @Override
                    public void onSuccess(String tokenResult) {
                        if (loginSuccess != null) {
                            loginSuccess.run();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (loginError != null) {
                            loginError.onFail(error);
                        }
                        Activity gameActivity = KRManager.getInstance().getGameActivity();
                        if (gameActivity != null) {
                            ToastTipUtils.showTips(gameActivity.getString(ResourcesUtils.getStringId(gameActivity, "kr_core_network_douyin_failed")));
                        }
                    }
                });

                // A nonzero idStat means real-name verification is still pending, so the dialog
                // must succeed before the plugin login.
                if (user.idStat != 0) {
                    ThreadManager.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity gameActivity = KRManager.getInstance().getGameActivity();
                            // The activity can finish between posting and running, so the dialog
                            // is skipped in that case. No callback fires then.
                            if (gameActivity == null || gameActivity.isFinishing() || gameActivity.isDestroyed()) {
                                return;
                            }

                            DouyinRealNameDialog dialog = new DouyinRealNameDialog(gameActivity).setTitle("实名认证").setIdStat(user.idStat);
                            dialog.resultCall = new KRCallback<String>() {
                                @Override
                                public void onSuccess(String str) {
                                    // 实名成功-刷新实名认证状态
                                    KRManager.getInstance().setDouyinLoginIdStat(0);
                                    nextCall.run();
                                }

                                @Override
                                public void onError(String error) {
                                    if (loginError != null) {
                                        loginError.onFail(error);
                                    }

                                    // The error "no toast" still reports failure but suppresses
                                    // the failure tip.
                                    if (Objects.equals(error, "no toast")) {
                                        return;
                                    }
                                    Activity gameActivity = KRManager.getInstance().getGameActivity();
                                    if (gameActivity != null) {
                                        ToastTipUtils.showTips(gameActivity.getString(ResourcesUtils.getStringId(gameActivity, "kr_core_network_douyin_failed")));
                                    }
                                }
                            };
                            dialog.showDialog();
                        }
                    });
                } else {
                    // No verification is pending, so the plugin login runs directly on the thread
                    // that delivered the token result.
                    nextCall.run();
                }
            }

            @Override
            public void onError(String error) {
                // A token-exchange failure toasts first and then reports. The plugin-login failure
                // path reports first and then toasts.
                Activity gameActivity = KRManager.getInstance().getGameActivity();
                if (gameActivity != null) {
                    ToastTipUtils.showTips(gameActivity.getString(ResourcesUtils.getStringId(gameActivity, "kr_core_network_douyin_failed")));
                }

                if (loginError != null) {
                    loginError.onFail(error);
                }
            }
        });
    }

    /**
     * Builds an authorization_code grant form from the configured product key and app secret, with
     * a fixed redirect_uri, and posts it to the token URL.
     */
    private void loadTokenDataWithCallBack(String code, KRCallback<TokenResult> callBack) {
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("client_id", KRConfig.getInstance().getKrProductKey());
        pMap.put("client_secret", KRConfig.getInstance().getKrAppSecretKey());
        pMap.put("redirect_uri", "1");
        pMap.put("code", code);
        pMap.put("grant_type", "authorization_code");

        KRequest.getInstance().post(Constants.SdkUrl.GET_TOKEN).addParams(pMap).build().execute(new KrHttpOldCallback<TokenResult>() {
            @Override
            public void onSuccess(TokenResult tokenData) {
                if (tokenData.code == null || tokenData.code != 0 || tokenData.data == null || TextUtils.isEmpty(tokenData.data.access_token)) {
                    callBack.onError(tokenData.msg == null ? "" : tokenData.msg);
                    return;
                }

                // The access token is stored in KRManager before the callback runs, so the success
                // path already sees it.
                KRManager.getInstance().setAccessToken(tokenData.data.access_token);
                callBack.onSuccess(tokenData);
            }

            @Override
            public void onError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Failure hook for innerCheckDouyinGamePluginLogin. It receives the error message, which can
     * be "" when the server sent none.
     */
    public interface IFailCall {
        void onFail(String msg);
    }

}
