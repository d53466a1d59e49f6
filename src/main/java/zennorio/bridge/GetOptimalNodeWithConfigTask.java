/*
 * Runs a node lookup as a named task: the target, the speed measurement config, the local
 * preference flag and the result listener are captured at construction and forwarded unchanged to
 * the game object's getNode when runImpl executes.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.entity.MeasureSpeedConfigEnum;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class GetOptimalNodeWithConfigTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final String target;
    public final MeasureSpeedConfigEnum speedConfig;
    public final boolean preferLocal;
    public final ResultCallBackListener listener;

    public GetOptimalNodeWithConfigTask(ZennoRioService service,
                                        String target,
                                        MeasureSpeedConfigEnum speedConfig,
                                        boolean preferLocal,
                                        ResultCallBackListener listener) {
        // Registered under the name getOptimalNode, though the call it makes is getNode.
        super("getOptimalNode");
        this.service = service;
        this.target = target;
        this.speedConfig = speedConfig;
        this.preferLocal = preferLocal;
        this.listener = listener;
    }

    @Override
    public final void runImpl() {
        // This task returns nothing itself; the listener is handed on with the other arguments.
        service.game.getNode(target, speedConfig, preferLocal, listener);
    }
}
