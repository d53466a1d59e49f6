// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime.container;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the container components find their loader, by key.
 */
public final class DelegateProviderHolder {
    private static final Map<String, DelegateProvider> providers = new HashMap<>();

    private DelegateProviderHolder() {
    }

    public static synchronized void setDelegateProvider(String key, DelegateProvider provider) {
        providers.put(key, provider);
    }

    public static synchronized DelegateProvider getDelegateProvider(String key) {
        return providers.get(key);
    }
}
