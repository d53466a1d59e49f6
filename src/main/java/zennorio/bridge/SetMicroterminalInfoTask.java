/*
 * Named task that holds a microterminal info string and forwards it unchanged to the game object's
 * setMicroterminalInfo when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetMicroterminalInfoTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String info;

    public SetMicroterminalInfoTask(ZennoRioService service, String info) {
        super("setMicroterminalInfo");
        this.service = service;
        this.info = info;
    }

    @Override
    public final void runImpl() {
        service.game.setMicroterminalInfo(info);
    }
}
