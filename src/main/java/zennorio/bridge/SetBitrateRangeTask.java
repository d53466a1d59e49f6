/*
 * Named task holding a minimum and a maximum bitrate; runImpl passes both, in that order, to the
 * game object's setBitrateRange when the task runs.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetBitrateRangeTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final int minBitrate;
    public final int maxBitrate;

    public SetBitrateRangeTask(ZennoRioService service, int minBitrate, int maxBitrate) {
        super("setBitrateRange");
        this.service = service;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    @Override
    public final void runImpl() {
        service.game.setBitrateRange(minBitrate, maxBitrate);
    }
}
