/*
 * Named task, registered as setUA, that forwards the captured user agent string to the game
 * object's setUA when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetUaTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String userAgent;

    public SetUaTask(ZennoRioService service, String userAgent) {
        super("setUA");
        this.service = service;
        this.userAgent = userAgent;
    }

    @Override
    public final void runImpl() {
        service.game.setUA(userAgent);
    }
}
