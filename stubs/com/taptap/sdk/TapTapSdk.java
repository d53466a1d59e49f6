// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

/** SDK-wide state: set once TapLoginHelper.init has been given a client id. */
public class TapTapSdk {
    public static volatile boolean isInited;

    private TapTapSdk() {
    }
}
