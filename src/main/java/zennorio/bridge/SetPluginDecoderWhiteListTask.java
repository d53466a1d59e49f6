/*
 * Named task that forwards a decoder white list string to the game object's
 * setPluginDecoderWhiteList when it runs.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetPluginDecoderWhiteListTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String whiteList;

    public SetPluginDecoderWhiteListTask(ZennoRioService service, String whiteList) {
        // Passes a fixed priority of 29 to the base class, one of only two tasks here that set a
        // priority.
        super("setPluginDecoderWhiteList", 29);
        this.service = service;
        this.whiteList = whiteList;
    }

    @Override
    public final void runImpl() {
        service.game.setPluginDecoderWhiteList(whiteList);
    }
}
