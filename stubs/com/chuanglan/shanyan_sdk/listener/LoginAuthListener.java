// Stand-in for the ShanYan (chuanglan) one-click login SDK (not served by any registry): only the members this app calls.
package com.chuanglan.shanyan_sdk.listener;

/** Told the result of OneKeyLoginManager.loginAuth. */
public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
