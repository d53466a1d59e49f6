// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * Keeps the SDK state (app key, options, language, current user, unread listener). There is no
 * chat service here: opening the chat page records the consultation (its source and user) and
 * shows nothing; before initSdk it throws, which the caller reports as a failure to open.
 */
public class Unicorn {

    private static final int CODE_NOT_INITED = 1000;

    private static String sAppKey;
    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;
    private static boolean sInited;
    private static String sLanguage;
    private static String sCountry;
    private static YSFUserInfo sUserInfo;
    private static UnreadCountChangeListener sUnreadListener;
    private static ConsultSource sOpenedSource;
    private static YSFUserInfo sOpenedUser;

    private Unicorn() {
    }

    public static synchronized void config(Context context, String appKey, YSFOptions options,
                                           UnicornImageLoader imageLoader) {
        sAppKey = appKey;
        sOptions = options;
        sImageLoader = imageLoader;
    }

    /** Initialises only after config gave an app key. */
    public static synchronized void initSdk() {
        sInited = !TextUtils.isEmpty(sAppKey);
    }

    public static synchronized boolean isInit() {
        return sInited;
    }

    public static synchronized void updateOptions(YSFOptions options) {
        sOptions = options;
    }

    public static synchronized void setLocalLanguage(String language, String country) {
        sLanguage = language;
        sCountry = country;
    }

    /** Records the user for the next consultation; fails before initSdk. */
    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        synchronized (Unicorn.class) {
            if (sInited) {
                sUserInfo = userInfo;
            }
        }
        if (callback == null) {
            return;
        }
        if (isInit()) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(CODE_NOT_INITED);
        }
    }

    public static synchronized void logout() {
        sUserInfo = null;
    }

    /** Adds the listener when add is true, else removes the current one. */
    public static synchronized void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        sUnreadListener = add ? listener : null;
    }

    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!sInited) {
            throw new IllegalStateException("QiYu SDK is not initialised");
        }
        sOpenedSource = source;
        sOpenedUser = sUserInfo;
    }

    /** The source of the last consultation opened, or null when none was. */
    public static synchronized ConsultSource openedSource() {
        return sOpenedSource;
    }

    /** The user the last consultation was opened for, or null. */
    public static synchronized YSFUserInfo openedUser() {
        return sOpenedUser;
    }
}
