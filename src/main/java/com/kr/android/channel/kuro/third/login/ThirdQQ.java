/*
 * Performs QQ login through the Tencent SDK and turns its callbacks into OnThirdLoginListener
 * events. init reads the app id, key and scope from the config map. login stores the listener,
 * builds the Tencent instance lazily, checks that QQ is installed and starts the SDK login. The
 * SDK's answer arrives through onActivityResult, which hands it to the shared iUiListener. Its
 * onComplete validates the JSON and builds the LoginResult.
 */
package com.kr.android.channel.kuro.third.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.third.login.interfaces.OnThirdLoginListener;
import com.kr.android.channel.kuro.third.login.model.LoginResult;
import com.kr.android.common.route.KRLogger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Map;

import org.json.JSONObject;

/**
 * QQ登录实现
 */
public class ThirdQQ extends BaseThird {

    private static final String DEFAULT_SCOPE = "all";
    private String appId;
    private String appKey;
    private String scope;
    private Object mTencent;
    private OnThirdLoginListener onLoginListener;
    /**
     * One listener instance serves both tencent.login and onActivityResultData. It reports to
     * whichever OnThirdLoginListener the latest login call stored.
     */
    private IUiListener iUiListener = new IUiListener() {

        @Override
        public void onWarning(int code) {
            // 登录时被警告触发回调
        }

        @Override
        public void onError(UiError uiError) {
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed(getChannel(), uiError.toString());
            }
        }

        @Override
        public void onComplete(Object response) {
            if (onLoginListener != null) {
                if (!(response instanceof JSONObject)) {
                    onLoginListener.onLoginFailed(
                            ThirdQQ.this.getChannel(), "response is not a JSONObject (QQ LOGIN)");
                    return;
                }
                JSONObject jsonResponse = (JSONObject) response;
                // An empty object carries no fields, so it is rejected before any token is read.
                if (jsonResponse.length() == 0) {
                    onLoginListener.onLoginFailed(
                            ThirdQQ.this.getChannel(), "jsonResponse.length() = 0 (QQ LOGIN)");
                    return;
                }

                String accessToken = jsonResponse.optString("access_token");
                // A missing expires_in defaults to 0, which the next check rejects. For example,
                // {"access_token":"a","openid":"b"} fails even though both strings are present.
                long expires = jsonResponse.optLong("expires_in", 0L);
                String openId = jsonResponse.optString("openid");
                // pf is optional: optString gives an empty string when it is absent, and it is
                // only stored as an extra.
                String pf = jsonResponse.optString("pf");
                if (TextUtils.isEmpty(accessToken) || expires == 0 || TextUtils.isEmpty(openId)) {
                    onLoginListener.onLoginFailed(
                            ThirdQQ.this.getChannel(),
                            "accessToken is empty or expires = 0 or openId IS empty (QQ LOGIN)");
                    return;
                }

                thirdLoginResult = new LoginResult(openId, accessToken, expires);
                thirdLoginResult.setThirdChannel(ThirdQQ.this.getChannel());
                thirdLoginResult.putExtra("pf", pf);
                // The result is handed to writeThirdLoginResult before success is reported.
                writeThirdLoginResult(thirdLoginResult);
                if (thirdLoginResult != null) {
                    onLoginListener.onLoginSucceed(ThirdQQ.this.getChannel(), thirdLoginResult);
                } else {
                    onLoginListener.onLoginFailed(
                            ThirdQQ.this.getChannel(), "thirdLoginResult is null (QQ LOGIN)");
                }
            }
        }

        @Override
        public void onCancel() {
            if (onLoginListener != null) {
                onLoginListener.onLoginCancel(ThirdQQ.this.getChannel());
            }
        }
    };

    public ThirdQQ(Activity activity) {
        super(activity);
    }

    @Override
    public void login(OnThirdLoginListener onLoginListener) {
        // The listener is stored before any check so the asynchronous iUiListener callbacks can
        // reach it.
        this.onLoginListener = onLoginListener;
        Tencent tencent = createTencent(appId);
        if (tencent == null) {
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed(getChannel(), "tencent is null");
            }
            return;
        }

        try {
            Tencent.resetQQAppInfoCache();
            boolean isQQInstalled = tencent.isQQInstalled(getActivity());
            if (!isQQInstalled) {
                // When QQ is not installed, the kr_qq_not_install string is shown as a toast and
                // used as the failure reason, and the SDK login is not started.
                int id =
                        ResourcesUtils.getStringId(mActivity, "kr_qq_not_install");
                String qqNotInstall = mActivity.getString(id);
                ToastView.showShort(qqNotInstall);
                this.onLoginListener.onLoginFailed(getChannel(), qqNotInstall);
                return;
            }
        } catch (Exception e) {
            // An exception during the install check is only logged; login then proceeds as if QQ
            // were installed.
            KRLogger.getInstance().openLog("qq login error ->" + e.getMessage());
        }

        tencent.login(mActivity, scope, iUiListener);
    }

    @Override
    void init(Map<String, Object> configMap) {
        // The SDK permission flag is set on every init, before the config map is read.
        Tencent.setIsPermissionGranted(true);
        if (configMap != null) {
            Object preValue = configMap.get(ThirdExtraKey.QQ_APP_ID);
            // Values are converted by string concatenation, so a number entry 123 becomes "123". A
            // missing key gives null.
            appId = preValue == null ? null : "" + preValue;

            preValue = configMap.get(ThirdExtraKey.QQ_APP_KEY);
            appKey = preValue == null ? null : "" + preValue;

            preValue = configMap.get(ThirdExtraKey.QQ_SCOPE);
            // Only scope has a fallback: a missing QQ_SCOPE becomes "all". With a null map, all
            // three fields stay unset, scope included.
            scope = preValue == null ? DEFAULT_SCOPE : "" + preValue;
        }

        // A missing id or key is only logged here; the id is checked again when login creates the
        // Tencent instance.
        if (TextUtils.isEmpty(appId)) {
            KRLogger.getInstance().openLog("未配置[QQ_APP_ID]");
        }
        if (TextUtils.isEmpty(appKey)) {
            KRLogger.getInstance().openLog("未配置[QQ_APP_KEY]");
        }
    }

    private Tencent createTencent(String appId) {
        // The instance is created once and reused; after the first successful creation the appId
        // argument is ignored.
        if (mTencent != null) {
            return (Tencent) mTencent;
        } else {
            // Without an app id a toast is shown and null is returned, which login reports as
            // "tencent is null".
            if (TextUtils.isEmpty(appId)) {
                Toast.makeText(mActivity, "未配置[QQ_APP_ID]", Toast.LENGTH_LONG).show();
                return null;
            } else {
                mTencent = Tencent.createInstance(appId, mActivity);
            }
            return (Tencent) mTencent;
        }
    }

    @Override
    public ThirdChannel getChannel() {
        return ThirdChannel.QQ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ 登录请求码
        if (mTencent != null && requestCode == 11101) {
            // Exceptions thrown while the SDK dispatches the result are printed and not passed on
            // to the login listener.
            try {
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSessionValid() {
        return false;
    }
}
