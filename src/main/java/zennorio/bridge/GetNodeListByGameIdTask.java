/*
 * Deferred call that asks the game plugin for the node list of one game id and delivers the result
 * to the given callback.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.gamesdk.ZennoRioService;

public final class GetNodeListByGameIdTask extends WLCGTaskRunnable {
    public final ZennoRioService service;
    public final String gameId;
    public final ResultCallBackListener callback;

    public GetNodeListByGameIdTask(ZennoRioService service, String gameId, ResultCallBackListener resultCallBackListener) {
        super("getNodeListByGameId");
        this.service = service;
        this.gameId = gameId;
        this.callback = resultCallBackListener;
    }

    @Override
    public final void runImpl() {
        // service.game is read when the task runs, not when it is built, so it must be set by
        // then.
        this.service.game.getNodeList(this.gameId, this.callback);
    }
}
