/*
 * Named task that stores a touch flag at construction and, when runImpl runs, passes it to the
 * game object's openTouchForSurfaceView call.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class OpenTouchForSurfaceViewTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final boolean touchEnabled;

    public OpenTouchForSurfaceViewTask(ZennoRioService service, boolean touchEnabled) {
        super("openTouchForSurfaceView");
        this.service = service;
        this.touchEnabled = touchEnabled;
    }

    @Override
    public final void runImpl() {
        service.game.openTouchForSurfaceView(touchEnabled);
    }
}
