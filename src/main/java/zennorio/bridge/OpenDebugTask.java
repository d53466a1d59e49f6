/*
 * Deferred call that turns plugin debugging on or off at a given level. The constructor takes the
 * level first, while openDebug receives the flag first.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenDebugTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final boolean open;
    public final int openLevel;

    public OpenDebugTask(int openLevel, ZennoRioService service, boolean open) {
        // Passes 20 as the second base-class argument, as InitTask passes 30.
        super("openDebug", 20);
        this.service = service;
        this.open = open;
        this.openLevel = openLevel;
    }

    @Override
    public final void runImpl() {
        this.service.game.openDebug(this.open, this.openLevel);
    }
}
