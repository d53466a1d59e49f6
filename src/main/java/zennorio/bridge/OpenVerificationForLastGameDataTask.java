/*
 * Deferred call that switches the game plugin's verification of the last game data on or off. The
 * boolean is captured at construction and passed through unchanged at run time.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenVerificationForLastGameDataTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final boolean open;

    public OpenVerificationForLastGameDataTask(ZennoRioService service, boolean open) {
        super("openVerificationForLastGameData");
        this.service = service;
        this.open = open;
    }

    @Override
    public final void runImpl() {
        this.service.game.openVerificationForLastGameData(this.open);
    }
}
