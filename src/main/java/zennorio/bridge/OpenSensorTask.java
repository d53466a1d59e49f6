/*
 * Deferred call that enables or disables sensor input in the game plugin, with the flag fixed at
 * construction and applied when the task runs.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenSensorTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final boolean open;

    public OpenSensorTask(ZennoRioService service, boolean open) {
        super("openSensor");
        this.service = service;
        this.open = open;
    }

    @Override
    public final void runImpl() {
        this.service.game.openSensor(this.open);
    }
}
