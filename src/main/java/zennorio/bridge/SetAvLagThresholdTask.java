/*
 * Deferred call that passes two audio-video lag thresholds to the game plugin in the order given,
 * with both ints fixed when the task is constructed.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetAvLagThresholdTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final int threshold1;
    public final int threshold2;

    public SetAvLagThresholdTask(ZennoRioService service, int threshold1, int threshold2) {
        super("setAVLagThreshold");
        this.service = service;
        this.threshold1 = threshold1;
        this.threshold2 = threshold2;
    }

    @Override
    public final void runImpl() {
        this.service.game.setAVLagThreshold(this.threshold1, this.threshold2);
    }
}
