/*
 * Hands a stored long first-game-screen time to crashCatch.setFirstGameScreenTime; it uses the
 * one-argument WLCGTaskRunnable constructor and, like every setter here, needs crashCatch set
 * beforehand.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetFirstGameScreenTimeTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final long firstGameScreenTime;

    public SetFirstGameScreenTimeTask(FenlaLia owner, long firstGameScreenTime) {
        super("setFirstGameScreenTime");
        this.owner = owner;
        this.firstGameScreenTime = firstGameScreenTime;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setFirstGameScreenTime(this.firstGameScreenTime);
    }
}
