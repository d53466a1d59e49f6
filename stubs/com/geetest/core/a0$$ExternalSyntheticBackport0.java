// Stand-in for the GeeTest captcha / GeeGuard SDK (not served by any registry): only the members this app calls.
package com.geetest.core;

/** A compiler-made helper class of the SDK that one caller still imports; it has no members. */
public final class a0$$ExternalSyntheticBackport0 {
}
