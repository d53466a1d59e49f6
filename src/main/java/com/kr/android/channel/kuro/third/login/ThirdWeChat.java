package com.kr.android.channel.kuro.third.login;

import android.app.Activity;
import android.text.TextUtils;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.toast.ToastView;
import com.kr.android.channel.kuro.third.login.interfaces.OnThirdLoginListener;
import com.kr.android.channel.kuro.third.login.model.LoginResult;
import com.kr.android.common.route.KRLogger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * WeChat login: sends an auth request to WeChat; the answer comes back through the WeChat entry
 * activity (KrWXEntryActivity.onWxResp) and its auth code is handed on as the login token.
 */
public class ThirdWeChat extends BaseThird {
    private static final String DEFAULT_SCOPE = "snsapi_userinfo";

    /**
     * App id of the last configured instance; the WeChat entry activity registers with it.
     */
    public static String APP_ID = "";

    /**
     * The instance waiting for WeChat's answer; the answer arrives in another activity.
     */
    private static ThirdWeChat sPending;

    private String scope;
    private String state;
    private OnThirdLoginListener onLoginListener;

    public ThirdWeChat(Activity activity) {
        super(activity);
    }

    @Override
    void init(Map<String, Object> configMap) {
        if (configMap == null) {
            return;
        }
        Object appId = configMap.get(ThirdExtraKey.WE_CHAT_APP_ID);
        if (appId != null) {
            // The concatenation accepts any value type from the config map.
            APP_ID = "" + appId;
        }
        Object scopeValue = configMap.get(ThirdExtraKey.WE_CHAT_SCOPE);
        // An empty configured scope is kept here; login still falls back to the default.
        scope = scopeValue == null ? DEFAULT_SCOPE : "" + scopeValue;
        if (TextUtils.isEmpty(APP_ID)) {
            KRLogger.getInstance().openLog("未配置[WE_CHAT_APP_ID]");
        }
    }

    @Override
    public void login(OnThirdLoginListener callback) {
        onLoginListener = callback;
        if (TextUtils.isEmpty(APP_ID)) {
            notifyFailed("WeChat app id is empty");
            return;
        }
        // true asks the WeChat SDK to check the WeChat app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            String msg = ResourcesUtils.getString(mActivity, "kr_wechat_not_install");
            ToastView.showShort(msg);
            notifyFailed(msg);
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = TextUtils.isEmpty(scope) ? DEFAULT_SCOPE : scope;
        // Time-based state, checked in onAuthResp, so an answer whose state differs from the last
        // request is refused.
        state = String.valueOf(System.currentTimeMillis());
        req.state = state;
        // Set before sendReq so the answer can find this instance. It is cleared again when the
        // request never left.
        sPending = this;
        if (!api.sendReq(req)) {
            sPending = null;
            notifyFailed("WeChat sendReq failed");
        }
    }

    /**
     * Handles WeChat's answer to the auth request; other answers are ignored.
     */
    public static void onWxResp(Activity activity, BaseResp resp) {
        // The pending instance is read once and cleared, so only one answer is ever delivered to
        // it.
        ThirdWeChat pending = sPending;
        if (pending == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        sPending = null;
        pending.onAuthResp((SendAuth.Resp) resp);
    }

    private void onAuthResp(SendAuth.Resp resp) {
        if (onLoginListener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onLoginListener.onLoginCancel(getChannel());
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || TextUtils.isEmpty(resp.code)
                || (state != null && !state.equals(resp.state))) {
            notifyFailed("WeChat auth failed, errCode=" + resp.errCode + " " + resp.errStr);
            return;
        }
        // The server trades the auth code for the WeChat user, so the code travels as the token.
        LoginResult result = new LoginResult("", resp.code, 0L);
        result.setThirdChannel(getChannel());
        result.putExtra("code", resp.code);
        writeThirdLoginResult(result);
        onLoginListener.onLoginSucceed(getChannel(), result);
    }

    private void notifyFailed(String msg) {
        if (onLoginListener != null) {
            onLoginListener.onLoginFailed(getChannel(), msg);
        }
    }

    @Override
    public ThirdChannel getChannel() {
        return ThirdChannel.WECHAT;
    }

    @Override
    public void onDestroy() {
        // A newer instance that is still waiting keeps its place.
        if (sPending == this) {
            sPending = null;
        }
    }
}
