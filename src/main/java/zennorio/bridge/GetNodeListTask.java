/*
 * Deferred call that asks the game plugin for the node list without a game id, reporting to the
 * supplied result callback.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.gamesdk.ZennoRioService;

import com.eldanex.bridge.listener.ResultCallBackListener;

public final class GetNodeListTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final ResultCallBackListener callback;

    public GetNodeListTask(ZennoRioService service, ResultCallBackListener nodeListCallback) {
        super("getNodeList");
        this.service = service;
        this.callback = nodeListCallback;
    }

    @Override
    public final void runImpl() {
        // Uses the getNodeList overload without a game id, and looks up the plugin on the service
        // at run time.
        this.service.game.getNodeList(this.callback);
    }
}
