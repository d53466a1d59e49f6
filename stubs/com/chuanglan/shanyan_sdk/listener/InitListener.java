// Stand-in for the ShanYan (chuanglan) one-click login SDK (not served by any registry): only the members this app calls.
package com.chuanglan.shanyan_sdk.listener;

/** Told the result of OneKeyLoginManager.init. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
