/*
 * Runs plugin services inside the host. bindService creates a ShadowService through createService
 * on first use, caches one binder per component and records each connection with its intent.
 * unbindService drops a connection, calls onUnbind when the last one goes, and may destroy the
 * service. startService only acts on a service that already exists. destroyService clears a
 * component from every record before calling onDestroy.
 */
package plugin.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.well_link.shadow.core.runtime.ShadowService
import plugin.host.HostContainer

class PluginServiceManager(
    val pluginLoader: HostContainer,
    private val hostContext: Context
) {
    /**
     * A null binder is cached too, so onBind is not called again for that component.
     */
    private val binders = HashMap<ComponentName, IBinder?>()
    private val connectionsByComponent = HashMap<ComponentName, HashSet<ServiceConnection>>()
    /**
     * Keeps each connection's bind intent so onUnbind can receive it when the last connection
     * leaves.
     */
    private val intentsByConnection = HashMap<ServiceConnection, Intent>()

    private val services = HashMap<ComponentName, ShadowService>()
    private val startedComponents = HashSet<ComponentName>()
    private val requestedComponents = HashSet<ComponentName>()

    fun createService(intent: Intent): ShadowService {
        // The intent must name an explicit component, or this throws.
        val serviceComponent = intent.component!!
        val serviceClassName = serviceComponent.className
        val businessName = pluginLoader.componentManager().installedApk[serviceComponent]?.businessName
        val partKey = pluginLoader.componentManager().installedApk[serviceComponent]?.partKey

        val delegate = DeviceStorageImpl()
        // partKey is null when the component is not in the component manager's map, and then this
        // throws.
        pluginLoader.inject(delegate, partKey!!)

        // The service is built by the plugin's own component factory and class loader, not the
        // host's.
        val shadowService = delegate.appComponentFactory().instantiateService(
            delegate.pluginClassLoader(), serviceClassName, intent
        )

        shadowService.setPluginResources(delegate.pluginResources())
        shadowService.setPluginClassLoader(delegate.pluginClassLoader())
        shadowService.setShadowApplication(delegate.shadowApplication())
        shadowService.setPluginComponentLauncher(delegate.pluginComponentLauncher())
        shadowService.setApplicationInfo(delegate.shadowApplication().getApplicationInfo())

        shadowService.setBusinessName(businessName)
        shadowService.setPluginPartKey(partKey)

        shadowService.setHostContextAsBase(hostContext)

        // onCreate runs after every setter, so the service already has resources, class loader,
        // application and base context.
        shadowService.onCreate()

        return shadowService
    }

    /**
     * Returns false for a component with no created service, because this method never creates
     * one.
     */
    fun startService(intent: Intent): Boolean {
        val serviceComponent = intent.component!!
        if (services.containsKey(serviceComponent)) {
            requestedComponents.add(serviceComponent)

            // If the component is not started, it returns false while connections remain, and
            // otherwise destroys the service and returns true. If it is started, it destroys only
            // when it was requested and has no connections.
            fun startIfNeed(): Boolean {
                if (!startedComponents.contains(serviceComponent)) {
                    if (connectionsByComponent[serviceComponent] != null) {
                        return false
                    }
                    destroyService(serviceComponent)
                    return true
                }
                if (requestedComponents.contains(serviceComponent)
                    && !connectionsByComponent.containsKey(serviceComponent)
                ) {
                    destroyService(serviceComponent)
                    return true
                }
                return false
            }

            return startIfNeed()
        }
        return false
    }

    fun bindService(intent: Intent, conn: ServiceConnection) {
        val serviceComponent = intent.component!!

        if (!services.containsKey(serviceComponent)) {
            val shadowService = createService(intent)
            services[serviceComponent] = shadowService
        }

        val service = services[serviceComponent]!!

        // onBind runs once per component; later binds reuse the cached binder.
        if (!binders.containsKey(serviceComponent)) {
            val binder = service.onBind(intent)
            binders[serviceComponent] = binder
        }

        val binder = binders[serviceComponent]

        // With a null binder no connection is recorded and onServiceConnected is never called.
        if (binder != null) {
            if (connectionsByComponent.containsKey(serviceComponent)) {
                // Binding the same connection twice is ignored and gives no second callback.
                if (!connectionsByComponent[serviceComponent]!!.contains(conn)) {
                    connectionsByComponent[serviceComponent]!!.add(conn)
                    intentsByConnection[conn] = intent
                    conn.onServiceConnected(serviceComponent, binder)
                }
            } else {
                val connections = HashSet<ServiceConnection>()
                connections.add(conn)
                connectionsByComponent[serviceComponent] = connections
                intentsByConnection[conn] = intent
                conn.onServiceConnected(serviceComponent, binder)
            }
        }
    }


    /**
     * The first value is true whenever the connection was found, even if nothing was destroyed;
     * the second is true when startIfNeed destroyed the service. Both stay false for an unknown
     * connection.
     */
    fun unbindService(connection: ServiceConnection): Pair<Boolean, Boolean> {
        var destoried = false
        var started = false

        val iterator = connectionsByComponent.entries.iterator()

        iterator.apply {
            while (hasNext()) {
                val entry = next()
                val serviceComponent = entry.key
                val connections = entry.value

                if (connections.contains(connection)) {
                    connections.remove(connection)

                    val intent = intentsByConnection.remove(connection)

                    // Only the last connection leaving triggers onUnbind, with that connection's
                    // intent.
                    if (connections.size == 0) {
                        connectionsByComponent.remove(serviceComponent)

                        val service = services[serviceComponent]
                        service?.onUnbind(intent!!)
                    }

                    fun startIfNeed(): Boolean {
                        if (!startedComponents.contains(serviceComponent)) {
                            if (connectionsByComponent[serviceComponent] == null) {
                                destroyService(serviceComponent)
                                return true
                            }
                            return false
                        } else {
                            if (requestedComponents.contains(serviceComponent)
                                && !connectionsByComponent.containsKey(serviceComponent)
                            ) {
                                destroyService(serviceComponent)
                                return true
                            }
                            return false
                        }
                    }
                    // Example: one bind, never started; the last unbind removes the entry,
                    // startIfNeed sees no connections and destroys it, giving (true, true).
                    started = startIfNeed()
                    destoried = true

                    connection.onServiceDisconnected(serviceComponent)
                    // The entry was removed from the map directly, not through the iterator, so
                    // the loop must stop before calling next() again.
                    break
                }
            }
        }
        return Pair(destoried, started)
    }

    // 销毁服务并清理相关记录
    private fun destroyService(serviceComponent: ComponentName) {
        startedComponents.remove(serviceComponent)
        requestedComponents.remove(serviceComponent)
        binders.remove(serviceComponent)
        // onDestroy runs only if a service instance was stored for the component.
        services.remove(serviceComponent)?.onDestroy()
    }

    companion object {
        private var sequence = 0
    }
}
