// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime;

/**
 * Creates the plugin's components from its class loader.
 */
public class ShadowAppComponentFactory {
    public ShadowApplication instantiateApplication(ClassLoader classLoader, String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return (ShadowApplication) classLoader.loadClass(className).newInstance();
    }
}
