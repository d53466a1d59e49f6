/*
 * Defers an HEVC play performance check to a WLCGTaskRunnable: the constructor captures the
 * activity, the HEVC flag and the listener, and runImpl later passes them unchanged to the
 * service's game object.
 */
package zennorio.bridge;

import android.app.Activity;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.CheckPlayPerformanceListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class CheckHevcPlayPerformanceTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final Activity activity;
    public final boolean useHevc;
    public final CheckPlayPerformanceListener listener;

    public CheckHevcPlayPerformanceTask(ZennoRioService service,
                                        Activity activity,
                                        boolean useHevc,
                                        CheckPlayPerformanceListener listener) {
        // Only a task name is given to the base class; no priority is set here.
        super("checkHevcPlayPerformance");
        this.service = service;
        this.activity = activity;
        this.useHevc = useHevc;
        this.listener = listener;
    }

    @Override
    public final void runImpl() {
        service.game.checkHevcPlayPerformance(activity, useHevc, listener);
    }
}
