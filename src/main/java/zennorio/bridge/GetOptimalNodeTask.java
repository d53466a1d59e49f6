/*
 * Deferred call that requests a node from the game plugin without a game id and reports it to the
 * stored result callback.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class GetOptimalNodeTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final ResultCallBackListener callback;

    public GetOptimalNodeTask(ZennoRioService service, ResultCallBackListener resultCallBackListener) {
        super("getOptimalNode");
        this.service = service;
        this.callback = resultCallBackListener;
    }

    @Override
    public final void runImpl() {
        // Calls the single-argument getNode overload on the plugin held by the service when the
        // task runs.
        this.service.game.getNode(this.callback);
    }
}
