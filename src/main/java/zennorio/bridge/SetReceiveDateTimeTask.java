/*
 * Deferred call that hands the plugin a receive date-time int, fixed at construction, together
 * with the service's application, which is read when the task runs.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetReceiveDateTimeTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final int receiveDateTime;

    public SetReceiveDateTimeTask(ZennoRioService service, int receiveDateTime) {
        super("setReceiveDateTime");
        this.service = service;
        this.receiveDateTime = receiveDateTime;
    }

    @Override
    public final void runImpl() {
        ZennoRioService zennoRio = this.service;
        zennoRio.game.setReceiveDateTime(zennoRio.getApplication(), this.receiveDateTime);
    }
}
