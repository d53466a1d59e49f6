/*
 * Defers turning automatic server reconnection on or off, with a retry count and an interval,
 * until runImpl forwards the three values to the game object.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenAutoReconnectServerWithParamsTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final boolean enabled;
    public final int maxRetries;
    public final int intervalMs;

    /**
     * Constructor parameters come in a different order from the call; runImpl passes enabled, then
     * maxRetries, then intervalMs.
     */
    public OpenAutoReconnectServerWithParamsTask(int maxRetries,
                                                 int intervalMs,
                                                 ZennoRioService service,
                                                 boolean enabled) {
        super("openAutoReconnectServer-params");
        this.service = service;
        this.enabled = enabled;
        this.maxRetries = maxRetries;
        this.intervalMs = intervalMs;
    }

    @Override
    public final void runImpl() {
        service.game.openAutoReconnectServer(enabled, maxRetries, intervalMs);
    }
}
