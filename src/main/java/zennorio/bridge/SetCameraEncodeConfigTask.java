/*
 * Named task that keeps a camera encode configuration string and applies it through the game
 * object's setCameraEncodeConfig when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetCameraEncodeConfigTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String config;

    public SetCameraEncodeConfigTask(ZennoRioService service, String config) {
        super("setCameraEncodeConfig");
        this.service = service;
        this.config = config;
    }

    @Override
    public final void runImpl() {
        service.game.setCameraEncodeConfig(config);
    }
}
