/*
 * Named task that stores an integer cursor mode and forwards it to the game object's setCursorMode
 * when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetCursorModeTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final int mode;

    public SetCursorModeTask(ZennoRioService service, int mode) {
        super("setCursorMode");
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void runImpl() {
        service.game.setCursorMode(mode);
    }
}
