/*
 * Named task that later hands a buffer of encoded camera data to the game object.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SendCameraEncodeStreamTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final byte[] data;

    public SendCameraEncodeStreamTask(ZennoRioService service, byte[] data) {
        super("sendCameraEncodeStream");
        this.service = service;
        // Stored by reference, so any change made to the array before the task runs is what gets
        // sent.
        this.data = data;
    }

    @Override
    public final void runImpl() {
        service.game.sendCameraEncodeStream(data);
    }
}
