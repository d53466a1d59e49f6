// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime.container;

/**
 * Where the container content provider finds its loader.
 */
public final class ContentProviderDelegateProviderHolder {
    private static ContentProviderDelegateProvider provider;

    private ContentProviderDelegateProviderHolder() {
    }

    public static synchronized void setContentProviderDelegateProvider(ContentProviderDelegateProvider delegateProvider) {
        provider = delegateProvider;
    }

    public static synchronized ContentProviderDelegateProvider getContentProviderDelegateProvider() {
        return provider;
    }
}
