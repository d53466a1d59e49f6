/*
 * Named task that captures an integer device type and passes it unchanged to the game object's
 * setDeviceType when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetDeviceTypeTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final int deviceType;

    public SetDeviceTypeTask(ZennoRioService service, int deviceType) {
        super("setDeviceType");
        this.service = service;
        this.deviceType = deviceType;
    }

    @Override
    public final void runImpl() {
        service.game.setDeviceType(deviceType);
    }
}
