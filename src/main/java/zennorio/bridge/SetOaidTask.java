/*
 * Named task, registered as setOAID, that passes the captured OAID string to the game object's
 * setOAID when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetOaidTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String oaid;

    public SetOaidTask(ZennoRioService service, String oaid) {
        super("setOAID");
        this.service = service;
        this.oaid = oaid;
    }

    @Override
    public final void runImpl() {
        service.game.setOAID(oaid);
    }
}
