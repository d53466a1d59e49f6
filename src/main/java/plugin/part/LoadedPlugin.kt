/*
 * Bundles what a loaded plugin exposes: its component factory, application, class loader,
 * resources and package manager.
 */
package plugin.part

import android.content.res.Resources
import com.well_link.shadow.core.runtime.PluginPackageManager
import com.well_link.shadow.core.runtime.ShadowAppComponentFactory
import com.well_link.shadow.core.runtime.ShadowApplication
import plugin.loader.PluginClassLoader
import plugin.service.PluginPackageManagerImpl

class LoadedPlugin internal constructor(
    val appComponentFactory: ShadowAppComponentFactory,

    val application: ShadowApplication,

    val classLoader: PluginClassLoader,//插件的classLoader

    val resources: Resources, //插件的资源
    pluginPackageManager: PluginPackageManagerImpl
) {
    /**
     * The implementation passed in is exposed only through the PluginPackageManager type.
     */
    val pluginPackageManager: PluginPackageManager = pluginPackageManager
}
