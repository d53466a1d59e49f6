/*
 * Task that, when run, hands its config string to the owning GamePlugin's game through
 * genericMethod with setGameStaticConfig; it is built with 10 as the second base-class argument.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;
import com.eldanex.bridge.entity.GenericMethodEnum;

public final class GenericConfigTask extends WLCGTaskRunnable {
    public final String config;
    public final GamePlugin owner;

    public GenericConfigTask(GamePlugin owner, String taskName, String config) {
        super(taskName, 10);
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void runImpl() {
        this.owner.game.genericMethod(GenericMethodEnum.setGameStaticConfig, this.config);
    }
}
