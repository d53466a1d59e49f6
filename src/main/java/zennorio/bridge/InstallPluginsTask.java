/*
 * Prepares two plugin loaders and starts plugin installation. Each holder has its install counter
 * reset and a TaskDispatcher created on first use. The game plugin's install is then started with
 * a callback, and container info is reported.
 */
package zennorio.bridge;

import com.eldanex.gamesdk.ZennoRioService;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

import fenlalia.FenlaLia;
import fenlalia.GamePlugin;
import pluginhost.PluginFile;
import plugin.host.TaskDispatcher;

public final class InstallPluginsTask implements Runnable {

    public final ZennoRioService service;
    public final WLPluginInstallListener listener;

    public InstallPluginsTask(ZennoRioService service, WLPluginInstallListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        GamePlugin gamePlugin = service.listenerHub;
        gamePlugin.installCount = 0;
        // Created only when absent, so a repeated run reuses the existing dispatcher and keeps its
        // versioned path.
        if (gamePlugin.pluginLoader == null) {
            gamePlugin.pluginLoader = new TaskDispatcher(
                    gamePlugin.hostContext,
                    "wl_game",
                    new PluginFile("wl_game.apk", "wl_game/" + gamePlugin.versionCode)
            );
        }
        FenlaLia fenlaLia = service.crashReporter;
        fenlaLia.installCount = 0;
        if (fenlaLia.installer == null) {
            fenlaLia.installer = new TaskDispatcher(
                    fenlaLia.hostContext,
                    "wl_catchcrash",
                    new PluginFile("wl_catchcrash.apk", "wl_catchcrash/" + fenlaLia.pluginVersionCode)
            );
        }
        // Install starts only after both dispatchers exist; the callback receives the service and
        // the caller's listener.
        service.listenerHub.install(new PluginInstallCallback(service, listener));
        ZennoRioService.reportContainerInfo(service);
    }
}
