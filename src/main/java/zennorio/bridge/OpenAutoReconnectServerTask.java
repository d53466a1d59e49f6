/*
 * Deferred call that switches the game plugin's automatic server reconnect on or off, using the
 * flag captured when the task was built.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenAutoReconnectServerTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final boolean open;

    public OpenAutoReconnectServerTask(ZennoRioService service, boolean open) {
        super("openAutoReconnectServer");
        this.service = service;
        this.open = open;
    }

    @Override
    public final void runImpl() {
        this.service.game.openAutoReconnectServer(this.open);
    }
}
