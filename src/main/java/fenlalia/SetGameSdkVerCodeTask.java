/*
 * Passes a game SDK version code string to crashCatch.setGameSdkVerCode; the value is captured
 * when the task is built, not when it runs.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetGameSdkVerCodeTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String gameSdkVerCode;

    public SetGameSdkVerCodeTask(FenlaLia owner, String gameSdkVerCode) {
        super("setGameSdkVerCode");
        this.owner = owner;
        this.gameSdkVerCode = gameSdkVerCode;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setGameSdkVerCode(this.gameSdkVerCode);
    }
}
