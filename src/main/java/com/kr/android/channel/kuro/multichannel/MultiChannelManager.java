/*
 * Resolves and caches an advertising number, trying a static field, then a shared-preference
 * entry, then a channel value read from the application context. A channel value starting with
 * "KR_" loses that prefix, anything else becomes empty, and the result is saved to preferences.
 */
package com.kr.android.channel.kuro.multichannel;

import android.app.Application;

import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.text.TextUtils;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.utils.CpLogger;

public class MultiChannelManager {
    private static final String TAG = "MultiChannelManager";

    /**
     * Empty means unresolved, so an empty result is looked up again on every call.
     */
    private static String adNumber = "";

    private static final String AD_NUMBER_PREFIX = "KR_";
    private static final String KR_AD_NUMBER = "KR_AD_NUMBER";

    private MultiChannelManager() {
    }

    public static String getAdNumber() {
        if (!TextUtils.isEmpty(adNumber)) {
            return adNumber;
        }
        adNumber = KRSharedPreferenceHandler.getInstance().getValue(KR_AD_NUMBER, "");
        if (!TextUtils.isEmpty(adNumber)) {
            return adNumber;
        }
        Application application = AppGlobals.getApplication();
        // Returns the empty value without reading or storing anything.
        if (KRConfig.getInstance().hasOldPkgId() || application == null) {
            return adNumber;
        }
        try {
            adNumber = ChannelReaderUtil.getChannel(application.getApplicationContext());
            // For example "KR_123" becomes "123", while "AB_123" or null becomes "".
            if (adNumber != null && adNumber.startsWith(AD_NUMBER_PREFIX)) {
                adNumber = adNumber.substring(AD_NUMBER_PREFIX.length());
            } else {
                adNumber = "";
            }
            KRSharedPreferenceHandler.getInstance().setValue(KR_AD_NUMBER, adNumber);
        } catch (Throwable e) {
            KRLogger.getInstance().e(TAG, e);
            CpLogger.e(TAG, "getAdNumber error: " + e.getMessage());
        }
        return adNumber;
    }
}
