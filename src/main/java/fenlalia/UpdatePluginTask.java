/*
 * Task that, when run, calls GamePlugin.updatePluginReal with the stored update data, listener and
 * PatchFallback. It passes them on as given and adds no checks of its own. It is built with -100
 * as the second WLCGTaskRunnable argument, the lowest value among the tasks in this package.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;

import patch.PatchFallback;

public final class UpdatePluginTask extends WLCGTaskRunnable {
    public final WLUpdateBase updateBase;
    public final PatchFallback request;
    public final WLPluginUpdateListener updateListener;
    public final GamePlugin updater;

    public UpdatePluginTask(GamePlugin updater, WLUpdateBase updateBase, WLPluginUpdateListener updateListener, PatchFallback request) {
        super("updatePlugin", -100);
        this.updater = updater;
        this.updateBase = updateBase;
        this.updateListener = updateListener;
        this.request = request;
    }

    @Override
    public void runImpl() {
        this.updater.updatePluginReal(this.updateBase, this.updateListener, this.request);
    }
}
