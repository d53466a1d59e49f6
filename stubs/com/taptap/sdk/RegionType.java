// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

/** Which TapTap service region to sign in against. */
public enum RegionType {
    CN
}
