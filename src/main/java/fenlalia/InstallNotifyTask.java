package fenlalia;

import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

/**
 * Hands an install result to the plugin's install listener (run on the main thread).
 */
public final class InstallNotifyTask implements Runnable {
    public final GamePlugin plugin;
    public final WLPluginInstallResult result;

    public InstallNotifyTask(GamePlugin plugin, WLPluginInstallResult result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built; null means no report.
        WLPluginInstallListener listener = plugin.installListener;
        if (listener != null) {
            listener.installPluginResult(result);
        }
    }
}
