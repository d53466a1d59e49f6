/*
 * Produces the plugin's ShadowAppComponentFactory once both the plugin class loader and its parsed
 * manifest are available.
 */
package pluginloader;

import com.well_link.shadow.core.runtime.PluginManifest;
import com.well_link.shadow.core.runtime.ShadowAppComponentFactory;

import plugin.loader.PluginClassLoader;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AppComponentFactoryLoader implements Callable {
    public final Future classLoaderFuture;
    public final Future manifestFuture;

    public AppComponentFactoryLoader(Future classLoaderFuture, Future manifestFuture) {
        this.classLoaderFuture = classLoaderFuture;
        this.manifestFuture = manifestFuture;
    }

    @Override
    public final Object call() throws ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, ExecutionException {
        // Both get() calls block until the earlier tasks finish, and a failure in either one
        // surfaces here as an ExecutionException.
        ClassLoader classLoader = (PluginClassLoader) this.classLoaderFuture.get();
        String pluginAppFactoryClassName = ((PluginManifest) this.manifestFuture.get()).getAppComponentFactory();
        // A factory class named in the manifest is loaded through the plugin class loader and
        // built with its no-argument constructor; with no name, the default
        // ShadowAppComponentFactory is used.
        ShadowAppComponentFactory value = pluginAppFactoryClassName != null ? (ShadowAppComponentFactory) ShadowAppComponentFactory.class.cast(classLoader.loadClass(pluginAppFactoryClassName).newInstance()) : new ShadowAppComponentFactory();
        return value;
    }
}
