/*
 * Queues one generic game call, holding a GenericMethodEnum selector and a string argument until
 * runImpl forwards both to the service's game object.
 */
package zennorio.bridge;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.gamesdk.ZennoRioService;

public final class GenericMethodTask extends WLCGTaskRunnable {

    public final ZennoRioService service;
    public final GenericMethodEnum method;
    public final String argument;

    public GenericMethodTask(ZennoRioService service,
                             String taskName,
                             int priority,
                             GenericMethodEnum method,
                             String argument) {
        // Unlike the fixed-name tasks, both the task name and its priority come from the caller.
        super(taskName, priority);
        this.service = service;
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final void runImpl() {
        service.game.genericMethod(method, argument);
    }
}
