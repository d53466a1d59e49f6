/*
 * Carries a game SDK version name string to crashCatch.setGameSdkVerName and reads
 * owner.crashCatch only when run, so the task may be built before install completes.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetGameSdkVerNameTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String gameSdkVerName;

    public SetGameSdkVerNameTask(FenlaLia owner, String gameSdkVerName) {
        super("setGameSdkVerName");
        this.owner = owner;
        this.gameSdkVerName = gameSdkVerName;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setGameSdkVerName(this.gameSdkVerName);
    }
}
