/*
 * Deferred call that asks the game plugin, through getNode, for a node for one game id, with the
 * answer sent to the stored callback.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class GetOptimalNodeByGameIdTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final String gameId;
    public final ResultCallBackListener callback;

    public GetOptimalNodeByGameIdTask(ZennoRioService service, String gameId, ResultCallBackListener resultCallBackListener) {
        super("getOptimalNodeByGameId");
        this.service = service;
        this.gameId = gameId;
        this.callback = resultCallBackListener;
    }

    @Override
    public final void runImpl() {
        // Reads service.game at run time, and PluginInstallCallback assigns it before draining
        // queued tasks.
        this.service.game.getNode(this.gameId, this.callback);
    }
}
