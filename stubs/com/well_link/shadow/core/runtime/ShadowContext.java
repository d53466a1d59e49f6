// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.runtime;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A plugin's context: the host context underneath, with the plugin's package name, resources and
 * class loader on top.
 */
public class ShadowContext extends ContextWrapper {
    private String pluginPackageName;
    private Resources pluginResources;
    private ClassLoader pluginClassLoader;

    public ShadowContext() {
        super(null);
    }

    public void setHostContextAsBase(Context hostContext) {
        attachBaseContext(hostContext);
    }

    public void setPluginPackageName(String pluginPackageName) {
        this.pluginPackageName = pluginPackageName;
    }

    public void setPluginResources(Resources resources) {
        this.pluginResources = resources;
    }

    public void setPluginClassLoader(ClassLoader classLoader) {
        this.pluginClassLoader = classLoader;
    }

    @Override
    public String getPackageName() {
        return pluginPackageName != null ? pluginPackageName : super.getPackageName();
    }

    @Override
    public Resources getResources() {
        return pluginResources != null ? pluginResources : super.getResources();
    }

    @Override
    public ClassLoader getClassLoader() {
        return pluginClassLoader != null ? pluginClassLoader : super.getClassLoader();
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }
}
