// Stand-in for the ShanYan (chuanglan) one-click login SDK (not served by any registry): only the members this app calls.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

/**
 * One-click login needs the carrier's gateway, which is not reachable here: init, phone-info and
 * login requests all answer with a failure code through the listener.
 */
public class OneKeyLoginManager {

    /** Failure code reported when the carrier gateway cannot be reached. */
    private static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, "{\"message\":\"carrier gateway unavailable\"}");
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, "{\"message\":\"no carrier phone info\"}");
        }
    }

    public void loginAuth(LoginAuthListener listener) {
        if (listener != null) {
            listener.getLoginTokenStatus(CODE_UNAVAILABLE, "{\"message\":\"one-click login unavailable\"}");
        }
    }
}
