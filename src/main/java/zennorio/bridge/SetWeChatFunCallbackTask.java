/*
 * Named task that registers a WeChat function callback: the factor and the callback given at
 * construction are passed together to the game object's setWeChatFunCallback when runImpl
 * executes.
 */
package zennorio.bridge;

import com.obrevo.solid.abs.IWeChatFactor;
import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.listener.IWeChatFunCallback;
import com.eldanex.gamesdk.ZennoRioService;

public final class SetWeChatFunCallbackTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final IWeChatFactor factor;
    public final IWeChatFunCallback callback;

    public SetWeChatFunCallbackTask(ZennoRioService service,
                                    IWeChatFactor factor,
                                    IWeChatFunCallback callback) {
        super("setWeChatFunCallback");
        this.service = service;
        this.factor = factor;
        this.callback = callback;
    }

    @Override
    public final void runImpl() {
        // Both references are passed exactly as stored; neither is checked for null here.
        service.game.setWeChatFunCallback(factor, callback);
    }
}
