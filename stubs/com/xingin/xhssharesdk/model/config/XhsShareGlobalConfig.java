// Stand-in for the Xiaohongshu share SDK (not served by any registry): only the members this app calls.
package com.xingin.xhssharesdk.model.config;

/** Settings given at registration. */
public class XhsShareGlobalConfig {
    private String fileProviderAuthority;
    private boolean clearCacheWhenShareComplete;

    public void setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
    }

    public void setClearCacheWhenShareComplete(boolean clear) {
        clearCacheWhenShareComplete = clear;
    }
}
