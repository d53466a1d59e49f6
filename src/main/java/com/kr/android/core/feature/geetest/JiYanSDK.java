/*
 * Builds and caches one GeeTest captcha client for the whole process, configured with a
 * transparent background and full-screen dialogs. getGtCaptcha4Client creates the client on the
 * first call and returns the cached one afterwards, ignoring any activity passed later. release
 * destroys the client and clears the cache so the next call builds a new one.
 */
package com.kr.android.core.feature.geetest;

import android.app.Activity;
import android.app.Dialog;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.kr.android.base.view.utils.FullScreenHelper;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.utils.CpLogger;

import java.util.HashMap;

public class JiYanSDK {
    private static final String TAG = "JiYanSDK";
    /**
     * Null until the first successful build and again after release; stays null if building
     * throws.
     */
    private GTCaptcha4Client gtCaptcha4Client;

    private JiYanSDK() {

    }

    public static JiYanSDK getInstance() {
        return JiYanSDKHolder.jiYanSDK;
    }

    private static final class JiYanSDKHolder {
        static final JiYanSDK jiYanSDK = new JiYanSDK();
    }

    public GTCaptcha4Client getGtCaptcha4Client(Activity activity) {
        try {
            if (gtCaptcha4Client == null) {
                GTCaptcha4Config.Builder configBuilder = new GTCaptcha4Config.Builder();
                // Background is made transparent in two places: zero color on the builder and a
                // fully transparent bgColor in the params map.
                configBuilder.setBackgroundColor(0);
                HashMap<String, Object> params = new HashMap<>();
                params.put("bgColor", "#00000000");
                configBuilder.setParams(params);

                configBuilder.setDialogShowListener(new GTCaptcha4Client.OnDialogShowListener() {
                    @Override
                    public void actionBeforeDialogShow(Dialog dialog) {
                        // Applies full-screen window settings to the dialog before it appears.
                        FullScreenHelper.setFullScreen(dialog.getWindow());
                    }

                    @Override
                    public void actionAfterDialogShow(Dialog dialog) {

                    }

                    @Override
                    public void onDialogFocusChanged(Dialog dialog, boolean isWindowFocus) {

                    }
                });

                GTCaptcha4Config config = configBuilder.build();
                gtCaptcha4Client = GTCaptcha4Client.getClient(activity).init(KRConfig.getInstance().getKrCaptchaId(), config);
            }
        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
        }

        return gtCaptcha4Client;
    }

    public void release() {
        try {
            gtCaptcha4Client.destroy();
            gtCaptcha4Client = null;
        } catch (Exception e) {
            CpLogger.e(TAG, e.getMessage());
        }
    }
}
