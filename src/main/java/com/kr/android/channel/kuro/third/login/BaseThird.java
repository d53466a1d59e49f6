package com.kr.android.channel.kuro.third.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kr.android.channel.kuro.third.login.interfaces.LoginResultInterface;
import com.kr.android.channel.kuro.third.login.model.LoginResult;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.route.KRSharedPreferenceHandler;

import java.util.Map;

/**
 * Base of the third-party login implementations: keeps the activity and the channel's last
 * login result, which is saved in the SDK preferences under the channel tag.
 */
public abstract class BaseThird implements IThird, LoginResultInterface {
    /**
     * Followed by the channel tag, e.g. "KR_THIRD_LOGIN_RESULT_wechat", so each channel keeps one
     * saved result.
     */
    private static final String KEY_PREFIX = "KR_THIRD_LOGIN_RESULT_";

    protected final Activity mActivity;
    protected LoginResult thirdLoginResult;

    public BaseThird(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Reads the channel's settings (app id, key, scope...) from the init config map.
     */
    abstract void init(Map<String, Object> configMap);

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void writeThirdLoginResult(LoginResult loginResult) {
        thirdLoginResult = loginResult;
        try {
            // Clearing stores "" rather than removing the key; readThirdLoginResult treats "" as
            // nothing saved.
            String json = loginResult == null ? "" : loginResult.buildJson().toString();
            KRSharedPreferenceHandler.getInstance().setValue(KEY_PREFIX + getChannel().getTag(), json);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    @Override
    public LoginResult readThirdLoginResult() {
        // Preferences are read only while nothing is cached; writeThirdLoginResult keeps the cache
        // and the stored value in step.
        if (thirdLoginResult == null) {
            String json = KRSharedPreferenceHandler.getInstance().getValue(KEY_PREFIX + getChannel().getTag(), "");
            if (!TextUtils.isEmpty(json)) {
                LoginResult result = new LoginResult();
                result.parseJson(json);
                thirdLoginResult = result;
            }
        }
        return thirdLoginResult;
    }

    /**
     * A saved result counts as valid while it has a token; expiresIn is the lifetime in seconds
     * the channel gave, which is not tracked here.
     */
    @Override
    public boolean isSessionValid() {
        LoginResult result = readThirdLoginResult();
        return result != null && !TextUtils.isEmpty(result.getAccessToken());
    }

    @Override
    public void clearThirdLoginResult() {
        // Goes through write, so both the cache and the stored value are emptied.
        writeThirdLoginResult(null);
    }
}
