// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

/** Login settings. */
public class LoginSdkConfig {
    public RegionType regionType = RegionType.CN;
}
