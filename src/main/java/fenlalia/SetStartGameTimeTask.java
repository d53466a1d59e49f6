/*
 * Sends a stored long start-game time to crashCatch.setStartGameTime when run; the value is fixed
 * at construction, and crashCatch must be set by then.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetStartGameTimeTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final long startGameTime;

    public SetStartGameTimeTask(FenlaLia owner, long startGameTime) {
        super("setStartGameTime");
        this.owner = owner;
        this.startGameTime = startGameTime;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setStartGameTime(this.startGameTime);
    }
}
