// Stand-in for the account SDK's ZhiChi customer-service plugin over the Sobot SDK (neither is served
// by any registry), loaded by class name: only the members its helper calls.
package com.kr.android.plugin.zhichi;

import android.app.Activity;
import android.content.Context;

import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.plugin.customerservice.BaseCustomerServicePlugin;

/**
 * Keeps the plugin state: started for the app and the chat last opened (its parameters). There is
 * no Sobot chat page and no unread count here.
 */
public class ZhiChiPlugin extends BaseCustomerServicePlugin {

    private static Context sContext;
    private static CustomerServiceParams sOpenedParams;

    @Override
    public void init(Activity activity) {
        synchronized (ZhiChiPlugin.class) {
            sContext = activity.getApplicationContext();
        }
    }

    @Override
    public void openChat(Activity activity, CustomerServiceParams params) {
        synchronized (ZhiChiPlugin.class) {
            sOpenedParams = params;
        }
    }

    @Override
    public void onLogout() {
        synchronized (ZhiChiPlugin.class) {
            sOpenedParams = null;
        }
    }

    /** The parameters of the chat last opened, or null when none was (or after logout). */
    public static synchronized CustomerServiceParams openedChat() {
        return sOpenedParams;
    }
}
