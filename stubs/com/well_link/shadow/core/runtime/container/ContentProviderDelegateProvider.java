// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime.container;

/**
 * The loader behind the container content provider.
 */
public interface ContentProviderDelegateProvider {
}
